/*
 * Drives MainActivity under Robolectric against the stub rule's server. Each test first stores a
 * session and user row and picks unit 101 through logIn. It then builds the activity and advances
 * the main looper so the delayed first sync runs. The tests wait on the database, toolbar, bottom
 * navigation and server state, and press menu items or Back to see where the user is sent. The
 * logout tests share assertLoggedOut. It checks that the login screen was started, the server
 * dropped the session, the listed configuration keys are gone and the listed tables are empty.
 */
package cz.solledor.truck.gui.main

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper

import cz.solledor.truck.App
import cz.solledor.truck.R
import cz.solledor.truck.StubServerRule
import cz.solledor.truck.data.db.TruckDatabase
import cz.solledor.truck.data.network.response.ServiceCaseResponse
import cz.solledor.truck.gui.login.LoginActivity
import cz.solledor.truck.gui.main.notification.NotificationFragment
import cz.solledor.truck.gui.unit.UnitActivity
import cz.solledor.truck.util.Configuration
import cz.solledor.truck.count

import io.reactivex.Observer
import io.reactivex.plugins.RxJavaPlugins

import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.concurrent.thread

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class MainActivityTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * A custom getter, so the Kodein container is asked again on every use rather than once per
     * test.
     */
    private val db get() = App.instance.kodein.direct.instance<TruckDatabase>()

    /** Logged in (session, user row) with unit 101 chosen, as the login and unit screens leave it. */
    private fun logIn(login: String = "driver") {
        // Set before any activity is built, so MainActivity already finds a token and a chosen
        // unit when it first starts.
        Configuration.set(Configuration.FIREBASE_TOKEN, "device-1")
        // The login on the stored user row is overwritten with the one passed in, e.g. "crew" for
        // the crew test, so the row matches the session.
        val user = stub.logIn(login).also { it.login = login }
        // Written on its own thread and joined, which keeps the database write off the test's main
        // thread and finishes it before the activity is built.
        thread { db.actualUserDao().upsert(user) }.join()
        Configuration.set(Configuration.MESSAGE_UNIT, "101")
    }

    /** The messages tab syncs 100 ms after it resumes. */
    private fun start(login: String = "driver", intent: Intent? = null): MainActivity {
        logIn(login)
        // setup() takes the activity through create, start, post-create, resume and visible.
        // Idling 200 ms then clears the messages tab's delayed sync with room to spare.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
    }

    /**
     * Filters the four navigation ids, in this fixed order, down to the visible ones and compares
     * them with the arguments. Callers must list ids in the same order: shows(notification,
     * itineraries) holds only when activity and active itinerary are both hidden.
     */
    private fun MainActivity.shows(vararg items: Int) = listOf(R.id.navigation_notification, R.id.navigation_itineraries,
        R.id.navigation_activity, R.id.navigation_active_itinerary).filter { binding.navView.menu.findItem(it).isVisible } == items.toList()

    @Test
    fun showsMessagesUnitAndDriverEntriesThenAsksBeforeLeaving() {
        // Changed on the server before start, so the first sync brings "Loading" into the toolbar
        // subtitle awaited below.
        stub.server.state.units.first { it.id == 101 }.activity = "Loading"
        val activity = start()
        // Counts are read from the local database, so this waits until the first sync has stored 2
        // itineraries and 5 user activities.
        stub.await { count("itinerary") == 2 && count("user_activity") == 5 }
        stub.await { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is NotificationFragment }
        assertEquals(R.id.navigation_notification, activity.binding.navView.selectedItemId)
        // The driver's menu shows only the messages and itineraries tabs.
        stub.await { activity.shows(R.id.navigation_notification, R.id.navigation_itineraries) }
        stub.await { activity.supportActionBar!!.title == "Truck 101" && activity.supportActionBar!!.subtitle == "Loading" }

        shadowOf(activity).clickMenuItem(R.id.action_change_unit)
        // With no active itinerary, changing the unit opens UnitActivity.
        assertEquals(UnitActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // Back does not finish at once. It raises the exit dialog, and only its positive button
        // finishes the activity.
        activity.onBackPressed()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.dialog_exit_title), shadowOf(dialog).title)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        stub.await { activity.isFinishing }
    }

    @Test
    fun crewWithAnActiveItineraryStartsOnItinerariesAndKeepsTheUnit() {
        // Itinerary 1 gets status 7 on the server before start. With it, the crew sees the
        // active-itinerary tab and the unit change below is refused.
        stub.server.state.itineraries.first { it.id == 1 }.status = 7
        // The BUNDLE_NAV_ITI extra makes the activity select the itineraries tab instead of
        // messages.
        val activity = start("crew", Intent(App.instance, MainActivity::class.java).putExtra(MainActivity.BUNDLE_NAV_ITI, true))
        stub.await { activity.binding.navView.selectedItemId == R.id.navigation_itineraries }
        stub.await { activity.shows(R.id.navigation_notification, R.id.navigation_activity, R.id.navigation_active_itinerary) }
        shadowOf(activity).clickMenuItem(R.id.action_change_unit)
        // The refusal is only a toast. The null below shows that no activity was started.
        assertEquals(activity.getString(R.string.itinerary_finish_active), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    private fun assertLoggedOut(activity: MainActivity) {
        // The login screen is started asynchronously, hence the wait rather than a direct assert.
        stub.await { shadowOf(activity).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
        stub.await { stub.server.state.sessions.isEmpty() }
        // Each key is read with a null default, so null means the key was removed, not merely
        // emptied.
        listOf(Configuration.LOGIN, Configuration.HASH, Configuration.MESSAGE_UNIT).forEach { assertNull(Configuration.getString(it, null)) }
        // Covers local data of every kind the test seeds, including the status history row
        // inserted by hand.
        stub.await { listOf("itinerary", "contract", "itinerary_status_history", "actual_user", "message_item").all { count(it) == 0 } }
    }

    @Test
    fun logoutFromTheMenuTellsTheServerAndClearsTheData() {
        // The answer with itinerary 2's contract is held until the logout has cleared the data.
        val held = AtomicBoolean()
        // release lets the held answer go on. handled is counted down once that answer has been
        // passed to the real observer.
        val release = CountDownLatch(1)
        val handled = CountDownLatch(1)
        // A global RxJava hook wraps every observer subscribed from here on. Delegation keeps all
        // callbacks except onNext, and the hook stays until the finally block removes it.
        RxJavaPlugins.setOnObservableSubscribe { _, observer ->
            @Suppress("UNCHECKED_CAST")
            object : Observer<Any> by observer as Observer<Any> {
                override fun onNext(t: Any) {
                    // compareAndSet makes only the first matching ServiceCaseResponse wait. Any
                    // later one passes straight through.
                    val hold = t is ServiceCaseResponse && t.contracts.any { it.id == 23 } && held.compareAndSet(false, true)
                    if (hold) runCatching { release.await() } // a cancelled request's thread is interrupted
                    observer.onNext(t)
                    // Counted down only after delivery, so handled.await() below returns once the
                    // late answer has been processed.
                    if (hold) handled.countDown()
                }
            }
        }
        try {
            val activity = start()
            // held being true means the contract answer is now blocked inside onNext, with both
            // contracts already stored.
            stub.await { count("itinerary") == 2 && count("contract") == 2 && count("message_item") == 2 && held.get() }
            // Inserts a status history row, so the check that logout empties
            // itinerary_status_history is not met by a table that was empty anyway.
            thread { db.openHelper.writableDatabase.execSQL("insert into itinerary_status_history values (1, 3, 0, null)") }.join()
            shadowOf(activity).clickMenuItem(R.id.action_logout)
            assertLoggedOut(activity)
            // The held answer reaches the app only after logout. The contract count must then
            // still be 0, so a late response must not restore cleared data.
            release.countDown()
            handled.await()
            assertEquals(0, count("contract"))
        } finally {
            // Repeated so a failed assertion cannot leave the held request blocked. Counting down
            // a latch already at zero has no effect.
            release.countDown()
            // Passing null removes the hook so later tests see unwrapped observers.
            RxJavaPlugins.setOnObservableSubscribe(null)
        }
    }

    @Test
    fun logoutFromTheUnitScreenGoesThroughMain() {
        logIn()
        val units = Robolectric.buildActivity(UnitActivity::class.java).setup().get()
        shadowOf(units).clickMenuItem(R.id.action_logout)
        // The unit screen's logout only starts MainActivity. Building that activity from the
        // captured intent is what performs the logout being checked.
        val intent = shadowOf(units).nextStartedActivity
        assertLoggedOut(Robolectric.buildActivity(MainActivity::class.java, intent).setup().get())
    }
}
