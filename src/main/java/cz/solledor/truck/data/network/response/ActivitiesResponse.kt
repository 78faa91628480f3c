/*
 * Maps a JSON reply whose list of UserActivity entities sits under key "145", and ignores any
 * other keys.
 */
package cz.solledor.truck.data.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import cz.solledor.truck.data.db.entity.UserActivity

@JsonIgnoreProperties(ignoreUnknown = true)
class ActivitiesResponse {
    @JsonProperty("145")
    lateinit var activities: MutableList<UserActivity>

    /**
     * Gives the lateinit list a value, so it reads as empty rather than throwing when the key is
     * absent.
     */
    init {
        activities = ArrayList()
    }
}
