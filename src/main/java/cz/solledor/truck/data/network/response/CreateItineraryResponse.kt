/*
 * Maps the JSON reply to creating an itinerary: the new id comes from key "21" and the status from
 * key "37". Either one stays 0 when its key is missing, and unknown keys are ignored.
 */
package cz.solledor.truck.data.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class CreateItineraryResponse {

    @JsonProperty("21")
    var itineraryId:Int = 0

    @JsonProperty("37")
    var itineraryStatus:Int = 0

    override fun toString(): String {
        return "CreateItineraryResponse(itineraryId=" + itineraryId + ", itineraryStatus=" + itineraryStatus + ")"
    }
}
