/*
 * Gives Room access to the values of activity data rows, linked by activityDataId. It offers
 * upserts, reads and deletes for one activity data row, plus a LiveData view limited to the
 * current itinerary.
 */
package cz.solledor.truck.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

import cz.solledor.truck.data.db.converter.ActivityDataValueRelation
import cz.solledor.truck.data.db.entity.Itinerary
import cz.solledor.truck.data.db.entity.UserActivityDataValue

@Dao
interface UserActivityDataValueDao {
    @Upsert
    fun upsert(userActivityDataValue: UserActivityDataValue)

    @Upsert
    fun upsert(userActivityDataValues: List<UserActivityDataValue>)

    /**
     * These are the values of the activity data whose itinerary is the current one.
     */
    @Transaction
    @Query("select * from user_activity_data_value where activityDataId in" +
            " (select id from user_activity_data where itineraryId in (select id from itinerary where status = " +
            Itinerary.WFS_CURRENT + "))")
    fun getActivityDataValueRelation(): LiveData<List<ActivityDataValueRelation>>

    /**
     * This read is synchronous, so it must run off the main thread. An activityDataId with no
     * values yields an empty list.
     */
    @Query("select * from user_activity_data_value where activityDataId = :activityDataId")
    fun getByActivityData(activityDataId: Int): List<UserActivityDataValue>

    /**
     * Only the values of that activity data row are removed, and the row itself in
     * user_activity_data stays.
     */
    @Query("delete from user_activity_data_value where activityDataId = :activityDataId")
    fun deleteByActivityData(activityDataId: Int)

    @Query("delete from user_activity_data_value")
    fun deleteAll()
}
