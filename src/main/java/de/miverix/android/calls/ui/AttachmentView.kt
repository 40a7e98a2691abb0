/*
 * Vertical compound view that shows an attachment-count label above a list of attachments. The
 * constructor inflates the layout and attaches an empty AttachmentItemAdapter. setAttachments
 * stores the new list, and updateView then refreshes both the label and the adapter from it.
 */
package de.miverix.android.calls.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import de.miverix.android.R
import de.miverix.android.databinding.CallhistoryAttachmentBinding
import th.co.velravo.rest.model.document.Attachment

class AttachmentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr)  {
    var attachmentItemAdapter: AttachmentItemAdapter? = null
    private val binding: CallhistoryAttachmentBinding
    private var attachments = listOf<Attachment>()

    init {
        orientation = VERTICAL

        // With attachToRoot set to true, the inflated views are added straight into this
        // LinearLayout.
        binding = CallhistoryAttachmentBinding.inflate(LayoutInflater.from(context), this, true)

        attachmentItemAdapter = AttachmentItemAdapter(context, attachments.toMutableList())
        with(binding.recyclerView) {
            setHasFixedSize(true)
            adapter = attachmentItemAdapter
            layoutManager = LinearLayoutManager(context)
        }

    }

    fun setChatMessage(chat: String) {
    }

    private fun updateView() {
        // Only more than one attachment uses the plural string. For example, 3 gives the plural
        // text with 3, while 1 and 0 both use the singular text.
        binding.attachmentAmount.text = if ((attachments.size > 1)) {
            String.format(
                context.getString(R.string.call_note_attachments),
                attachments.size.toString()
            )
        } else {
            String.format(
                context.getString(R.string.call_note_attachment),
                attachments.size.toString()
            )
        }

        // The adapter gets its own mutable copy, so it never holds the list passed to
        // setAttachments.
        attachmentItemAdapter?.updateData(attachments.toMutableList())
    }

    fun setAttachments(data : List<Attachment>) {
        attachments = data
        updateView()
    }
}
