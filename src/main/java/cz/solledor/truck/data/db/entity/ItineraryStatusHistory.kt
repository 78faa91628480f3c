/*
 * Records that an object's value changed to newValue at a timestamp. Every constructor field
 * defaults to 0, so an instance can be created without arguments.
 */
package cz.solledor.truck.data.db.entity

data class ItineraryStatusHistory(
    var objectId: Int = 0,
    var newValue: Int = 0,
    var timestamp: Int = 0,
) {

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and toString.
     * Entries that differ only by id are equal.
     */
    var id: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItineraryStatusHistory) return false

        if (objectId != other.objectId) return false
        if (newValue != other.newValue) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    /**
     * Example: objectId 1, newValue 7 and timestamp 0 give (31 * 1 + 7) * 31 + 0 = 1178.
     */
    override fun hashCode(): Int {
        var result = objectId
        result = 31 * result + newValue
        result = 31 * result + timestamp
        return result
    }

    override fun toString(): String {
        return "ItineraryStatusHistory(objectId=$objectId, newValue=$newValue, timestamp=$timestamp)"
    }

    companion object {

        const val TABLE = "itinerary_status_history"

    }

}
