/*
 * Runs TruckNetwork and FileNetwork end to end against the server that StubServerRule starts,
 * under Robolectric. The network getter builds a new TruckNetwork from App.serverUrl on every use,
 * so only the server and Configuration carry state between calls. stub.logIn() opens the driver's
 * session, and the calls after it depend on that session. Configuration.MESSAGE_UNIT selects the
 * unit whose itineraries are listed, and an unknown unit ends in UnknownUnitException.
 */
package cz.solledor.truck.network

import cz.solledor.truck.App
import cz.solledor.truck.StubServerRule
import cz.solledor.truck.data.db.entity.Itinerary
import cz.solledor.truck.data.db.entity.ItineraryStatusHistory
import cz.solledor.truck.data.db.entity.MessageItem
import cz.solledor.truck.data.db.entity.MessageItemFile
import cz.solledor.truck.data.network.request.LoginRequest
import cz.solledor.truck.network.base.UnknownUnitException
import cz.solledor.truck.network.file.FileNetwork
import cz.solledor.truck.util.Configuration

import java.io.File
import java.util.concurrent.TimeUnit.SECONDS

import javax.security.auth.login.LoginException

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class TruckNetworkTest {
    @get:Rule
    val stub = StubServerRule()
    /**
     * A getter, so each use builds a new TruckNetwork. The session that stub.logIn() opens
     * therefore has to be kept outside this instance for the later calls to succeed.
     */
    private val network get() = TruckNetwork(App.serverUrl)

    @Test
    fun logsInWithTheRightPasswordOnly() {
        // The apiKey that logIn gets back must be a key of the server's sessions, and it must map
        // to the login driver.
        assertEquals("driver", stub.server.state.sessions[stub.logIn().apiKey])
        val wrong = LoginRequest().also { it.login = "driver"; it.password = "wrong" }
        // awaitDone waits at most ten seconds, so if no error arrives in that time, assertError
        // fails the test instead of blocking it.
        network.login(wrong).test().awaitDone(10, SECONDS).assertError(LoginException::class.java)
    }

    @Test
    fun listsUnitsOnlyWhenLoggedIn() {
        // No login has happened yet, so the server has no session for this call and getUnits must
        // end in LoginException.
        network.getUnits().test().awaitDone(10, SECONDS).assertError(LoginException::class.java)
        stub.logIn()
        // Names are compared as ordered lists, so the client's unitName list must keep the
        // server's order of units.
        assertEquals(stub.server.state.units.map { it.name }, network.getUnits().blockingFirst().units.map { it.unitName })
    }

    @Test
    fun listsItinerariesOfTheUnitWithTheirServiceCase() {
        stub.logIn()
        // getItineraries takes no unit argument; the unit comes from this Configuration value, as
        // the 999 case below shows.
        Configuration.set(Configuration.MESSAGE_UNIT, "101")
        val itineraries = network.getItineraries().blockingFirst().itineraries
        assertEquals(listOf("Prague - Brno", "Brno - Ostrava"), itineraries.map { it.name })
        // The first itinerary's id selects the service case, whose contracts must come back in
        // order with their addresses and attribute values.
        val contracts = network.getServiceCase(itineraries[0].id!!).blockingFirst().contracts
        assertEquals(listOf("Prague, Vinohradska 10", "Brno, Masarykova 5"), contracts.map { it.address })
        assertEquals("Pallets", contracts[0].attributes[0].value)
        // An unknown unit must surface as UnknownUnitException, the error BaseNetworkTest expects
        // for a 404 answer.
        Configuration.set(Configuration.MESSAGE_UNIT, "999")
        network.getItineraries().test().awaitDone(10, SECONDS).assertError(UnknownUnitException::class.java)
    }

    @Test
    fun sentMessageComesBackWithItsId() {
        stub.logIn()
        Configuration.set(Configuration.MESSAGE_UNIT, "101")
        // Unit 101 is the same unit as the MESSAGE_UNIT set above.
        val message = MessageItem("On my way").also { it.createTime = 1724900000; it.unitSystemId = 101 }
        val sent = network.sendMessage(message).blockingFirst().messageList!!.first()
        // The id from the send answer must find the same text in getAllMessages, so the server has
        // to keep the message and not only echo it back.
        assertEquals("On my way", network.getAllMessages().blockingFirst().messageList!!.first { it.systemId == sent.systemId }.text)
    }

    @Test
    fun changeItineraryStatusReturnsTheNewStatus() {
        stub.logIn()
        // Asks for itinerary 1 to take STATUS_ACCEPTED.
        val response = network.changeItineraryStatus(ItineraryStatusHistory(1, Itinerary.STATUS_ACCEPTED, 1724900000)).blockingFirst()
        // The answer must echo both the itinerary id and the new status, and the next assertion
        // checks that the server also stored that status.
        assertEquals(listOf(1, Itinerary.STATUS_ACCEPTED), listOf(response.id, response.status))
        assertEquals(Itinerary.STATUS_ACCEPTED, stub.server.state.itineraries.first { it.id == 1 }.status)
    }

    @Test
    fun uploadedFileCanBeDownloaded() {
        stub.logIn()
        // Four known bytes, so the downloaded copy can be compared byte for byte. The text note
        // shows that two attachments keep their order.
        val file = File(App.instance.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val note = File(App.instance.cacheDir, "note.txt").apply { writeText("note") }
        val message = MessageItem("photo").also { it.createTime = 1724900000; it.unitSystemId = 101 }
        message.newAttachmentFilePaths = mutableListOf(file.absolutePath, note.absolutePath)
        // The third argument is resolved from the app's Kodein container.
        val files = FileNetwork(App.serverUrl, App.instance, App.instance.kodein.direct.instance())
        files.uploadFile(message)
        // The sent message must list both uploaded files by name, in the order their paths were
        // given.
        val sent = network.sendMessage(message).blockingFirst().messageList!!.first().files!!
        assertEquals(listOf("photo.jpg", "note.txt"), sent.map { it.name })
        val attachment = sent.first()
        // downloadFile returns nothing, so the test waits until the attachment's storagePath has
        // been filled in.
        files.downloadFile(attachment)
        stub.await { attachment.storagePath.isNotEmpty() }
        // The saved copy must hold exactly the bytes that were written before the upload.
        assertArrayEquals(file.readBytes(), File(attachment.storagePath).readBytes())

        // A file the server no longer has (404) is a failed download. Retrofit calls back on OkHttp's thread
        // here (on a device on the main thread), where no toast can be made, so the failure shows in its log.
        files.downloadFile(MessageItemFile(999, "gone.txt", "txt", 4, attachment.downloadLink.replace("f=${attachment.id}", "f=999")))
        stub.await { ShadowLog.getLogsForTag("FILE DOWNLOAD").any { it.msg == "onFailure" } }

        // Once the session has ended on the server the upload is refused (401): the file stays to upload.
        stub.server.state.sessions.clear()
        val refused = MessageItem("later").also { it.createTime = 1724900100; it.unitSystemId = 101 }
        refused.newAttachmentFilePaths = mutableListOf(note.absolutePath)
        files.uploadFile(refused)
        // Checked right after uploadFile returns: the path is neither moved to the uploaded list
        // nor dropped.
        assertEquals(listOf(listOf(note.absolutePath), listOf()), listOf(refused.newAttachmentFilePaths, refused.uploadedAttachmentFilePaths))
        // The status changes only later, so it is awaited rather than asserted at once.
        stub.await { refused.status == 5 }
    }
}
