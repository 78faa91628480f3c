/*
 * Drives LoginActivity against the StubServerRule server. logIn() fills the form's first two
 * children with the login and a password and clicks the third, so it depends on the form's layout
 * order. A correct password must create a server session for the stored hash, send the device
 * token, store the login and the actual user, and start MainActivity. A wrong password or no
 * network must keep the form open and show a toast.
 */
package cz.solledor.truck.gui.login

import android.content.Context
import android.net.ConnectivityManager
import android.view.ViewGroup
import android.widget.EditText

import cz.solledor.truck.App
import cz.solledor.truck.R
import cz.solledor.truck.StubServerRule
import cz.solledor.truck.data.db.TruckDatabase
import cz.solledor.truck.gui.main.MainActivity
import cz.solledor.truck.util.Configuration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @get:Rule
    val stub = StubServerRule()

    private fun logIn(password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val form = activity.binding.root as ViewGroup
        (form.getChildAt(0) as EditText).setText("driver")
        (form.getChildAt(1) as EditText).setText(password)
        form.getChildAt(2).performClick()
        return activity
    }

    /**
     * Reads logins straight from the actual_user table; the cursor is moved once per row and
     * closed by use.
     */
    private fun users() = App.instance.kodein.direct.instance<TruckDatabase>().openHelper.readableDatabase
        .query("select login from actual_user").use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }

    @Test
    fun logsInWithTheStubUserAndOpensMain() {
        // Set before login so the test can check that the server receives it as the user's token.
        Configuration.set(Configuration.FIREBASE_TOKEN, "device-1")
        val activity = logIn("secret")
        stub.await { activity.isFinishing }
        val hash = Configuration.getString(Configuration.HASH, "")
        // The hash stored locally must be a server session key that belongs to driver.
        assertEquals("driver", stub.server.state.sessions[hash])
        assertEquals("device-1", stub.server.state.users.first { it.login == "driver" }.token)
        assertEquals("driver", Configuration.getString(Configuration.LOGIN, ""))
        stub.await { users() == listOf("driver") }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun wrongPasswordOrNoNetworkKeepsTheForm() {
        val activity = logIn("wrong")
        val failed = App.instance.getString(R.string.login_fail)
        stub.await { ShadowToast.getTextOfLatestToast() == failed }
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)

        val connectivity = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the app treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val offline = logIn("secret")
        // Checked without waiting, so the toast must already be shown when the click returns.
        assertEquals(App.instance.getString(R.string.request_no_internet_connection), ShadowToast.getTextOfLatestToast())
        // Gives any request time to arrive before checking that neither attempt created a session.
        Thread.sleep(300)
        assertTrue(stub.server.state.sessions.isEmpty())
        assertFalse(offline.isFinishing)
    }
}
