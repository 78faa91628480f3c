/*
 * Implements ItineraryRepository by passing each call to one of six DAOs: itineraries, their
 * status history, their trailers, contracts, contract status updates and new itineraries. LiveData
 * getters, contract-status reads and upserts wrap the DAO call in withContext(IO), so the query or
 * write starts on the IO dispatcher and the caller receives the DAO's own LiveData. Raw lookups,
 * unsynchronized-trailer and history reads, deletes and new-itinerary reads call the DAO directly
 * on the caller's dispatcher. The class keeps no state beyond the DAO references.
 */
package cz.solledor.truck.data.repository

import androidx.lifecycle.LiveData

import cz.solledor.truck.data.db.ContractDao
import cz.solledor.truck.data.db.ContractStatusUpdateDao
import cz.solledor.truck.data.db.ItineraryDao
import cz.solledor.truck.data.db.ItineraryStatusHistoryDao
import cz.solledor.truck.data.db.ItineraryTrailerDao
import cz.solledor.truck.data.db.NewItineraryDao
import cz.solledor.truck.data.db.converter.ContractActivityRelation
import cz.solledor.truck.data.db.converter.ContractContractStatusUpdate
import cz.solledor.truck.data.db.entity.Contract
import cz.solledor.truck.data.db.entity.ContractStatusUpdate
import cz.solledor.truck.data.db.entity.Itinerary
import cz.solledor.truck.data.db.entity.ItineraryStatusHistory
import cz.solledor.truck.data.db.entity.ItineraryTrailer
import cz.solledor.truck.data.db.entity.NewItinerary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext

class ItineraryRepositoryImpl(
    private val itineraryDao: ItineraryDao,
    private val itineraryStatusHistoryDao: ItineraryStatusHistoryDao,
    private val itineraryTrailerDao: ItineraryTrailerDao,
    private val contractDao: ContractDao,
    private val contractStatusUpdateDao: ContractStatusUpdateDao,
    private val newItineraryDao: NewItineraryDao
) : ItineraryRepository {

    companion object {
        /**
         * Holds the simple class name "ItineraryRepositoryImpl"; nothing in this class reads it.
         */
        val TAG = ItineraryRepositoryImpl::class.java.simpleName
    }

    override suspend fun getItineraries(): LiveData<List<Itinerary>> {
        return withContext(IO) {
            itineraryDao.getItineraries()
        }
    }

    override suspend fun getItinerariesByState(state: Int): LiveData<List<Itinerary>> {
        return withContext(IO) {
            itineraryDao.getItinerariesByState(state)
        }
    }

    /**
     * The id is nullable and is handed to the DAO unchanged, so the DAO decides how a null id is
     * handled.
     */
    override suspend fun getItinerary(id: Int?): LiveData<Itinerary> {
        return withContext(IO) {
            itineraryDao.getById(id)
        }
    }

    override suspend fun getActiveItinerary(): LiveData<Itinerary> {
        return withContext(IO) {
            itineraryDao.getActiveItinerary()
        }
    }

    /**
     * Unlike getItinerary, this returns the entity itself rather than an observable and does not
     * switch to IO.
     */
    override suspend fun getItineraryRaw(id: Int?): Itinerary? {
        return itineraryDao.getByIdRaw(id)
    }

    override suspend fun getContractActivities(itineraryId: Int): LiveData<List<ContractActivityRelation>> {
        return withContext(IO) {
            contractDao.getByItineraryId(itineraryId)
        }
    }

    /**
     * Overload that narrows the contract activities to those the DAO matches on both itineraryId
     * and status.
     */
    override suspend fun getContractActivities(
        itineraryId: Int,
        status: Int
    ): LiveData<List<ContractActivityRelation>> {
        return withContext(IO) {
            contractDao.getByItineraryAndStatus(itineraryId, status)
        }
    }

    override suspend fun getContract(id: Int): LiveData<Contract> {
        return withContext(IO) {
            contractDao.getById(id)
        }
    }

    /**
     * Same pattern as getItineraryRaw: it runs on the caller's dispatcher.
     */
    override suspend fun getContractRaw(id: Int): Contract {
        return contractDao.getByIdRaw(id)
    }

    override suspend fun upsertContract(contract: Contract) {
        withContext(IO) {
            contractDao.upsert(contract)
        }
    }

    override suspend fun upsertContractStatusUpdate(contractStatusUpdate: ContractStatusUpdate) {
        withContext(IO) {
            contractStatusUpdateDao.upsert(contractStatusUpdate)
        }
    }

    /**
     * Returns a one-shot list rather than LiveData, so callers see only the rows present at the
     * moment of the call.
     */
    override suspend fun getContractStatusUpdates(): List<ContractContractStatusUpdate> {
        return withContext(IO) {
            contractStatusUpdateDao.getAll()
        }
    }

    override suspend fun upsertItinerary(itinerary: Itinerary) {
        withContext(IO) {
            itineraryDao.upsert(itinerary)
        }
    }

    /**
     * A null argument is accepted by the signature but throws NullPointerException at the !!
     * inside the IO block, so no DAO call is made and the exception reaches the caller.
     */
    override suspend fun upsertItineraryHistory(itineraryStatusHistory: ItineraryStatusHistory?) {
        withContext(IO) {
            itineraryStatusHistoryDao.upsert(itineraryStatusHistory!!)
        }
    }

    override suspend fun upsertItineraryTrailer(itineraryTrailer: ItineraryTrailer) {
        withContext(IO) {
            itineraryTrailerDao.upsert(itineraryTrailer)
        }
    }

    override suspend fun getItineraryTrailer(itineraryId: Int): LiveData<ItineraryTrailer> {
        return withContext(IO) {
            itineraryTrailerDao.getItineraryTrailer(itineraryId)
        }
    }

    /**
     * No dispatcher switch here, so it runs on whatever dispatcher the calling coroutine uses.
     */
    override suspend fun getNotSynchronizedItineraryTrailer(): List<ItineraryTrailer> {
        return itineraryTrailerDao.getNotSynchronizedTrailers()
    }

    override suspend fun getStatusHistoryObjectIds(): List<Int> {
        return itineraryStatusHistoryDao.getHistoryObjectIds()
    }

    /**
     * Null when no history row exists for objectId.
     */
    override suspend fun getLastStatusObjectUpdate(objectId: Int): ItineraryStatusHistory? {
        return itineraryStatusHistoryDao.getLastHistoryObject(objectId)
    }

    /**
     * Removes every history row for objectId, which means getLastStatusObjectUpdate then returns
     * null for that object.
     */
    override suspend fun deleteItineraryHistoryByObjectId(objectId: Int) {
        itineraryStatusHistoryDao.deleteByObjectId(objectId)
    }

    override suspend fun deleteContractUpdatesByObjectId(objectId: Int) {
        contractStatusUpdateDao.deleteByObjectId(objectId)
    }

    override suspend fun deleteAllItineraries() {
        itineraryDao.deleteAll()
    }

    override suspend fun deleteAllContracts() {
        contractDao.deleteAll()
    }

    override suspend fun deleteAllHistory() {
        itineraryStatusHistoryDao.deleteAll()
    }

    /**
     * Runs three separate deletes in order: itineraries, contracts, then status history. Trailers,
     * contract status updates and new itineraries are not cleared here.
     */
    override suspend fun clearData() {
        itineraryDao.deleteAll()
        contractDao.deleteAll()
        itineraryStatusHistoryDao.deleteAll()
    }

    override suspend fun upsertNewItinerary(newItinerary: NewItinerary) {
        // Dispatchers.IO is the same dispatcher as the IO import used by the other methods.
        withContext(Dispatchers.IO){
            newItineraryDao.upsert(newItinerary)
        }
    }

    /**
     * Like the other new-itinerary reads and deletes, this runs on the caller's dispatcher.
     */
    override suspend fun getNewItineraries(): List<NewItinerary> {
        return newItineraryDao.getAll()
    }

    override suspend fun deleteNewItinerary(id: Int) {
        newItineraryDao.deleteById(id)
    }
}
