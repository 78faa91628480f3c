/*
 * Lets the adapter hand a tapped driver to its owner.
 */
package cz.solledor.truck.gui.itinerary.changeDriver

import cz.solledor.truck.data.network.response.Driver

interface SelectDriverCallback {
     fun onDriverSelect(driver: Driver)
}
