package cz.solledor.truck.gui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import cz.solledor.truck.R
import cz.solledor.truck.data.db.converter.ActivityActivityAttributeRelation
import cz.solledor.truck.data.db.entity.ItineraryStatus
import cz.solledor.truck.data.db.entity.ItineraryStatusHistory
import cz.solledor.truck.data.db.entity.UserActivity
import cz.solledor.truck.data.db.entity.UserActivityAttribute
import cz.solledor.truck.data.db.entity.UserActivityData
import cz.solledor.truck.data.db.entity.UserActivityDataValue
import cz.solledor.truck.data.repository.ItineraryRepository
import cz.solledor.truck.data.repository.UserActivityRepository
import cz.solledor.truck.gui.base.BaseViewModel
import cz.solledor.truck.internal.lazyDeferred
import cz.solledor.truck.util.SynchronizationUtil
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance

class CreateUserActivityFragmentViewModel : BaseViewModel<CreateActivityView>() {

    /**
     * Variables which are passed into ViewModel as arguments
     */
    /**
     * True - if is needed to change status of given itinerary, False - otherwise
     */
    var changeItineraryStatus: Boolean = false
    /**
     * ID of current UserActivity if editing existing one
     */
    var userActivityId: Int? = null
    /**
     * ID of current object - can be user_id or vehicle_id, according to corresponding type
     */
    var objectId: Int? = null
    /**
     * Type of current object
     */
    var objectType: Int? = null
    /**
     * Selected itinerary ID
     */
    private var itineraryId: Int? = null
    /**
     * Int value of new ItineraryStatus - can be null
     */
    private var itineraryStatusValue: Int? = null

    /**
     * UserActivity must be set before it is used
     */
    lateinit var userActivity: UserActivity

    /**
     * Calls repository methods and retrieve lazy values to be displayed in activity
     */
    private val userActivityRepository: UserActivityRepository by instance()
    /**
     * Evaluated once on first access, so itineraryStatusValue and userActivityId must already be
     * set by onCreate; later changes to them are not picked up.
     */
    val deferredUserActivity: Deferred<LiveData<ActivityActivityAttributeRelation>> by lazyDeferred {
        // start or end itinerary activity, otherwise the given activity
        when (itineraryStatusValue) {
            ItineraryStatus.STATUS_ACTIVE.value -> userActivityRepository.getItineraryStartActivity()
            ItineraryStatus.STATUS_FINISHED.value -> userActivityRepository.getItineraryEndActivity()
            else -> userActivityRepository.getUserActivity(userActivityId!!)
        }
    }

    /**
     * All attributes of current UserActivity are held in a list
     */
    var userActivityAttributes: List<UserActivityAttribute> = ArrayList()

    /**
     * Repository object for itineraries
     */
    private val itineraryRepository: ItineraryRepository by instance()

    override fun onCreate(arguments: Bundle?, savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so these fields are null only when arguments
        // is null, and an absent key yields 0.
        userActivityId = arguments?.getInt("activity_id") // activity ID
        objectId = arguments?.getInt("object_id") // object ID
        objectType = arguments?.getInt("object_type") // object TYPE
        itineraryStatusValue = arguments?.getInt("itinerary_status") // start or end
        itineraryId = arguments?.getInt("itinerary_id") // selected itinerary ID
        changeItineraryStatus = arguments?.getBoolean("change_itinerary_status", false) ?: false

        super.onCreate(arguments, savedInstanceState)
    }

    fun onClickSendActivity(view: View) {
        // The hosting activity must be a CreateUserActivityActivity, or the cast throws.
        val currentActivity = getActivity(view) as CreateUserActivityActivity
        // A required value left empty is shown as the form's error, and nothing is saved or sent.
        val errors = mView?.getFormData()?.filter { it.required && it.getRequestValue().isEmpty() }
            ?.map { currentActivity.getString(R.string.create_user_activity_required, it.title) } ?: ArrayList()
        if (errors.isNotEmpty()) {
            mView?.showErrors(errors)
            return
        }
        // Seconds since the epoch; the same value stamps both the status history and the activity
        // data.
        val currentTimestamp= (System.currentTimeMillis() / 1000).toInt()
        if(changeItineraryStatus) {
            // Runs in its own coroutine, so the status update and the activity data writes have no
            // order between them.
            changeItineraryStatus(currentTimestamp)
        }
        createActivityData(currentActivity, currentTimestamp)
    }

    private fun changeItineraryStatus(createTimestamp: Int) {
        GlobalScope.launch {
            // Requires itineraryId and itineraryStatusValue to be non-null whenever
            // changeItineraryStatus is true, and the itinerary to exist.
            val itinerary = itineraryRepository.getItineraryRaw(itineraryId!!)

            itinerary?.status = itineraryStatusValue
            itineraryRepository.upsertItinerary(itinerary!!)

            val itineraryStatusHistory = ItineraryStatusHistory().apply {
                this.objectId = itinerary.id ?: 0
                this.newValue = itineraryStatusValue!!
                this.timestamp = createTimestamp
            }
            itineraryRepository.upsertItineraryHistory(itineraryStatusHistory)
        }
    }

    private fun createActivityData(activity: Context, createTimestamp: Int) {
        // userActivity is lateinit and must be assigned before sending, and objectId and
        // objectType must be non-null.
        val userActivityData = UserActivityData(
            activityId = userActivity.id,
            objectId = objectId!!,
            objectType = objectType!!,
            timestamp = createTimestamp
        ).apply {
            this.itineraryId = this@CreateUserActivityFragmentViewModel.itineraryId
        }

        GlobalScope.launch {

            // Each data value row points to this returned id, so the parent row is written first.
            val activityDataId = userActivityRepository.upsertUserActivityData(userActivityData)
            mView?.getFormData()?.let {
                for (dataHolder in it) {
                    val userActivityDataValue = UserActivityDataValue(dataHolder.id, dataHolder.getRequestValue()).apply {
                        this.activityDataId = activityDataId.toInt()
                    }
                    userActivityRepository.upsertUserActivityDataValue(userActivityDataValue)
                }
            }
            // Scheduled only once the values are stored, so the job sends them with the activity.
            SynchronizationUtil.setupJob(activity)
        }

        mView?.finishActivity(userActivity.isEndActivity)
    }
}
