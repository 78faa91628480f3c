/*
 * Shows chat messages and their attachments in a RecyclerView and lets the user mark a message
 * read or open its files. updateData sorts incoming relations newest first and replaces the held
 * list only when something it checks has changed. onBindViewHolder reads rows from that list and
 * sets each row's alignment and colour by message source. Each attachment row opens or downloads
 * its file on tap through downloadAndShowFile. setStatusRead changes the shared MessageItem in
 * place, so the next bind shows the new status.
 */
package cz.solledor.truck.gui.main.notification

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cz.solledor.truck.App
import cz.solledor.truck.R
import cz.solledor.truck.data.db.converter.MessageItemAttachmentRelation
import cz.solledor.truck.data.db.entity.MessageItem
import cz.solledor.truck.data.db.entity.MessageItemFile
import cz.solledor.truck.data.repository.MessageRepository
import cz.solledor.truck.databinding.ItemListMessageBinding
import cz.solledor.truck.databinding.ItemReceivedAttachementBinding
import cz.solledor.truck.network.TruckNetwork
import cz.solledor.truck.network.file.FileNetwork
import cz.solledor.truck.util.FileUtil
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MessageAdapter(
    private val context: Context?,
    private val messageRepository: MessageRepository
) :
    RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {
    /**
     * Holds the server subscriptions started by setStatusRead.
     */
    private var mDispose = CompositeDisposable()
    /**
     * Null until the first updateData call, so getItemCount reports 0 before then; once set, it is
     * sorted newest first.
     */
    private var messageItemList: MutableList<MessageItemAttachmentRelation>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val mBinding =
            ItemListMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MessageViewHolder(mBinding)
    }

    override fun onBindViewHolder(
        holder: MessageViewHolder,
        position: Int
    ) {
        // getItem returns null only before any data is set, and the !! on messageItem below then
        // throws.
        val messageItemAttachment = getItem(position)
        val messageItem = messageItemAttachment?.messageItem

        holder.mBinding.message = messageItem

        // The message must be set, or binding throws; driver
        // messages go right, operator messages go left.
        if (messageItem!!.isDriverSource()) {
            holder.mBinding.listItemContainer.gravity = Gravity.END
            // setPadding takes pixels, so this leaves 144 px of empty space on the left and pushes
            // the bubble toward the right edge; the operator branch mirrors it on the right.
            holder.mBinding.listItemContainer.setPadding(16 * 9, 0, 0, 0)
            val color =
                ContextCompat.getColor(context!!, R.color.notification_send_message_driver)
            holder.mBinding.listItemMessageContainer.setBackgroundColor(color)
            holder.mBinding.listItemConfirmButtonContainer.setBackgroundColor(
                color
            )
        } else {
            holder.mBinding.listItemContainer.gravity = Gravity.START
            holder.mBinding.listItemContainer.setPadding(0, 0, 16 * 9, 0)
            val color =
                ContextCompat.getColor(context!!, R.color.notification_send_message_operator)
            holder.mBinding.listItemMessageContainer.setBackgroundColor(color)
            holder.mBinding.listItemConfirmButtonContainer.setBackgroundColor(
                color
            )
        }

        // The lambda captures this bind's message and position; a data change through updateData
        // rebinds every row, which refreshes both.
        holder.mBinding.listItemConfirmButtonContainer.setOnClickListener { view: View ->
            setStatusRead(
                messageItem,
                position
            )
        }

        // Rows are recycled, so the views left by an earlier bind must be cleared or attachments
        // would pile up.
        holder.mBinding.listItemAttachmentContainer.removeAllViews()

        // Stored files from the relation; each gets its own inflated row with its own click
        // handler.
        messageItemAttachment.files.forEach { file ->
            val binding = ItemReceivedAttachementBinding.inflate(LayoutInflater.from(context))
            binding.file = file
            binding.attributeActivityContainer.setOnClickListener {
                downloadAndShowFile(
                    file
                )
            }
            holder.mBinding.listItemAttachmentContainer.addView(binding.root)
        }

        // Local paths are turned into MessageItemFile objects with id 0; for example, a path
        // ending in report.pdf gives the name report.pdf and the type pdf, and a missing file
        // gives size 0.
        messageItem.newAttachmentFilePaths.forEach { filePath ->
            val file = File(filePath)
            val filename = file.name
            val type = file.extension
            val size = file.length().toInt()

            val messageItemFile = MessageItemFile(0, filename, type, size, filePath)
            // downloadAndShowFile passes storagePath to FileUtil.openFile, so it must point at the
            // local path.
            messageItemFile.storagePath = filePath

            val binding = ItemReceivedAttachementBinding.inflate(LayoutInflater.from(context))
            binding.file = messageItemFile
            binding.attributeActivityContainer.setOnClickListener {
                downloadAndShowFile(
                    messageItemFile
                )
            }
            holder.mBinding.listItemAttachmentContainer.addView(binding.root)
        }
    }

    override fun getItemCount(): Int {
        return messageItemList?.size ?: 0
    }

    /**
     * The server call is queued first, then the in-memory status changes, the database write runs
     * on a background coroutine, and the row is redrawn without waiting for that write.
     */
    private fun setStatusRead(
        messageItem: MessageItem,
        position: Int
    ) {
        val truckNetwork = TruckNetwork(App.serverUrl)
        mDispose.add(truckNetwork.setMessagesAsRead(messageItem).subscribe())
        // 1 = read
        messageItem.status = MessageItem.STATUS_READ
        GlobalScope.launch {
            messageRepository.upsertMessageItem(messageItem)
        }
        notifyItemChanged(position)
    }

    /**
     * Throws if the position is outside the held list.
     */
    private fun getItem(position: Int): MessageItemAttachmentRelation? {
        return messageItemList?.get(position)
    }

    /**
     * Opens the file if it is already downloaded; otherwise only starts a download through
     * FileNetwork.
     */
    private fun downloadAndShowFile(messageFile: MessageItemFile) {
        if (messageFile.isDownloaded()) {
            FileUtil.openFile(context!!, messageFile.storagePath)
            Log.e("FILE PATH", messageFile.storagePath)
        } else {
            Log.e("Click download", messageFile.storagePath)
            FileNetwork(
                App.serverUrl,
                context!!,
                messageRepository
            ).downloadFile(messageFile)
        }
    }

    /**
     * A first load or a change in count replaces everything. Otherwise rows are compared by
     * position on systemId, status and file count, and the first mismatch replaces the list. For
     * example, one message going from unread to read triggers a full refresh, but a change to
     * other fields with the same id, status and file count keeps the old list.
     */
    fun updateData(messageItemList: List<MessageItemAttachmentRelation>) {
        //update chatItems only if data changes
        var mutableList =
            messageItemList.sortedByDescending { it.messageItem.createTime }.toMutableList()
        if (this.messageItemList == null || messageItemList.size != this.messageItemList!!.size) {
            this.messageItemList = mutableList
            notifyDataSetChanged()
            return
        }
        for (i in mutableList.indices) {
            val oldMessageItem = getItem(i)?.messageItem
            val newMessageItem = mutableList[i].messageItem
            if (oldMessageItem == null || oldMessageItem.systemId != newMessageItem.systemId || oldMessageItem.status != newMessageItem.status || getItem(i)?.files?.size != mutableList[i].files.size) {
                this.messageItemList = mutableList
                notifyDataSetChanged()
                return
            }
        }
    }

    /**
     * Exposes the binding so onBindViewHolder can fill the row.
     */
    class MessageViewHolder(var mBinding: ItemListMessageBinding) :
        RecyclerView.ViewHolder(mBinding.root) {
        companion object {
            private val TAG = MessageViewHolder::class.java.name
        }
    }

    companion object {
        private val TAG = MessageAdapter::class.java.name
    }
}
