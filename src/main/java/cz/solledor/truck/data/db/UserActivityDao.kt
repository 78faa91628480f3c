package cz.solledor.truck.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

import cz.solledor.truck.data.db.converter.ActivityActivityAttributeRelation
import cz.solledor.truck.data.db.entity.UserActivity

@Dao
interface UserActivityDao {
    @Upsert
    fun upsert(userActivity: UserActivity)

    /**
     * These are activities that neither start nor end an itinerary.
     */
    @Query("select * from user_activity where isStartActivity = 0 and isEndActivity = 0")
    fun getNoStartNoEnd(): LiveData<List<UserActivity>>

    @Query("delete from user_activity")
    fun deleteAll()

    /**
     * A null id matches nothing.
     */
    @Query("select * from user_activity where id = :id")
    @Transaction
    fun getById(id: Int?): LiveData<ActivityActivityAttributeRelation>

    /**
     * This is a blocking read for callers already off the main thread.
     */
    @Query("select * from user_activity where id = :id")
    @Transaction
    fun getByIdRaw(id: Int): ActivityActivityAttributeRelation

    /**
     * This emits null while no activity is flagged as the start activity.
     */
    @Query("select * from user_activity where isStartActivity = 1")
    @Transaction
    fun getItineraryStartActivity(): LiveData<ActivityActivityAttributeRelation>

    /**
     * This emits null while no activity is flagged as the end activity.
     */
    @Query("select * from user_activity where isEndActivity = 1")
    @Transaction
    fun getItineraryEndActivity(): LiveData<ActivityActivityAttributeRelation>

    @Query("select * from user_activity order by id asc")
    fun getAll(): LiveData<List<UserActivity>>
}
