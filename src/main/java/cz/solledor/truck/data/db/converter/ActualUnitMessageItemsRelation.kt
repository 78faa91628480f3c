/*
 * Room result holding one ActualUnit row plus MessageItem rows, each loaded as a
 * MessageItemAttachmentRelation so that its files come with it; the unit's unit_id is matched
 * against each item's message_item_id.
 */
package cz.solledor.truck.data.db.converter

import androidx.room.Embedded
import androidx.room.Relation
import cz.solledor.truck.data.db.entity.ActualUnit
import cz.solledor.truck.data.db.entity.MessageItem

class ActualUnitMessageItemsRelation {
    @Embedded
    lateinit var actualUnit: ActualUnit

    @Relation(parentColumn = "unit_id", entityColumn = "message_item_id", entity = MessageItem::class)
    var messageItems: List<MessageItemAttachmentRelation> = ArrayList()

    override fun toString(): String {
        return "ActualUnitMessageItemsRelation(actualUnit=$actualUnit, messageItems=$messageItems)"
    }
}
