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

    /**
     * This emits null while no contract has the id.
     */
    @Query("select * from contract where id = :id ")
    fun getById(id: Int): LiveData<Contract>

    @Query("select * from contract where id = :id ")
    @Transaction
    fun getByIdRaw(id: Int): Contract

    @Query("select * from contract where itineraryId = :itineraryId  ORDER BY contractCode ASC ")
    @Transaction
    fun getContractActivityData(itineraryId: Int): LiveData<List<Contract>>

    /**
     * The query matches the one above. Only the return type differs, which adds the related
     * activities.
     */
    @Query("select * from contract where itineraryId = :itineraryId  ORDER BY contractCode ASC ")
    @Transaction
    fun getByItineraryId(itineraryId: Int): LiveData<List<ContractActivityRelation>>

    @Query("select * from contract where itineraryId = :itineraryId and workflow_status = :status ORDER BY contractCode ASC ")
    @Transaction
    fun getByItineraryAndStatus(itineraryId: Int, status: Int): LiveData<List<ContractActivityRelation>>

    /**
     * This removes every contract whose itinerary is not in the list (ContractDao_Impl compares
     * itineraryId, as the ids are itinerary ids). In SQLite an empty list matches every row, so
     * all contracts are deleted.
     */
    @Query("Delete from contract where id not in (:itineraryIds)")
    fun deleteUnknown(itineraryIds: List<Int>)

    @Query("delete from contract")
    fun deleteAll()
}
