/*
 * Shows a list of files in a RecyclerView, where each row has a clear button that removes its
 * file. updateData keeps a reference to the list it is given rather than a copy, so the row button
 * and clearAttachments also change the caller's list.
 */
package cz.solledor.truck.gui.main.notification

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cz.solledor.truck.databinding.ItemSentAttachmentBinding

import java.io.File

class SentAttachmentAdapter : RecyclerView.Adapter<SentAttachmentAdapter.AttachmentViewHolder>() {

    companion object {
        private val TAG: String = SentAttachmentAdapter::class.java.name
    }

    private var attachments: MutableList<File> = mutableListOf()

    class AttachmentViewHolder(
        var mBinding: ItemSentAttachmentBinding
    ) : RecyclerView.ViewHolder(mBinding.root) {
        companion object {
            private val TAG: String = AttachmentViewHolder::class.java.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val binding = ItemSentAttachmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AttachmentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val item = getItem(position)
        holder.mBinding.file = item
        holder.mBinding.itemSentAttachmentClear.setOnClickListener {
            // Removes the file by equality rather than by position, so a row bound earlier still
            // removes the right file; the full refresh then rebinds every row.
            attachments.remove(item)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return attachments.size
    }

    private fun getItem(position: Int): File {
        return attachments[position]
    }

    /**
     * Later changes the caller makes to files show only after another notify call.
     */
    fun updateData(files: MutableList<File>) {
        attachments = files
        notifyDataSetChanged()
    }

    fun clearAttachments() {
        attachments.clear()
        notifyDataSetChanged()
    }

}
