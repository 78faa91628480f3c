/*
 * Models a chat message between driver and operator, read by Jackson from numerically keyed JSON
 * with unknown keys ignored. Status, source and confirmation are stored as integer codes from the
 * companion object. The helper methods turn those codes into UI decisions: whether the text shows,
 * whether to ask for confirmation, and which localized status label to show. Labels are read
 * through the App singleton's context, so App.instance must be set before the label methods run.
 * Attachments are kept in files and the two path lists, and equality depends only on the text.
 */
package cz.solledor.truck.data.db.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import cz.solledor.truck.App
import cz.solledor.truck.R

import java.util.UUID

@JsonIgnoreProperties(ignoreUnknown = true)
data class MessageItem(@JsonProperty("104") var text: String = "") {
    /**
     * Has no JSON key, so it keeps 0 unless set locally.
     */
    var id: Int = 0
    @JsonProperty("21") var systemId: Int = 0
    @JsonProperty("37")var status: Int = STATUS_NEW
    @JsonProperty("135")var source: Int = SOURCE_DRIVER
    @JsonProperty("55")var time: String? = null
    @JsonProperty("161")var createTime: Int? = null 
    @JsonProperty("151")var explicitConfirmation: Int = 0
    @JsonProperty("68")var user: String? = null
    @JsonProperty("152")var recipient: String = ""
    @JsonProperty("27")var readTime: String = ""
    @JsonProperty("46") var files: List<MessageItemFile>? = null
    var unitSystemId: Int? = null
    var sendingTime: Long? = null
    /**
     * Each new instance gets a fresh random UUID unless it is overwritten.
     */
    var uuid: String = UUID.randomUUID().toString()
    var newAttachmentFilePaths: MutableList<String> = ArrayList()
    var uploadedAttachmentFilePaths: MutableList<String> = ArrayList()

    /**
     * The getter ignores the backing field and reads explicitConfirmation, so changing that code
     * changes this too; the setter keeps both in step by writing 1 or 0.
     */
    var explicitConfirmationBool: Boolean = false
        get()=explicitConfirmation==CONFIRMATION_YES
        set(value) {
            field = value
            explicitConfirmation = if (value) CONFIRMATION_YES else CONFIRMATION_NO
        }
    fun isDriverSource() = source == SOURCE_DRIVER
    /**
     * This is true only for operator messages that ask for confirmation and are not yet read. For
     * example, confirmation 1, status SENT (0) and source 0 give true.
     */
    fun getShowMessageConfirmation() = explicitConfirmation == CONFIRMATION_YES && status != STATUS_READ && !isDriverSource()
    fun getTextVisible() = text.isNotEmpty()

    // Status label is shown only for messages sent by the driver
    private fun getStatusText():String{
        if(isDriverSource()){
            when(status){
                STATUS_SENT -> return App.instance.baseContext.resources.getString(R.string.message_status_sent)
                STATUS_READ -> return App.instance.baseContext.resources.getString(R.string.message_status_read)
                STATUS_DISPLAY -> return App.instance.baseContext.resources.getString(R.string.message_status_displayed)
                STATUS_DELETED -> return App.instance.baseContext.resources.getString(R.string.message_status_deleted)
                STATUS_SENDING -> return App.instance.baseContext.resources.getString(R.string.message_status_sending)
                STATUS_UNDELIVERED -> return App.instance.baseContext.resources.getString(R.string.message_status_undelivered)
                STATUS_DELIVERED -> return App.instance.baseContext.resources.getString(R.string.message_status_delivered)
                // Pending uploads use the same "new" label; any status code not listed falls
                // through to an empty string.
                STATUS_NEW,STATUS_UPLOADING_ATTACHMENT -> return App.instance.baseContext.resources.getString(R.string.message_status_new)
            }
           }
        return ""
    }

    /**
     * For operator messages the label is empty, so the result starts with a space, e.g. " name
     * time".
     */
    fun getStatusTextRecipientTime():String{
     return "${getStatusText()} $recipient $readTime"
    }

    companion object{
        const val SOURCE_OPERATOR:Int = 0
        const val SOURCE_DRIVER:Int = 1
        const val STATUS_SENT: Int = 0
        const val STATUS_READ: Int = 1
        const val STATUS_DISPLAY: Int = 2
        const val STATUS_DELETED: Int = 3
        const val STATUS_SENDING: Int = 4
        const val STATUS_UNDELIVERED: Int = 5
        const val STATUS_DELIVERED: Int = 6
        const val CONFIRMATION_YES:Int = 1
        const val CONFIRMATION_NO:Int = 0
        const val STATUS_NEW: Int = 100
        const val STATUS_UPLOADING_ATTACHMENT: Int = 101
        /**
         * These aliases share values with the status codes, so a when on status cannot tell them
         * apart.
         */
        const val MS_UNKNOWN_ID: Int = STATUS_NEW
        const val MS_SENDING: Int = STATUS_SENDING
        const val MS_NOT_SEEN: Int = STATUS_UPLOADING_ATTACHMENT
    }

    override fun toString(): String {
        return "MessageItem(text='$text', id=$id, systemId=$systemId, status=$status, " +
                "source=$source, time=$time, createTime=$createTime, " +
                "explicitConfirmation=$explicitConfirmation, user=$user, recipient=$recipient, " +
                "readTime=$readTime, files=$files, unitSystemId=$unitSystemId, " +
                "sendingTime=$sendingTime, uuid='$uuid', newAttachmentFilePaths=$newAttachmentFilePaths, " +
                "uploadedAttachmentFilePaths=$uploadedAttachmentFilePaths)"
    }

    /**
     * Two messages with the same text are equal even if their ids or statuses differ; hashCode
     * uses text too, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageItem) return false
        if (text != other.text) return false
        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }


}
