/*
 * Implements the unit repository by forwarding each call to ActualUnitDao inside
 * withContext(Dispatchers.IO). The database work therefore leaves the caller's dispatcher, and
 * callers on the main thread can suspend without blocking it. Each method returns the DAO's result
 * unchanged, and the LiveData methods hand back the DAO's LiveData object itself.
 */
package cz.solledor.truck.data.repository

import androidx.lifecycle.LiveData

import cz.solledor.truck.data.db.ActualUnitDao
import cz.solledor.truck.data.db.converter.ActualUnitMessageItemsRelation
import cz.solledor.truck.data.db.entity.ActualUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActualUnitRepositoryImpl(
    private val actualUnitDao: ActualUnitDao
) : ActualUnitRepository {




    /**
     * The caller resumes only after the DAO's upsert has completed on the IO dispatcher.
     */
    override suspend fun saveUnit(unit: ActualUnit) {
        withContext(Dispatchers.IO) {actualUnitDao.upsert(unit)}
    }

    override suspend fun getActualUnitL(): LiveData<ActualUnit> {
        return withContext(Dispatchers.IO) {actualUnitDao.getActualUnitL()}
    }

    override suspend fun getActualUnitMessages(): LiveData<ActualUnitMessageItemsRelation> {

        return withContext(Dispatchers.IO) {actualUnitDao.getActualUnitMessages()}
    }

    override suspend fun getActualUnit(): ActualUnit {
        return withContext (Dispatchers.IO) { actualUnitDao.getActualUnit()}
    }

    /**
     * deleteAll's result is returned from a Unit function, so the caller gets nothing back and
     * only waits for the delete to finish.
     */
    override suspend fun removeActualUnit() {
        return withContext (Dispatchers.IO) {actualUnitDao.deleteAll()}
    }

}
