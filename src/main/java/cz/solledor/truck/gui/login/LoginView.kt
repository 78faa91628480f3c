/*
 * View contract the login view model uses to report missing connectivity.
 */
package cz.solledor.truck.gui.login

import cz.solledor.truck.gui.base.BaseView

interface LoginView : BaseView {

	fun noInternetConnection()

}
