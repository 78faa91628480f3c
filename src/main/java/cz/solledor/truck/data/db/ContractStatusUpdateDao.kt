package cz.solledor.truck.data.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

import cz.solledor.truck.data.db.converter.ContractContractStatusUpdate
import cz.solledor.truck.data.db.entity.ContractStatusUpdate

@Dao
interface ContractStatusUpdateDao {
    @Upsert
    fun upsert(contractStatusUpdate: ContractStatusUpdate)

    @Query("Delete from contract_status_update where id = :id")
    fun deleteByObjectId(id: Int)

    @Query("Delete from contract_status_update")
    fun deleteAll()

    @Query("Select * from contract_status_update where id = :id")
    fun getById(id: Int): ContractStatusUpdate

    /**
     * Only updates whose id (their contract's id) matches an existing contract are returned. The
     * transaction loads each relation consistently.
     */
    @Query("Select * from contract_status_update where id in (select id from contract)")
    @Transaction
    fun getAll(): List<ContractContractStatusUpdate>
}
