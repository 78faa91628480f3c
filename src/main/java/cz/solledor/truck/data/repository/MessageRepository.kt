/*
 * Declares the message store: messages and message files are upserted one at a time, message lists
 * are read as LiveData, and syncing and clearing are separate calls.
 */
package cz.solledor.truck.data.repository

import androidx.lifecycle.LiveData
import cz.solledor.truck.data.db.converter.MessageItemAttachmentRelation
import cz.solledor.truck.data.db.entity.ActualUnit
import cz.solledor.truck.data.db.entity.MessageItem
import cz.solledor.truck.data.db.entity.MessageItemFile

interface MessageRepository {
    suspend fun upsertMessageItem(messageItem: MessageItem): Long

    suspend fun upsertMessageItemFile(messageItemFile: MessageItemFile)

    suspend fun getMessages(): LiveData<List<MessageItem>>

    suspend fun getActualUnitMessages(actualUnit: ActualUnit): LiveData<List<MessageItemAttachmentRelation>>
    suspend fun getMessagesByUnitSystemId(unitSystemId: Int): LiveData<List<MessageItemAttachmentRelation>>

    /**
     * Unlike the suspending calls, this and lastSync are plain functions, so they can be called
     * outside a coroutine.
     */
    fun synchronizeMessages()

    fun lastSync(): String

    suspend fun clearData()
}
