/*
 * Keeps the local message tables in step with the server. synchronizeMessages runs one background
 * pass. It first marks stale sending rows. When unsynchronized messages exist, it uploads
 * attachments and sends each new message. It then always downloads the unit's messages and merges
 * them by systemId into local rows. The companion flag and last-sync text are shared by every
 * instance. The suspend accessors run their DAO calls on the IO dispatcher and hand back LiveData
 * or row ids.
 */
package cz.solledor.truck.data.repository

import android.util.Log

import androidx.lifecycle.LiveData

import cz.solledor.truck.App
import cz.solledor.truck.data.db.ActualUnitDao
import cz.solledor.truck.data.db.MessageItemDao
import cz.solledor.truck.data.db.MessageItemFileDao
import cz.solledor.truck.data.db.converter.MessageItemAttachmentRelation
import cz.solledor.truck.data.db.entity.ActualUnit
import cz.solledor.truck.data.db.entity.MessageItem
import cz.solledor.truck.data.db.entity.MessageItemFile
import cz.solledor.truck.network.TruckNetwork
import cz.solledor.truck.network.file.FileNetwork
import cz.solledor.truck.util.Configuration

import io.reactivex.disposables.CompositeDisposable

import java.text.DateFormat
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MessageRepositoryImp(
    private val network: TruckNetwork,
    val messageItemDao: MessageItemDao,
    private val messageItemFileDao: MessageItemFileDao,
    private val actualUnitDao: ActualUnitDao
) : MessageRepository {

    /**
     * Collects the Rx subscriptions made by getAllMessages and sendMessage.
     */
    private val mDispose = CompositeDisposable()

    /**
     * Companion state is shared across all repository instances, so one flag guards passes started
     * from anywhere.
     */
    companion object {
        @Volatile
        var isSynchronizeRun: Boolean = false
        // Stays empty until the first successful download; lastSync returns it as is.
        var lastUpdate: String = ""
    }

    override fun lastSync(): String {
        return lastUpdate
    }

    /**
     * A call made while a pass is marked running returns at once without queuing another pass.
     */
    override fun synchronizeMessages() {
        if (!isSynchronizeRun) {
            isSynchronizeRun = true
            GlobalScope.launch {
                Log.e("SYNCHRONIZE", "START")
                //kontrola všech nových zpráv jestli jsou v odeslaný
                val timeToCompareMin = 0.5;
                // With 0.5 minutes the cutoff is now minus 1000 * 60 * 0.5 = 30000 ms, i.e. 30
                // seconds ago, passed to updateSendingMessages.
                val timeToCompareMill = System.currentTimeMillis() - ((1000 * 60 * timeToCompareMin).toLong());
                messageItemDao.updateSendingMessages(timeToCompareMill)
                // canDownloadMessages is true when nothing is unsynchronized, so new messages are
                // sent only when unsynchronized messages exist.
                if (!canDownloadMessages()) {
                    Log.e("SYNCHRONIZE", "MESSAGE TO SEND")
                    messageItemDao.getNew().forEach { messageItem ->
                        if (messageItem.newAttachmentFilePaths.isNotEmpty()) {
                            // The status is stored before the upload starts, so the row shows the
                            // upload while it runs.
                            setMessageStatus(messageItem, MessageItem.STATUS_UPLOADING_ATTACHMENT)
                            //main message exist in this step
                            val fileNetwork =
                                FileNetwork(
                                    App.serverUrl,
                                    App.instance, this@MessageRepositoryImp
                                )
                            // The upload is given this repository as well as the message.
                            fileNetwork.uploadFile(messageItem)
                        }
                        Log.e("SYNCHRONIZE", "MESSAGE SENDING")
                        // Every new message is sent, with or without attachments, once uploadFile
                        // returns.
                        sendMessage(messageItem)
                    }
                }
                Log.e("SYNCHRONIZE", "MESSAGE DOWNLOADING")
                // The download runs on every pass, after any sends.
                getAllMessages()
                Log.e("SYNCHRONIZE", "END")
                isSynchronizeRun = false
            }
        }
    }

    /**
     * Mutates the passed item and writes it back. Only STATUS_SENDING records sendingTime.
     */
    private fun setMessageStatus(messageItem: MessageItem, status: Int) {
        messageItem.status = status
        if (status == MessageItem.STATUS_SENDING) messageItem.sendingTime = System.currentTimeMillis()
        messageItemDao.upsert(messageItem)
    }

    private fun getAllMessages() {
        mDispose.add(
            network.getAllMessages()
                .subscribe(
                    { unit ->
                        // Written only on success, so an error keeps the previous text; format is
                        // the device locale's SHORT date and time. Stamped before the writes, so
                        // the screens they update read this sync's time.
                        lastUpdate = DateFormat.getDateTimeInstance(
                            DateFormat.SHORT,
                            DateFormat.SHORT
                        )
                            .format(Date())
                        // Persisted only after lastUpdate is set.
                        persistMessages(unit)
                    },
                    { e ->
                        Log.e("SYNCHRONIZE", "MESSAGE DOWNLOADING ERROR $e")
                        // On error nothing is written, so local rows and lastUpdate keep their
                        // previous state.
                        e.printStackTrace()
                    }
                )
        )
    }

    /**
     * Saves the unit first, then each of its messages, then each message's files.
     */
    private fun persistMessages(unit: ActualUnit) {
        actualUnitDao.upsert(unit)
        //set default unit
        Configuration.set("messageUnit", unit.systemId.toString())
        unit.messageList?.forEach { messageItem ->

            val oldItem = messageItemDao.getBySystemId(messageItem.systemId)
            oldItem?.let {
                messageItem.id = it.id
            }
            messageItem.unitSystemId = unit.systemId
            val id = messageItemDao.upsert(messageItem)
            messageItem.files?.forEach { file ->
                file.messageItemId = id.toInt()
                messageItemFileDao.upsert(file)
            }
        }
    }


    private fun sendMessage(sendingMessage: MessageItem) {
        // A fresh client built from App.serverUrl, shadowing the injected network field.
        val network = TruckNetwork(App.serverUrl)
        // Marked sending, with a send time, before the request goes out.
        setMessageStatus(sendingMessage, MessageItem.STATUS_SENDING)
        mDispose.add(
            network.sendMessage(sendingMessage)
                .subscribe(
                    { unit ->
                        Log.e("SYNCHRONIZE", "MESSAGE SENT - SAVE")
                        // Only the first message in the server's reply is stored.
                        val newMessage = unit.messageList?.first()
                        //replace message id
                        newMessage?.let {
                            // The server copy takes the local id and unit, so the upsert
                            // overwrites the sent row rather than inserting a new one.
                            it.id = sendingMessage.id
                            it.unitSystemId = sendingMessage.unitSystemId
                            messageItemDao.upsert(it)
                        }
                    },
                    { e ->
                        e.printStackTrace()
                        // On failure the message returns to STATUS_NEW, so a later pass picks it
                        // up again via getNew.
                        setMessageStatus(sendingMessage, MessageItem.STATUS_NEW)
                    }
                )
        )


    }

    /**
     * Returns true only when getUnSynchronizedMessages is empty.
     */
    private fun canDownloadMessages(): Boolean {
        //nemůžu stahovat nic pokud mám není odeslané zprávy v message kterou stahuju
        val unsynchronizedMessages = messageItemDao.getUnSynchronizedMessages()
        return unsynchronizedMessages.isEmpty()
    }

    /**
     * The DAO call runs on Dispatchers.IO; the returned LiveData then delivers the unit's messages
     * with attachments.
     */
    override suspend fun getActualUnitMessages(actualUnit: ActualUnit): LiveData<List<MessageItemAttachmentRelation>> {
        return withContext(Dispatchers.IO) {
            messageItemDao.getMessagesByUnit(actualUnit?.systemId)
        }
    }

    override suspend fun getMessages(): LiveData<List<MessageItem>> {
        return withContext(Dispatchers.IO) {
            messageItemDao.getMessages()
        }
    }


    override suspend fun getMessagesByUnitSystemId(unitSystemId: Int): LiveData<List<MessageItemAttachmentRelation>> {
        return withContext(Dispatchers.IO) {
            messageItemDao.getMessagesByUnit(unitSystemId)
        }
    }

    /**
     * Returns the DAO's Long result from the upsert.
     */
    override suspend fun upsertMessageItem(messageItem: MessageItem): Long {
        return withContext(Dispatchers.IO) {
            messageItemDao.upsert(messageItem)
        }
    }

    override suspend fun upsertMessageItemFile(messageItemFile: MessageItemFile) {
        withContext(Dispatchers.IO) {
            messageItemFileDao.upsert(messageItemFile)
        }
    }

    /**
     * Unlike the other suspend methods, this runs on the caller's context. Messages are deleted
     * before files.
     */
    override suspend fun clearData() {

        messageItemDao.deleteAll()
        messageItemFileDao.deleteAll()
    }


}
