/*
 * Shows one row per user account with a contact-sync switch, a status line and a delete button,
 * and forwards user actions to a ContactSyncStateListener. Each bind rebuilds the row from the
 * account's sync setting, then, if syncedProgressInfo names that account, lays progress state over
 * it. Replacing the accounts list redraws every row. syncedProgressInfo is set from outside and
 * cleared here once a bind sees 100 percent. Whether synced contacts remain is asked of the
 * repository through a callback that updates the holder.
 */
package th.co.velravo.rest.client.contact.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import de.miverix.android.R

import org.joda.time.DateTime

import th.co.velravo.rest.client.contact.ContactsDataSource
import th.co.velravo.rest.client.contact.ContactsRepository
import th.co.velravo.rest.model.contacts.ContactPerson
import th.co.velravo.rest.model.useraccount.UserAccount

class ContactSyncAdapter(accounts: List<UserAccount>,
                         private val context: Context,
                         private val listener: ContactSyncStateListener,
                         private val contactsRepository: ContactsRepository) : RecyclerView.Adapter<ContactSyncAdapter.ContactSyncItemViewHolder>() {

    /**
     * Progress of a running sync for a single account. It is read on every bind and matched by
     * userAccountId, and it is reset to null once it reaches 100. Assigning it does not refresh
     * any row by itself.
     */
    var syncedProgressInfo: SyncedProgressInfo? = null
    var accounts: List<UserAccount> = accounts
        set(value) {
            field = value
            // No diff is computed, so any new list redraws all rows.
            notifyDataSetChanged()
        }

    interface ContactSyncStateListener {
        fun onContactSyncStateChanged(account: UserAccount, isCheck: Boolean)
        fun onDeleteContactsButtonClicked(account: UserAccount, button: MaterialButton)
        fun onSynchronizationCancel(account: UserAccount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactSyncItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.account_sync_list_item, parent, false)
        return ContactSyncItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return accounts.size
    }

    override fun onBindViewHolder(holder: ContactSyncItemViewHolder, position: Int) {
        // Holders are recycled, so each bind first resets text and visibility that a bind for
        // another account may have changed.
        holder.deleteButton.text = context.getString(R.string.share_contacts_delete_synced_data)
        holder.deleteButton.visibility = View.GONE
        holder.controlsLayout.visibility = View.INVISIBLE
        holder.syncSwitch.visibility = View.VISIBLE
        val currentAccount = accounts[position]
        val currentSyncSetting = currentAccount.setting

        holder.titleTextView.text = currentAccount.username
        // The old listener is removed before isChecked is set, so this programmatic change does
        // not report a toggle for this account or a previously bound one. The listener is attached
        // again only after the state is in place.
        holder.syncSwitch.setOnCheckedChangeListener(null)
        holder.deleteButton.setOnClickListener {
            listener.onDeleteContactsButtonClicked(currentAccount, holder.deleteButton)
        }

        if (currentSyncSetting != null) {
            // Only a contactSyncEnable of exactly 1 counts as enabled. Any other value shows the
            // switch off.
            holder.syncSwitch.isChecked = currentSyncSetting.contactSyncEnable == 1
            if (holder.syncSwitch.isChecked) {
                // A positive lastSyncDate is passed to Joda DateTime as epoch milliseconds and
                // shown as a done time. Zero or below while enabled means no sync has finished
                // yet, so the row reads as syncing.
                if (currentSyncSetting.lastSyncDate > 0) {
                    val dateTime = DateTime(currentSyncSetting.lastSyncDate)
                    holder.detailTextView.text = context.getString(R.string.sync_state_done) + " : " + dateTime.toString("dd.MM.yyyy HH:mm")
                } else {
                    holder.detailTextView.text = context.getString(R.string.sync_state_syncing)
                }
            } else {
                holder.detailTextView.text = context.getString(R.string.sync_state_never)
                // Sync is off: offer deletion only if previously synced contacts still exist
                getSyncedContacts(currentAccount) {
                    if (it.isNotEmpty()) {
                        holder.detailTextView.text = context.getString(R.string.sync_state_pause)
                        holder.deleteButton.visibility = View.VISIBLE
                    }
                }

            }
        } else {
            holder.syncSwitch.isChecked = false
            holder.detailTextView.text = context.getString(R.string.sync_state_never)
        }
        holder.syncSwitch.setOnCheckedChangeListener { _, isCheck ->
            listener.onContactSyncStateChanged(currentAccount, isCheck)
        }

        // For example, a progress of 40 for this account hides the switch, shows the controls and
        // reads "syncing 40%".
        if (syncedProgressInfo != null) {
            syncedProgressInfo?.run {
                if (userAccountId == currentAccount.userAccountId) {
                    if (progress > 0) {
                        holder.controlsLayout.visibility = View.VISIBLE
                        holder.syncSwitch.visibility = View.INVISIBLE

                        holder.progress.animate()
                        holder.detailTextView.text = context.getString(R.string.sync_state_syncing) + " " + progress + "%"
                        // At 100 the switch returns and the progress info is dropped. The done
                        // text is stamped with the current time rather than the setting's
                        // lastSyncDate.
                        if (progress == 100) {
                            holder.controlsLayout.visibility = View.INVISIBLE
                            holder.syncSwitch.visibility = View.VISIBLE
                            syncedProgressInfo = null

                            DateTime().run {
                                holder.detailTextView.text = context.getString(R.string.sync_state_done) + " : " + this.toString("dd.MM.yyyy HH:mm")
                            }
                        }
                    } else {
                        // A progress of 0 or below for the matching account leaves the plain
                        // switch row.
                        holder.controlsLayout.visibility = View.INVISIBLE
                        holder.syncSwitch.visibility = View.VISIBLE
                    }
                } else {
                    // Rows for other accounts keep the switch, so only one account shows progress
                    // at a time.
                    holder.controlsLayout.visibility = View.INVISIBLE
                    holder.syncSwitch.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Repository errors are turned into an empty list. A failed lookup therefore looks like no
     * synced contacts, and the delete button stays hidden.
     */
    private fun getSyncedContacts(account: UserAccount, callback: (List<ContactPerson>) -> Unit) {
        contactsRepository.getSyncedContacts(account.userAccountId, object: ContactsDataSource.LoadContactsCallback<ContactPerson> {
            override fun onError(error: String) {
                callback.invoke(emptyList())
            }

            override fun onContactsLoaded(contacts: List<ContactPerson>) {
                callback.invoke(contacts)
            }
        })
    }

    /**
     * Looks up each row view once, when the holder is created, so that every bind can reuse them.
     */
    inner class ContactSyncItemViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleTextView: TextView = itemView.findViewById(R.id.account_sync_title)
        var detailTextView: TextView = itemView.findViewById(R.id.sync_subtitle)
        var syncSwitch: SwitchCompat = itemView.findViewById(R.id.account_sync_switch)
        var deleteButton: MaterialButton = itemView.findViewById(R.id.deleteButton)
        var progress: ProgressBar = itemView.findViewById(R.id.progress)
        var controlsLayout: LinearLayout = itemView.findViewById(R.id.controls_layout)
        var actionButton: MaterialButton = itemView.findViewById(R.id.sync_action_button)
    }
}
