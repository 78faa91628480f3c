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
     * Rows with a null sendTime are the ones still pending. Each objectId appears once.
     */
    @Query("select DISTINCT objectId from itinerary_status_history where sendTime is Null")
    fun getHistoryObjectIds(): List<Int>

    /**
     * This returns the newest pending row for the object, by highest id, or null when none is
     * pending.
     */
    @Query("select * from itinerary_status_history where objectId = :objectId and sendTime is Null order by id desc limit 1")
    fun getLastHistoryObject(objectId: Int): ItineraryStatusHistory?

}
