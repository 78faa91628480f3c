/*
 * Room result for one Contract row, with optional embedded UserActivity and UserActivityData
 * columns and every ContractAttribute row sharing its contract_id; as an ActivityContract it
 * reports type 1.
 */
package cz.solledor.truck.data.db.converter

import androidx.room.Embedded
import androidx.room.Relation
import cz.solledor.truck.data.db.entity.Contract
import cz.solledor.truck.data.db.entity.ContractAttribute
import cz.solledor.truck.data.db.entity.UserActivity
import cz.solledor.truck.data.db.entity.UserActivityData

class ContractActivityRelation : ActivityContract {
    @Embedded
    lateinit var contract: Contract

    @Embedded
    var activity: UserActivity? = null

    @Embedded
    var activityData: UserActivityData? = null

    @Relation(parentColumn = "contract_id", entityColumn = "contract_id")
    var attributes: List<ContractAttribute> = ArrayList()

    override fun getType() = 1

    /**
     * Sorts by the activity data timestamp when that row is present, otherwise by the contract's
     * time value, falling back to 0; with no data and a time of 1700, the result is 1700.
     */
    override fun getSortTime(): Int {
        return if (activityData == null) {
            contract.time?.value ?: 0
        } else {
            activityData?.timestamp ?: 0
        }
    }

    override fun getId(): Int = contract.id!!

    override fun toString(): String {
        return "ContractActivityRelation(contract=$contract, activity=$activity, activityData=$activityData)"
    }
}
