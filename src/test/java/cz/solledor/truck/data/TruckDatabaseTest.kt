/*
 * Tests the DAO queries of TruckDatabase. Before each test every table is emptied. Rows are then
 * written through the DAOs inside io, and the results of the queries are checked. Blocking DAO
 * calls go through io. LiveData queries are read with await, which observes them while idling the
 * main looper. The expected orders and filters below fix how each query must behave.
 */
package cz.solledor.truck.data

import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import cz.solledor.truck.data.db.TruckDatabase
import cz.solledor.truck.data.db.entity.ActualUnit
import cz.solledor.truck.data.db.entity.Contract
import cz.solledor.truck.data.db.entity.ContractAttribute
import cz.solledor.truck.data.db.entity.ContractStatusUpdate
import cz.solledor.truck.data.db.entity.Itinerary
import cz.solledor.truck.data.db.entity.ItineraryStatusHistory
import cz.solledor.truck.data.db.entity.ItineraryTrailer
import cz.solledor.truck.data.db.entity.ItineraryValue
import cz.solledor.truck.data.db.entity.MessageItem
import cz.solledor.truck.data.db.entity.UserActivity
import cz.solledor.truck.data.db.entity.UserActivityData
import cz.solledor.truck.io

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The queries the jobs rest on, against the database as the app builds it. */
@RunWith(RobolectricTestRunner::class)
class TruckDatabaseTest {
    /**
     * A getter, so each use calls TruckDatabase(...) again. Rows written through one call are read
     * through another, so every call must reach the same database.
     */
    private val db get() = TruckDatabase(RuntimeEnvironment.getApplication())

    /**
     * Observes until the first value arrives, for at most 10 s. It idles the main looper, because
     * that is where the LiveData delivers the value. set tells a null value apart from no value: a
     * null first value is returned as null, while no value at all fails with "no value".
     */
    private fun <T> LiveData<T>.await(): T? {
        var value: T? = null
        var set = false
        val observer = Observer<T> { value = it; set = true }
        observeForever(observer)
        val end = System.currentTimeMillis() + 10_000
        while (!set && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Removing the observer ends the observation once the value is read, so the query does not
        // stay active.
        removeObserver(observer)
        check(set) { "no value" }
        return value
    }

    private fun itinerary(id: Int, status: Int, time: Int) =
        Itinerary(id = id, name = "I$id", time = ItineraryValue(time), status = status, unitSystemId = 101)

    private fun contract(id: Int, itineraryId: Int, status: Int, activityId: Int) =
        Contract(id = id, status = status, address = "A$id", activityId = activityId).also { it.itineraryId = itineraryId }

    @Before
    fun clear() = io { db.clearAllTables() }

    @Test
    fun activeItineraryAndItineraryList() {
        val dao = db.itineraryDao()
        io { dao.upsert(itinerary(1, Itinerary.STATUS_NEW, 100)); dao.upsert(itinerary(3, Itinerary.STATUS_ACCEPTED, 300)) }
        // With no itinerary active the list holds them all, latest first.
        assertEquals(listOf(3, 1), dao.getItineraries().await()!!.map { it.id })
        assertEquals(null, dao.getActiveItinerary().await())
        io { dao.upsert(itinerary(2, Itinerary.STATUS_ACTIVE, 200)) }
        // Once itinerary 2 is active, the list leaves it out and still shows 3 then 1, while
        // getActiveItinerary returns it.
        assertEquals(listOf(3, 1), dao.getItineraries().await()!!.map { it.id })
        assertEquals(2, dao.getActiveItinerary().await()!!.id)
        assertEquals(listOf(2), dao.getItinerariesByState(Itinerary.STATUS_ACTIVE).await()!!.map { it.id })
        assertEquals(200, io { dao.getByIdRaw(2) }.time!!.value)
    }

    @Test
    fun contractsOfAnItineraryWithTheirActivity() {
        io {
            listOf(contract(21, 1, Contract.STATUS_TODO, 1), contract(22, 1, Contract.STATUS_FINISHED, 5), contract(23, 2, Contract.STATUS_TODO, 1))
                .forEach { db.contractDao().upsert(it) }
            db.userActivityDao().upsert(UserActivity(1, "Loading", 0))
            db.userActivityDao().upsert(UserActivity(5, "Unloading", 0))
            db.contractAttributeDao().upsert(ContractAttribute("Cargo", "Pallets").also { it.contractId = 21 })
            db.userActivityDataDao().upsert(UserActivityData(5, 22, UserActivityData.OBJECT_TYPE_CONTRACT, 500))
        }
        // Contracts 21 and 22 belong to itinerary 1 and come back in id order, each joined with
        // its activity, its attributes and its activity data.
        val contracts = db.contractDao().getByItineraryId(1).await()!!
        assertEquals(listOf(21, 22), contracts.map { it.contract.id })
        assertEquals(listOf("Loading", "Unloading"), contracts.map { it.activity?.title })
        // Only contract 22 has activity data, written with object type CONTRACT, so contract 21
        // shows null.
        assertEquals(listOf(null, 500), contracts.map { it.activityData?.timestamp })
        assertEquals(listOf("Pallets"), contracts[0].attributes.map { it.value })
        assertEquals(listOf(21), db.contractDao().getByItineraryAndStatus(1, Contract.STATUS_TODO).await()!!.map { it.contract.id })
        // Contracts of itineraries no longer listed go, the others stay.
        io { db.contractDao().deleteUnknown(listOf(1)) }
        // deleteUnknown(listOf(1)) keeps the contracts of itinerary 1. Contract 23 of itinerary 2
        // is gone, while contract 21 is still there.
        assertEquals(null, db.contractDao().getById(23).await())
        assertEquals(21, io { db.contractDao().getByIdRaw(21) }.id)
    }

    @Test
    fun pendingStatusHistoryAndContractUpdates() {
        val history = db.itineraryStatusHistoryDao()
        io {
            history.upsert(ItineraryStatusHistory(1, Itinerary.STATUS_ACCEPTED, 100))
            history.upsert(ItineraryStatusHistory(1, Itinerary.STATUS_ACTIVE, 100)) // same second: the later one counts
            history.upsert(ItineraryStatusHistory(2, Itinerary.STATUS_REFUSED, 150))
            // Removes the history of itinerary 2, so getHistoryObjectIds lists only object 1.
            history.deleteByObjectId(2)
            db.contractDao().upsert(contract(21, 1, Contract.STATUS_FINISHED, 1))
            db.contractStatusUpdateDao().upsert(ContractStatusUpdate(21, 300))
            // Contract 99 is never inserted, so this is the update that getAll leaves out.
            db.contractStatusUpdateDao().upsert(ContractStatusUpdate(99, 300))
        }
        assertEquals(listOf(1), io { history.getHistoryObjectIds() })
        assertEquals(Itinerary.STATUS_ACTIVE, io { history.getLastHistoryObject(1) }!!.newValue)
        // The update of a contract that is gone is left out.
        assertEquals(listOf(21), io { db.contractStatusUpdateDao().getAll() }.map { it.contract.id })
    }

    @Test
    fun unsynchronisedMessagesActivityDataAndTrailers() {
        val messages = db.messageItemDao()
        val now = System.currentTimeMillis()
        // Each message gets one attachment path made from its text, so the result of getNew can be
        // checked by its paths.
        fun message(text: String, status: Int, sendingTime: Long? = null, unit: Int = 101) = MessageItem(text)
            .also { it.status = status; it.sendingTime = sendingTime; it.unitSystemId = unit; it.newAttachmentFilePaths.add("/f/$text") }
        io {
            messages.upsert(message("new", MessageItem.STATUS_NEW))
            messages.upsert(message("stuck", MessageItem.STATUS_SENDING, now - 60_000))
            messages.upsert(message("sending", MessageItem.STATUS_SENDING, now))
            messages.upsert(message("received", MessageItem.STATUS_READ, unit = 102))
            // After updateSendingMessages(now - 30 s), the message sent a minute ago is counted as
            // unsynchronised together with the new one, while the one sent now is not.
            messages.updateSendingMessages(now - 30_000)
        }
        assertEquals(setOf("new", "stuck"), io { messages.getUnSynchronizedMessages() }.map { it.text }.toSet())
        assertEquals(listOf(listOf("/f/stuck"), listOf("/f/new")), io { messages.getNew() }.map { it.newAttachmentFilePaths })
        io { db.actualUnitDao().upsert(ActualUnit(101, "Truck 101", "T", 0, null)) }
        // Only the messages of unit 101 are joined to its ActualUnit, so the received message of
        // unit 102 is left out.
        assertEquals(setOf("new", "stuck", "sending"),
            db.actualUnitDao().getActualUnitMessages().await()!!.messageItems.map { it.messageItem.text }.toSet())

        val data = db.userActivityDataDao()
        // io returns the value of the block's last expression, here the row id of the
        // unsynchronised activity data.
        val id = io {
            data.upsert(UserActivityData(1, 101, UserActivityData.OBJECT_TYPE_UNIT, 10).also { it.state = UserActivityData.CORRECT_SYNCHRONIZED })
            data.upsert(UserActivityData(4, 101, UserActivityData.OBJECT_TYPE_UNIT, 20))
        }
        assertEquals(listOf(id.toInt()), io { data.getNotSynchronized() }.map { it.id })

        io { db.itineraryTrailerDao().upsert(ItineraryTrailer(1, false, "TR-1")); db.itineraryTrailerDao().upsert(ItineraryTrailer(2, true, "TR-2")) }
        // Trailer 1 was written with false and trailer 2 with true, and only TR-1 comes back as
        // not synchronised.
        assertEquals(listOf("TR-1"), io { db.itineraryTrailerDao().getNotSynchronizedTrailers() }.map { it.value })
    }
}
