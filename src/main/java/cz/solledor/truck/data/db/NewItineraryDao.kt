/*
 * Gives Room access to new itineraries kept locally: upsert one, list all of them synchronously,
 * or delete one by id.
 */
package cz.solledor.truck.data.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

import cz.solledor.truck.data.db.entity.NewItinerary

@Dao
interface NewItineraryDao {
    @Upsert
    fun upsert(newItinerary: NewItinerary)

    @Query("delete from new_itinerary where id = :id")
    fun deleteById(id: Int?)

    @Query("select * from new_itinerary")
    fun getAll(): List<NewItinerary>
}
