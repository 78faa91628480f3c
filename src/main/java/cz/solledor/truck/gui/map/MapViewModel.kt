/*
 * Saves a new itinerary at the map camera's centre for the current unit, then schedules
 * synchronization and closes the screen. MapActivity supplies myMap once the map is ready, and
 * actualUnit from the unit data it observes. onClickCreateItinerary needs both of these set and
 * waits for the repository write to finish before it finishes the activity.
 */
package cz.solledor.truck.gui.map

import android.view.View
import com.google.android.gms.maps.GoogleMap
import cz.solledor.truck.data.db.entity.ActualUnit
import cz.solledor.truck.data.db.entity.NewItinerary
import cz.solledor.truck.data.repository.ActualUnitRepository
import cz.solledor.truck.data.repository.ItineraryRepository
import cz.solledor.truck.gui.base.BaseActivity
import cz.solledor.truck.gui.base.BaseViewModel
import cz.solledor.truck.internal.lazyDeferred
import cz.solledor.truck.util.SynchronizationUtil
import kotlinx.coroutines.runBlocking
import org.kodein.di.generic.instance

class MapViewModel : BaseViewModel<MapView>() {
    private val itineraryRepository: ItineraryRepository by instance()
    private val actualUnitRepository: ActualUnitRepository by instance()

    var myMap: GoogleMap? = null
    /**
     * Set by MapActivity's observer; until then onClickCreateItinerary does nothing.
     */
    lateinit var actualUnit: ActualUnit
    /**
     * Awaited by MapActivity, which observes the data this yields.
     */
    val deferredActualUnit by lazyDeferred { actualUnitRepository.getActualUnitL() }

    fun onClickCreateItinerary(view: View) {
        // The new itinerary takes the map camera's centre point; nothing happens before the map is
        // ready.
        myMap?.cameraPosition?.target?.apply {
            // Because apply and also are inline, the return below exits onClickCreateItinerary
            // itself.
            this.also {
                if (!::actualUnit.isInitialized) return
                // Whole seconds: 1,700,000,000,123 ms becomes 1,700,000,000.
                val nowInSeconds = (System.currentTimeMillis() / 1000).toInt()
                saveNewItinerary(
                    NewItinerary(
                        latitude,
                        longitude,
                        actualUnit.systemId,
                        nowInSeconds
                    )
                )
                (getActivity(view) as BaseActivity<*, *, *>).also {
                    SynchronizationUtil.setupJob(it)
                    it.finish()
                }
            }
        }
    }

    private fun saveNewItinerary(newItinerary: NewItinerary) {
        // Blocks the caller until the upsert completes, so the itinerary is stored before
        // synchronization is set up.
        runBlocking {
            itineraryRepository.upsertNewItinerary(newItinerary)
        }
    }
}
