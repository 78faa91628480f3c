package cz.solledor.truck.data.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

import cz.solledor.truck.data.db.entity.ItineraryStatusHistory

@Dao
interface ItineraryStatusHistoryDao {
    @Upsert
    fun upsert(itineraryStatusHistory: ItineraryStatusHistory)

    @Query("delete from itinerary_status_history")
    fun deleteAll()

    @Query("delete from itinerary_status_history where objectId = :objectId")
    fun deleteByObjectId(objectId: Int)

    /**
     * Every row is still pending: the sync job deletes an object's rows once the server has taken
     * its status. Each objectId appears once.
     */
    @Query("select DISTINCT objectId from itinerary_status_history")
    fun getHistoryObjectIds(): List<Int>

    /**
     * This returns the newest row for the object, by timestamp and then highest id, or null when it
     * has none.
     */
    @Query("select * from itinerary_status_history where objectId = :objectId order by timestamp desc, id desc limit 1")
    fun getLastHistoryObject(objectId: Int): ItineraryStatusHistory?

}
