/*
 * Maps a reply whose Itinerary entities sit under key "145". Unknown keys are ignored, and the
 * list starts empty so it stays readable when the key is absent.
 */
package cz.solledor.truck.data.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import cz.solledor.truck.data.db.entity.Itinerary

@JsonIgnoreProperties(ignoreUnknown = true)
class ItinerariesResponse {
    @JsonProperty("145")
    lateinit var itineraries: MutableList<Itinerary>

    init {
        itineraries = ArrayList()
    }

    /**
     * Reports only the list size, so the output stays one short line however many itineraries
     * arrive.
     */
    override fun toString(): String {
        return "ItinerariesResponse(itineraries_size=" + itineraries.size + ")"
    }
}
