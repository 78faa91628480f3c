/*
 * Provides the activity data for the itinerary whose id arrives in the fragment arguments. The
 * repository query runs lazily, on the first await of deferredActivityData.
 */
package cz.solledor.truck.gui.itinerary.activityData

import android.os.Bundle

import cz.solledor.truck.data.repository.UserActivityRepository
import cz.solledor.truck.gui.base.BaseViewModel
import cz.solledor.truck.internal.lazyDeferred

import org.kodein.di.generic.instance

class ActivityDataFragmentViewModel : BaseViewModel<ActivityDataFragmentView>() {
    private val userActivityRepository: UserActivityRepository by instance()
    private var itineraryId: Int? = null
    val deferredActivityData by lazyDeferred {
        // Throws if first awaited while itineraryId is still null, for example before onCreate or
        // when arguments were null.
        userActivityRepository.getActivityDataByItinerary(itineraryId!!)
    }

    override fun onCreate(arguments: Bundle?, savedInstanceState: Bundle?) {
        this.itineraryId = arguments?.getInt("itinerary_id")
        super.onCreate(arguments, savedInstanceState)
    }
}
