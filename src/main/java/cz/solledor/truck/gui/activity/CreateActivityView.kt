/*
 * Contract for the user-activity form screen: showing validation errors, reporting an unknown
 * unit, supplying form values and closing.
 */
package cz.solledor.truck.gui.activity

import cz.solledor.truck.data.model.activity.AttributeValue
import cz.solledor.truck.gui.base.BaseView

interface CreateActivityView: BaseView {
    fun showErrors(errors: List<String>)

    fun unknownUnitToast()

    fun getFormData(): List<AttributeValue>

    fun finishActivity(showItinerariesFragment: Boolean)
}
