/*
 * Calls MyFirebaseMessagingService directly under Robolectric against the stub server, with the
 * driver logged in before each test. A data message must raise one notification that opens
 * MainActivity. With no further call, the same message must then reach the server as an
 * acknowledgement and fill the local message table. A new token must be stored in Configuration
 * and sent to the server for the driver's user.
 */
package cz.solledor.truck.service

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import cz.solledor.truck.App
import cz.solledor.truck.StubServerRule
import cz.solledor.truck.data.repository.MessageRepositoryImp
import cz.solledor.truck.gui.main.MainActivity
import cz.solledor.truck.util.Configuration
import cz.solledor.truck.count
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    @get:Rule val stub = StubServerRule()

    /**
     * A getter, so each use builds and creates a new service instance.
     */
    private val service get() = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

    @Before
    fun freshState() {
        // This flag is static and shared between tests, so it is reset here to keep a value left
        // by an earlier test from carrying over.
        MessageRepositoryImp.isSynchronizeRun = false
        stub.logIn()
    }

    @Test
    fun dataMessageNotifiesAcknowledgesAndSyncsMessages() {
        Configuration[Configuration.MESSAGE_UNIT] = "101"
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("__msg", "New message")
            putString("__description", "Call the dispatch")
        }))
        val notification = shadowOf(App.instance.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New message", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Call the dispatch", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
        // The acknowledgement and the message sync are awaited rather than asserted at once,
        // because they finish after onMessageReceived returns.
        stub.await { stub.server.state.acknowledged == listOf("New message") }
        stub.await { count("message_item") == 2 }
    }

    @Test
    fun newTokenIsStoredAndSentToServer() {
        // An old value is set first, so the check below shows that the token was replaced.
        Configuration[Configuration.FIREBASE_TOKEN] = "old-token"
        service.onNewToken("new-token")
        assertEquals("new-token", Configuration.getString(Configuration.FIREBASE_TOKEN, ""))
        stub.await { stub.server.state.users.first { it.login == "driver" }.token == "new-token" }
    }
}
