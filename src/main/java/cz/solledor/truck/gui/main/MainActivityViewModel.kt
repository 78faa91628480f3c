/*
 * Backs the main screen: on creation it starts a full fetch through the data source and reads a
 * navigation flag from the arguments, and it exposes the current user, unit and active itinerary
 * through lazyDeferred delegates. logout first notifies the server when stored credentials allow
 * it, then removes the stored login data, cancels pending fetches and clears local itinerary, user
 * and message data in a coroutine.
 */
package cz.solledor.truck.gui.main

import android.os.Bundle
import android.util.Log

import cz.solledor.truck.data.db.entity.Itinerary
import cz.solledor.truck.data.network.TruckDataSource
import cz.solledor.truck.data.repository.ActualUnitRepository
import cz.solledor.truck.data.repository.ActualUserRepository
import cz.solledor.truck.data.repository.ItineraryRepository
import cz.solledor.truck.data.repository.MessageRepository
import cz.solledor.truck.data.repository.MessageRepositoryImp
import cz.solledor.truck.gui.base.BaseViewModel
import cz.solledor.truck.internal.lazyDeferred
import cz.solledor.truck.network.TruckNetwork
import cz.solledor.truck.util.Configuration

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.kodein.di.generic.instance

class MainActivityViewModel : BaseViewModel<MainActivityView>() {

    companion object {
        val TAG = "MainActivityViewModel"
    }

    var startFragmentItinerary: Boolean = false

    var activeItinerary: Itinerary? = null

    override fun onCreate(arguments: Bundle?, savedInstanceState: Bundle?) {
        super.onCreate(arguments, savedInstanceState)
        truckDataSource.fetchAll()
        // True only when an arguments bundle exists and its "nav_iti" entry is true; a null bundle
        // or a missing key gives false.
        startFragmentItinerary = arguments != null && arguments.getBoolean("nav_iti", false)
    }

    /**
     * Kodein supplies these through instance() delegates.
     */
    private val actualUserRepository: ActualUserRepository by instance()
    private val actualUnitRepository: ActualUnitRepository by instance()
    private val itineraryRepository: ItineraryRepository by instance()
    private val truckDataSource: TruckDataSource by instance()
    private val network: TruckNetwork by instance()
    private val messageRepository: MessageRepository by instance()

    val actualUser by lazyDeferred { actualUserRepository.getActualUser() }
    val actualUnitDeferred by lazyDeferred { actualUnitRepository.getActualUnitL() }
    val deferredActiveItinerary by lazyDeferred { itineraryRepository.getActiveItinerary() }

    fun logout() {
        Log.e(TAG, "logout()")
        val device_id : String? = Configuration.getString("registration_id", "")
        val login = Configuration.getString("login", "").toString()
        val hash = Configuration.getString("hash", "").toString()
        // The server call needs both a non-empty registration id and a hash; login may be empty.
        // The local cleanup below runs in every case.
        if (!device_id.isNullOrEmpty() && hash.isNotEmpty()) {
            Log.e("LOGOUT", "logout $login")
            // Both outcomes are only logged, and the cleanup below runs without waiting for this
            // result.
            mDispose.add(
                network.logout(device_id,
                    hash, login)
                    .subscribe(
                        {
                            Log.e("LOGOUT", "Logout successful")
                        },
                        {
                            Log.e("LOGOUT", "Logout error")
                            it.printStackTrace()
                        }))
        }
        Configuration.remove("login")
        Configuration.remove("hash")
        Configuration.remove("messageUnit")
        MessageRepositoryImp.lastUpdate = ""
        // With the hash gone, fetch answers still on their way are no longer stored.
        truckDataSource.cancel()
        // GlobalScope is not tied to this view model, so the clearing can still be running after
        // logout returns or after the screen is gone.
        GlobalScope.launch {
            itineraryRepository.clearData()
            actualUserRepository.removeActualUser()
            messageRepository.clearData()
        }
    }
}
