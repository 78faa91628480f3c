/*
 * Room result for one MessageItem row plus every MessageItemFile row sharing its message_item_id;
 * ActualUnitMessageItemsRelation nests these for each unit.
 */
package cz.solledor.truck.data.db.converter

import androidx.room.Embedded
import androidx.room.Relation
import cz.solledor.truck.data.db.entity.MessageItem
import cz.solledor.truck.data.db.entity.MessageItemFile

class MessageItemAttachmentRelation {
    @Embedded
    lateinit var messageItem: MessageItem

    @Relation(parentColumn = "message_item_id", entityColumn = "message_item_id")
    var files: List<MessageItemFile> = ArrayList()
}
