/*
 * Loads the selectable GPS units and records the user's choice. getUnits stores the list in units
 * before telling the view to refresh. changeUnit saves the unit id as the message unit, clears the
 * stored actual unit and opens the main screen.
 */
package cz.solledor.truck.gui.unit

import cz.solledor.truck.data.network.response.GpsUnit
import cz.solledor.truck.data.repository.ActualUnitRepository
import cz.solledor.truck.gui.base.BaseViewModel
import cz.solledor.truck.network.TruckNetwork
import cz.solledor.truck.util.Configuration
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance

class UnitViewModel : BaseViewModel<UnitView>() {

    private val network: TruckNetwork by instance()
    private val actualUnitRepository: ActualUnitRepository by instance()

    /**
     * Starts empty and is replaced whole by each successful load.
     */
    var units: List<GpsUnit> = mutableListOf()

    fun getUnits() {
        mDispose.add(network.getUnits()
                .subscribe({
                    units = it.units
                    mView?.updateUnits()
                }, {
                    // Failures are only printed, so the previous list stays.
                    it.printStackTrace()
                }))
    }

    fun changeUnit(gpsUnit: GpsUnit, isDriver: Boolean) {
        // Only a driver choice is sent to the server, and local state changes only after it
        // succeeds. A passenger choice skips the request.
        if (isDriver) {
            mDispose.add(network.changeUnit(gpsUnit)
                    .subscribe({
                        Configuration["messageUnit"] = gpsUnit.unitId.toString()

                        removeActualUnit()

                        mView?.startMainActivity()
                    }, {
                        it.printStackTrace()
                    }))
        } else {
            Configuration["messageUnit"] = gpsUnit.unitId.toString()

            removeActualUnit()

            mView?.startMainActivity()
        }
    }

    private fun removeActualUnit() {
        // Removal is not awaited, so the main screen may open before it finishes.
        GlobalScope.launch {
            actualUnitRepository.removeActualUnit()
        }
    }
}
