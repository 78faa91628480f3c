/*
 * Reads one driver from JSON, with the id under key "21" and the name under key "2". A missing id
 * stays 0, and the name may arrive as null.
 */
package cz.solledor.truck.data.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class Driver {
    @JsonProperty("21")
    val id = 0
    @JsonProperty("2")
    val name: String? = ""

    override fun toString(): String {
        return "Driver(id=" + id + ", name=" + name + ")"
    }
}
