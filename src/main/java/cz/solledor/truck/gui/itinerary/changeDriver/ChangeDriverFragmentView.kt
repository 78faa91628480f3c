/*
 * Callbacks the driver-change view model uses to refresh or navigate.
 */
package cz.solledor.truck.gui.itinerary.changeDriver

import cz.solledor.truck.gui.base.BaseView

interface ChangeDriverFragmentView: BaseView {
    fun updateDrivers()
    fun changeActivityToItinerary(itineraryId: Int)
}
