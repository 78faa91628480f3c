/*
 * Tests the Messages tab of MainActivity: sync, sending typed text, attaching and uploading a
 * file, the size limit, confirming, downloading an attachment, and the redirect when no unit is
 * chosen. freshState resets class-level state that outlives a test, logs in and grants permissions
 * before each test. openMessages builds the activity and waits for the first sync to finish. list,
 * row and texts lay out a RecyclerView and flatten a row's visible text. click finds a view by
 * content description, attach drives the attach dialog and the picker result, and query reads one
 * value straight from the database.
 */
package cz.solledor.truck.gui.main.notification

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import cz.solledor.truck.App
import cz.solledor.truck.R
import cz.solledor.truck.StubServerRule
import cz.solledor.truck.data.db.TruckDatabase
import cz.solledor.truck.data.repository.MessageRepositoryImp
import cz.solledor.truck.gui.main.MainActivity
import cz.solledor.truck.gui.unit.UnitActivity
import cz.solledor.truck.stub.StoredFile
import cz.solledor.truck.util.Configuration
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
class NotificationFragmentTest {
    @get:Rule val stub = StubServerRule()

    /**
     * Resolved through Kodein on each access, the same database the app uses.
     */
    private val db get() = App.instance.kodein.direct.instance<TruckDatabase>()

    @Before
    fun freshState() {
        // FileProvider keeps the paths of the first test's folders in a static cache.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Both are held on MessageRepositoryImp itself. Without a reset, a sync flag or
        // last-update value from an earlier test would carry over.
        MessageRepositoryImp.isSynchronizeRun = false
        MessageRepositoryImp.lastUpdate = ""
        stub.logIn()
        // Answered before: a pending permission prompt would take the picker's result in androidx's queue.
        shadowOf(App.instance).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES)
    }

    /** The Messages tab after the first sync (with [unit] chosen, the seed's two messages listed). */
    private fun openMessages(unit: String? = "101"): MainActivity {
        // A null unit leaves the configuration untouched, so no unit is chosen.
        unit?.let { Configuration[Configuration.MESSAGE_UNIT] = it }
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Passes the delay before the messages tab's first sync.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Waits for both seeded rows and for the sync flag to drop, so no sync is still running
        // when the test acts.
        if (unit != null) stub.await { list(a).adapter!!.itemCount == 2 && !MessageRepositoryImp.isSynchronizeRun }
        return a
    }

    /** The list laid out once the pending data bindings (next frame) have run. */
    private fun list(a: Activity, id: Int = R.id.fragment_notification_messages) = a.findViewById<RecyclerView>(id)!!.also {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // Laid out after idling so holders bind the data that has just arrived.
        it.measure(0, 0); it.layout(0, 0, 1000, 2000)
    }

    private fun row(a: Activity, i: Int, id: Int = R.id.fragment_notification_messages) =
        list(a, id).findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * Hidden views give nothing. Groups are walked depth-first in child order, so a row yields its
     * visible strings in layout order.
     */
    private fun texts(v: View): List<String> = if (v.visibility != View.VISIBLE) listOf()
        else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    /**
     * single() fails unless exactly one view carries that content description.
     */
    private fun click(a: Activity, description: Int) = ArrayList<View>().also {
        a.window.decorView.findViewsWithText(it, a.getString(description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
    }.single().performClick()

    /**
     * Returns the first column of the first row. With no matching row the cursor read fails.
     */
    private fun query(sql: String) = db.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getString(0) }

    /** Attaches [file] through the attach icon, the file option and the document picker's result. */
    private fun attach(a: Activity, file: File) {
        click(a, R.string.notification_attach_description)
        // Runs the posted work that shows the attach options dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (a as MainActivity).supportFragmentManager.findFragmentByTag("NotificationAttachOptionDialog") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.dialog_attachment_file)!!.performClick()
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        // The picker's answer is a content Uri for the file under the authority
        // "cz.solledor.truck". getUriForFile fails unless a FileProvider with that authority
        // covers the file's folder.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(a, "cz.solledor.truck", file)))
        // Lets the result callback and the work it posts run before the test checks the attachment
        // list.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun syncListsUnitMessagesNewestFirst() {
        val a = openMessages()
        // Row 0 is the newest message. Its texts are the body, then the read line with sender and
        // time.
        assertEquals(listOf("Ready at the ramp.", "Read Dispatch 2024-08-29 06:10"), texts(row(a, 0)))
        assertEquals("Welcome aboard, the route plan is attached.", texts(row(a, 1))[0])
        // File 402 is linked to server message index 1. It shows on row 0 after refresh, which
        // confirms that message is listed first.
        stub.server.state.files.add(StoredFile(402, "ramp.jpg", "photo"))
        stub.server.state.messages[1].fileIds.add(402)
        a.findViewById<View>(R.id.notification_refresh)!!.performClick()
        stub.await { "ramp.jpg" in texts(row(a, 0)) }
        assertTrue(a.findViewById<TextView>(R.id.last_sync)!!.text.isNotEmpty())
        // A tap while a sync still runs (held here at its first write) starts none and leaves that
        // sync's guard up, so a further tap starts no second sync either.
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)
        // A write transaction held on another thread blocks the sync's write until release counts
        // down. held signals that the transaction is open.
        thread { db.openHelper.writableDatabase.run { beginTransaction(); held.countDown(); release.await(); endTransaction() } }
        held.await()
        try {
            a.findViewById<View>(R.id.notification_refresh)!!.performClick()
            stub.await { MessageRepositoryImp.isSynchronizeRun }
            a.findViewById<View>(R.id.notification_refresh)!!.performClick()
            assertTrue(MessageRepositoryImp.isSynchronizeRun)
        } finally {
            release.countDown()
        }
        // After release, the held sync completes and drops its guard.
        stub.await { !MessageRepositoryImp.isSynchronizeRun }
    }

    @Test
    fun typedMessageIsSentBySync() {
        val a = openMessages()
        click(a, R.string.notification_send_description)
        val field = a.findViewById<EditText>(R.id.fragment_notification_send_message)!!
        field.setText("On my way")
        click(a, R.string.notification_send_description)
        click(a, R.string.notification_send_description) // a second tap while the first is saved
        // The field is cleared as soon as the first tap takes the text.
        assertTrue(field.text.isEmpty())
        field.setText("Then unloading") // typed while the first is sent
        // Three rows: the two seeded plus the sent one. Row 0's second text starts with "Sent"
        // once the sync has delivered it.
        stub.await { list(a).adapter!!.itemCount == 3 && texts(row(a, 0)).getOrNull(1)?.startsWith("Sent") == true }
        val sent = stub.server.state.messages.single { it.text == "On my way" }
        // Exactly three server messages shows the double tap sent only one.
        assertEquals(3, stub.server.state.messages.size)
        // The local row stores the server's id as systemId.
        assertEquals("${sent.id}", query("select systemId from message_item where text = 'On my way'"))
        // Text typed after the first send survives the send finishing.
        assertEquals("Then unloading", field.text.toString())
    }

    @Test
    fun pickedFileIsUploadedAndSentWithTheMessage() {
        val a = openMessages()
        // Written under the app's external files folder so FileProvider can serve it to the attach
        // flow.
        attach(a, File(a.getExternalFilesDir(null), "cmr.txt").apply { writeText("CMR 42") })
        assertEquals(1, list(a, R.id.fragment_notification_send_attachments).adapter!!.itemCount)
        // The pending attachment offers its clear button until it is sent.
        assertTrue(row(a, 0, R.id.fragment_notification_send_attachments).findViewById<View>(R.id.item_sent_attachment_clear)!!.isShown)
        click(a, R.string.notification_send_description)
        stub.await { stub.server.state.messages.size == 3 }
        // The third server message must carry exactly one file id, and that file holds the
        // uploaded bytes.
        val file = stub.server.state.files.single { it.id == stub.server.state.messages[2].fileIds.single() }
        assertEquals("CMR 42", String(file.bytes))
        // The pending attachment list empties once the message has gone.
        stub.await { list(a, R.id.fragment_notification_send_attachments).adapter!!.itemCount == 0 }
    }

    @Test
    fun fileOverTheLimitIsNotAttached() {
        val a = openMessages()
        // 8,000,001 zero bytes. The toast and the empty attachment list below show that a file
        // this size is refused.
        attach(a, File(a.getExternalFilesDir(null), "big.txt").apply { writeBytes(ByteArray(8_000_001)) })
        assertEquals(a.getString(R.string.notification_attach_file_size), ShadowToast.getTextOfLatestToast())
        assertEquals(0, list(a, R.id.fragment_notification_send_attachments).adapter!!.itemCount)
    }

    @Test
    fun confirmMarksMessageReadOnServer() {
        val a = openMessages()
        // Confirming row 1 sets server message 301 to status 1.
        row(a, 1).findViewById<View>(R.id.list_item_confirm_button_container)!!.performClick()
        stub.await { stub.server.state.messages.first { it.id == 301 }.status == 1 }
    }

    @Test
    fun tappedAttachmentIsDownloadedAndOpened() {
        val a = openMessages()
        // A file with the same name already exists, so the download is saved as route-plan(1).txt
        // instead of overwriting it.
        File(a.getExternalFilesDir(null), "route-plan.txt").writeText("older copy")
        row(a, 1).findViewById<View>(R.id.attribute_activity_container)!!.performClick()
        // peek leaves the started intent queued, so nextStartedActivity below still returns it.
        stub.await { shadowOf(a).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val saved = File(a.getExternalFilesDir(null), "route-plan(1).txt")
        assertEquals("Prague - Brno: load at 8:00, unload at 11:00.", saved.readText())
        val view = shadowOf(a).nextStartedActivity
        // The viewer gets a FileProvider Uri for the saved copy, not a file path.
        assertEquals(FileProvider.getUriForFile(a, "cz.solledor.truck", saved), view.data)
        assertEquals("text/plain", view.type)
        // The local record of file 401 points to where the copy was saved.
        stub.await { query("select storagePath from message_item_file where id = 401") == saved.absolutePath }
    }

    @Test
    fun unknownUnitSendsUserToUnitScreen() {
        // No unit is set, so the first sync's wait is skipped and the activity sends the user on
        // instead.
        val a = openMessages(unit = null)
        stub.await { a.isFinishing }
        val next = shadowOf(a).nextStartedActivity
        assertEquals(UnitActivity::class.java.name, next.component!!.className)
        // Only the started UnitActivity shows the unknown-unit toast, triggered by the intent
        // MainActivity passed to it.
        Robolectric.buildActivity(UnitActivity::class.java, next).setup()
        assertEquals(a.getString(R.string.request_unknown_unit), ShadowToast.getTextOfLatestToast())
    }
}
