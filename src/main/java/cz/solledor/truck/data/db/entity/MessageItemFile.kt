/*
 * Describes one message attachment, read from numerically keyed JSON, plus local fields that link
 * it to its message and its stored copy. getHashDownloadLink adds the stored hash and login from
 * Configuration to the server link, and equality covers only the JSON fields.
 */
package cz.solledor.truck.data.db.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import cz.solledor.truck.util.Configuration

@JsonIgnoreProperties(ignoreUnknown = true)
data class MessageItemFile(
        @JsonProperty("21") var id: Int,
        @JsonProperty("8") var name: String,
        @JsonProperty("142") var extension: String,
        @JsonProperty("143") var size: Int,
        @JsonProperty("144") var downloadLink: String

){
    /**
     * Not in JSON, so it stays 0 and "" until set locally.
     */
    var messageItemId: Int = 0
    var storagePath: String = ""

    /**
     * Any non-empty storagePath counts as downloaded.
     */
    fun isDownloaded():Boolean{
        return storagePath != ""
    }

    fun getHashDownloadLink():String{

        val hash:String? = Configuration.getString("hash", "")
        val userLogin:String? = Configuration.getString("login", "")
        // Parameters are added with "&", so downloadLink must already hold a query string. A null
        // value is printed as "null".
        return "${downloadLink}&_hash=$hash&nick=${userLogin}"
    }

    override fun toString(): String {
        return "MessageItemFile(id=$id, name='$name', extension='$extension', size=$size, downloadLink='$downloadLink', messageItemId=$messageItemId, storagePath='$storagePath')"
    }

    /**
     * messageItemId and storagePath are left out, so a downloaded copy equals its undownloaded
     * twin.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageItemFile) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (extension != other.extension) return false
        if (size != other.size) return false
        if (downloadLink != other.downloadLink) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + extension.hashCode()
        result = 31 * result + size
        result = 31 * result + downloadLink.hashCode()
        return result
    }

}
