/*
 * Tests the itinerary detail screen end to end against the server of StubServerRule. open() resets
 * the database, logs in as unit 101, fetches everything, optionally inserts the actual unit and
 * launches ItineraryActivity. Each test then clicks through buttons, dialogs and lists and checks
 * what was queued locally. For queued changes it calls runJob to start SynchronizeJobService and
 * then checks the server's state. Every activity controller is kept in opened and torn down after
 * the test. The list, confirm and dialog helpers force layout, accept alert dialogs and wait for
 * resumed dialog fragments, so that views are laid out and posted work has run before each
 * assertion.
 */
package cz.solledor.truck.gui.itinerary

import android.app.Activity
import android.app.job.JobScheduler
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import cz.solledor.truck.App
import cz.solledor.truck.R
import cz.solledor.truck.StubServerRule
import cz.solledor.truck.data.db.TruckDatabase
import cz.solledor.truck.data.db.entity.ActualUnit
import cz.solledor.truck.data.network.TruckDataSource
import cz.solledor.truck.gui.activity.CreateUserActivityActivity
import cz.solledor.truck.gui.itinerary.detail.ItineraryContractOptionDialog
import cz.solledor.truck.gui.itinerary.detail.ItineraryDetailFragment
import cz.solledor.truck.gui.itinerary.detail.TrailerSettingDialog
import cz.solledor.truck.gui.main.MainActivity
import cz.solledor.truck.service.SynchronizeJobService
import cz.solledor.truck.util.Configuration
import cz.solledor.truck.count
import cz.solledor.truck.io
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ItineraryDetailTest {
    @get:Rule val stub = StubServerRule()
    /**
     * Read on each use from Robolectric's environment and cast to App, whose kodein container
     * supplies the data source.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val db get() = TruckDatabase(app)
    /**
     * Holds every controller created here so close() can pause, stop and destroy it; otherwise
     * their lifecycles would be left unfinished after the test.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun close() = opened.forEach { it.pause().stop().destroy() }

    /** Logs in on unit 101, loads the server's data as the main screen does and opens the itinerary's detail. */
    private fun open(id: Int, status: Int? = null, unit: Boolean = true): ItineraryActivity {
        io { db.clearAllTables() }
        // A non-null status is written on the server before fetching so the local itinerary
        // receives it; null keeps the server's value.
        status?.let { s -> stub.server.state.itineraries.first { it.id == id }.status = s }
        stub.logIn()
        Configuration["messageUnit"] = "101"
        app.kodein.direct.instance<TruckDataSource>().fetchAll()
        // The fetch counts as done once 3 contract attributes and 7 user activity attributes are
        // stored.
        stub.await { count("contract_attribute") == 3 && count("user_activity_attribute") == 7 }
        // Passing unit = false leaves no actual unit, which the activate test uses to hit the unit
        // conflict toast.
        if (unit) io { db.actualUnitDao().upsert(ActualUnit(101, "Truck 101", "", 0, null)) }
        val intent = ItineraryActivity.newIntent(app, io { db.itineraryDao().getByIdRaw(id) })
        // setup() takes the activity to the resumed state; the controller is recorded for
        // teardown.
        return Robolectric.buildActivity(ItineraryActivity::class.java, intent).setup().also { opened.add(it) }.get()
    }

    /**
     * Overloads for activity, view and dialog let each be searched with the same call; the !!
     * fails at once on a missing id.
     */
    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> android.app.Dialog.v(id: Int): T = findViewById<T>(id)!!

    private fun shown(a: Activity, id: Int) = a.v<View>(id).visibility == View.VISIBLE

    /**
     * Measures and lays out the list, then runs main looper tasks due within 20 ms, so adapter
     * updates are bound to view holders before rows are read.
     */
    private fun list(a: Activity, id: Int) = a.v<RecyclerView>(id)
        .also { it.measure(0, 0); it.layout(0, 0, 1000, 2000); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    /**
     * Lays the contracts list out again on each call, so row i reflects the adapter's current
     * contents.
     */
    private fun row(a: Activity, i: Int) = list(a, R.id.fragment_itinerary_detail_contracts).findViewHolderForAdapterPosition(i)!!.itemView

    private fun text(v: View, id: Int) = v.v<TextView>(id).text.toString()

    /**
     * Waits for the button, clicks it, accepts the newest alert dialog and idles the main looper
     * so work posted by the positive action finishes before the next assertion.
     */
    private fun confirm(a: Activity, button: Int) {
        stub.await { shown(a, button) }
        a.v<View>(button).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Waits until the tagged dialog fragment is resumed and returns its dialog; requireDialog()
     * throws if the fragment has none.
     */
    private fun dialog(a: ItineraryActivity, tag: String) =
        stub.await { a.supportFragmentManager.findFragmentByTag(tag)?.isResumed == true }.let {
            (a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog()
        }

    /** Checks the sync job is pending and starts it as JobScheduler would. */
    private fun runJob() {
        val scheduler = app.getSystemService(JobScheduler::class.java)!!
        stub.await { scheduler.allPendingJobs.isNotEmpty() }
        // Exactly one pending job is allowed, and it must be the sync job.
        assertEquals(listOf(SynchronizeJobService.JOB_ID), scheduler.allPendingJobs.map { it.id })
        Robolectric.buildService(SynchronizeJobService::class.java).create().get().onStartJob(null)
    }

    @Test
    fun detailShowsToDoContractsMarkersAndTellsServer() {
        val a = open(1)
        stub.await { list(a, R.id.fragment_itinerary_detail_contracts).adapter?.itemCount == 2 }
        // Formatted from the same epoch seconds with the same pattern in the machine's locale and
        // time zone, so the check holds wherever the test runs.
        val time = SimpleDateFormat("d.M.yyyy HH:mm", Locale.getDefault()).format(Date(1724915000 * 1000L))
        assertEquals(listOf("Loading", "Prague, Vinohradska 10", time, "To do"),
            listOf(R.id.list_item_category, R.id.list_item_title, R.id.list_item_time, R.id.list_item_state).map { text(row(a, 0), it) })
        // The nested attribute list needs its own layout pass before its holders exist.
        val attributes = row(a, 0).v<RecyclerView>(R.id.list_contract_attribute).also { it.measure(0, 0); it.layout(0, 0, 1000, 500) }
        assertEquals(listOf("Cargo", "Pallets"), attributes.findViewHolderForAdapterPosition(0)!!.itemView
            .let { listOf(text(it, R.id.list_attribute_title), text(it, R.id.list_attribute_text)) })
        assertEquals("Brno, Masarykova 5", text(row(a, 1), R.id.list_item_title))
        assertEquals("Prague", text(a.window.decorView, R.id.itinerary_detail_start_address))
        assertTrue(shown(a, R.id.itinerary_detail_accept) && shown(a, R.id.itinerary_detail_refuse))
        var markers: List<MarkerOptions> = listOf()
        // The map hands its markers over in a callback, so they are collected into a local
        // variable and awaited.
        a.v<MapView>(R.id.itinerary_detail_map).getMapAsync { markers = it.markers }
        stub.await { markers.size >= 2 }
        assertEquals(setOf(50.0755 to 14.4378, 49.1951 to 16.6068), markers.map { it.position.latitude to it.position.longitude }.toSet())
        // The server must have logged exactly one detail view, for itinerary 1.
        assertEquals(listOf(1), stub.server.state.detailLogs)
    }

    @Test
    fun acceptIsQueuedAndTheJobSendsIt() {
        val a = open(1)
        confirm(a, R.id.itinerary_detail_accept)
        stub.await { shown(a, R.id.itinerary_detail_activate) && !shown(a, R.id.itinerary_detail_accept) }
        // Accepting queues a status history entry with new value 3 before anything is sent.
        assertEquals(3, io { db.itineraryStatusHistoryDao().getLastHistoryObject(1) }!!.newValue)
        runJob()
        // The history queue emptying shows the job sent the entry; the server and the local
        // itinerary then both hold status 3.
        stub.await { io { db.itineraryStatusHistoryDao().getHistoryObjectIds() }.isEmpty() }
        assertEquals(3, stub.server.state.itineraries.first { it.id == 1 }.status)
        assertEquals(3, io { db.itineraryDao().getByIdRaw(1) }.status)
    }

    @Test
    fun refuseIsQueuedAndClosesTheDetail() {
        val a = open(1)
        confirm(a, R.id.itinerary_detail_refuse)
        // Refusing finishes the detail and queues new value 9.
        assertTrue(a.isFinishing)
        assertEquals(9, io { db.itineraryStatusHistoryDao().getLastHistoryObject(1) }!!.newValue)
    }

    @Test
    fun activateRecordsStartActivityAndFinishOpensEndActivityForm() {
        val a = open(2, unit = false)
        stub.await { shown(a, R.id.itinerary_detail_activate) }
        a.v<View>(R.id.itinerary_detail_activate).performClick()
        // With no actual unit, the first activate click only shows the conflict toast.
        assertEquals(a.getString(R.string.itinerary_actual_unit_conflict), ShadowToast.getTextOfLatestToast())
        io { db.actualUnitDao().upsert(ActualUnit(101, "Truck 101", "", 0, null)) }
        val detail = a.supportFragmentManager.findFragmentByTag(ItineraryDetailFragment.TAG) as ItineraryDetailFragment
        // Waits until reading actualUnit no longer throws, meaning the view model has picked up
        // the unit just inserted.
        stub.await { runCatching { detail.viewModel.actualUnit }.isSuccess }
        confirm(a, R.id.itinerary_detail_activate)
        stub.await { shown(a, R.id.itinerary_detail_finish) }
        // Activation queues status 7 and one unsynchronised activity record for activity 2 on unit
        // 101.
        assertEquals(7, io { db.itineraryStatusHistoryDao().getLastHistoryObject(2) }!!.newValue)
        val data = io { db.userActivityDataDao().getNotSynchronized() }.single()
        assertEquals(listOf(2, 101, 1), listOf(data.activityId, data.objectId, data.objectType))
        confirm(a, R.id.itinerary_detail_finish)
        val form = shadowOf(a).nextStartedActivity
        assertEquals(CreateUserActivityActivity::class.java.name, form.component!!.className)
        // Finishing starts the form with itinerary_status 5 for itinerary 2.
        assertEquals(listOf(5, 2), listOf(form.getIntExtra("itinerary_status", 0), form.getIntExtra("itinerary_id", 0)))
    }

    @Test
    fun completeContractIsQueuedAndTheJobSendsIt() {
        // Contract 22 is given activity 4 on the server before the fetch; contract 21 keeps its
        // own, which the form below receives as activity_id 1.
        stub.server.state.itineraries.first { it.id == 1 }.contracts.first { it.id == 22 }.activityId = 4
        val a = open(1, status = 7)
        stub.await { list(a, R.id.fragment_itinerary_detail_contracts).adapter?.itemCount == 2 }
        row(a, 0).performClick()
        val options = dialog(a, ItineraryContractOptionDialog.TAG)
        stub.await { options.v<View>(R.id.dialog_contract_complete).visibility == View.VISIBLE }
        options.v<View>(R.id.dialog_contract_navigation).performClick()
        // Navigation fires ACTION_VIEW with a google.navigation URI at the first contract's
        // coordinates, the same point as one of the map markers.
        assertEquals("google.navigation:q=50.0755,14.4378", shadowOf(a).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW, it.action); it.dataString })
        options.v<View>(R.id.dialog_contract_complete).performClick()
        // Completing contract 21 opens the activity form, and the list then drops to one row.
        val form = shadowOf(a).nextStartedActivity
        assertEquals(CreateUserActivityActivity::class.java.name, form.component!!.className)
        assertEquals(listOf(1, 21), listOf(form.getIntExtra("activity_id", 0), form.getIntExtra("object_id", 0)))
        stub.await { list(a, R.id.fragment_itinerary_detail_contracts).adapter?.itemCount == 1 }
        row(a, 0).performClick()
        val complete = dialog(a, ItineraryContractOptionDialog.TAG).v<View>(R.id.dialog_contract_complete)
        stub.await { complete.visibility == View.VISIBLE }
        complete.performClick()
        // Completing contract 22 leaves two pending status updates and sets its local status to 4.
        stub.await { count("contract_status_update") == 2 }
        assertEquals(4, io { db.contractDao().getByIdRaw(22) }.status)
        runJob()
        // The job must both post activity data for contract 22 and empty the status update queue.
        stub.await { stub.server.state.activityData.any { it.objectId == 22 } && count("contract_status_update") == 0 }
        assertEquals(listOf(4, 4), stub.server.state.itineraries.first { it.id == 1 }.contracts.map { it.status })
        assertEquals(4, stub.server.state.activityData.first { it.objectId == 22 }.activityId)

        // A contract whose activity this device doesn't know is still completed, from the dialog
        // restored with the recreated screen (one detail fragment, the same view model).
        stub.server.state.itineraries.first { it.id == 2 }.contracts.single().activityId = 99
        // open() clears the tables again, so the counts from here on start from this itinerary's
        // fetch alone.
        val b = open(2, status = 7)
        stub.await { list(b, R.id.fragment_itinerary_detail_contracts).adapter?.itemCount == 1 }
        row(b, 0).performClick()
        dialog(b, ItineraryContractOptionDialog.TAG)
        // opened.last() is b's controller; recreate() replaces the activity as a configuration
        // change would.
        val c = opened.last().recreate().get() as ItineraryActivity
        // The view model must survive recreation, and the detail fragment must not be added twice.
        assertSame(b.viewModel, c.viewModel)
        assertEquals(1, c.supportFragmentManager.fragments.count { it is ItineraryDetailFragment })
        // Looked up through the new activity's fragment manager, since the dialog now belongs to
        // c.
        val restored = dialog(c, ItineraryContractOptionDialog.TAG).v<View>(R.id.dialog_contract_complete)
        stub.await { restored.visibility == View.VISIBLE }
        restored.performClick()
        // One pending update, for contract 23, with local status 4.
        stub.await { count("contract_status_update") == 1 }
        assertEquals(4, io { db.contractDao().getByIdRaw(23) }.status)
    }

    @Test
    fun trailerIsSavedAndTheJobSendsIt() {
        val a = open(1, status = 7)
        // The add trailer button is expected once the itinerary has status 7.
        stub.await { shown(a, R.id.itinerary_add_trailer) }
        a.v<View>(R.id.itinerary_add_trailer).performClick()
        val d = dialog(a, TrailerSettingDialog.TAG)
        // A click listener on save shows the dialog has finished binding before the value is
        // typed.
        stub.await { d.v<View>(R.id.dialog_trailer_setting_save).hasOnClickListeners() }
        d.v<EditText>(R.id.dialog_trailer_setting_value).setText("TR-9")
        d.v<View>(R.id.dialog_trailer_setting_save).performClick()
        // The trailer is first saved locally as not synchronised.
        stub.await { io { db.itineraryTrailerDao().getNotSynchronizedTrailers() }.map { it.value } == listOf("TR-9") }
        runJob()
        stub.await { io { db.itineraryTrailerDao().getNotSynchronizedTrailers() }.isEmpty() }
        // After the job the local queue is empty and the server's itinerary has the trailer.
        assertEquals("TR-9", stub.server.state.itineraries.first { it.id == 1 }.trailer)
    }

    @Test
    fun changeDriverSetsItAndReturnsToItineraries() {
        val a = open(1)
        stub.await { shown(a, R.id.itinerary_detail_accept) }
        a.v<View>(R.id.itinerary_detail_change_driver).performClick()
        // The driver list shows three entries; the third is picked by clicking its name and
        // confirming.
        stub.await { a.findViewById<RecyclerView>(R.id.driver_data)?.adapter?.itemCount == 3 }
        val driver = list(a, R.id.driver_data).findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("Eva Mala", text(driver, R.id.driver_name))
        driver.v<View>(R.id.driver_name).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var main: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept in main when it
        // arrives.
        stub.await { shadowOf(a).nextStartedActivity?.also { main = it } != null }
        // The server's itinerary 1 now has driver 13.
        assertEquals(13, stub.server.state.itineraries.first { it.id == 1 }.driverId)
        val m = Robolectric.buildActivity(MainActivity::class.java, main).setup().also { opened.add(it) }.get()
        // The started MainActivity opens on the itineraries tab.
        assertEquals(R.id.navigation_itineraries, m.v<BottomNavigationView>(R.id.nav_view).selectedItemId)
    }
}
