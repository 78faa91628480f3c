/*
 * Lets a caller switch the main screen's tab to the itinerary list or the active itinerary.
 */
package cz.solledor.truck.gui.main

import cz.solledor.truck.gui.base.BaseView

interface MainActivityView: BaseView {
    fun changeFragmentItineraries()
    fun changeFragmentActiveItinerary()
}
