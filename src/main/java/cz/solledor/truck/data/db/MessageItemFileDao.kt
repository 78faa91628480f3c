/*
 * Gives Room access to message attachment files: upsert one row or clear the whole table.
 */
package cz.solledor.truck.data.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

import cz.solledor.truck.data.db.entity.MessageItemFile

@Dao
interface MessageItemFileDao {
    @Upsert
    fun upsert(messageItemFile: MessageItemFile)

    @Query("delete from message_item_file")
    fun deleteAll()
}
