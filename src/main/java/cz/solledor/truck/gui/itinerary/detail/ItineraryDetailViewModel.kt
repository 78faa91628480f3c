/*
 * Backs the itinerary detail screen. It takes the itinerary id from the arguments, logs the
 * opening over the network and exposes deferred LiveData queries for the itinerary, its start and
 * end activities, the actual unit and contract activities. The fields itinerary, startActivity,
 * endActivity and actualUnit are not assigned here, yet the status-change path reads them, so they
 * must be set from outside first. A status button leads through a confirmation dialog to
 * chooseStatusActivity, which records activity data or opens a separate screen, then saves the
 * status and a history row and starts synchronization. createMarks turns contract activities into
 * map markers and camera bounds.
 */
package cz.solledor.truck.gui.itinerary.detail

import android.app.AlertDialog
import android.os.Bundle
import android.view.View

import androidx.lifecycle.LiveData

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions

import cz.solledor.truck.R
import cz.solledor.truck.data.db.converter.ActivityActivityAttributeRelation
import cz.solledor.truck.data.db.converter.ContractActivityRelation
import cz.solledor.truck.data.db.entity.ActualUnit
import cz.solledor.truck.data.db.entity.ContractStatus
import cz.solledor.truck.data.db.entity.Itinerary
import cz.solledor.truck.data.db.entity.ItineraryStatus
import cz.solledor.truck.data.db.entity.ItineraryStatusHistory
import cz.solledor.truck.data.db.entity.UserActivity
import cz.solledor.truck.data.db.entity.UserActivityData
import cz.solledor.truck.data.repository.ActualUnitRepository
import cz.solledor.truck.data.repository.ItineraryRepository
import cz.solledor.truck.data.repository.UserActivityRepository
import cz.solledor.truck.gui.activity.CreateUserActivityActivity
import cz.solledor.truck.gui.base.BaseActivity
import cz.solledor.truck.gui.base.BaseViewModel
import cz.solledor.truck.gui.itinerary.activityData.ActivityDataFragment
import cz.solledor.truck.gui.itinerary.changeDriver.ChangeDriverFragment
import cz.solledor.truck.gui.main.MainActivity
import cz.solledor.truck.internal.lazyDeferred
import cz.solledor.truck.network.Network
import cz.solledor.truck.util.SynchronizationUtil

import io.reactivex.functions.Consumer

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.kodein.di.generic.instance

class ItineraryDetailViewModel : BaseViewModel<ItineraryDetailView>() {

    private val itineraryRepository: ItineraryRepository by instance()
    internal val activityRepository: UserActivityRepository by instance()
    private val actualUnitRepository: ActualUnitRepository by instance()
    private val network: Network by instance()
    /**
     * Stays null until onCreate. Most methods below use itineraryId!!, so they throw if called
     * before an id is set.
     */
    var itineraryId: Int? = null
    var itinerary: Itinerary? = null
    var startActivity: ActivityActivityAttributeRelation? = null
    var endActivity: ActivityActivityAttributeRelation? = null
    /**
     * The activity-creation path reads this without checking it, so it must be assigned before an
     * itinerary with a start or end activity is activated or finished.
     */
    lateinit var actualUnit: ActualUnit
    /**
     * Placeholder bounds around (0, 0), so the map has a value before any contract arrives. Only
     * createMarks replaces it, and only for a non-empty list.
     */
    var latLngBounds = LatLngBounds.Builder()
            .include(LatLng(0.0, 0.0)).build()

    /**
     * Holds the markers from the latest createMarks call, which clears the list and refills it.
     */
    var marks: MutableList<MarkerOptions> = mutableListOf()

    override fun onCreate(arguments: Bundle?, savedInstanceState: Bundle?) {
        // getInt returns 0 when the key is missing from a present bundle, so itineraryId is null
        // only when arguments itself is null.
        itineraryId = arguments?.getInt("itinerary_id")
        super.onCreate(arguments, savedInstanceState)
        if (itineraryId != null) {
            GlobalScope.launch {
                // The subscription goes into mDispose so it is disposed with the view model's
                // other subscriptions. A failed log request is only printed and does not affect
                // the screen.
                val disposable = network.logItiDetail(itineraryId!!).subscribe(Consumer {
                    // logged
                }) { t ->
                    t.printStackTrace()
                }
                mDispose.add(disposable)
            }
        }

    }

    fun onClickFinishedActivities(view: View) {

        mView?.backNavigationToActive()

        replaceFragment(
                ActivityDataFragment.TAG,
                ActivityDataFragment.newInstance(itineraryId!!), true)
    }

    fun onClickChangeDriver(view: View) {
        mView?.backNavigationToActive()

        replaceFragment(
                ChangeDriverFragment.TAG,
                ChangeDriverFragment.newInstance(itineraryId!!), true)
    }

    fun onClickAccept(view: View) {
        showApproveDialog(ItineraryStatus.STATUS_ACCEPTED, view)
    }

    fun onClickFinish(view: View) {
        showApproveDialog(ItineraryStatus.STATUS_FINISHED, view)
    }

    fun onClickActivate(view: View) {
        checkStatusChange(ItineraryStatus.STATUS_ACTIVE, view)
    }

    fun onClickRefuse(view: View) {
        showApproveDialog(ItineraryStatus.STATUS_REFUSED, view)
    }

    /**
     * status may be changed only when the itinerary belongs to the actual unit
     */
    private fun checkStatusChange(status: ItineraryStatus, view: View) {
        // Only activation is checked against the actual unit; accept, finish and refuse go
        // straight to the dialog. A unit not yet assigned counts as a conflict.
        if (itinerary != null && ::actualUnit.isInitialized && actualUnit.systemId == itinerary!!.unitSystemId) {
            showApproveDialog(status, view)
        } else {
            mView?.showUnitConflictToast()
        }
    }

    private fun showApproveDialog(status: ItineraryStatus, view: View) {
        val activity = getActivity(view)
        // The message is the localized prefix, a space and the localized name of the target
        // status.
        var message: String? = activity!!.getString(R.string.dialog_status_change_new_state)
        message += " " + Itinerary.getStringStatus(status, activity)

        // Only the positive button continues to chooseStatusActivity. The negative button closes
        // the dialog and changes nothing.
        AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_status_change_title)
                .setMessage(message)
                .setIcon(R.drawable.ic_change_state)
                .setPositiveButton(android.R.string.yes) { dialog, which ->
                    chooseStatusActivity(status, view);
                }
                .setNegativeButton(android.R.string.no, null).show()
    }


    /**
     * create status change activity if necessary, otherwise it sets new status
     */
    private fun chooseStatusActivity(status: ItineraryStatus, view: View) {

        when (status) {

            /**
             * if itinerary activated, has start activity
             */
            ItineraryStatus.STATUS_ACTIVE -> {
                if (startActivity != null) {
                    createStatusActivity(startActivity!!, status, view);
                } else {
                    mView?.noStartActivityToast()
                }

            }

            /**
             * if itinerary finished, has end activity
             */
            ItineraryStatus.STATUS_FINISHED -> {
                if (endActivity != null) {
                    createStatusActivity(endActivity, status, view)
                } else {
                    mView?.noEndActivityToast()
                }            }

            /**
             * other statuses need no activity, only the new status is set
             */
            else -> {

                // Timestamps are whole seconds since the epoch, truncated to Int. For example,
                // 1,700,000,000,123 ms becomes 1,700,000,000.
                setItineraryStatus(status, (System.currentTimeMillis() / 1000).toInt(), view)
            }
        }

    }

    /**
     * create status activity
     */
    private fun createStatusActivity(userActivity: ActivityActivityAttributeRelation?, status: ItineraryStatus, view: View) {
        // One timestamp is shared by the activity data and the status history row, so both record
        // the same moment.
        val createTimestamp = (System.currentTimeMillis() / 1000).toInt()
        // has attribute checked
        if (userActivity?.userActivity?.hasAttribute == true) {
            var activity = getActivity(view)
            // On this branch the status is not changed here. CreateUserActivityActivity opens with
            // request code BUNDLE_ACTIVITY_RESULT, and the result returns to the hosting activity.
            mView?.navigateToActivity(userActivity.userActivity!!.isEndActivity)
            activity!!.startActivityForResult(CreateUserActivityActivity.newIntentChangeStatusActivity(activity, actualUnit.systemId, status, itineraryId!!), BUNDLE_ACTIVITY_RESULT)
        } else {
            // only create activity data
            createNoAttributeActivity(userActivity?.userActivity!!, createTimestamp)
            // The activity data is written before the status, using the same createTimestamp.
            setItineraryStatus(status, createTimestamp, view)
        }

    }

    /**
     * create no attribute activity data
     */
    private fun createNoAttributeActivity(activity: UserActivity, timestamp: Int) = runBlocking {
        // create user activity data
        val activityData = UserActivityData(activity.id, actualUnit.systemId, UserActivityData.OBJECT_TYPE_UNIT, timestamp)
        // runBlocking holds the calling thread, here the dialog's click callback, until the upsert
        // finishes.
        activityRepository.upsertUserActivityData(activityData)
    }


    /**
     * set new status for itinerary
     */
    private fun setItineraryStatus(status: ItineraryStatus, createTimestamp: Int, view: View) = runBlocking {
        // When itinerary is null, nothing is saved, but synchronization and navigation below still
        // run.
        if (itinerary != null) {
            itinerary?.status = status.value
            // The loaded Itinerary is changed in place and then upserted, so anything else holding
            // this object sees the new status.
            itineraryRepository.upsertItinerary(itinerary!!)
            // save history
            var itineraryHistory = ItineraryStatusHistory()
            // itinerary is non-null inside this block, so the 0 fallback is not reached here.
            itineraryHistory.objectId = itinerary?.id ?: 0
            itineraryHistory.newValue = status.value
            itineraryHistory.timestamp = createTimestamp
            itineraryRepository.upsertItineraryHistory(itineraryHistory)

        }

        // The cast throws ClassCastException if the view's activity is not a BaseActivity.
        var activity = getActivity(view) as BaseActivity<*, *, *>
        // update itinerary data
        SynchronizationUtil.setupJob(activity)
        // update items in adapter if status change in MainActivity
        if (activity is MainActivity) {
            // In MainActivity the itinerary list is refreshed and the screen stays. Elsewhere only
            // refused or finished closes the screen through back navigation, while accepted and
            // active leave it open.
            activity.changeFragmentItineraries()

        } else if (status == ItineraryStatus.STATUS_REFUSED
                || status == ItineraryStatus.STATUS_FINISHED) {
            activity.onBackPressed()
        }
    }



    /**
     * Finished contracts get green markers and all others get red. An empty list clears the
     * markers but keeps the previous bounds.
     */
    fun createMarks(contracts: List<ContractActivityRelation>){
        marks.clear()
        val builder = LatLngBounds.Builder()
        if (!contracts.isEmpty()) {
            for (contractActivityRelation in contracts) {
                val latLng = LatLng(contractActivityRelation.contract.lat, contractActivityRelation.contract.lng)
                val defaultMarker: BitmapDescriptor
                defaultMarker = if (contractActivityRelation.contract.isStatusFinished()) {
                    BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)
                } else {
                    BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)
                }
                val marksOptions = MarkerOptions()
                        .position(latLng)
                        .icon(defaultMarker)
                marks.add(marksOptions)
                builder.include(latLng)
            }
            // LatLngBounds.Builder.build fails when no point was included. The isEmpty guard above
            // ensures at least one point.
            latLngBounds = builder.build()
        }
    }

    // Lazy Deferred
    val deferredItinerary by lazyDeferred<LiveData<Itinerary>> {
        // This block, and the contract queries below, use itineraryId!!, so they fail if run while
        // itineraryId is null.
        itineraryRepository.getItinerary(itineraryId!!)
    }
    val deferredStartActivity by lazyDeferred<LiveData<ActivityActivityAttributeRelation>> {
        activityRepository.getItineraryStartActivity()
    }
    val deferredEndActivity by lazyDeferred<LiveData<ActivityActivityAttributeRelation>> {
        activityRepository.getItineraryEndActivity()
    }
    val deferredActiveItineraries by lazyDeferred<LiveData<List<Itinerary>>> {
        // Fetches every itinerary whose stored status equals the active value, not only the one
        // shown.
        itineraryRepository.getItinerariesByState(ItineraryStatus.STATUS_ACTIVE.value)
    }
    val deferredToDoContractActivities by lazyDeferred<LiveData<List<ContractActivityRelation>>> {
        itineraryRepository.getContractActivities(itineraryId!!, ContractStatus.STATUS_ToDo.value)
    }
    val deferredContractActivities by lazyDeferred<LiveData<List<ContractActivityRelation>>> {
        itineraryRepository.getContractActivities(itineraryId!!)
    }
    val deferredActualUnit by lazyDeferred<LiveData<ActualUnit>> {
        actualUnitRepository.getActualUnitL()
    }

    companion object {
        /**
         * Request code passed to startActivityForResult when opening CreateUserActivityActivity
         * for a status change.
         */
        const val BUNDLE_ACTIVITY_RESULT = 1
    }

}
