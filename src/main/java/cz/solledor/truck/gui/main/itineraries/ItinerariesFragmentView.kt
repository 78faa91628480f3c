/*
 * Lets the view model ask the screen to start itinerary creation.
 */
package cz.solledor.truck.gui.main.itineraries

import cz.solledor.truck.gui.base.BaseView

interface ItinerariesFragmentView : BaseView {
    fun startCreateItineraryActivity()
}
