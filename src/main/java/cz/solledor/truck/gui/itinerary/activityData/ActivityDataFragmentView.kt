/*
 * Marker view contract for this screen, adding nothing to BaseView.
 */
package cz.solledor.truck.gui.itinerary.activityData

import cz.solledor.truck.gui.base.BaseView

interface ActivityDataFragmentView : BaseView {
}
