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

    /**
     * Room writes the whole list in one transaction.
     */
    @Upsert
    fun upsert(userActivityDataValues: List<UserActivityDataValue>)

    /**
     * These are values whose activity_itinerary_system_id equals the id of the current itinerary.
     */
    @Transaction
    @Query("select * from user_activity_value where activity_itinerary_system_id in" +
            " (select id from itinerary where workflow_status_id = " +
            Itinerary.WFS_CURRENT + ")")
    fun getActivityDataValueRelation(): LiveData<List<ActivityDataValueRelation>>

    @Query("select * from user_activity_value where activity_data_id = :activityDataId")
    fun getByActivityData(activityDataId: Int): List<UserActivityDataValue>

    /**
     * This clears the values of one activity-data row, for example before a new set is written.
     */
    @Query("delete from user_activity_value where activity_data_id = :activityDataId")
    fun deleteByActivityData(activityDataId: Int)

    @Query("delete from user_activity_value")
    fun deleteAll()
}
