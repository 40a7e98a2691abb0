/*
 * Lists document notifications in a RecyclerView, one row per entry of datasource, showing each
 * reachability's destination with an icon picked from its type, plus a delete button. Deletion is
 * only reported: the button hands the item and its current adapter position to the optional
 * listener, and removeItemAt swaps datasource for a shortened copy. A null datasource counts as an
 * empty list.
 */
package th.co.velravo.rest.client.onboarding.views.howtonotifyyou.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.miverix.android.R
import de.miverix.android.databinding.GeneralNotificationViewItemBinding

import th.co.velravo.rest.model.document.DocumentNotification

class GeneralNotificationAdapter(private val listener: GeneralNotificationActionListener? = null):
    RecyclerView.Adapter<GeneralNotificationAdapter.ItemViewHolder>() {
    /**
     * Assigning a new list does not refresh the view by itself; getItemCount and onBindViewHolder
     * read this field again on each call.
     */
    var datasource: List<DocumentNotification>? = null

    interface GeneralNotificationActionListener {
        fun onDeleteButtonClicked(documentNotification: DocumentNotification, position: Int)
    }

    inner class ItemViewHolder(private val binding: GeneralNotificationViewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(documentNotification: DocumentNotification?) {
            if (documentNotification != null) {
                // Hides the divider on the last row only: with three items, the row at position 2
                // gets INVISIBLE and rows 0 and 1 get VISIBLE, while INVISIBLE keeps the line's
                // space.
                if (position == itemCount - 1) {
                    binding.separatorLine.visibility = View.INVISIBLE
                } else {
                    binding.separatorLine.visibility = View.VISIBLE
                }
                val reachability = documentNotification.reachability
                // Without a reachability, the text and icon are left unset, so they keep whatever
                // this recycled holder showed before.
                if (reachability != null) {
                    binding.detailTextview.text = reachability.destination
                    // Matching uses exact uppercase strings, and any other value falls back to the
                    // phone icon.
                    when (reachability.type) {
                        "WHATSAPP" -> {
                            binding.icon.setImageResource(R.drawable.ic_notification_whatsapp)
                        }
                        "TELEFON" -> {
                            binding.icon.setImageResource(R.drawable.ic_notification_phone)
                        }
                        "FAX" -> {
                            binding.icon.setImageResource(R.drawable.ic_notification_fax)
                        }
                        "SMS" -> {
                            binding.icon.setImageResource(R.drawable.ic_notification_sms)
                        }
                        "EMAIL" -> {
                            binding.icon.setImageResource(R.drawable.ic_notification_email)
                        }
                        else -> {
                            binding.icon.setImageResource(R.drawable.ic_notification_phone)
                        }
                    }
                }
                binding.deleteButton.setOnClickListener {
                    // position is read when the click happens, not at bind time, so it follows
                    // later moves of the row.
                    listener?.onDeleteButtonClicked(documentNotification, this.position)
                }
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = GeneralNotificationViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return datasource?.size ?: 0
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val documentNotification = datasource?.get(position)
        datasource ?: return
        holder.bind(documentNotification)
    }

    fun removeItemAt(position: Int) {
        // Positions at or above the size are ignored. Otherwise the list is copied, the item is
        // removed and the copy is assigned to datasource, with no notify call made here.
        datasource?.takeIf { position < it.size }?.apply {
            this.toMutableList().apply {
                removeAt(position)
                datasource = this
            }
        }
    }
}
