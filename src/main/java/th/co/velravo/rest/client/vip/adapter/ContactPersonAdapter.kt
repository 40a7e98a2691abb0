/*
 * Adapts a list of contact persons to ContactPersonItem row views, reusing recycled rows and
 * passing each row the fragment's item listener. Assigning a new contacts list refreshes the view,
 * while in-place changes to the list need reloadData.
 */
package th.co.velravo.rest.client.vip.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import th.co.velravo.rest.client.vip.list.ContactPersonItem
import th.co.velravo.rest.client.vip.list.VipListFragment
import th.co.velravo.rest.model.contacts.ContactPerson

class ContactPersonAdapter(contacts: ArrayList<ContactPerson>,
                           private val context: Context,
                           private val itemListener: VipListFragment.ContactItemListener): BaseAdapter() {

    var contacts: ArrayList<ContactPerson> = contacts
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int {
        return contacts.size
    }

    override fun getItem(position: Int): ContactPerson {
        return contacts[position]
    }

    /**
     * Ids are just positions, so they shift whenever items are added or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {
        return createEntry(view, viewGroup, position)

    }

    private fun createEntry(view: View?, viewGroup: ViewGroup, position: Int): View {
        val entry = getItem(position)
        var entryView: ContactPersonItem

        // A recycled view is cast to ContactPersonItem and cleared before new data is bound, so
        // content from its former row does not remain.
        if (view != null) {
            entryView = view as ContactPersonItem
            entryView.cleanView()
        }
        else {
            entryView = ContactPersonItem(context)
        }

        entryView.updateControls(entry, itemListener, position)

        return entryView
    }

    fun reloadData() {
        notifyDataSetChanged()
    }

    /**
     * Returns defaultValue when both names are null or empty; otherwise it joins the non-empty
     * parts with spaces, so null, "Ann", "Lee" gives "Ann Lee".
     */
    private fun getFullCallerSalutation(salutation: String?, firstname: String?, lastname: String?, defaultValue: String): String {
        val salutationBuilder = StringBuilder()

        if (firstname.isNullOrEmpty()) {

            if (lastname.isNullOrEmpty()) {
                return defaultValue
            }
        }

        if (salutation.isNullOrEmpty() == false) {
            salutationBuilder.append(salutation)
        }

        if (firstname.isNullOrEmpty() == false) {
            salutationBuilder.append(" $firstname")
        }

        if (lastname.isNullOrEmpty() == false) {
            salutationBuilder.append(" $lastname")
        }

        // Trimming removes the leading space that is left when there is no salutation.
        return salutationBuilder.toString().trim { it <= ' ' }
    }

}
