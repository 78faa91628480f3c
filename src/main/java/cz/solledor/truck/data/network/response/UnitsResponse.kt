/*
 * Wraps the GpsUnit list found under key "145". An absent key leaves it empty, and toString prints
 * every unit.
 */
package cz.solledor.truck.data.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class UnitsResponse {
    @JsonProperty("145")
    var units: MutableList<GpsUnit> = ArrayList()

    override fun toString(): String {
        return "UnitsResponse(units=" + units + ")"
    }
}
