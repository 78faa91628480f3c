/*
 * Declares the callbacks an itinerary detail screen gives its presenter for navigation and warning
 * toasts.
 */
package cz.solledor.truck.gui.itinerary.detail

import cz.solledor.truck.gui.base.BaseView

interface ItineraryDetailView : BaseView {
    fun navigateToActivity(showItinerariesFragment: Boolean)
    fun backNavigationToActive()
    fun noEndActivityToast()
    fun noStartActivityToast()
    fun showUnitConflictToast()
}
