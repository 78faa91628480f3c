/*
 * Gives Room access to contracts grouped by itinerary. It offers an upsert, reads by id as
 * LiveData or synchronously, and per-itinerary lists sorted by id. Rows can be deleted all at once
 * or where their itinerary lies outside a given set.
 */
package cz.solledor.truck.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

import cz.solledor.truck.data.db.converter.ContractActivityRelation
import cz.solledor.truck.data.db.entity.Contract

@Dao
interface ContractDao {
    @Upsert
    fun upsert(contract: Contract)

    @Query("select * from contract where id = :id ")
    fun getById(id: Int): LiveData<Contract>

    /**
     * This read is synchronous, so it must run off the main thread, because the database builder
     * does not allow main-thread queries.
     */
    @Query("select * from contract where id = :id ")
    @Transaction
    fun getByIdRaw(id: Int): Contract

    /**
     * It runs the same query as getByItineraryId but returns plain contracts rather than contracts
     * with their activity relation.
     */
    @Query("select * from contract where itineraryId = :itineraryId  ORDER BY id ASC ")
    @Transaction
    fun getContractActivityData(itineraryId: Int): LiveData<List<Contract>>

    @Query("select * from contract where itineraryId = :itineraryId  ORDER BY id ASC ")
    @Transaction
    fun getByItineraryId(itineraryId: Int): LiveData<List<ContractActivityRelation>>

    /**
     * It adds a filter on one status value to the per-itinerary list and keeps each contract's
     * activity relation.
     */
    @Query("select * from contract where itineraryId = :itineraryId and status = :status ORDER BY id ASC ")
    @Transaction
    fun getByItineraryAndStatus(itineraryId: Int, status: Int): LiveData<List<ContractActivityRelation>>

    /**
     * This removes every contract whose itinerary is not in the list. In SQLite an empty list
     * matches every row, so all contracts are deleted.
     */
    @Query("Delete from contract where itineraryId not in (:itineraryIds)")
    fun deleteUnknown(itineraryIds: List<Int>)

    @Query("delete from contract")
    fun deleteAll()
}
