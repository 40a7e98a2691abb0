/*
 * Shows Attachment records in a RecyclerView, one row per item with a file-type icon and the file
 * name. Each holder sets its download click handler once, when it is created, and passes clicks to
 * the optional actionListener. updateData swaps in a whole new list and redraws every row.
 */
package de.miverix.android.calls.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.R
import de.miverix.android.databinding.CallhistoryAttachmentItemBinding
import th.co.velravo.rest.model.document.Attachment

/**
 * RecyclerView adapter to display attachment item.
 */
class AttachmentItemAdapter(
    private val context: Context,
    var items: MutableList<Attachment>,
) : RecyclerView.Adapter<AttachmentItemAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: CallhistoryAttachmentItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The position is read when the click happens, not when the row is bound, so a
            // recycled holder reports the attachment it shows now. With no listener set, the click
            // does nothing.
            binding.icDownload.setOnClickListener {
                actionListener?.onClickDownload(items[layoutPosition])
            }
        }

        fun bind(attachment: Attachment) {
            // A missing file or missing type falls back to text/plain.
            binding.icFileType.setImageResource(getFileTypeImage(attachment.file?.type ?: "text/plain"))
            // A missing file or missing name shows an empty label.
            binding.attachmentFileName.text = attachment.file?.fileName?.toString() ?: ""
        }
    }

    /**
     * The callback interface for the item action listener.
     */
    interface ChatNoteItemActionListener {
        fun onClickDownload(attachment: Attachment)
    }

    private fun getFileTypeImage(type: String): Int {
        return when (type) {
            "text/plain" -> R.drawable.ic_file_green
            else -> R.drawable.ic_file_green
        }
    }

    var actionListener: ChatNoteItemActionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CallhistoryAttachmentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * The method to update data for RecyclerView adapter and notification for data updated.
     */
    fun updateData(data: MutableList<Attachment>) {
        // The caller's list is kept as is, not copied, so later changes the caller makes to it
        // reach the adapter.
        this.items = data
        // Rebinds all rows, because the new list may differ in any position.
        notifyDataSetChanged()
    }
}
