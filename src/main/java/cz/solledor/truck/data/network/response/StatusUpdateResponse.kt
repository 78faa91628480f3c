package cz.solledor.truck.data.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The object (itinerary or contract) whose status changed and the status it now has.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class StatusUpdateResponse {

    @JsonProperty("21")
    var id: Int = 0

    @JsonProperty("37")
    var status: Int = 0

    override fun toString(): String {
        return "StatusUpdateResponse(id=" + id + ", status=" + status + ")"
    }
}
