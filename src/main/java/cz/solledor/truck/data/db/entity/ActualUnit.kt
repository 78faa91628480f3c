/*
 * Holds one unit read from JSON whose keys are numeric strings, each mapped to a field by
 * @JsonProperty, while unknown keys are skipped instead of failing the read.
 */
package cz.solledor.truck.data.db.entity

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class ActualUnit(
    @JsonProperty("14")
    var systemId: Int,
    @JsonProperty("2")
    var unitTitle: String,
    @JsonProperty("9")
    var label: String,
    @JsonProperty("55")
    var time: Int,
    @JsonProperty("133")
    var activity: String?
){
    /**
     * Every instance starts at ACTUAL_UNIT_ID, zero; declared in the body, it takes no part in
     * equals or hashCode.
     */
    var id = ACTUAL_UNIT_ID

    companion object {
        const val ACTUAL_UNIT_ID = 0
    }

    @JsonProperty("140")
    var messageList: List<MessageItem>? = null

    override fun toString(): String {
        return "ActualUnit(systemId=$systemId, unitTitle='$unitTitle', label='$label', time=$time, activity='$activity', id=$id, messageList=$messageList)"
    }
}
