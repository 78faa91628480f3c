/*
 * Keeps the launch extras of the create-user-activity screen in nullable fields and lazily loads
 * the user activity from the repository. onCreate copies the extras before calling super, and
 * deferredUserActivity reads userActivityId, so the value should be awaited only after onCreate
 * has run.
 */
package cz.solledor.truck.gui.activity

import android.os.Bundle
import android.util.Log

import cz.solledor.truck.data.repository.UserActivityRepository
import cz.solledor.truck.gui.base.BaseViewModel
import cz.solledor.truck.internal.lazyDeferred

import org.kodein.di.generic.instance

class CreateUserActivityActivityViewModel() : BaseViewModel<CreateActivityView>() {

    private val userActivityRepository: UserActivityRepository by instance()

    var userActivityId: Int? = null
    var objectId: Int? = null
    var objectType: Int? = null
    var changeItineraryStatus: Boolean = false
    var itineraryStatusValue: Int? = null
    var itineraryId: Int? = null

    /**
     * Bundle.getInt returns 0 for a missing key, so these Int fields are null only when arguments
     * itself is null.
     */
    override fun onCreate(arguments: Bundle?, savedInstanceState: Bundle?) {
        userActivityId = arguments?.getInt("activity_id")
        objectId = arguments?.getInt("object_id")
        objectType = arguments?.getInt("object_type")
        changeItineraryStatus = arguments?.getBoolean("change_itinerary_status", false) ?: false
        itineraryStatusValue = arguments?.getInt("itinerary_status")
        itineraryId = arguments?.getInt("itinerary_id")
        Log.e("ITINERARY", "ID:${itineraryId}")

        super.onCreate(arguments, savedInstanceState)
    }

    val deferredUserActivity by lazyDeferred {
        // With no arguments the !! throws. For a status-change Intent, which has no activity_id,
        // the value passed is 0.
        userActivityRepository.getUserActivity(userActivityId!!)
    }
}
