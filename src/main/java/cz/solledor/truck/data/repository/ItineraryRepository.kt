package cz.solledor.truck.data.repository

import androidx.lifecycle.LiveData
import cz.solledor.truck.data.db.converter.ContractActivityRelation
import cz.solledor.truck.data.db.converter.ContractContractStatusUpdate
import cz.solledor.truck.data.db.entity.Contract
import cz.solledor.truck.data.db.entity.ContractStatusUpdate
import cz.solledor.truck.data.db.entity.Itinerary
import cz.solledor.truck.data.db.entity.ItineraryStatusHistory
import cz.solledor.truck.data.db.entity.ItineraryTrailer
import cz.solledor.truck.data.db.entity.NewItinerary

/**
 * Getters that return LiveData give an observable value, while the Raw and plain List variants
 * give a single read that callers must repeat to see changes.
 */
interface ItineraryRepository {

    /**
     * Provides itinerary from DB
     *
     * @param {id} the ID of itinerary
     */
    suspend fun getItinerary(id: Int?): LiveData<Itinerary>

    /**
     * Takes no ID, so which itinerary counts as active is left to the implementation.
     */
    suspend fun getActiveItinerary(): LiveData<Itinerary>

    /**
     * Provides itinerary from DB
     *
     * @param {id} the ID of itinerary
     */
    suspend fun getItineraryRaw(id: Int?): Itinerary?

    /**
     * Provides itineraries from DB
     */
    suspend fun getItineraries(): LiveData<List<Itinerary>>

    suspend fun getItinerariesByState(state: Int): LiveData<List<Itinerary>>

    /**
     * Provides activities from DB
     *
     * @param {itineraryId} the id for trip
     */
    suspend fun getContractActivities(itineraryId: Int): LiveData<List<ContractActivityRelation>>

    /**
     * Provides activities from DB
     *
     * @param {itineraryId} the id for trip
     * @param {status} the status of activities
     */
    suspend fun getContractActivities(
        itineraryId: Int, status: Int
    ): LiveData<List<ContractActivityRelation>>

    suspend fun getItineraryTrailer(itineraryId: Int): LiveData<ItineraryTrailer>

    suspend fun getNotSynchronizedItineraryTrailer(): List<ItineraryTrailer>

    suspend fun upsertItineraryTrailer(itineraryTrailer: ItineraryTrailer)

    /**
     * Inserts or updates itinerary in DB
     *
     * @param {itinerary} the itinerary to store in DB
     */
    suspend fun upsertItinerary(itinerary: Itinerary)

    suspend fun upsertNewItinerary(newItinerary: NewItinerary)

    suspend fun deleteNewItinerary(id: Int)

    suspend fun getNewItineraries(): List<NewItinerary>

    suspend fun upsertContract(contract: Contract)

    suspend fun getContract(id: Int): LiveData<Contract>

    /**
     * Unlike getItineraryRaw, the return type is non-null, so callers need no null check.
     */
    suspend fun getContractRaw(id: Int): Contract

    /**
     * Delete all rows from DB
     */
    suspend fun deleteAllItineraries()

    suspend fun deleteAllContracts()

    suspend fun deleteAllHistory()

    /**
     * The parameter is nullable, so callers may pass null here.
     */
    suspend fun upsertItineraryHistory(
        itineraryStatusHistory: ItineraryStatusHistory?,
    )

    suspend fun getStatusHistoryObjectIds(): List<Int>

    /**
     * The result is nullable, so callers must handle a missing value.
     */
    suspend fun getLastStatusObjectUpdate(objectId: Int): ItineraryStatusHistory?

    suspend fun upsertContractStatusUpdate(contractStatusUpdate: ContractStatusUpdate)

    suspend fun deleteItineraryHistoryByObjectId(objectId: Int)

    suspend fun deleteContractUpdatesByObjectId(objectId: Int)

    suspend fun getContractStatusUpdates(): List<ContractContractStatusUpdate>

    suspend fun clearData()
}
