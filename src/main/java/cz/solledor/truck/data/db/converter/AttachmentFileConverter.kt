/*
 * Stores attachment string lists as one semicolon-joined column, so [a.jpg, b.jpg] becomes
 * "a.jpg;b.jpg".
 */
package cz.solledor.truck.data.db.converter

import androidx.room.TypeConverter

class AttachmentFileConverter {
    @TypeConverter
    fun toStringAttachments(attachments: List<String>): String {
        return attachments.joinToString(";")
    }

    @TypeConverter
    fun toListAttachments(attachments: String): List<String> {
        // Empty text gives an empty list rather than a list holding one blank entry.
        return if (attachments.isEmpty()) ArrayList()
        else attachments.split(";").toMutableList()
    }
}
