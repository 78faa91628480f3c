package cz.solledor.truck.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

import cz.solledor.truck.data.db.converter.ActivityActivityAttributeRelation
import cz.solledor.truck.data.db.entity.Itinerary
import cz.solledor.truck.data.db.entity.UserActivity

@Dao
interface UserActivityDao {
    @Upsert
    fun upsert(userActivity: UserActivity)

    /**
     * These are activities not linked to any itinerary.
     */
    @Query("select * from user_activity where itineraryId is null")
    fun getNoStartNoEnd(): LiveData<List<UserActivity>>

    @Query("delete from user_activity")
    fun deleteAll()

    /**
     * Activities are matched on systemId, not on id. A null id matches nothing.
     */
    @Query("select * from user_activity where systemId = :id")
    @Transaction
    fun getById(id: Int?): LiveData<ActivityActivityAttributeRelation>

    /**
     * This is a blocking read for callers already off the main thread.
     */
    @Query("select * from user_activity where systemId = :id")
    @Transaction
    fun _getById(id: Int): ActivityActivityAttributeRelation

    /**
     * This emits null while no itinerary is current or the current one has no start activity.
     */
    @Query("select * from user_activity where systemId = (select startActivityId from itinerary where workflow_status_id = ${Itinerary.WFS_CURRENT})")
    @Transaction
    fun getItineraryStartActivity(): LiveData<ActivityActivityAttributeRelation>

    /**
     * This emits null while no itinerary is current or the current one has no end activity.
     */
    @Query("select * from user_activity where systemId = (select endActivityId from itinerary where workflow_status_id = ${Itinerary.WFS_CURRENT})")
    @Transaction
    fun getItineraryEndActivity(): LiveData<ActivityActivityAttributeRelation>

    @Query("select * from user_activity order by id asc")
    fun getAll(): LiveData<List<UserActivity>>
}
