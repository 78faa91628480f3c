/*
 * Declares the view callback for reporting a missing actual unit.
 */
package cz.solledor.truck.gui.main.activities

import cz.solledor.truck.gui.base.BaseView

interface ActivitiesFragmentView : BaseView {
    fun unknownUnitToast()
}
