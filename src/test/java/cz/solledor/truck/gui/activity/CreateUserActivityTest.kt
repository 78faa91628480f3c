/*
 * Walks one activity record from selection to the server. The itinerary detail's first activity
 * starts CreateUserActivityActivity, and an empty submit must show a single error and store
 * nothing. The five attribute rows are then filled and sent. The saved record and its values are
 * read back from the database, SynchronizeJobService is run by hand, and the server's copy and the
 * local system id are checked. Order matters: tables are cleared before the fetch, the server
 * status is changed before fetching, and unit 101 is inserted before the detail opens.
 */
package cz.solledor.truck.gui.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.app.job.JobScheduler
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton

import androidx.recyclerview.widget.RecyclerView

import cz.solledor.truck.App
import cz.solledor.truck.R
import cz.solledor.truck.StubServerRule
import cz.solledor.truck.data.db.TruckDatabase
import cz.solledor.truck.data.db.entity.ActualUnit
import cz.solledor.truck.data.network.TruckDataSource
import cz.solledor.truck.gui.itinerary.ItineraryActivity
import cz.solledor.truck.service.SynchronizeJobService
import cz.solledor.truck.util.Configuration
import cz.solledor.truck.count
import cz.solledor.truck.io

import java.util.Calendar

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CreateUserActivityTest {
    @get:Rule val stub = StubServerRule()
    /**
     * A getter, so every use calls TruckDatabase(App.instance) again instead of holding one
     * instance for the whole test.
     */
    private val db get() = TruckDatabase(App.instance)

    /**
     * The !! makes a missing id fail right at the lookup with a NullPointerException rather than
     * later in the test.
     */
    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

    @Test
    fun activityWithAttributesIsFilledInSavedAndSent() {
        io { db.clearAllTables() }
        // Changed on the server before fetching so the local copy arrives with status 7, which the
        // await below checks.
        stub.server.state.itineraries.first { it.id == 1 }.status = 7
        stub.logIn()
        // Unit 101 here matches the ActualUnit inserted below and the objectId expected in the
        // saved record.
        Configuration["messageUnit"] = "101"
        App.instance.kodein.direct.instance<TruckDataSource>().fetchAll()
        stub.await { count("user_activity_attribute") == 7 && count("itinerary where status = 7") == 1 }
        io { db.actualUnitDao().upsert(ActualUnit(101, "Truck 101", "", 0, null)) }
        val detail = Robolectric.buildActivity(ItineraryActivity::class.java,
            ItineraryActivity.newIntent(App.instance, io { db.itineraryDao().getByIdRaw(1) })).setup().get()
        stub.await { detail.findViewById<View>(R.id.itinerary_add_activity)?.visibility == View.VISIBLE }
        detail.v<View>(R.id.itinerary_add_activity).performClick()
        stub.await { detail.findViewById<RecyclerView>(R.id.activity_activities)?.adapter?.itemCount == 3 }
        // Robolectric does no layout pass on its own, so the list is measured and laid out at
        // 1000x2000 to create the view holders that findViewHolderForAdapterPosition returns.
        val list = detail.v<RecyclerView>(R.id.activity_activities).also { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(detail).nextStartedActivity
        // Picking an activity starts the form and finishes the detail; the started intent is
        // reused to build the form.
        assertTrue(detail.isFinishing)

        // Calling recreate() right after setup checks that the form survives a configuration
        // change; the fragment count below fails if recreation adds a second form fragment.
        val form = Robolectric.buildActivity(CreateUserActivityActivity::class.java, intent).setup().recreate().get()
        stub.await { form.findViewById<ViewGroup>(R.id.activity_component_container)?.childCount == 5 }
        assertEquals(1, form.supportFragmentManager.fragments.count { it is CreateUserActivityFragment })
        assertEquals("Loading", form.supportActionBar!!.title)
        val fields = form.v<ViewGroup>(R.id.activity_component_container)
        // Searched by visible text over the whole window; single() fails if no view, or more than
        // one view, says Send.
        val send = form.window.decorView.let { d -> ArrayList<View>().also { d.findViewsWithText(it, "Send", View.FIND_VIEWS_WITH_TEXT) }.single() }
        send.performClick()
        stub.await { form.v<ViewGroup>(R.id.activity_error_container).childCount == 1 }
        assertEquals("Cargo is required", (form.v<ViewGroup>(R.id.activity_error_container).getChildAt(0) as TextView).text.toString())
        // The failed submit must leave no unsynchronised record behind.
        assertTrue(io { db.userActivityDataDao().getNotSynchronized() }.isEmpty())

        fun row(i: Int) = fields.getChildAt(i)
        row(0).findViewById<EditText>(R.id.attribute_activity_value)!!.setText("Pallets")
        row(1).findViewById<EditText>(R.id.attribute_activity_value)!!.setText("12.5")
        row(2).findViewById<ToggleButton>(R.id.attribute_activity_value)!!.performClick()
        // The 1:30 picked here is stored as 5400, that is 1 * 3600 + 30 * 60 seconds, and shown as
        // 01:30.
        row(3).findViewById<Button>(R.id.activity_component_time_picker)!!.performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(1, 30); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        row(4).findViewById<Button>(R.id.activity_component_date_picker)!!.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2024, 7, 30); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        row(4).findViewById<Button>(R.id.activity_component_time_picker)!!.performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(8, 15); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        stub.await { row(3).findViewById<Button>(R.id.activity_component_time_picker)!!.text == "01:30" }
        assertEquals("30.08.2024", row(4).findViewById<Button>(R.id.activity_component_date_picker)!!.text.toString())
        send.performClick()

        // Built from the date and time picked on row 4 in the default time zone; set() leaves the
        // current milliseconds in place, but the division by 1000 drops them, giving whole Unix
        // seconds.
        val readyAt = Calendar.getInstance().apply { set(2024, 7, 30, 8, 15, 0) }.timeInMillis / 1000
        // Keys are the attribute ids of rows 0 to 4 in order; the toggle's single click gives 1.
        val values = mapOf(31 to "Pallets", 32 to "12.5", 33 to "1", 34 to "5400", 35 to readyAt.toString())
        val scheduler = App.instance.getSystemService(JobScheduler::class.java)!!
        // A pending sync job shows that the save queued synchronisation.
        stub.await { scheduler.allPendingJobs.any { it.id == SynchronizeJobService.JOB_ID } }
        assertTrue(form.isFinishing)
        val data = io { db.userActivityDataDao().getNotSynchronized() }.single()
        assertEquals(listOf(1, 101, 1, 1), listOf(data.activityId, data.objectId, data.objectType, data.itineraryId))
        assertEquals(values, io { db.userActivityDataValueDao().getByActivityData(data.id) }.associate { it.userActivityAttributeId to it.value })
        // Calls onStartJob directly instead of waiting for JobScheduler to run the job.
        Robolectric.buildService(SynchronizeJobService::class.java).create().get().onStartJob(null)
        // Ids above 1000 are taken as records posted during this test, as opposed to ones the
        // server held beforehand.
        stub.await { stub.server.state.activityData.any { it.activityId == 1 && it.itineraryId == 1 && it.id > 1000 } }
        val sent = stub.server.state.activityData.single { it.id > 1000 }
        assertEquals(values, sent.values)
        // Finally the local record must be marked synchronised and carry the id the server gave
        // it.
        stub.await { io { db.userActivityDataDao().getSynchronized() }.any { it.systemId == sent.id } }
    }
}
