/*
 * Marker view type for the map screen; it adds nothing to BaseView.
 */
package cz.solledor.truck.gui.map

import cz.solledor.truck.gui.base.BaseView

interface MapView : BaseView
