/*
 * Holds the state for the activities screen: it lazily loads the user activities and the actual
 * unit from repositories, and reads the itinerary from the fragment arguments. When an activity is
 * picked, it is saved as activity data and a synchronization job is scheduled. actualUnit must be
 * assigned before createNoAttributeActivity runs.
 */
package cz.solledor.truck.gui.main.activities

import android.content.Context
import android.os.Bundle

import cz.solledor.truck.data.db.entity.ActualUnit
import cz.solledor.truck.data.db.entity.UserActivity
import cz.solledor.truck.data.db.entity.UserActivityData
import cz.solledor.truck.data.repository.ActualUnitRepository
import cz.solledor.truck.data.repository.UserActivityRepository
import cz.solledor.truck.gui.base.BaseViewModel
import cz.solledor.truck.internal.lazyDeferred
import cz.solledor.truck.util.SynchronizationUtil

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.kodein.di.generic.instance

class ActivitiesFragmentViewModel : BaseViewModel<ActivitiesFragmentView>() {

    private val userActivityRepository: UserActivityRepository by instance()

    private val actualUnitRepository: ActualUnitRepository by instance()

    var itineraryId: Int? = null

    var userActivityId: Int? = null

    var objectType: Int = UserActivityData.OBJECT_TYPE_UNIT

    lateinit var actualUnit: ActualUnit

    /**
     * Lets callers check the lateinit field first, since reading it unassigned throws.
     */
    val hasActualUnit get() = ::actualUnit.isInitialized

    val deferredUserActivities by lazyDeferred {
        userActivityRepository.getUserActivities()
    }

    val deferredActualUnit by lazyDeferred {
        actualUnitRepository.getActualUnit()
    }

    override fun onCreate(arguments: Bundle?, savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so itineraryId is null only when arguments is
        // null.
        itineraryId = arguments?.getInt("itinerary_id")
        super.onCreate(arguments, savedInstanceState)
    }

    fun createNoAttributeActivity(activity: UserActivity, context: Context) {
        GlobalScope.launch {
            // Unix timestamp in seconds
            val currentTime =  (System.currentTimeMillis() / 1000).toInt()

            // Links the activity to the actual unit's systemId, the object type and the time in
            // seconds.
            val userActivityData = UserActivityData(activity.id, actualUnit.systemId, objectType,currentTime)
            userActivityData.itineraryId = itineraryId
            // The record is stored locally before the job is set up, so the sync job can pick it
            // up.
            userActivityRepository.upsertUserActivityData(userActivityData)
            SynchronizationUtil.setupJob(context = context)
        }
    }
}
