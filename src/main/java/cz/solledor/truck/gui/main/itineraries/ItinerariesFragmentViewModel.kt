/*
 * Supplies the list screen with itineraries. It gets them as LiveData from the repository on first
 * await, while updateData asks the data source to fetch them. It also forwards the create action
 * to the attached view.
 */
package cz.solledor.truck.gui.main.itineraries

import android.view.View
import androidx.lifecycle.LiveData
import cz.solledor.truck.data.db.entity.Itinerary
import cz.solledor.truck.data.network.TruckDataSource
import cz.solledor.truck.data.repository.ItineraryRepository
import cz.solledor.truck.gui.base.BaseViewModel
import cz.solledor.truck.internal.lazyDeferred
import kotlinx.coroutines.Deferred
import org.kodein.di.generic.instance

class ItinerariesFragmentViewModel : BaseViewModel<ItinerariesFragmentView>() {
    private val itineraryRepository by instance<ItineraryRepository>()
    private val truckDataSource by instance<TruckDataSource>()
    val liveItineraries: Deferred<LiveData<List<Itinerary>>> by lazyDeferred {
        itineraryRepository.getItineraries()
    }

    fun updateData() {
        truckDataSource.fetchItineraries()
    }

    fun createNewItinerary(view: View) {
        // Does nothing when no view is attached, because mView is null-checked.
        mView?.startCreateItineraryActivity()
    }

    companion object {
        val TAG = ItinerariesFragmentViewModel::class.java.simpleName
    }
}
