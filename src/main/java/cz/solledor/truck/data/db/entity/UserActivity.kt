/*
 * Holds one activity type read from JSON with numeric keys and exposes two of its flag bits as
 * start and end markers. Unknown keys are ignored, and the attributes arrive under key 84.
 */
package cz.solledor.truck.data.db.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class UserActivity(
        @JsonProperty("21") var id: Int,
        @JsonProperty("2") var title: String,
        @JsonProperty("141") var flag: Int) {

    var hasAttribute: Boolean = false

    @JsonProperty("84")
    var attributes: MutableList<UserActivityAttribute> = ArrayList()

    /**
     * Computed once at construction, so later changes to flag do not update it; for example, flag
     * 48 sets bits 16 and 32, so both markers are true.
     */
    var isStartActivity: Boolean = getFlagBit(FLAG_ITI_START)

    var isEndActivity: Boolean = getFlagBit(FLAG_ITI_END)

    private fun getFlagBit(flag: Int): Boolean {
        return this.flag and flag == flag
    }

    override fun toString(): String {
        return "UserActivity(id=$id, title='$title', flag=$flag, hasAttribute=$hasAttribute, isStartActivity=$isStartActivity, isEndActivity=$isEndActivity)"
    }

    companion object {
        const val FLAG_ITI_START = 1 shl 4
        const val FLAG_ITI_END = 1 shl 5
        const val FLAG_ITI_TRIP = 1 shl 6
    }
}
