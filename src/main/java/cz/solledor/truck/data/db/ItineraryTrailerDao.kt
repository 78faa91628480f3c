/*
 * Gives Room access to itinerary trailers keyed by the itinerary id, with a query for rows that
 * are not yet uploaded.
 */
package cz.solledor.truck.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

import cz.solledor.truck.data.db.entity.ItineraryTrailer

@Dao
interface ItineraryTrailerDao {
    @Upsert
    fun upsert(itineraryTrailer: ItineraryTrailer)

    /**
     * The trailer row shares its id with its itinerary, so the itinerary id is matched against the
     * id column.
     */
    @Query("select * from itinerary_trailer where id = :itineraryId limit 1")
    fun getItineraryTrailer(itineraryId: Int): LiveData<ItineraryTrailer>

    /**
     * These are rows whose uploaded column is 0.
     */
    @Query("select * from itinerary_trailer where uploaded = 0")
    fun getNotSynchronizedTrailers(): List<ItineraryTrailer>
}
