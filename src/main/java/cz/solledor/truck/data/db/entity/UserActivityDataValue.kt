/*
 * Holds one stored value of an activity attribute, kept as a string whatever the attribute type
 * is.
 */
package cz.solledor.truck.data.db.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * User activity data values table:
 * 21 - primary key
 * 170 - attribute uid
 * 160 - value (string)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UserActivityDataValue(
        @JsonProperty("170") val userActivityAttributeId: Int,
        @JsonProperty("160") var value: String) {

    /**
     * Local link to the owning record; it is not part of the JSON mapping and stays null until
     * assigned.
     */
    var activityDataId: Int? = null
    @JsonProperty("156")
    var activityDataSystemId: Int? = null
    /**
     * id is the local key, while systemId is read from key 21.
     */
    var id: Int = 0
    @JsonProperty("21")
    var systemId: Int? = null

    override fun toString(): String {
        return "UserActivityDataValue(activityDataId=$activityDataId, userActivityAttributeId=$userActivityAttributeId, value='$value', id=$id, systemId=$systemId, activityDataSystemId=$activityDataSystemId)"
    }

    companion object {
        const val TABLE = "user_activity_data_value"
    }
}
