/*
 * Keeps the current user through ActualUserDao and, as each instance is built, sends a saved
 * registration id to the network. The DAO calls run in the caller's coroutine context with no
 * dispatcher switch, unlike the unit repository. The network send runs as an RxJava subscription,
 * apart from any coroutine, and its outcome is only logged.
 */
package cz.solledor.truck.data.repository

import android.util.Log

import androidx.lifecycle.LiveData

import cz.solledor.truck.data.db.ActualUserDao
import cz.solledor.truck.data.db.entity.ActualUser
import cz.solledor.truck.network.TruckNetwork
import cz.solledor.truck.util.Configuration

import io.reactivex.disposables.CompositeDisposable

class ActualUserRepositoryImpl(

    private val truckNetwork: TruckNetwork,
    private val actualUserDao: ActualUserDao
    ): ActualUserRepository {

    companion object {
        val TAG = "ActualUserRepositoryImpl"
    }

    init {

        // Runs during construction, so every new instance sends the token again before any
        // repository method is called.
        sendFirebaseToken()
    }

    private fun sendFirebaseToken () {
        val mCompositeDisposable = CompositeDisposable()
       // Reads the id from Configuration with an empty default, so an unset value is treated as
       // missing.
       val registrationId = Configuration.getString("registration_id","")
        // Null or empty ids skip the call. Otherwise the same value is passed as both arguments to
        // sendRegistrationToken.
        if (!registrationId.isNullOrEmpty()) {
            mCompositeDisposable.add(
                truckNetwork.sendRegistrationToken(registrationId,registrationId).subscribe(
                    {
                        // Logs the reply at error level under the tag "RESPONSE" rather than TAG.
                        Log.e("RESPONSE", it.toString())
                    },
                    {
                        // A failed send is printed and otherwise ignored, so construction still
                        // completes.
                        it.printStackTrace()
                    }
                )
            )
        }
    }

    override suspend fun saveUser (user : ActualUser) {

        // Runs the upsert in the caller's context, since no withContext switch is made here.
        return actualUserDao.upsert(user)
    }

    override suspend fun getActualUser (): LiveData<ActualUser>{

        return actualUserDao.getActualUser()
    }

    override suspend fun removeActualUser() {
       actualUserDao.deleteAll()
    }
}
