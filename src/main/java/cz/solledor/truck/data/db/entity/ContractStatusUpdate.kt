/*
 * Pairs an id with an Int timestamp. Both fields take part in equality and hashing.
 */
package cz.solledor.truck.data.db.entity

data class ContractStatusUpdate(
    var id: Int,
    var timestamp: Int
) {

    override fun toString(): String {
        return "ContractStatusUpdate(id=$id, timestamp=$timestamp)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContractStatusUpdate) return false

        if (id != other.id) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    /**
     * Example: id 1 and timestamp 2 give 31 * 1 + 2 = 33. Int arithmetic wraps silently on
     * overflow.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + timestamp
        return result
    }

}
