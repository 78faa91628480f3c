/*
 * Checks that an itinerary's recorded activities list shows the one stored record as a single row.
 * After login the data source is fetched the way the main screen and the itineraries tab do it.
 * The detail for itinerary 1 is then opened, and the Recorded activities button is found and
 * clicked. The row's text views are compared with the category, the joined attribute values and
 * the formatted time. The value count is checked again at the end.
 */
package cz.solledor.truck.gui.itinerary.activityData

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cz.solledor.truck.App
import cz.solledor.truck.R
import cz.solledor.truck.StubServerRule
import cz.solledor.truck.data.db.TruckDatabase
import cz.solledor.truck.data.network.TruckDataSource
import cz.solledor.truck.gui.itinerary.ItineraryActivity
import cz.solledor.truck.util.Configuration
import cz.solledor.truck.count
import cz.solledor.truck.io

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityDataFragmentTest {
    @get:Rule val stub = StubServerRule()

    @Test
    fun finishedActivitiesListTheItinerarysRecordedActivities() {
        val db = TruckDatabase(App.instance)
        io { db.clearAllTables() }
        stub.logIn()
        Configuration["messageUnit"] = "101"
        // The main screen and the Itineraries tab (opened straight away, then resumed) fetch at once.
        val source = App.instance.kodein.direct.instance<TruckDataSource>()
        source.fetchAll()
        // Two more itinerary fetches overlap the full fetch; the final count checks that they
        // leave exactly 5 stored values, not duplicates.
        repeat(2) { source.fetchItineraries() }
        stub.await { count("user_activity_attribute") == 7 && count("user_activity_data_value") == 5 }
        val detail = Robolectric.buildActivity(ItineraryActivity::class.java,
            ItineraryActivity.newIntent(App.instance, io { db.itineraryDao().getByIdRaw(1) })).setup().get()
        val button = ArrayList<View>()
        // Waits for the start address so the detail has loaded before the button is searched for.
        stub.await { detail.findViewById<TextView>(R.id.itinerary_detail_start_address)?.text.toString() == "Prague" }
        // Matched by content description, not by visible text.
        detail.window.decorView.findViewsWithText(button, "Recorded activities", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        button.first().performClick()

        stub.await { detail.findViewById<RecyclerView>(R.id.activity_data)?.adapter?.itemCount == 1 }
        val list = detail.findViewById<RecyclerView>(R.id.activity_data)!!.also { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup
        val time = SimpleDateFormat("d.M.yyyy HH:mm", Locale.getDefault()).format(Date(1724915000 * 1000L))
        // Values appear as title and value pairs, joined by semicolons in attribute order, and the
        // time uses the same locale-dependent pattern as the detail test.
        assertEquals(listOf("Loading", "Cargo: Pallets; Weight (t): 12.5; Sealed: 1; Loading time: 00:45; Ready at: 1724916000", time),
            (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() })
        assertEquals(5, count("user_activity_data_value"))
    }
}
