/*
 * Describes an itinerary that Jackson maps from JSON with numeric string keys, ignoring unknown
 * ones. Status is kept as a raw nullable Int. The predicate methods compare it with
 * ItineraryStatus codes to decide which actions the UI may offer. getStringStatus turns it into a
 * localized resource string through a Context. The companion repeats the same codes as constants
 * and offers a second label lookup that takes the enum directly.
 */
package cz.solledor.truck.data.db.entity

import android.content.Context
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import cz.solledor.truck.R

@JsonIgnoreProperties(ignoreUnknown = true)
data class Itinerary(
    @param:JsonProperty("21")
    var id: Int? = null,
    @param:JsonProperty("8")
    var name: String? = "",
    @param:JsonProperty("55")
    var time: ItineraryValue? = null,
    @param:JsonProperty("163")
    var startAddress: String? = "",
    @param:JsonProperty("164")
    var endAddress: String? = "",
    @param:JsonProperty("37")
    var status: Int? = 0,
    @param:JsonProperty("36")
    var distance: ItineraryValue? = null,
    @param:JsonProperty("35")
    var duration: ItineraryValue? = null,
    @param:JsonProperty("14")
    var unitSystemId: Int,
) {

    /**
     * Only a new itinerary, code 8, can be refused. A null status gives false.
     */
    fun getCanRefuse(): Boolean {
        return status == ItineraryStatus.STATUS_NEW.value
    }

    fun getCanActivate(): Boolean {
        return status == ItineraryStatus.STATUS_ACCEPTED.value
    }

    /**
     * The comparisons are checked in order. A null status or an unlisted code such as 1 falls
     * through to the unknown label, so this never fails on bad data.
     */
    fun getStringStatus(context: Context): String {
        return context.getString(
            if (status == ItineraryStatus.STATUS_ACCEPTED.value) {
                R.string.itinerary_state_accepted
            } else if (status == ItineraryStatus.STATUS_REFUSED.value) {
                R.string.itinerary_state_refused
            } else if (status == ItineraryStatus.STATUS_NEW.value) {
                R.string.itinerary_state_new
            } else if (status == ItineraryStatus.STATUS_ACTIVE.value) {
                R.string.itinerary_state_active
            } else if (status == ItineraryStatus.STATUS_FINISHED.value) {
                R.string.itinerary_state_finished
            } else {
                R.string.itinerary_state_unknown
            }
        )
    }

    /**
     * Uses the same check as getCanRefuse: accepting and refusing are both allowed only while the
     * status is new.
     */
    fun getCanAccept(): Boolean {
        return status == ItineraryStatus.STATUS_NEW.value
    }

    fun isActive(): Boolean {
        return status == ItineraryStatus.STATUS_ACTIVE.value
    }

    fun isFinished(): Boolean {
        return status == ItineraryStatus.STATUS_FINISHED.value
    }

    companion object {

        /**
         * These values copy the ItineraryStatus codes and must be changed together with them.
         */
        const val STATUS_NEW = 8

        const val STATUS_REFUSED = 9
        const val STATUS_FINISHED = 5
        const val STATUS_ACCEPTED = 3
        const val STATUS_ACTIVE = 7
        /**
         * Another name for the active code 7.
         */
        const val WFS_CURRENT = STATUS_ACTIVE

        const val TABLE = "itinerary"

        /**
         * Because when is used as an expression here, it must cover every enum case. Adding a new
         * ItineraryStatus constant stops compilation until a label is mapped for it.
         */
        @JvmStatic
        fun getStringStatus(status: ItineraryStatus, context: Context): String {
            return context.getString(
                when (status) {
                    ItineraryStatus.STATUS_ACCEPTED -> R.string.itinerary_state_accepted
                    ItineraryStatus.STATUS_REFUSED -> R.string.itinerary_state_refused
                    ItineraryStatus.STATUS_NEW -> R.string.itinerary_state_new
                    ItineraryStatus.STATUS_ACTIVE -> R.string.itinerary_state_active
                    ItineraryStatus.STATUS_FINISHED -> R.string.itinerary_state_finished
                }
            )
        }

    }

    override fun toString(): String {
        return "ItineraryItemResponse(id=$id, name=$name, time=$time, startAddress=$startAddress, endAddress=$endAddress, status=$status, distance=$distance, duration=$duration)"
    }

    /**
     * Compares all nine constructor fields, including unitSystemId, which toString leaves out.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Itinerary) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (time != other.time) return false
        if (startAddress != other.startAddress) return false
        if (endAddress != other.endAddress) return false
        if (status != other.status) return false
        if (distance != other.distance) return false
        if (duration != other.duration) return false
        if (unitSystemId != other.unitSystemId) return false

        return true
    }

    /**
     * For a null id, the nullable hashCode returns 0, so an itinerary with no id still hashes
     * without throwing.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (startAddress?.hashCode() ?: 0)
        result = 31 * result + (endAddress?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (distance?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        // The unit system id is added as a raw Int. Overflow wraps rather than throwing.
        result = 31 * result + unitSystemId
        return result
    }

}
