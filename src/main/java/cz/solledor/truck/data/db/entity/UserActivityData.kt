/*
 * Records one filled-in activity for a unit or a contract at a unix time, with its list of values
 * and a local sync state. objectType decides what objectId refers to; id and state are local
 * fields, while systemId is read from key 21.
 */
package cz.solledor.truck.data.db.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * User activity data keys:
 * 21 - primary key
 * 38 - unit or contract id
 * 40 - unix time
 * 133 - user activity, id
 * 169 - object type:
 *  - 1 = unit
 *  - 2 = contract
 * 156 - data values list
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UserActivityData(
        @JsonProperty("133") var activityId: Int,
        @JsonProperty("38") var objectId: Int,
        @JsonProperty("169") var objectType: Int,
        @JsonProperty("40") var timestamp: Int) {

    var id: Int = 0
    /**
     * New records start unsynchronized, and 1 or 2 marks success or error.
     */
    var state: Int = NOT_SYNCHRONIZED
    /**
     * The getter ignores the backing field, so an assigned value is never read back; objectType 2
     * with objectId 7 yields 7, while objectType 1 yields null.
     */
    var contractId: Int? = null
        get() = if (objectType == OBJECT_TYPE_CONTRACT) objectId else null
    var itineraryId: Int? = null
    @JsonProperty("21")
    var systemId: Int? = null
    @JsonProperty("156")
    var activityDataValues: MutableList<UserActivityDataValue> = ArrayList()

    val isTypeContract: Boolean
        get() = objectType == OBJECT_TYPE_CONTRACT

    val isTypeUnit: Boolean
        get() = objectType == OBJECT_TYPE_UNIT

    override fun toString(): String {
        return "UserActivityData(activityId=$activityId, objectId=$objectId, objectType=$objectType, timestamp=$timestamp, id=$id, state=$state, itineraryId=$itineraryId, systemId=$systemId)"
    }

    companion object {
        const val TABLE = "user_activity_data"
        const val OBJECT_TYPE_UNIT = 1
        const val OBJECT_TYPE_CONTRACT = 2
        const val NOT_SYNCHRONIZED = 0
        const val CORRECT_SYNCHRONIZED = 1
        const val ERROR_SYNCHRONIZED = 2
    }
}
