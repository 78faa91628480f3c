package cz.solledor.truck.gui.itinerary

import cz.solledor.truck.gui.base.BaseView

/**
 * Represents the view
 * of the [ItineraryActivity] class.
 */
interface ItineraryActivityView : BaseView {
}
