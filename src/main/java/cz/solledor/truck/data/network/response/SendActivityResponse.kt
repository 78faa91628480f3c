/*
 * Maps the reply to sending an activity: error strings come from key "145" and the stored record
 * id from key "38", which stays null when absent.
 */
package cz.solledor.truck.data.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class SendActivityResponse {

    @JsonProperty("145")
    var errors: MutableList<String> = ArrayList()

    @JsonProperty("38")
    var activityDataId: Int? = null

    /**
     * True exactly when the error list is empty, so a reply with no "145" key also counts as
     * correct.
     */
    fun isCorrect(): Boolean {
        return errors.isEmpty()
    }

    override fun toString(): String {
        return "SendActivityResponse(errors=" + errors + ", activityDataId=" + activityDataId + ")"
    }
}
