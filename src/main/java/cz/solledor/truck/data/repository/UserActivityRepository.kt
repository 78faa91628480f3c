/*
 * Declares the suspend data-access contract for user activities, their attributes and recorded
 * activity data with its values. Queries meant for observation return LiveData lists or relations.
 * Writes and the unsynchronized-data lookups return plain values.
 */
package cz.solledor.truck.data.repository

import androidx.lifecycle.LiveData

import cz.solledor.truck.data.db.converter.ActivityActivityAttributeRelation
import cz.solledor.truck.data.db.converter.ActivityDataRelation
import cz.solledor.truck.data.db.converter.ActivityDataValueRelation
import cz.solledor.truck.data.db.entity.UserActivity
import cz.solledor.truck.data.db.entity.UserActivityAttribute
import cz.solledor.truck.data.db.entity.UserActivityData
import cz.solledor.truck.data.db.entity.UserActivityDataValue

interface UserActivityRepository {
    /**
     * Returns a Long, while the value upserts return nothing.
     */
    suspend fun upsertUserActivityData(userActivityData: UserActivityData): Long
    suspend fun upsertUserActivityDataValue(userActivityDataValue: UserActivityDataValue)
    /**
     * A plain List rather than LiveData, so the caller gets one snapshot per call.
     */
    suspend fun getNotSynchronizedUserActivityData(): List<UserActivityData>
    suspend fun getUserActivityDataValues(activityData: UserActivityData): List<UserActivityDataValue>
    suspend fun getUserActivities(): LiveData<List<UserActivity>>
    /**
     * The id parameter is nullable.
     */
    suspend fun getUserActivity(id: Int?): LiveData<ActivityActivityAttributeRelation>
    suspend fun getActivityDataRelation(): LiveData<List<ActivityDataRelation>>
    /**
     * Filters activity data relations by itinerary id.
     */
    suspend fun getActivityDataByItinerary(itineraryId: Int): LiveData<List<ActivityDataRelation>>
    suspend fun getActivityDataValueRelation(): LiveData<List<ActivityDataValueRelation>>
    suspend fun getItineraryEndActivity(): LiveData<ActivityActivityAttributeRelation>
    suspend fun getItineraryStartActivity(): LiveData<ActivityActivityAttributeRelation>
    /**
     * The batch form of upsertUserActivityDataValue.
     */
    suspend fun upsertUserActivityDataValues(userActivityDataValues: List<UserActivityDataValue>)
    suspend fun getUserActivityAttributes(userActivityId: Int): LiveData<List<UserActivityAttribute>>
}
