/*
 * Supplies the itinerary screen's data. onCreate records the id from the arguments, and
 * deferredItinerary loads that itinerary from the repository as LiveData. The id must therefore be
 * recorded before the deferred runs.
 */
package cz.solledor.truck.gui.itinerary

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import cz.solledor.truck.data.db.entity.Itinerary
import cz.solledor.truck.data.repository.ItineraryRepository
import cz.solledor.truck.gui.base.BaseViewModel
import cz.solledor.truck.internal.lazyDeferred
import kotlinx.coroutines.Deferred
import org.kodein.di.generic.instance

/**
 * A view model defining all the necessary
 * operations and logic to be performed for [ItineraryActivity]s.
 */
class ItineraryActivityViewModel : BaseViewModel<ItineraryActivityView>() {

    private val itineraryRepository: ItineraryRepository by instance()

    var itineraryId: Int? = null

    /**
     * itineraryId!! throws if the id was never set, which includes the case where onCreate
     * received null arguments.
     */
    val deferredItinerary: Deferred<LiveData<Itinerary>> by lazyDeferred {
        itineraryRepository.getItinerary(itineraryId!!)
    }

    override fun onCreate(arguments: Bundle?, savedInstanceState: Bundle?) {
        // Assigned before super.onCreate runs. A bundle without the key yields 0 rather than null.
        itineraryId = arguments?.getInt(ItineraryActivity.BUNDLE_ITINERARY_ID)
        super.onCreate(arguments, savedInstanceState)
    }

    /**
     * The cast assumes the view belongs to an ItineraryActivity and throws otherwise.
     */
    fun onClickBack(view: View) {
        (getActivity(view) as ItineraryActivity).onBackPressed()
    }
}
