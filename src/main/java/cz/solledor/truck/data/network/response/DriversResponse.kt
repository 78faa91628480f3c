/*
 * Wraps the list of drivers under key "145". An absent key leaves the list empty, and toString
 * prints every driver through its own toString.
 */
package cz.solledor.truck.data.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class DriversResponse {

    @JsonProperty("145")
    var drivers: MutableList<Driver> = ArrayList()

    override fun toString(): String {
        return "DriversResponse(drivers=" + drivers + ")"
    }
}
