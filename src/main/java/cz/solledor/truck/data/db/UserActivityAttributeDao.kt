/*
 * Gives Room access to user activity attributes grouped by userActivityId. It offers single and
 * bulk upserts, LiveData reads by activity or by id, and a delete of every row.
 */
package cz.solledor.truck.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

import cz.solledor.truck.data.db.entity.UserActivityAttribute

@Dao
interface UserActivityAttributeDao {
    @Upsert
    fun upsert(userActivityAttribute: UserActivityAttribute)

    /**
     * The list overload inserts or updates each element by primary key in a single call.
     */
    @Upsert
    fun upsert(userActivityAttributes: List<UserActivityAttribute>)

    @Query("select * from user_activity_attribute where userActivityId = :userActivityId")
    fun getByUserActivityId(userActivityId: Int): LiveData<List<UserActivityAttribute>>

    @Query("select * from user_activity_attribute where id = :id")
    fun getById(id: Int): LiveData<UserActivityAttribute>

    @Query("delete from user_activity_attribute")
    fun deleteAll()
}
