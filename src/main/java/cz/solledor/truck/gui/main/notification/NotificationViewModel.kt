package cz.solledor.truck.gui.main.notification

import android.view.View

import cz.solledor.truck.data.db.entity.MessageItem
import cz.solledor.truck.data.repository.ActualUnitRepository
import cz.solledor.truck.data.repository.MessageRepository
import cz.solledor.truck.gui.base.BaseViewModel
import cz.solledor.truck.internal.lazyDeferred

import java.io.File

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.kodein.di.generic.instance

class NotificationViewModel : BaseViewModel<NotificationView>() {

    val messageRepository by instance<MessageRepository>()
    private val actualUnitRepository by instance<ActualUnitRepository>()

    val deferredActualUnit by lazyDeferred {
        actualUnitRepository.getActualUnitMessages()
    }

    var newMessage = MessageItem()
    /**
     * Exposed as a read-only List, but attachFile and clearMessage cast it back to MutableList to
     * change it in place.
     */
    val attachments: List<File> = mutableListOf()

    fun onClickSendNotification(view: View) {
        if (newMessage.text.isNotEmpty() || attachments.isNotEmpty()) {
            // Stored in whole seconds, not milliseconds: 1_700_000_000_123 ms becomes
            // 1_700_000_000.
            newMessage.createTime = (System.currentTimeMillis() / 1000).toInt()
            if (attachments.isNotEmpty()) {
                // Stops copying paths as soon as one of them is rejected
                attachments.all {
                    newMessage.newAttachmentFilePaths.add(it.absolutePath)
                }
            }
            saveMessage()
        }
    }

    private fun saveMessage() {
        // The form is cleared at once, so a second tap or what is typed or attached meanwhile
        // goes to a new message; this one is saved locally before synchronizing so it is included.
        val message = newMessage
        clearMessage()
        GlobalScope.launch {
            // Stays null when no actual unit is available.
            message.unitSystemId = actualUnitRepository.getActualUnit()?.systemId
            messageRepository.upsertMessageItem(message)
            messageRepository.synchronizeMessages()
        }
    }

    fun attachFile(file: File) {
        (attachments as MutableList<File>).add(file)
        mView?.updateAttachmentData()
    }

    private fun clearMessage() {
        // Swaps in a fresh instance instead of resetting fields, so the saved item isn't changed
        // afterwards.
        newMessage = MessageItem()
        (attachments as MutableList<File>).clear()
        mView?.clearMessage()
    }
}
