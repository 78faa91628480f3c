/*
 * Launches the splash screen and then builds each activity that the current one starts, from the
 * intent it started, until an activity starts no other. It then prints the class of that last
 * activity and the visible texts of its window. The rule field supplies the server the screens
 * talk to.
 */
package cz.solledor.truck

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cz.solledor.truck.gui.splash.SplashActivity

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Starts the app from its launcher against the stub server and prints the screen it reaches. */
@RunWith(RobolectricTestRunner::class)
class Start {
    @get:Rule val stub = StubServerRule()

    @Test fun start() {
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        while (true) {
            // nextStartedActivity removes the intent it returns. Each started activity is
            // therefore followed once, and the loop ends when none is left.
            val next = shadowOf(activity).nextStartedActivity ?: break
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        }
        println("Screen: " + activity.javaClass.name)
        texts(activity.window.decorView).forEach { println("  " + it) }
    }

    private fun texts(view: View): List<String> = when {
        // Hidden views and their children are skipped, so only text a user could see is printed.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf("${view.javaClass.simpleName}: ${view.text}" + (view.hint?.let { " [hint: $it]" } ?: ""))
        else -> emptyList()
    }
}
