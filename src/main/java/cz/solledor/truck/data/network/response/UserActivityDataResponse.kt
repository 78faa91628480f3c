/*
 * Maps a reply whose UserActivityData entities sit under key "145", and ignores unknown keys.
 */
package cz.solledor.truck.data.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import cz.solledor.truck.data.db.entity.UserActivityData

@JsonIgnoreProperties(ignoreUnknown = true)
class UserActivityDataResponse {
    @JsonProperty("145")
    lateinit var activityData: MutableList<UserActivityData>

    /**
     * Starts the lateinit list empty, so reading it never throws when the key is missing.
     */
    init {
        activityData = ArrayList()
    }
}
