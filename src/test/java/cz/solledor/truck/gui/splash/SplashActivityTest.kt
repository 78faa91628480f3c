/*
 * Checks that SplashActivity finishes at once and hands over to LoginActivity, and what
 * LoginActivity does next. Without a stored login, it shows the login field, the password field
 * and the button in that order and starts nothing. After stub.logIn(), it goes straight on to
 * MainActivity and finishes.
 */
package cz.solledor.truck.gui.splash

import android.view.ViewGroup
import android.widget.TextView

import cz.solledor.truck.R
import cz.solledor.truck.StubServerRule
import cz.solledor.truck.gui.login.LoginActivity
import cz.solledor.truck.gui.main.MainActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @get:Rule val stub = StubServerRule()

    /**
     * Builds LoginActivity from the intent the splash started, after checking that intent's
     * target.
     */
    private fun launchLogin(): LoginActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.isFinishing)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
    }

    @Test fun startReachesLoginForm() {
        val login = launchLogin()
        val form = login.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        // Reads each child of the form as a TextView, taking its hint when set and otherwise its
        // text. Fields give their hints and the button its label.
        val shown = (0 until form.childCount).map { (form.getChildAt(it) as TextView).let { v -> "${v.hint ?: v.text}" } }
        // Order matters: the login hint, then the password hint, then the button label.
        assertEquals(listOf(R.string.login_hint_login, R.string.login_hint_password, R.string.login_button).map(login::getString), shown)
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test fun storedLoginGoesOnToMain() {
        stub.logIn()
        val login = launchLogin()
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
    }
}
