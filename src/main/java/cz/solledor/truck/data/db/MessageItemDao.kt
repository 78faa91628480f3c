/*
 * Gives Room access to message items through upserts and status-based selections of new, unsent
 * and recent messages. It also has a reset for messages stuck in sending and reads of messages by
 * systemId, including the highest and lowest systemId.
 */
package cz.solledor.truck.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

import cz.solledor.truck.data.db.converter.MessageItemAttachmentRelation
import cz.solledor.truck.data.db.entity.MessageItem

@Dao
interface MessageItemDao {
    @Upsert
    fun upsert(messageItem: MessageItem): Long

    // Puts messages still marked as sending since :from (ms) or earlier back into the unsent state
    @Query("update message_item set status = ${MessageItem.MS_UNKNOWN_ID} where status = ${MessageItem.MS_SENDING} and sendingTime <= :from")
    fun updateSendingMessages(from: Long)

    @Query("select * from message_item order by id desc")
    fun getMessages(): LiveData<List<MessageItem>>

    /**
     * It returns only messages whose status is past the sending state: the ten newest by local id.
     */
    @Query("select * from message_item where status > ${MessageItem.MS_SENDING} order by id desc limit 10")
    fun getLastMessages(): List<MessageItem>

    /**
     * It keeps the five highest systemIds for the unit, each loaded with its attachments in one
     * transaction. A null unitSystemId matches no row.
     */
    @Query("select * from message_item where unitSystemId = :unitSystemId order by systemId desc limit 5")
    @Transaction
    fun getMessagesByUnit(unitSystemId: Int?): LiveData<List<MessageItemAttachmentRelation>>

    /**
     * A message counts as new when it is either unsent or not yet seen.
     */
    @Query("select * from message_item where status in (${MessageItem.MS_UNKNOWN_ID}, ${MessageItem.MS_NOT_SEEN}) order by id desc")
    fun getNew(): List<MessageItem>

    @Query("select * from message_item where status = ${MessageItem.MS_UNKNOWN_ID}")
    fun getUnSynchronizedMessages(): List<MessageItem>

    /**
     * It returns null when no message has that systemId.
     */
    @Query("select * from message_item where systemId = :systemId")
    fun getBySystemId(systemId: Int): MessageItem?

    @Query("delete from message_item")
    fun deleteAll()

    /**
     * The aggregates skip rows whose systemId is null, so only messages that carry a systemId are
     * counted.
     */
    @Query("select max(systemId) from message_item where systemId is not null")
    fun getMaxSystemId(): Int

    @Query("select min(systemId) from message_item where systemId is not null")
    fun getMinSystemId(): Int
}
