/*
 * Reads one GPS unit from JSON, with the id under key "14" and the name under key "8". A missing
 * id stays 0, and the name may be null.
 */
package cz.solledor.truck.data.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class GpsUnit {
    @JsonProperty("14")
    val unitId = 0
    @JsonProperty("8")
    val unitName: String? = ""

    override fun toString(): String {
        return "GpsUnit(unitId=" + unitId + ", unitName=" + unitName + ")"
    }
}
