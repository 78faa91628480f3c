/*
 * Gives Room access to the actual_unit table, which the queries treat as holding one row. Each
 * read takes only the first row with limit 1, either as LiveData or synchronously.
 */
package cz.solledor.truck.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

import cz.solledor.truck.data.db.converter.ActualUnitMessageItemsRelation
import cz.solledor.truck.data.db.entity.ActualUnit

@Dao
interface ActualUnitDao {
    @Upsert
    fun upsert(unit: ActualUnit)

    @Query("select * from actual_unit limit 1")
    fun getActualUnitL(): LiveData<ActualUnit>

    /**
     * Runs in a transaction so the unit and its related message items are loaded together.
     */
    @Query("select * from actual_unit limit 1")
    @Transaction
    fun getActualUnitMessages() : LiveData<ActualUnitMessageItemsRelation>

    @Query("select * from actual_unit limit 1")
    fun getActualUnit(): ActualUnit

    @Query("delete from actual_unit")
    fun deleteAll()
}
