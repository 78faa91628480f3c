/*
 * Fills the local database with one queued change of each kind, runs SynchronizeJobService once
 * against the stub server, and then checks both sides. Status changes, contract updates and new
 * itineraries must be sent and deleted locally. The trailer for an itinerary the server lacks must
 * stay unsynchronized. The activity-data row for activity 1 must be marked synchronized with the
 * server's id, and the one for activity 99 must end in neither list. The job may report finished
 * only after the answers are written back, and no error may reach RxJava's global handler.
 */
package cz.solledor.truck.service

import android.app.job.JobScheduler
import cz.solledor.truck.App
import cz.solledor.truck.StubServerRule
import cz.solledor.truck.data.db.TruckDatabase
import cz.solledor.truck.data.db.entity.Contract
import cz.solledor.truck.data.db.entity.ContractStatusUpdate
import cz.solledor.truck.data.db.entity.Itinerary
import cz.solledor.truck.data.db.entity.ItineraryStatusHistory
import cz.solledor.truck.data.db.entity.ItineraryTrailer
import cz.solledor.truck.data.db.entity.NewItinerary
import cz.solledor.truck.data.db.entity.UserActivityData
import cz.solledor.truck.data.db.entity.UserActivityDataValue
import cz.solledor.truck.util.Configuration
import cz.solledor.truck.util.SynchronizationUtil
import cz.solledor.truck.count
import cz.solledor.truck.io
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SynchronizeJobServiceTest {
    @get:Rule val stub = StubServerRule()
    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * A getter, so each use creates a new TruckDatabase on the app.
     */
    private val db get() = TruckDatabase(app)

    @Test
    fun jobSendsEveryQueuedChangeAndWritesTheAnswersBack() {
        // The tables are emptied first, so only the rows below are queued for the job.
        io { db.clearAllTables() }
        stub.logIn()
        Configuration["messageUnit"] = "101"
        // The row ids that upsert returns are kept, so the two activity-data rows can be found
        // after the job.
        val (sent, failed) = io {
            db.itineraryDao().upsert(Itinerary(id = 1, status = 8, unitSystemId = 101))
            // Two queued changes for itinerary 1, first to 3 and then to 9. The server must end on
            // 9, so they have to be applied in this order.
            db.itineraryStatusHistoryDao().upsert(ItineraryStatusHistory(1, 3, 100))
            db.itineraryStatusHistoryDao().upsert(ItineraryStatusHistory(1, 9, 200))
            // Contract 21 belongs to itinerary 1, and its queued update must bring the server's
            // contract to status 4.
            db.contractDao().upsert(Contract(id = 21, status = 4, activityId = 1).also { it.itineraryId = 1 })
            db.contractStatusUpdateDao().upsert(ContractStatusUpdate(21, 300))
            db.itineraryTrailerDao().upsert(ItineraryTrailer(1, false, "TR-9"))
            db.itineraryTrailerDao().upsert(ItineraryTrailer(9, false, "TR-5")) // an itinerary the server doesn't have
            // This row's id also keys its value row, which must reach the server as attribute 31
            // with the text Boxes.
            val sent = db.userActivityDataDao().upsert(UserActivityData(1, 21, 2, 400).also { it.itineraryId = 1 }).toInt()
            db.userActivityDataValueDao().upsert(UserActivityDataValue(31, "Boxes").also { it.activityDataId = sent })
            // Activity 99, with no itinerary set. This row must end up neither synchronized nor
            // still pending.
            val failed = db.userActivityDataDao().upsert(UserActivityData(99, 101, 1, 500)).toInt()
            // The server must build the new itinerary's end address from these two coordinates, as
            // the last assertion checks.
            db.newItineraryDao().upsert(NewItinerary(50.5, 14.5, 101, 600))
            sent to failed
        }
        // setupJob must schedule exactly one job, under JOB_ID. The test then starts the service
        // itself rather than waiting for the scheduler.
        SynchronizationUtil.setupJob(app)
        val scheduler = app.getSystemService(JobScheduler::class.java)!!
        assertEquals(listOf(SynchronizeJobService.JOB_ID), scheduler.allPendingJobs.map { it.id })
        // An error no subscriber takes reaches Rx's global handler, which ends the app on a device.
        val unhandled = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { unhandled.add(it) }
        val service = Robolectric.buildService(SynchronizeJobService::class.java).create().get()
        service.onStartJob(null)

        // Reported finished only once every answer is written back.
        stub.await { shadowOf(service).isJobFinished }
        // The handler is global, so it is reset to keep it from reaching later tests.
        RxJavaPlugins.setErrorHandler(null)
        assertEquals(listOf<Throwable>(), unhandled)
        // All three tables must be empty, because each answered change is deleted locally.
        assertEquals(0, count("itinerary_status_history") + count("contract_status_update") + count("new_itinerary"))
        // Only the trailer for itinerary 9 may stay unsynchronized; TR-9 for itinerary 1 was
        // accepted.
        assertEquals(listOf("TR-5"), io { db.itineraryTrailerDao().getNotSynchronizedTrailers() }.map { it.value })
        assertEquals(listOf<Any>(), io { db.userActivityDataDao().getNotSynchronized() })
        val server = stub.server.state
        val itinerary = server.itineraries.first { it.id == 1 }
        assertEquals(listOf(9, 4, "TR-9"), listOf(itinerary.status, itinerary.contracts.first { it.id == 21 }.status, itinerary.trailer))
        // The local itinerary must hold the status the server answered with.
        assertEquals(9, io { db.itineraryDao().getByIdRaw(1) }.status)
        // The server's record with timestamp 400 is the one created from the row for activity 1.
        val data = server.activityData.single { it.timestamp == 400 }
        assertEquals(listOf(1, 21, mapOf(31 to "Boxes")), listOf(data.activityId, data.objectId, data.values))
        val states = io { listOf(sent, failed).map { id -> db.userActivityDataDao().getSynchronized().firstOrNull { it.id == id } } }
        // The synchronized local row must carry the id the server gave its record.
        assertEquals(data.id, states[0]!!.systemId)
        assertEquals(null, states[1])
        assertEquals(1, count("user_activity_data where state = 2"))
        // The new itinerary must be the last one in the server's list.
        assertEquals("50.5, 14.5", server.itineraries.last().endAddress)
    }
}
