/*
 * Describes one input field of an activity, read from numeric JSON keys, and turns its type and
 * flag bits into form behaviour. Only the constructor properties take part in the generated equals
 * and hashCode, so userActivityId does not.
 */
package cz.solledor.truck.data.db.entity

import android.text.InputType
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class UserActivityAttribute(
        @JsonProperty("21") var id: Int,
        @JsonProperty("2") var title: String,
        @JsonProperty("78") var type: Int,
        @JsonProperty("12") var position: Int,
        @JsonProperty("141") var flag: Int) {

    var userActivityId: Int = 0

    val required: Boolean
        get() = flag and FLAG_REQUIRED == FLAG_REQUIRED

    /**
     * Only TYPE_NUMBER gets a decimal numeric keyboard; text, duration, bool, date-time and any
     * unknown type all fall back to plain text input.
     */
    val inputType: Int
        get() = if (type == TYPE_NUMBER) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL else InputType.TYPE_CLASS_TEXT

    override fun toString(): String {
        return "UserActivityAttribute(id=$id, title='$title', type=$type, position=$position, flag=$flag, userActivityId=$userActivityId)"
    }

    companion object {
        const val TABLE = "user_activity_attribute"

        // typ atributu: 1 - text, 2 - číslo, 3 - interval (čas), 4 - bool
        const val TYPE_TEXT = 1
        const val TYPE_NUMBER = 2
        const val TYPE_DURATION = 3
        const val TYPE_BOOL = 4
        const val TYPE_DATE_TIME = 5

        // příznaky: 1 - povinný, 2 - smazaný
        const val FLAG_REQUIRED = 1 shl 0
        const val FLAG_DELETED = 1 shl 1
    }
}
