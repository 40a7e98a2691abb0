/*
 * Shows document notifications in a RecyclerView, one row per entry of datasource, each row
 * showing the linked reachability's name, destination and a type icon. The owner assigns
 * datasource and may pass a listener. The edit, delete and webhook-test buttons on each row
 * forward the bound item and its position to that listener. A shared listenerEnable flag, switched
 * through setListenerEnable, gates every button callback when it is clicked. Webhook rows also
 * show one status badge and a test button, and these extras are reset on each bind because row
 * views are recycled.
 */
package th.co.velravo.rest.client.settings.notification.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.miverix.android.R
import de.miverix.android.databinding.DocumentNotificationViewItemBinding

import th.co.velravo.rest.model.document.DocumentNotification

class DocumentNotificationsAdapter(
    private val listener: DocumentNotificationsActionListener? = null
) : RecyclerView.Adapter<DocumentNotificationsAdapter.ViewHolder>() {
    /**
     * Callbacks for the three row buttons; each receives the bound notification and the holder's
     * position as read when the button is clicked.
     */
    interface DocumentNotificationsActionListener {
        fun onEditButtonClicked(documentNotification: DocumentNotification, position: Int)
        fun onDeleteButtonClicked(documentNotification: DocumentNotification, position: Int)
        fun onTestWebhookButtonClicked(documentNotification: DocumentNotification, position: Int)
    }
    inner class ViewHolder(private val binding: DocumentNotificationViewItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A null item leaves the recycled row as it was, including its texts, visibilities and
         * earlier click listeners.
         */
        fun bind(documentNotification: DocumentNotification?) {
            if (documentNotification != null) {
                with(binding) {
                    // Without a reachability, the texts and icon keep whatever this recycled view
                    // last showed; only the click listeners below are replaced.
                    documentNotification.reachability?.let { reachability ->
                        titleTextview.text = reachability.name
                        detailTextview.text = reachability.destination
                        // Webhook-only views are hidden first, so a recycled row that last showed
                        // a webhook does not keep its badges or test button; only the WEBHOOK
                        // branch turns them back on.
                        reachabilityStatesLl.visibility = View.GONE
                        testWebhookButton.visibility = View.GONE
                        testWebhookProgress?.visibility = View.GONE
                        // Types match exactly and case-sensitively, so an unlisted value such as a
                        // lowercase "email" takes the else branch and gets the phone icon.
                        when (reachability.type) {
                            "WHATSAPP" -> {
                                icon.setImageResource(R.drawable.ic_notification_whatsapp)
                            }
                            "TELEFON" -> {
                                icon.setImageResource(R.drawable.ic_notification_phone)
                            }
                            "FAX" -> {
                                icon.setImageResource(R.drawable.ic_notification_fax)
                            }
                            "SMS" -> {
                                icon.setImageResource(R.drawable.ic_notification_sms)
                            }
                            "EMAIL" -> {
                                icon.setImageResource(R.drawable.ic_notification_email)
                            }
                            "WEBHOOK" -> {
                                icon.setImageResource(R.drawable.ic_notification_webhook)
                                // Without webhookData, a WEBHOOK row gets only its icon, with no
                                // status badges and no test button.
                                reachability.webhookData?.let { webHookData ->
                                    reachabilityStatesLl.visibility = View.VISIBLE
                                    // All three badges are hidden before the status check, so
                                    // exactly one of them is visible afterwards.
                                    reachabilityStateActive.visibility = View.GONE
                                    reachabilityStateError.visibility = View.GONE
                                    reachabilityStateAdded.visibility = View.GONE
                                    testWebhookButton.visibility = View.VISIBLE

                                    // Lowercasing lets "ACTIVE" and "Active" both match "active";
                                    // a null status or an unlisted one such as "pending" shows the
                                    // added badge.
                                    when (webHookData.webhookStatus?.lowercase()) {
                                        "active" -> {
                                            reachabilityStateActive.visibility = View.VISIBLE
                                        }
                                        "error" -> {
                                            reachabilityStateError.visibility = View.VISIBLE
                                        }
                                        "added" -> {
                                            reachabilityStateAdded.visibility = View.VISIBLE
                                        }
                                        else -> {
                                            reachabilityStateAdded.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            }
                            else -> icon.setImageResource(R.drawable.ic_notification_phone)
                        }
                    }
                    editButton.setOnClickListener {
                        // The flag is read at click time rather than at bind time, so toggling it
                        // affects rows already on screen.
                        if (listenerEnable) {
                            listener?.onEditButtonClicked(documentNotification, position)
                        }
                    }
                    deleteButton.setOnClickListener {
                        if (listenerEnable) {
                            listener?.onDeleteButtonClicked(documentNotification, position)
                        }
                    }
                    testWebhookButton.setOnClickListener {
                        // The busy state is entered only when a listener exists. INVISIBLE keeps
                        // the button's space so the row does not shift, and the button and
                        // progress return to their normal state only when this row is bound again.
                        if (listenerEnable && listener != null) {
                            binding?.testWebhookButton?.visibility = View.INVISIBLE
                            binding?.testWebhookProgress?.visibility = View.VISIBLE
                            binding?.testWebhookProgress?.animate()
                            listener?.onTestWebhookButtonClicked(documentNotification, position)
                        }
                    }
                }
            }
        }
    }

    /**
     * Null and empty both give zero rows. This plain property triggers no refresh, so callers must
     * notify the adapter after assigning it.
     */
    var datasource: List<DocumentNotification>? = null
    /**
     * Gates all three button callbacks and starts enabled.
     */
    private var listenerEnable: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DocumentNotificationViewItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return datasource?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = datasource?.get(position)
        if (datasource == null) {
            return
        }
        holder.bind(item)
    }

    /**
     * Swaps in a copy without the item at position and leaves the old list object unchanged. A
     * null datasource or position at or past the end is ignored; for example, position 3 on a
     * three-item list does nothing. The adapter still has to be notified by the caller.
     */
    fun removeItemAt(position: Int) {
        datasource?.let { original ->
            if (position < original.size) {
                val newDataSource = original.toMutableList()
                newDataSource.removeAt(position)
                datasource = newDataSource
            }
        }
    }

    fun setListenerEnable(isEnable:Boolean){
        listenerEnable = isEnable
    }
}
