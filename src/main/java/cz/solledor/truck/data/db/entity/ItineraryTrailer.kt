/*
 * Holds a trailer value for an id, together with a flag for whether it has been uploaded. All
 * three fields take part in equality and hashing.
 */
package cz.solledor.truck.data.db.entity

data class ItineraryTrailer(
    var id: Int,
    var uploaded: Boolean,
    var value: String
) {

    override fun toString(): String {
        return "ItineraryTrailer(id=$id, uploaded=$uploaded, value='$value')"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItineraryTrailer) return false

        if (id != other.id) return false
        if (uploaded != other.uploaded) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        // The flag adds 1 when true and 0 when false. Two otherwise equal trailers therefore hash
        // differently once one of them is marked uploaded.
        result = 31 * result + (if (uploaded) 1 else 0)
        result = 31 * result + value.hashCode()
        return result
    }

    companion object {

        const val TABLE = "itinerary_trailer"

    }

}
