/*
 * Holds one contract attribute that Jackson reads from JSON with the numeric keys "2" for title
 * and "104" for value, ignoring any other keys. Equality and hashing use only title and value.
 */
package cz.solledor.truck.data.db.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ContractAttribute(
    @param:JsonProperty("2")
    var title: String,
    @param:JsonProperty("104")
    var value: String?
) {

    /**
     * Not a constructor parameter, so it starts at 0 and stays out of equals and hashCode. Two
     * attributes that differ only in id or contractId compare equal.
     */
    var id: Int = 0
    var contractId: Int = 0

    override fun toString(): String {
        return "ContractAttribute(id=$id, title='$title', text=$value, contractId=$contractId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContractAttribute) return false

        if (title != other.title) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    companion object {

        const val TABLE = "contract_attribute"

    }

}
