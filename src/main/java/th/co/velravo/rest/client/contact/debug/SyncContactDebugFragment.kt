/*
 * Shows one list of locally stored contacts under two tabs, the first for contact persons and the
 * second for address book entries. Tab selection, resume and the refresh menu item each ask the
 * presenter for the selected tab's data. The presenter sends the results back through
 * showContacts, which swaps the adapter's list and redraws it. The presenter field is set from
 * outside by the presenter's constructor, so every call into it assumes that this happened before
 * the fragment resumes.
 */
package th.co.velravo.rest.client.contact.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import de.miverix.android.R
import de.miverix.android.common.ui.BaseFragment
import de.miverix.android.databinding.ContactsyncDebugFragmentBinding
import th.co.velravo.rest.model.contacts.AddressBookEntry
import th.co.velravo.rest.model.contacts.ContactPerson

/**
 * Debug screen listing the locally stored contact persons and address book entries.
 */
class SyncContactDebugFragment : BaseFragment(), SyncContactDebugContract.View {
    /**
     * Inflated once in onCreate, before onCreateView needs it. Its root is returned as the
     * fragment's view.
     */
    private lateinit var binding: ContactsyncDebugFragmentBinding

    /**
     * Assigned by SyncContactDebugPresenter's init block, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: SyncContactDebugContract.Presenter

    /**
     * Starts empty, and showContacts replaces its list once the presenter delivers data.
     */
    private val listAdapter = ContactsAdapter(ArrayList(0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContactsyncDebugFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set the adapter
        binding.contactList.adapter = listAdapter
        // Without this, onCreateOptionsMenu would not be called and the contact menu would not
        // appear.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disable pull to refresh
        binding.refreshLayout.isEnabled = false

        binding.tabLayout.let {
            // Place Tab in TabLayout
            val contactTab = it.newTab().setText("ContactPerson")
            val addressBookEntryTab = it.newTab().setText("AddressBookEntry")
            it.addTab(contactTab)
            it.addTab(addressBookEntryTab)
            it.tabGravity = TabLayout.GRAVITY_FILL

            // Set SelectTabListener to Tab
            it.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                    val position = tab.position
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                // The qualified this is needed because the listener object declares a method with
                // the same name.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val position = tab.position
                    this@SyncContactDebugFragment.onTabSelected(position)
                }

            })
        }
    }

    /**
     * Maps a tab position to a presenter fetch: 0 loads contact persons, 1 loads address book
     * entries, and any other value does nothing. It returns early while the fragment has no view.
     */
    private fun onTabSelected(position: Int) {
        if (view == null)
            return

                if (position == 0) {
                    presenter.fetchContactPersons()
                }
        if (position == 1) {
            presenter.fetchAddressBookEntries()
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and loads the data of the selected tab.
        if (binding.tabLayout.selectedTabPosition == 1) {
            presenter.fetchAddressBookEntries()
        } else {
            presenter.start()
        }
    }

    override fun setLoadingIndicator(active: Boolean) {
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.contact_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return false
            }
            R.id.sync_contact -> {
                // Only enqueues background work, and the list is not reloaded until a later tab
                // change, resume or refresh.
                presenter.startSync()
                return false
            }
            R.id.menu_refresh -> {
                // UI-Doing: This method call has no effect, progressBar is not shown
                setLoadingIndicator(true)
                // Refresh reloads whichever tab is selected, using the same mapping as a tab
                // change.
                onTabSelected(binding.tabLayout.selectedTabPosition)
                return false
            }
            R.id.disable_sync -> {

            }
            R.id.grant_permission -> {

            }
            R.id.fetch_contacts -> {
                // Loads address book entries whatever tab is currently selected.
                presenter.fetchAddressBookEntries()
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return false
    }

    override fun showMessage(message: String) {
    }

    override fun showContacts(contacts: List<Any>) {
        // Assigning the property runs the adapter's setter, which redraws the list.
        listAdapter.contacts = contacts
    }

    /**
     * Fills each row according to whether the item is a ContactPerson or an AddressBookEntry. Item
     * ids are just positions.
     */
    private class ContactsAdapter(tasks: List<Any>) : BaseAdapter() {
        /**
         * Only replacing the whole list triggers notifyDataSetChanged, so changes made inside the
         * current list are not picked up.
         */
        var contacts: List<Any> = tasks
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getCount(): Int {
            return contacts.size
        }

        override fun getItem(position: Int): Any {
            return contacts[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {
            // Reuses the recycled row when one is passed, and inflates contacts_item only
            // otherwise.
            val rowView = view ?: LayoutInflater.from(viewGroup.context).inflate(
                R.layout.contacts_item, viewGroup, false
            )

            val contact = getItem(position)

            if (contact is ContactPerson) {
                rowView.findViewById<TextView>(R.id.title).apply {
                    // The title ends with the one-based row number, e.g. first name Ann, last name
                    // Lee at position 2 gives "Ann Lee (3)".
                    text = contact.firstName + " " + contact.lastName + " (${position+1})"
                }
                rowView.findViewById<TextView>(R.id.subtitle).apply {
                    var displayValues = ""
                    // Joins the detail values with newlines, adding none after the last one, e.g.
                    // values a and b give "a\nb". An empty list gives an empty subtitle.
                    contact.contacts.forEachIndexed { index, contactDetail ->
                        if (index == contact.contacts.size - 1) {
                            displayValues += contactDetail.value
                        } else {
                            displayValues += contactDetail.value + "\n"
                        }
                    }
                    text = displayValues
                }
            }
            if (contact is AddressBookEntry) {
                rowView.findViewById<TextView>(R.id.title).apply {
                    text = contact.firstName + " " + contact.lastName + " (${position+1})"
                }
                rowView.findViewById<TextView>(R.id.subtitle).apply {
                    var displayValues = ""
                    // When contacts is null the loop is skipped and the subtitle is set to an
                    // empty string.
                    contact.contacts?.forEachIndexed { index, abContactDetail ->
                        if (index == contact.contacts!!.size - 1) {
                            displayValues += abContactDetail.value
                        } else {
                            displayValues += abContactDetail.value + "\n"
                        }
                    }
                    text = displayValues
                }
            }

            return rowView
        }
    }

    companion object {
        fun newInstance() = SyncContactDebugFragment()
    }
}
