package cz.solledor.truck.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

import cz.solledor.truck.data.db.converter.ActivityDataRelation
import cz.solledor.truck.data.db.entity.Itinerary
import cz.solledor.truck.data.db.entity.UserActivityData

@Dao
interface UserActivityDataDao {
    @Upsert
    fun upsert(userActivity: UserActivityData): Long

    @Query("delete from user_activity_value")
    fun deleteAll()

    /**
     * Rows are deleted by activity_data_id.
     */
    @Query("delete from user_activity_data where activity_data_id = :id")
    fun deleteById(id: Int)

    /**
     * This covers only rows whose itinerary is current. Results are grouped by activity_id, then
     * by action code.
     */
    @Transaction
    @Query("select * from user_activity_data where activity_itinerary_id in" +
            " (select id from itinerary where workflow_status_id = " +
            Itinerary.WFS_CURRENT +") order by activity_id, activity_action_code")
    fun getActivityDataRelation(): LiveData<List<ActivityDataRelation>>

    @Transaction
    @Query("select * from user_activity_data where activity_itinerary_id = :itineraryId order by activity_id, activity_action_code")
    fun getByItinerary(itineraryId: Int): LiveData<List<ActivityDataRelation>>

    /**
     * This looks up by activity_data_id and returns null when no row matches.
     */
    @Transaction
    @Query("select * from user_activity_data where activity_data_id = :systemId")
    fun getBySystemId(systemId: Int) : UserActivityData?

    @Query("select * from user_activity_data where isSynchronized = 0")
    fun getNotSynchronized(): List<UserActivityData>

    /**
     * This is the counterpart of getNotSynchronized: the rows with a flag of 1.
     */
    @Transaction
    @Query("select * from user_activity_data where isSynchronized = 1")
    fun getSynchronized(): List<UserActivityData>
}
