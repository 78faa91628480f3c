/*
 * Tests the crew's Activities tab inside MainActivity. open() clears the database, logs in the
 * crew user, saves it through the repository, and builds MainActivity. It waits for the first sync
 * to store unit 101, then switches tabs and returns the three laid-out rows. One test records an
 * activity, checks the unsynchronized record and the scheduled sync job, runs that job by hand and
 * follows the record to the server and back as synchronized. The other first removes the stored
 * unit and checks that every row shows the unknown-unit toast, stores nothing and leaves no
 * uncaught exception.
 */
package cz.solledor.truck.gui.main.activities

import android.app.job.JobScheduler
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView

import cz.solledor.truck.App
import cz.solledor.truck.R
import cz.solledor.truck.StubServerRule
import cz.solledor.truck.data.db.TruckDatabase
import cz.solledor.truck.data.repository.ActualUserRepository
import cz.solledor.truck.gui.main.MainActivity
import cz.solledor.truck.service.SynchronizeJobService
import cz.solledor.truck.util.Configuration

import java.time.Duration

import kotlin.concurrent.thread

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ActivitiesFragmentTest {
    @get:Rule val stub = StubServerRule()

    /**
     * Builds a new TruckDatabase object on every access instead of taking the instance from
     * Kodein.
     */
    private val db get() = TruckDatabase(App.instance)

    /** The crew's Activities tab once the first sync has stored unit 101 (removed again, as a unit change does, unless [unit]). */
    private fun open(unit: Boolean = true): Pair<MainActivity, List<TextView>> {
        // Cleared on a separate thread and joined, so each test starts from empty tables before
        // the login is saved.
        thread { db.clearAllTables() }.join()
        val user = stub.logIn("crew").also { it.login = "crew" }
        Configuration["messageUnit"] = "101"
        // runBlocking on Dispatchers.IO waits for the suspending save while running it off the
        // test thread.
        runBlocking(Dispatchers.IO) { App.instance.kodein.direct.instance<ActualUserRepository>().saveUser(user) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the message screen's first sync stores the unit
        val nav = main.requireViewById<BottomNavigationView>(R.id.nav_view)
        // The Activity tab and the "Truck 101" title both depend on the stored unit, so together
        // they show the sync has finished.
        stub.await { nav.menu.findItem(R.id.navigation_activity).isVisible && main.supportActionBar!!.title == "Truck 101" }
        // Deleting after the wait keeps the tab visible while leaving no unit for the rows to use.
        if (!unit) runBlocking(Dispatchers.IO) { db.actualUnitDao().deleteAll() }
        nav.requireViewById<View>(R.id.navigation_activity).performClick()

        // Safe calls because the list view and its adapter exist only once the fragment's view has
        // been created.
        stub.await { main.findViewById<RecyclerView>(R.id.activity_activities)?.adapter?.itemCount == 3 }
        val list = main.requireViewById<RecyclerView>(R.id.activity_activities)
        // Measured and laid out by hand so the RecyclerView creates view holders. Without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return main to (0 until 3).map { list.findViewHolderForAdapterPosition(it)!!.itemView as TextView }
    }

    @Test
    fun recordsAnActivityWithoutAttributes() {
        val (main, rows) = open()
        assertEquals(listOf("Loading", "Break", "Unloading"), rows.map { it.text.toString() })
        // Row 1 ("Break") asks for confirmation first. The record is only made through the
        // dialog's positive button.
        rows[1].performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val jobs = main.getSystemService(JobScheduler::class.java)!!
        // Recording schedules the sync job rather than sending at once.
        stub.await { jobs.allPendingJobs.any { it.id == SynchronizeJobService.JOB_ID } }
        // single() fails unless exactly one unsynchronized record was saved.
        val data = runBlocking(Dispatchers.IO) { db.userActivityDataDao().getNotSynchronized() }.single()
        assertEquals(listOf(4, 101, 1), listOf(data.activityId, data.objectId, data.objectType))

        // onStartJob is called directly, with null parameters, instead of waiting for the
        // scheduler to run the job.
        Robolectric.buildService(SynchronizeJobService::class.java).create().get().onStartJob(null)
        stub.await { stub.server.state.activityData.any { it.activityId == 4 } }
        val sent = stub.server.state.activityData.single { it.activityId == 4 }
        // The server must receive the timestamp taken when the activity was recorded, not one
        // taken at sync time.
        assertEquals(data.timestamp, sent.timestamp)
        // Once synchronized, the local record carries the server's id as systemId.
        stub.await { runBlocking(Dispatchers.IO) { db.userActivityDataDao().getSynchronized() }.any { it.systemId == sent.id } }
    }

    @Test
    fun rowsAskForTheUnitWhileNoneIsStored() {
        val crashes = mutableListOf<Throwable>() // what a coroutine throws ends the app on a device
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught exceptions are collected here instead of going to the previous handler. That
        // handler is put back in the finally block.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            val (main, rows) = open(unit = false)
            // Row 0 shows the toast as soon as it is tapped. Row 1 shows it only after its
            // confirmation dialog.
            rows[0].performClick()
            assertEquals(main.getString(R.string.request_unknown_unit), ShadowToast.getTextOfLatestToast())
            // Reset so the next toast check cannot pass on the toast from row 0.
            ShadowToast.reset()
            rows[1].performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Runs the work posted to the main looper by the confirmation before the toast is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(main.getString(R.string.request_unknown_unit), ShadowToast.getTextOfLatestToast())
            assertEquals(0, runBlocking(Dispatchers.IO) { db.userActivityDataDao().getNotSynchronized() }.size)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // Checked after the handler is restored, so a failure here reports normally.
        assertEquals(listOf<Throwable>(), crashes)
    }
}
