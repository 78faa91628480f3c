/*
 * Holds an itinerary number and its display text, read from numerically keyed JSON.
 */
package cz.solledor.truck.data.db.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class ItineraryValue(
        @JsonProperty("160") var value: Int = 0,
        @JsonProperty("165") var formattedValue: String? = ""
)
