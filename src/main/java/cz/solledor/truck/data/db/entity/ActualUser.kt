/*
 * Holds user data read from numeric-keyed JSON, where every constructor field has a default, so a
 * missing key leaves an empty string, a null or zero, and two flags test the mode.
 */
package cz.solledor.truck.data.db.entity

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class ActualUser(
    @JsonProperty("1")
    var groupId: Int? = null,
    @JsonProperty("2")
    var groupTitle: String = "",
    @JsonProperty("3")
    var terms: String = "",
    @JsonProperty("4")
    var countryCode: String = "",
    @JsonProperty("5")
    var permission: Int? = null,
    @JsonProperty("6")
    var apiKey: String = "",
    @JsonProperty("76")
    var version: Int? = null,
    @JsonProperty("85")
    var mode: Int = 0
) {
    /**
     * Both id and login live in the class body, so equals, hashCode and toString leave them out.
     */
    var id = ACTUAL_USER_ID
    var login: String = ""
    /**
     * True only for mode 2, so mode 1 or any other value makes both flags false.
     */
    val isModeStazka: Boolean
        get() {
            return mode == MODE_STAZKA
        }

    val isModeDefault: Boolean
        get() {
            return mode == MODE_DEFAULT
        }

    companion object {
        const val TABLE = "actual_user"
        const val ACTUAL_USER_ID = 0
        const val MODE_STAZKA = 2
        const val MODE_DEFAULT = 0
    }
}
