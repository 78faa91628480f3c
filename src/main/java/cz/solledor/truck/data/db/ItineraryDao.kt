/*
 * Gives Room access to itineraries. The one with status WFS_CURRENT is read on its own, and the
 * rest are listed newest first by value_time_value.
 */
package cz.solledor.truck.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

import cz.solledor.truck.data.db.entity.Itinerary

@Dao
interface ItineraryDao {
    @Upsert
    fun upsert(itinerary: Itinerary)

    /**
     * The subquery drops every itinerary whose status is WFS_CURRENT, so the active itinerary
     * never appears in this list.
     */
    @Query("select * from itinerary " +
            "where id not in ( select id from itinerary " +
            "where status = ${Itinerary.WFS_CURRENT}) " +
            "order by value_time_value desc")
    fun getItineraries():LiveData<List<Itinerary>>

    @Query("select * from itinerary where status = :state order by id desc ")
    fun getItinerariesByState(state:Int):LiveData<List<Itinerary>>

    @Query("select * from itinerary where id = :id")
    fun getById(id:Int?):LiveData<Itinerary>

    @Query("select * from itinerary where id = :id")
    fun getByIdRaw(id: Int?): Itinerary

    @Query("select * from itinerary where status = ${Itinerary.WFS_CURRENT}")
    fun getActiveItinerary(): LiveData<Itinerary>

    @Query("delete from itinerary")
    fun deleteAll()

    /**
     * As with contracts, an empty id list leaves no row inside the list, so every itinerary is
     * deleted.
     */
    @Query("delete from itinerary where id not in (:ids)")
    fun deleteUnknown(ids: List<Int>)
}
