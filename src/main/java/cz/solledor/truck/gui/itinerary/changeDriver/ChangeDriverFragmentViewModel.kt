/*
 * Loads the driver list and reassigns the current itinerary to a chosen driver through
 * TruckNetwork, reporting back through the attached ChangeDriverFragmentView. The itinerary id
 * comes from the arguments in onCreate, so it must be set before changeDriver can send anything.
 * Both network subscriptions are added to mDispose.
 */
package cz.solledor.truck.gui.itinerary.changeDriver

import android.os.Bundle
import android.util.Log

import cz.solledor.truck.data.network.response.Driver
import cz.solledor.truck.gui.base.BaseViewModel
import cz.solledor.truck.network.TruckNetwork

import org.kodein.di.generic.instance

class ChangeDriverFragmentViewModel : BaseViewModel<ChangeDriverFragmentView>() {
    private val truckNetwork by instance<TruckNetwork>()
    var drivers: MutableList<Driver> = mutableListOf()
    private var itineraryId: Int? = null

    fun getDrivers() {
        mDispose.add(truckNetwork.getDrivers()
            .subscribe({ driversList ->
                drivers = driversList.drivers
                mView?.updateDrivers()
            },{
                it.printStackTrace()
            })
        )
    }

    override fun onCreate(arguments: Bundle?, saveInstance: Bundle?) {
        // getInt gives 0 when the key is absent; an id of 0 then fails the > 0 check in
        // changeDriver, and no request is sent.
        itineraryId = arguments?.getInt("itineraryId")
        super.onCreate(arguments, saveInstance)
    }

    fun changeDriver(driver: Driver) {
        itineraryId?.let { itinId ->
            if ( itinId > 0) {
                Log.e("Change DRIVER ", "Driver ID ${driver.id} Itinerary ID ${itineraryId}")

                mDispose.add(truckNetwork.setDriver(driver.id, itinId)
                    .subscribe({

                        // The view navigates away on both success and error, so the screen is left
                        // even when the server call fails.
                        mView?.changeActivityToItinerary(itineraryId!!)
                    }, {
                        it.printStackTrace()
                        mView?.changeActivityToItinerary(itineraryId!!)

                    })
                )
            }
        }

    }
}
