/*
 * Declares suspend operations on the stored current unit: saving it, reading it directly or as
 * LiveData, reading it joined with its message items, and removing it.
 */
package cz.solledor.truck.data.repository

import androidx.lifecycle.LiveData

import cz.solledor.truck.data.db.converter.ActualUnitMessageItemsRelation
import cz.solledor.truck.data.db.entity.ActualUnit

interface ActualUnitRepository {

    suspend fun saveUnit (unit : ActualUnit)
    suspend fun getActualUnit () :ActualUnit
    suspend fun getActualUnitMessages () : LiveData<ActualUnitMessageItemsRelation>
    suspend fun getActualUnitL () : LiveData<ActualUnit>
    suspend fun removeActualUnit()
}
