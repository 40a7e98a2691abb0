/*
 * Adapts a list of address-book entries for an Android list view, keeping a full sorted list in
 * contacts and a separate cache holding only the rows to show. Assigning contacts computes each
 * entry's sort name, sorts, then rebuilds the cache through the current filter. Search and filter
 * changes rebuild the cache from the full list, and count, item and view lookups read only the
 * cache. Calling setSearch narrows rows by first name, last name or company; onSearchFinish drops
 * the search text and restores the plain filter.
 */
package th.co.velravo.rest.client.vip.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.preference.PreferenceManager
import java.util.Locale
import th.co.velravo.rest.client.contact.ContactsRepository
import th.co.velravo.rest.client.vip.list.ContactsFilterType
import th.co.velravo.rest.client.vip.list.VipListFragment
import th.co.velravo.rest.client.vip.list.VipListItem
import th.co.velravo.rest.model.contacts.AddressBookEntry

class ContactsAdapter(contacts: ArrayList<AddressBookEntry>,
                      private val context: Context,
                      private val contactsRepository: ContactsRepository,
                      private val itemListener: VipListFragment.ContactItemListener) : BaseAdapter() {

    var isFetchingAllContacts = false

    var contacts = contacts
        // sort and filter
        set(contacts) {
            // The sort key is stored on each entry before sorting; sortedBy places entries whose
            // sortedName is null ahead of all others.
            contacts.forEach {
                it.sortedName = sortedName(it)
            }
            field = ArrayList(contacts.sortedBy { it.sortedName })
            applyContactFilter()
            notifyDataSetChanged()
        }

    private fun applyContactFilter() {
        // Filter types other than the two listed leave the cache as it was.
        when (currentFiltering) {
            ContactsFilterType.ALL_CONTACTS ->
                cache = ArrayList(contacts)
            ContactsFilterType.VIP_CONTACTS ->
                cache = ArrayList(contacts.filter { it.isVip() })
            else -> {}
        }
    }
    var cache = ArrayList<AddressBookEntry>()
    private var searchText: String? = null
    public var currentFiltering = ContactsFilterType.ALL_CONTACTS

    fun append(objects: List<AddressBookEntry>) {
        contacts.addAll(objects)
        // The cache becomes every contact regardless of currentFiltering or searchText, and
        // appended entries are added at the end unsorted and without a computed sortedName.
        this.cache = ArrayList(contacts)
        notifyDataSetChanged()
    }

    fun setSearch(searchString: String) {
        // The lowercased text is kept so reloadIfNeeded can replay the same search later.
        searchText = searchString.lowercase(Locale.getDefault())
        filter(searchString.lowercase(Locale.getDefault()))
    }

    fun setFiltering(filterType: ContactsFilterType) {
        currentFiltering = filterType
        applyContactFilter()
        notifyDataSetChanged()
    }

    fun onSearchStart() {

    }

    fun onSearchFinish() {
        searchText = null
        this.cache.clear()
        // Refilling with all contacts first means a filter type that applyContactFilter does not
        // handle still shows every contact.
        this.cache.addAll(contacts)
        this.applyContactFilter()
        notifyDataSetChanged()
    }

    private fun filter(searchString: String) {

        this.cache.clear()
        val array: ArrayList<AddressBookEntry>
        when(this.currentFiltering) {
            ContactsFilterType.ALL_CONTACTS ->
                array = ArrayList(contacts)
            ContactsFilterType.VIP_CONTACTS ->
                array = ArrayList(contacts.filter { it.isVip() })
            else ->
                array = ArrayList()
        }

        if (searchString.isNotEmpty()) {
           for (contact in array) {

               val first = contact.firstName ?: ""
               val last = contact.lastName ?: ""
               val company = contact.company ?: ""

               // Matching is a case-insensitive substring test, so "an" matches first name "Anna"
               // or company "Titan".
               if (first.lowercase(Locale.getDefault()).contains(searchString) ||
                   last.lowercase(Locale.getDefault()).contains(searchString) ||
                   company.lowercase(Locale.getDefault()).contains(searchString)) {
                   this.cache.add(contact)
               }
           }
        } else {
            this.cache.addAll(array)
        }
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return cache.size
    }

    override fun getItem(i: Int): AddressBookEntry {
        return cache[i]
    }

    override fun getItemId(i: Int): Long {
        // Ids are cache positions, so the same contact gets a different id whenever filtering or
        // searching changes.
        return i.toLong()
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {
        return createEntry(view, viewGroup, position)
    }

    private fun createEntry(view: View?, viewGroup: ViewGroup, position: Int): View {
        return (if (view != null) {
            // A recycled view is cast to VipListItem and cleared before reuse so state from its
            // previous row does not carry over.
            val simpleListBox: VipListItem = view as VipListItem
            simpleListBox.cleanView()
            simpleListBox
        } else {
            VipListItem(context, contactsRepository)
        }).also {
            it.updateControls(getItem(position), itemListener, position)


            // The VIP icon is hidden while isFetchingAllContacts is true.
            if (this.isFetchingAllContacts) {
                it.vipIcon.visibility = View.INVISIBLE
            } else {
                it.vipIcon.visibility = View.VISIBLE
            }
        }
    }

    fun reloadData() {
        this.applyContactFilter()
        notifyDataSetChanged()
    }

    fun reloadIfNeeded() {

        // Nothing is reloaded under ALL_CONTACTS; otherwise an active search is replayed, or the
        // filter alone is reapplied.
        if (currentFiltering != ContactsFilterType.ALL_CONTACTS) {
            val text = searchText
            if (text != null) {
                this.setSearch(text)
            } else {
                this.applyContactFilter()
                notifyDataSetChanged()
            }
        }
    }

    private fun getFullCallerSalutation(salutation: String?, firstname: String?, lastname: String?,
                                        defaultValue: String?): String? {
        val builder = StringBuilder()
        // With no first or last name the salutation is ignored; for ("Dr", "Ann", null) the result
        // is "Dr Ann".
        if (firstname.isNullOrEmpty() && lastname.isNullOrEmpty()) {
            return defaultValue
        }
        if (!salutation.isNullOrEmpty()) {
            builder.append(salutation)
        }
        if (!firstname.isNullOrEmpty()) {
            builder.append(" $firstname")
        }
        if (!lastname.isNullOrEmpty()) {
            builder.append(" $lastname")
        }
        // strip leading and trailing control characters and spaces
        return builder.toString().trim { it <= ' ' }
    }

    // name used for sorting, ordered by the "contact_sorted_by_key" preference
    private fun sortedName(contact: AddressBookEntry): String? {
        val builder = StringBuilder()
        if (contact.firstName.isNullOrEmpty() && contact.lastName.isNullOrEmpty()) {
            // Entries with no names sort by company, which may itself be null.
            return contact.company
        }
        // With "lastname", first "Ann" and last "Lee" give "Lee Ann"; any value other than
        // "lastname" orders first name before last name.
        when (PreferenceManager.getDefaultSharedPreferences(context)
            .getString("contact_sorted_by_key", "firstname")) {
            "firstname" -> {
                if (!contact.firstName.isNullOrEmpty()) {
                    builder.append(" ${contact.firstName}")
                }
                if (!contact.lastName.isNullOrEmpty()) {
                    builder.append(" ${contact.lastName}")
                }
            }
            "lastname" -> {
                if (!contact.lastName.isNullOrEmpty()) {
                    builder.append(" ${contact.lastName}")
                }
                if (!contact.firstName.isNullOrEmpty()) {
                    builder.append(" ${contact.firstName}")
                }
            }
            else -> {
                if (!contact.firstName.isNullOrEmpty()) {
                    builder.append(" ${contact.firstName}")
                }
                if (!contact.lastName.isNullOrEmpty()) {
                    builder.append(" ${contact.lastName}")
                }
            }
        }
        // Each part is appended with a leading space, so trimming removes the extra space before
        // the first one.
        return builder.toString().trim { it <= ' ' }
    }

}
