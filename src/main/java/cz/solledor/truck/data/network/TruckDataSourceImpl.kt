/*
 * Downloads activities and itineraries from the network and writes them to the local database
 * through the DAOs. The subscription for every request is kept in one CompositeDisposable, so
 * cancel can drop all of them. An itinerary answer is handled in this order: local itinerary and
 * contract rows are passed the answer's ids, the itineraries are stored, and then one contract
 * request and one activity-data request start for each itinerary. The persist and delete steps
 * share the instance lock with cancel. Itinerary and contract answers are not written once the
 * login hash is empty.
 */
package cz.solledor.truck.data.network

import android.util.Log
import cz.solledor.truck.data.db.ContractAttributeDao
import cz.solledor.truck.data.db.ContractDao
import cz.solledor.truck.data.db.ItineraryDao
import cz.solledor.truck.data.db.UserActivityAttributeDao
import cz.solledor.truck.data.db.UserActivityDao
import cz.solledor.truck.data.db.UserActivityDataDao
import cz.solledor.truck.data.db.UserActivityDataValueDao
import cz.solledor.truck.data.db.entity.Contract
import cz.solledor.truck.data.db.entity.Itinerary
import cz.solledor.truck.data.db.entity.UserActivityData
import cz.solledor.truck.network.TruckNetwork
import cz.solledor.truck.util.Configuration
import io.reactivex.disposables.CompositeDisposable

class TruckDataSourceImpl(
    private val network: TruckNetwork,
    private val itineraryDao: ItineraryDao,
    private val contractDao: ContractDao,
    private val userActivityDao: UserActivityDao,
    private val userActivityAttributeDao: UserActivityAttributeDao,
    private val userActivityDataDao: UserActivityDataDao,
    private val userActivityDataValueDao: UserActivityDataValueDao,
    private val contractAttributeDao: ContractAttributeDao
) : TruckDataSource {

    /**
     * Collects every subscription started here. clear() in cancel disposes them but leaves the
     * container usable for later fetches.
     */
    private val mDispose = CompositeDisposable()

    override fun fetchAll() {
        Log.e(TAG, "fetchAll()")
        // Both requests only start here, and each answer is written in its own subscriber.
        fetchActivities()
        fetchItineraries()
    }

    /**
     * Because cancel takes the instance lock, a synchronized persist or delete that is already
     * running finishes before the subscriptions are cleared.
     */
    @Synchronized
    override fun cancel() = mDispose.clear()

    override fun fetchActivities() {
        mDispose.add(
            network.getActivities().subscribe({ activitiesResponse ->
                for (activity in activitiesResponse.activities) {
                    Log.e("ACTIVITY", activity.toString())
                    val attributes = activity.attributes
                    // Links each attribute to its activity by id before both are upserted.
                    attributes.forEach { it.userActivityId = activity.id }

                    // hasAttribute is only set to true here; an activity with no attributes keeps
                    // the value it arrived with.
                    if (!attributes.isEmpty()) {
                        activity.hasAttribute = true
                    }

                    userActivityDao.upsert(activity)
                    userActivityAttributeDao.upsert(attributes)
                }
            }, { throwable ->
                throwable.printStackTrace()
            })
        )
    }

    override fun fetchItineraries() {
        mDispose.add(network.getItineraries().subscribe({ itinerariesResponse ->
            Log.e("getItineraryList", itinerariesResponse.toString())
            val itineraries = itinerariesResponse.itineraries
            // Passes the ids from this answer to both the itinerary and contract DAOs before any
            // of the answer is stored.
            deleteUnknownData(itineraries)
            persistItineraries(itineraries)
            getContracts(itineraries)
            // Each itinerary gets separate contract and activity-data requests, which may complete
            // in any order, so the old synchronized rows are deleted once, before any of them.
            deleteOldActivityData()
            getActivityData(itineraries)
        }, { throwable -> throwable.printStackTrace() }))
    }

    /**
     * Starts one request for each itinerary, and each answer is stored under the itinerary it was
     * requested for.
     */
    private fun getActivityData(itineraries: MutableList<Itinerary>) {
        for (itinerary in itineraries) {
            mDispose.add(
                network.getActivityData(itinerary.id!!).subscribe({ activityResponse ->
                    persistActivityData(activityResponse.activityData, itinerary)
                }, { throwable ->
                    throwable.printStackTrace()
                })
            )
        }
    }

    private fun deleteUnknownData(itineraries: MutableList<Itinerary>) {
        val ids = ArrayList<Int>(itineraries.size)
        for (itinerary in itineraries) {
            // The !! throws if an itinerary in the answer has no id. The exception ends this
            // subscriber through its error callback, so nothing after this step runs.
            ids.add(itinerary.id!!)
        }
        itineraryDao.deleteUnknown(ids)
        contractDao.deleteUnknown(ids)
    }

    private fun getContracts(itineraries: List<Itinerary>) {
        for (itinerary in itineraries) {
            mDispose.add(
                network.getServiceCase(itinerary.id!!).subscribe({ serviceCaseResponse ->
                    persistContracts(serviceCaseResponse.contracts, itinerary)
                }, { throwable ->
                    throwable.printStackTrace()
                })
            )
        }
    }

    @Synchronized
    private fun persistContracts(contracts: MutableList<Contract>, itinerary: Itinerary) {
        if (isLoggedOut()) return
        for (contract in contracts) {
            // A contract without an id uses 0 for clearing and linking its attributes, while the
            // contract itself is upserted as received.
            val contractId = contract.id ?: 0
            contract.itineraryId = itinerary.id!!
            contractDao.upsert(contract)
            // Old attributes are deleted before the new ones are inserted, so attributes missing
            // from this answer do not stay linked to the contract.
            contractAttributeDao.deleteByContract(contractId)
            for (attribute in contract.attributes) {
                attribute.contractId = contractId
                contractAttributeDao.upsert(attribute)
            }
        }

    }

    @Synchronized
    private fun persistActivityData(
        activityDataList: MutableList<UserActivityData>,
        itinerary: Itinerary
    ) {
        for (activityData in activityDataList) {
            // load existing
            val srcActivityData = userActivityDataDao.getBySystemId(activityData.systemId ?: 0)
            if (srcActivityData != null) {
                activityData.id = srcActivityData.id
            }

            // insert or update activity data
            activityData.itineraryId = itinerary.id
            activityData.state = UserActivityData.CORRECT_SYNCHRONIZED
            // Takes the id that upsert returns as the row id that the values below are linked to.
            activityData.id = userActivityDataDao.upsert(activityData).toInt()

            // delete old activity value
            userActivityDataValueDao.deleteByActivityData(activityData.id)

            // insert new activity data values
            for (activityDataValue in activityData.activityDataValues) {
                activityDataValue.activityDataId = activityData.id
                userActivityDataValueDao.upsert(activityDataValue)
            }
        }
    }


    @Synchronized
    private fun deleteOldActivityData() {
        // Deletes each row's values before the row itself, so no value is left pointing at a
        // removed id.
        for (oldActivityData in userActivityDataDao.getSynchronized()) {
            userActivityDataValueDao.deleteByActivityData(oldActivityData.id)
            userActivityDataDao.deleteById(oldActivityData.id)
        }
    }

    @Synchronized
    private fun persistItineraries(itineraries: MutableList<Itinerary>) {
        if (isLoggedOut()) return
        for (itinerary in itineraries) {
            itineraryDao.upsert(itinerary)
        }
    }

    /**
     * An answer that comes after a logout (which removes the hash before it cancels) is not stored,
     * as the logout's clearing may have run already.
     */
    private fun isLoggedOut() = Configuration.getString(Configuration.HASH, "").isNullOrEmpty()

    companion object {
        // Log tag used by fetchAll; the other log calls use their own literal tags.
        val TAG: String = "TruckDataSource"
    }

}
