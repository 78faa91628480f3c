/*
 * Gives Room access to the actual_user table, read as a single row through LiveData and cleared
 * with deleteAll.
 */
package cz.solledor.truck.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

import cz.solledor.truck.data.db.entity.ActualUser

@Dao
interface ActualUserDao {
    @Upsert
    fun upsert(user: ActualUser)

    @Query("select * from actual_user limit 1")
    fun getActualUser():LiveData<ActualUser>

    @Query("delete from actual_user")
    fun deleteAll()
}
