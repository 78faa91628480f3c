/*
 * Tests UnitActivity's unit list. choose() logs in, inserts a stored unit 101, opens the screen,
 * filters the three units through the search field, taps the last row shown and picks a role in
 * the dialog. It then expects the screen to finish into MainActivity with the stored unit removed.
 * Its callers check the chosen unit id in Configuration and whether the server records a driver. A
 * third test opens the screen with the no-unit extra and checks that Back only repeats the hint.
 */
package cz.solledor.truck.gui.unit

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView

import cz.solledor.truck.App
import cz.solledor.truck.R
import cz.solledor.truck.StubServerRule
import cz.solledor.truck.data.db.TruckDatabase
import cz.solledor.truck.gui.main.MainActivity
import cz.solledor.truck.util.Configuration
import cz.solledor.truck.count

import java.time.Duration

import kotlin.concurrent.thread

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UnitActivityTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Resolves the writable database through Kodein on each access. It is used only for the raw
     * insert.
     */
    private val db get() = App.instance.kodein.direct.instance<TruckDatabase>().openHelper.writableDatabase

    /** Rows bind their text on the next frame. */
    private fun RecyclerView.names(): List<String> {
        // Laid out before idling so holders exist, then idled so they bind their text.
        measure(0, 0); layout(0, 0, 1000, 2000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return List(adapter!!.itemCount) { (findViewHolderForAdapterPosition(it)!!.itemView as TextView).text.toString() }
    }

    /** Opens the list, types [search], expects [shown], taps the last and presses [role] in the dialog. */
    private fun choose(search: String, shown: List<String>, role: Int) {
        stub.logIn()
        // Positional insert: the six values must match actual_unit's column count and order.
        thread { db.execSQL("insert into actual_unit values (101, 'Truck 101', '', 0, null, 0)") }.join()
        val activity = Robolectric.buildActivity(UnitActivity::class.java).setup().get()
        val list = activity.binding.units
        stub.await { list.adapter!!.itemCount == 3 }
        // The query is typed into the SearchView's inner text field, found through appcompat's
        // search_src_text id.
        activity.findViewById<SearchView>(R.id.search_view)!!.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)!!
            .setText(search)
        // Waits until filtering has shrunk the list from all three units.
        stub.await { list.adapter!!.itemCount < 3 }
        assertEquals(shown, list.names())
        // The last row shown is the unit chosen, e.g. "Truck 102" for the "truck" search.
        list.findViewHolderForAdapterPosition(shown.size - 1)!!.itemView.performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(role)!!.performClick()
        stub.await { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The earlier stored unit 101 is gone once a new one is chosen.
        stub.await { count("actual_unit") == 0 }
    }

    @Test
    fun driverTakesTheUnitOnTheServer() {
        // "truck" matches both trucks, and "VAN" below matches "Van 103", so the search ignores
        // case.
        choose("truck", listOf("Truck 101", "Truck 102"), R.id.btnDriver)
        assertEquals("102", Configuration.getString(Configuration.MESSAGE_UNIT, ""))
        // As driver, the server now lists the logged-in user's name on unit 102.
        assertEquals("Jan Novak", stub.server.state.units.first { it.id == 102 }.driver)
    }

    @Test
    fun passengerTakesTheUnitLocallyOnly() {
        choose("VAN", listOf("Van 103"), R.id.btnPassenger)
        assertEquals("103", Configuration.getString(Configuration.MESSAGE_UNIT, ""))
        // As passenger, the server keeps no driver on unit 103 and leaves the driver user's unitId
        // at 0.
        assertEquals("", stub.server.state.units.first { it.id == 103 }.driver)
        assertEquals(0, stub.server.state.users.first { it.login == "driver" }.unitId)
    }

    @Test
    fun withoutAUnitBackOnlyRepeatsTheHint() {
        stub.logIn()
        val intent = Intent(App.instance, UnitActivity::class.java).putExtra(UnitActivity.INTENT_PARAM, UnitActivity.INTENT_NO_UNIT)
        val activity = Robolectric.buildActivity(UnitActivity::class.java, intent).setup().get()
        // The no-unit extra makes the screen show the hint as soon as it opens.
        assertEquals(App.instance.getString(R.string.request_unknown_unit), ShadowToast.getTextOfLatestToast())
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Two toasts: the one from opening and the one from Back, while the screen stays open.
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(activity.isFinishing)
    }
}
