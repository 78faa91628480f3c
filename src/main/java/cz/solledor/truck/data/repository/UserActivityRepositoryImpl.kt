/*
 * Implements UserActivityRepository by forwarding each call to one of four DAOs passed in through
 * the constructor, covering activities, their attributes, recorded activity data and the values of
 * that data. Every method is a suspend function that switches to Dispatchers.IO before calling its
 * DAO, so callers may invoke any of them from the main thread. Reads come back either as LiveData,
 * which callers observe for later changes, or as plain lists read once. Writes go through upsert
 * calls. The class holds no state beyond the DAOs, and no method requires another to run first.
 */
package cz.solledor.truck.data.repository

import androidx.lifecycle.LiveData

import cz.solledor.truck.data.db.UserActivityAttributeDao
import cz.solledor.truck.data.db.UserActivityDao
import cz.solledor.truck.data.db.UserActivityDataDao
import cz.solledor.truck.data.db.UserActivityDataValueDao
import cz.solledor.truck.data.db.converter.ActivityActivityAttributeRelation
import cz.solledor.truck.data.db.converter.ActivityDataRelation
import cz.solledor.truck.data.db.converter.ActivityDataValueRelation
import cz.solledor.truck.data.db.entity.UserActivity
import cz.solledor.truck.data.db.entity.UserActivityAttribute
import cz.solledor.truck.data.db.entity.UserActivityData
import cz.solledor.truck.data.db.entity.UserActivityDataValue

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserActivityRepositoryImpl (
    private val userActivityDao: UserActivityDao,
    private val userActivityAttributeDao: UserActivityAttributeDao,
    private val userActivityDataDao: UserActivityDataDao,
    private val userActivityDataValueDao: UserActivityDataValueDao
) : UserActivityRepository {

    /**
     * Returns whatever getNoStartNoEnd yields. The itinerary start and end activities are fetched
     * through their own methods further down.
     */
    override suspend fun getUserActivities(): LiveData<List<UserActivity>> {
        return withContext(Dispatchers.IO) {
            return@withContext userActivityDao.getNoStartNoEnd()
        }
    }

    /**
     * The id is nullable and is handed to getById unchecked, so what a null id does is decided by
     * the DAO.
     */
    override suspend fun getUserActivity(id: Int?): LiveData<ActivityActivityAttributeRelation> {
        return withContext(Dispatchers.IO) {
            return@withContext userActivityDao.getById(id)
        }
    }

    override suspend fun getUserActivityAttributes(userActivityId: Int): LiveData<List<UserActivityAttribute>> {
        return withContext(Dispatchers.IO) {
            return@withContext userActivityAttributeDao.getByUserActivityId(userActivityId)
        }
    }

    /**
     * The Long from the DAO's upsert is returned to the caller unchanged. The value upserts below
     * return nothing.
     */
    override suspend fun upsertUserActivityData(userActivityData: UserActivityData): Long {
        return withContext(Dispatchers.IO) {
            return@withContext userActivityDataDao.upsert(userActivityData)
        }
    }

    override suspend fun upsertUserActivityDataValue(userActivityDataValue: UserActivityDataValue) {
        withContext(Dispatchers.IO) {
            userActivityDataValueDao.upsert(userActivityDataValue)
        }
    }

    /**
     * The whole list goes to the DAO in one call rather than being looped over here.
     */
    override suspend fun upsertUserActivityDataValues(userActivityDataValues: List<UserActivityDataValue>) {
        withContext(Dispatchers.IO) {
            userActivityDataValueDao.upsert(userActivityDataValues)
        }
    }

    /**
     * A plain list rather than LiveData, so the result is a snapshot that does not update after it
     * is read. Each item can then be passed to getUserActivityDataValues to fetch its values.
     */
    override suspend fun getNotSynchronizedUserActivityData(): List<UserActivityData> {
        return withContext(Dispatchers.IO) {
            return@withContext userActivityDataDao.getNotSynchronized()
        }
    }

    /**
     * Only the id of the given data row is used for the lookup. Its other fields are ignored.
     */
    override suspend fun getUserActivityDataValues(activityData: UserActivityData): List<UserActivityDataValue> =
        withContext(Dispatchers.IO) {
            return@withContext userActivityDataValueDao.getByActivityData(activityData.id)
        }

    override suspend fun getActivityDataRelation(): LiveData<List<ActivityDataRelation>> {
        return withContext(Dispatchers.IO){
            return@withContext userActivityDataDao.getActivityDataRelation()
        }
    }

    /**
     * Same relation type as getActivityDataRelation, but the DAO narrows it to one itinerary id.
     */
    override suspend fun getActivityDataByItinerary(itineraryId: Int): LiveData<List<ActivityDataRelation>> {
        return withContext(Dispatchers.IO){
            return@withContext userActivityDataDao.getByItinerary(itineraryId)
        }
    }

    override suspend fun getActivityDataValueRelation(): LiveData<List<ActivityDataValueRelation>> {
        return withContext(Dispatchers.IO){
            return@withContext userActivityDataValueDao.getActivityDataValueRelation()
        }
    }

    /**
     * Returns a single relation rather than a list, as getItineraryEndActivity does for the end
     * activity.
     */
    override suspend fun getItineraryStartActivity(): LiveData<ActivityActivityAttributeRelation> {
        return withContext(Dispatchers.IO) {
            return@withContext userActivityDao.getItineraryStartActivity()
        }
    }

    override suspend fun getItineraryEndActivity(): LiveData<ActivityActivityAttributeRelation> {
        return withContext(Dispatchers.IO) {
            return@withContext userActivityDao.getItineraryEndActivity()
        }
    }
}
