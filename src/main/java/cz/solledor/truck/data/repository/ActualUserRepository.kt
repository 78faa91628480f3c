/*
 * Declares suspend operations to save the current user, observe it as LiveData and remove it.
 */
package cz.solledor.truck.data.repository

import androidx.lifecycle.LiveData

import cz.solledor.truck.data.db.entity.ActualUser

interface ActualUserRepository {

    suspend fun saveUser (user : ActualUser)
    suspend fun getActualUser () : LiveData<ActualUser>
    suspend fun removeActualUser ()
}
