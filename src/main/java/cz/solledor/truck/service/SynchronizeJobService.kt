/*
 * Uploads locally queued changes to the server as an Android job and records the results in the
 * local database. onStartJob starts five independent upload passes, each a coroutine under the
 * shared supervisor job work. Each pass reads pending rows from a repository and sends one RxJava
 * request per row, and on success launches another coroutine to mark or delete that row. Each
 * request also holds its own child of work until it terminates or is disposed, so work finishes,
 * and jobFinished is called, only after every pass, request and follow-up write has ended.
 * mDispose collects the subscriptions so that onStopJob can dispose them.
 */
package cz.solledor.truck.service

import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log
import cz.solledor.truck.App
import cz.solledor.truck.data.db.entity.ItineraryTrailer
import cz.solledor.truck.data.db.entity.NewItinerary
import cz.solledor.truck.data.db.entity.UserActivityData
import cz.solledor.truck.data.network.response.SendActivityResponse
import cz.solledor.truck.data.network.response.StatusUpdateResponse
import cz.solledor.truck.data.repository.ItineraryRepository
import cz.solledor.truck.data.repository.UserActivityRepository
import cz.solledor.truck.network.TruckNetwork
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class SynchronizeJobService : JobService(), KodeinAware {

    companion object {
        val TAG = "SynchronizeJobService"
        const val JOB_ID = 1
    }

    /**
     * Dependencies come from the application's Kodein container, and the three properties below
     * are resolved from it lazily on first use.
     */
    override val kodein by closestKodein(App.instance)

    private val network: TruckNetwork by instance()
    private val itineraryRepository: ItineraryRepository by instance()
    private val activityRepository: UserActivityRepository by instance()

    /**
     * Returning true tells the system that the job keeps running after this call, and jobFinished
     * is called later from the completion handler on work.
     */
    override fun onStartJob(params: JobParameters?): Boolean {
        Log.e(TAG, "onStartJob()")
        synchronizeData(params)
        return true  // Answers the question: "Is there still work going on?"
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        Log.e(TAG, "onStopJob()")
        // Disposing a subscription runs its doFinally, which completes that request's child job,
        // so work can still finish after a stop.
        mDispose.clear()
        return true  // Answers the question: "Should this job be retried?"
    }


    /**
     * Each step only launches a coroutine and returns, so this order fixes when the steps start,
     * not when they finish. The job is finished once every coroutine and request of [work] is done.
     */
    private fun synchronizeData(params: JobParameters?) {
        Log.e(TAG, "synchronizeData()$params")
        synchronizeItineraryState()
        synchronizeContractState()
        synchronizeTrailer()
        synchronizeActivities()
        synchronizeNewItineraries()

        // complete() only says that work has nothing of its own left to do; it stays active until
        // every child launched above, and every child attached later, has ended.
        work.complete()
        // Passing false to jobFinished asks the system not to reschedule this run.
        work.invokeOnCompletion { jobFinished(params, false) }
    }

    private fun synchronizeNewItineraries() {
        GlobalScope.launch(work) {
            Log.e(TAG, "synchronizeNewItineraries()")
            // Job(work)::complete is a bound reference, so Job(work) is created as a child of work
            // when the chain is built. RxJava's doFinally runs after the subscriber's callback, so
            // a follow-up coroutine is already a child of work before this one completes.
            itineraryRepository.getNewItineraries().forEach { itinerary ->
                mDispose.add(network.createItinerary(itinerary).doFinally(Job(work)::complete).subscribe ({
                    Log.e(TAG, it.toString())
                    deleteNewItinerary(itinerary)
                }, {
                    Log.e(TAG, "Error $it")
                }))
            }

        }
    }

    /**
     * The local row is removed only after the server accepted the itinerary; rows whose request
     * failed stay stored.
     */
    private fun deleteNewItinerary(newItinerary: NewItinerary) {
        GlobalScope.launch(work) {
            Log.e(TAG, "deleteNewItinerary()")
            itineraryRepository.deleteNewItinerary(newItinerary.id)
        }
    }


    private fun synchronizeContractState() {
        GlobalScope.launch(work) {
            Log.e(TAG, "synchronizeContractState()")
            // Each pending contract update becomes one request carrying the update's timestamp,
            // and the server's response is handed to saveContract.
            itineraryRepository.getContractStatusUpdates().forEach { contractStatusUpdateArgs ->
                mDispose.add(
                    network.changeContractStatus(contractStatusUpdateArgs.contract, contractStatusUpdateArgs.contractStatusUpdate.timestamp)
                        .doFinally(Job(work)::complete)
                        .subscribe({ contract ->
                            saveContract(contract)
                        }, Throwable::printStackTrace)
                )
            }
        }
    }

    private fun synchronizeTrailer() {
        GlobalScope.launch(work) {
            Log.e(TAG, "synchronizeTrailer()")
            // A trailer is marked uploaded only on success, so a failed trailer keeps its
            // not-synchronized state.
            itineraryRepository.getNotSynchronizedItineraryTrailer().forEach { trailer ->
                mDispose.add(
                    network.updateTrailer(trailer)
                        .doFinally(Job(work)::complete)
                        .subscribe({ saveTrailer(trailer) }, Throwable::printStackTrace)
                )
            }
        }
    }



    private fun saveTrailer(trailer: ItineraryTrailer) {
        GlobalScope.launch(work) {
            Log.e(TAG, "saveTrailer()")
            // The passed object itself is changed and then written back through the upsert.
            trailer.uploaded = true
            itineraryRepository.upsertItineraryTrailer(trailer)
        }
    }

    private fun synchronizeActivities() {
        GlobalScope.launch(work) {
            Log.e(TAG, "synchronizeActivities()")
            val notSynchronized = activityRepository.getNotSynchronizedUserActivityData()
            Log.e("UNSYNCHRONIZED", notSynchronized.toString()
            )
            notSynchronized.forEach { userActivityData ->
                val modelValues = activityRepository.getUserActivityDataValues(userActivityData)

                val fields = mutableMapOf<String, String>()
                // Each value becomes one form field keyed by its attribute id, so attribute 7 with
                // value "5" gives ad_e7 = "5"; if two values share an attribute id, only the later
                // one is kept.
                modelValues.forEach { modelValue ->
                    fields["ad_e${modelValue.userActivityAttributeId}"] = modelValue.value
                }
                // The object id is sent as ad_c only for contract-type activities, while the
                // object type, activity id and timestamp are always sent.
                if (userActivityData.isTypeContract) {
                    fields["ad_c"] = userActivityData.objectId.toString()
                }
                fields["ad_f"] = userActivityData.objectType.toString()
                fields["ad_a"] = userActivityData.activityId.toString()
                fields["ad_d"] = userActivityData.timestamp.toString()

                // A new client is built for each activity from App.serverUrl as it is at that
                // moment, instead of using the injected network.
                val truckNetwork = TruckNetwork(App.serverUrl)
                mDispose.add(truckNetwork.sendActivity(fields).doFinally(Job(work)::complete).subscribe({
                    Log.e("SYNCHRONIZED", it.toString())
                    updateActivityData(userActivityData, it)
                }, {
                    // A failed request leaves the row in the same error state as a response that
                    // the server rejected.
                    setErrorStatus(userActivityData)
                    it.printStackTrace()
                }))
            }
        }
    }

    private fun updateActivityData(activityData: UserActivityData, activityDataResponse: SendActivityResponse) {
        // Only a correct response stores the server's activityDataId as systemId; any other
        // response marks the row as an error.
        if (activityDataResponse.isCorrect()) {
            GlobalScope.launch(work) {
                Log.e(TAG, "updateActivityData()")
                activityData.state = UserActivityData.CORRECT_SYNCHRONIZED
                activityData.systemId = activityDataResponse.activityDataId
                activityRepository.upsertUserActivityData(activityData)
            }
        } else {
            setErrorStatus(activityData)
        }
    }

    private fun setErrorStatus(activityData: UserActivityData) {
        GlobalScope.launch(work) {
            Log.e(TAG, "setErrorStatus()")
            activityData.state = UserActivityData.ERROR_SYNCHRONIZED
            activityRepository.upsertUserActivityData(activityData)
        }
    }

    private fun synchronizeItineraryState() {
        GlobalScope.launch(work) {
            Log.e(TAG, "synchronizeItineraryState()")
            // Only the latest stored status update of each object is sent, not every entry in its
            // history.
            itineraryRepository.getStatusHistoryObjectIds().forEach { objectId ->
                val lastForId = itineraryRepository.getLastStatusObjectUpdate(objectId)
                Log.e("SYNCH ITI LAST UPD",lastForId.toString())
                mDispose.add(
                    network.changeItineraryStatus(lastForId!!)
                        .doFinally(Job(work)::complete)
                        .subscribe({
                            Log.e("SYNCH ITI SUC",it.toString())
                            saveItineraries(it)}, {
                            Log.e("SYNCH ITI ERROR",it.toString())
                            it.printStackTrace()})
                )
            }
        }
    }

    private fun saveItineraries(response: StatusUpdateResponse) {
        GlobalScope.launch(work) {
            Log.e(TAG, "saveItineraries()")
            // The whole stored history for this id is deleted first; if the itinerary itself no
            // longer exists, only that deletion happens.
            itineraryRepository.deleteItineraryHistoryByObjectId(response.id)
            itineraryRepository.getItineraryRaw(response.id)?.let { itinerary ->
                itinerary.status = response.status
                itineraryRepository.upsertItinerary(itinerary)
            }
        }
    }

    private fun saveContract(response: StatusUpdateResponse) {
        GlobalScope.launch(work) {
            Log.e(TAG, "saveContract()")
            // Mirrors saveItineraries for contracts, clearing every queued update for the id
            // before it stores the new status.
            itineraryRepository.deleteContractUpdatesByObjectId(response.id)
            itineraryRepository.getContractRaw(response.id).let { contract ->
                contract.status = response.status
                itineraryRepository.upsertContract(contract)
            }
        }
    }
    /**
     * Holds the subscriptions that all passes add from their coroutines, and clear() in onStopJob
     * disposes them together.
     */
    val mDispose = CompositeDisposable()

    /** Parent of this run's coroutines and, until each has ended, of its requests. */
    private val work = SupervisorJob()
}
