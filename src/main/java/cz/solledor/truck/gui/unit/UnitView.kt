/*
 * Callbacks the view model uses to refresh or leave.
 */
package cz.solledor.truck.gui.unit

import cz.solledor.truck.gui.base.BaseView

interface UnitView : BaseView {
    fun updateUnits()
    fun startMainActivity()
}
