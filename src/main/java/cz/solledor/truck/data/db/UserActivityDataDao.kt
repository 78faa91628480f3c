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
    fun upsert(userActivityData: UserActivityData): Long

    @Query("delete from user_activity_data")
    fun deleteAll()

    /**
     * Rows are deleted by their local id.
     */
    @Query("delete from user_activity_data where id = :id")
    fun deleteById(id: Int)

    /**
     * This covers only rows whose itinerary is current. Results are ordered by activityId.
     */
    @Transaction
    @Query("select * from user_activity_data where itineraryId in" +
            " (select id from itinerary where status = " +
            Itinerary.WFS_CURRENT +") order by activityId")
    fun getActivityDataRelation(): LiveData<List<ActivityDataRelation>>

    @Transaction
    @Query("select * from user_activity_data where itineraryId = :itineraryId order by activityId")
    fun getByItinerary(itineraryId: Int): LiveData<List<ActivityDataRelation>>

    /**
     * This looks up by systemId and returns null when no row matches.
     */
    @Transaction
    @Query("select * from user_activity_data where systemId = :systemId")
    fun getBySystemId(systemId: Int) : UserActivityData?

    @Query("select * from user_activity_data where state = ${UserActivityData.NOT_SYNCHRONIZED}")
    fun getNotSynchronized(): List<UserActivityData>

    /**
     * This is the counterpart of getNotSynchronized: the rows with a state of 1.
     */
    @Transaction
    @Query("select * from user_activity_data where state = ${UserActivityData.CORRECT_SYNCHRONIZED}")
    fun getSynchronized(): List<UserActivityData>
}
