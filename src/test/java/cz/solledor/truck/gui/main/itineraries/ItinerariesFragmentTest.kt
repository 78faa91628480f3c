/*
 * Checks the itineraries tab of MainActivity against the stub server. The test clears the
 * database, logs in, picks unit 101, opens the tab and reads each row's title, state and two
 * addresses. It then changes an itinerary's status on the server, fires the swipe-to-refresh
 * listener directly and waits for the new state. Finally it taps a row and checks that the detail
 * screen is started with that itinerary's id.
 */
package cz.solledor.truck.gui.main.itineraries

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cz.solledor.truck.R
import cz.solledor.truck.StubServerRule
import cz.solledor.truck.data.db.TruckDatabase
import cz.solledor.truck.gui.itinerary.ItineraryActivity
import cz.solledor.truck.gui.main.MainActivity
import cz.solledor.truck.util.Configuration
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ItinerariesFragmentTest {
    @get:Rule val stub = StubServerRule()

    /**
     * Both v helpers fail at once with a NullPointerException on a missing id, rather than handing
     * null on.
     */
    private fun <T : View> MainActivity.v(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!

    /**
     * Laid out on every call so view holders exist for whatever data the adapter holds at that
     * moment.
     */
    private fun list(a: MainActivity) = a.v<RecyclerView>(R.id.fragment_itineraries_itineraries)
        .also { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }

    /**
     * Returns the row's texts in the order title, state, start address, end address.
     */
    private fun texts(a: MainActivity, i: Int) = list(a).findViewHolderForAdapterPosition(i)!!.itemView.let { v ->
        listOf(R.id.list_item_title, R.id.list_item_state, R.id.itinerary_detail_start_address,
            R.id.itinerary_detail_end_address).map { v.v<TextView>(it).text.toString() }
    }

    @Test
    fun listShowsServerItinerariesRefreshesAndOpensDetail() {
        thread { TruckDatabase(RuntimeEnvironment.getApplication()).clearAllTables() }.join()
        stub.logIn()
        Configuration["messageUnit"] = "101"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = main.get()
        a.v<View>(R.id.navigation_itineraries).performClick()
        // An adapter not yet attached counts as 0 rows, so the wait keeps polling instead of
        // failing.
        stub.await { (list(a).adapter?.itemCount ?: 0) == 2 }
        assertEquals(listOf("Brno - Ostrava", "Accepted", "Brno", "Ostrava"), texts(a, 0))
        assertEquals(listOf("Prague - Brno", "New", "Prague", "Brno"), texts(a, 1))

        // Itinerary 1 is the one shown in row 1, as the click test below confirms.
        stub.server.state.itineraries.first { it.id == 1 }.status = 9
        val swipe = a.v<SwipeRefreshLayout>(R.id.itineraries_swipe_refresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").also { it.isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        stub.await { texts(a, 1)[1] == "Refused" }

        list(a).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(a).nextStartedActivity
        assertEquals(ItineraryActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra(ItineraryActivity.BUNDLE_ITINERARY_ID, 0))
        // The controller is taken through pause, stop and destroy at the end of the test.
        main.pause().stop().destroy()
    }
}
