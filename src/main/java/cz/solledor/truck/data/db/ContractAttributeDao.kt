/*
 * Gives Room access to contract attributes grouped by contractId. It offers single and bulk
 * upserts, LiveData reads by contract or by id, and deletes by contract or of every row.
 */
package cz.solledor.truck.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

import cz.solledor.truck.data.db.entity.ContractAttribute

@Dao
interface ContractAttributeDao {
    @Upsert
    fun upsert(contractAttribute: ContractAttribute)

    @Upsert
    fun upsert(contractAttributes: List<ContractAttribute>)

    @Query("Select * from contract_attribute where contractId = :contractId")
    fun getByContractId(contractId:Int): LiveData<List<ContractAttribute>>

    /**
     * Removes all attributes of the contract, because upserts alone never remove rows that are
     * missing from a new list.
     */
    @Query("Delete from contract_attribute where contractId = :contractId")
    fun deleteByContract(contractId: Int)

    @Query("Select * from contract_attribute where id = :id")
    fun getById(id: Int): LiveData<ContractAttribute>

    @Query("delete from contract_attribute")
    fun deleteAll()
}
