/*
 * Lets the unit list report which GPS unit was tapped.
 */
package cz.solledor.truck.gui.unit

import cz.solledor.truck.data.network.response.GpsUnit

interface SelectUnitCallback {
    fun onUnitSelect(gpsUnit: GpsUnit)
}
