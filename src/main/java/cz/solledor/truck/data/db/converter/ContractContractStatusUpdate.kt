/*
 * Room result that loads one ContractStatusUpdate row together with the single Contract it relates
 * to, which Room fills in after reading the update row.
 */
package cz.solledor.truck.data.db.converter

import androidx.room.Embedded
import androidx.room.Relation
import cz.solledor.truck.data.db.entity.Contract
import cz.solledor.truck.data.db.entity.ContractStatusUpdate

class ContractContractStatusUpdate {
    @Embedded
    lateinit var contractStatusUpdate: ContractStatusUpdate

    /**
     * Matches the status update's id to the contract's id.
     */
    @Relation(parentColumn = "id", entityColumn = "id")
    lateinit var contract: Contract

    override fun toString(): String {
        return "ContractAndContractStatusUpdate(contractStatusUpdate=$contractStatusUpdate, contract=$contract)"
    }
}
