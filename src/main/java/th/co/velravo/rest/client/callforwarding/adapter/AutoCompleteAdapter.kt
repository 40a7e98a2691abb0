/*
 * Backs an autocomplete field with phone contacts, filtering by contact name or number. The Filter
 * builds a matching sublist in performFiltering, which Android runs off the UI thread.
 * publishResults then swaps that sublist into filteredPhoneContacts and notifies the view.
 * getCount, getItem and getView all read that filtered list rather than the full array.
 */
package th.co.velravo.rest.client.callforwarding.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import th.co.velravo.rest.R
import th.co.velravo.rest.model.callforwarding.PhoneContact

/**
 * AutoCompleteAdapter for AutoCompleteTextView
 * for search class filter, which is include
 * contact name
 * number
 */
class AutoCompleteAdapter(
    private val c: Context,
    private val layoutResource: Int,
    private val phoneContacts: Array<PhoneContact>) :
    ArrayAdapter<PhoneContact>(c, layoutResource, phoneContacts){

    /**
     * Starts empty, so getCount is 0 and no rows show until the first filter pass publishes
     * results.
     */
    var filteredPhoneContacts: List<PhoneContact> = emptyList()

    override fun getCount(): Int {
        return filteredPhoneContacts.size
    }

    override fun getItem(position: Int): PhoneContact {
        // Positions index the current filtered results, not phoneContacts, so a position is only
        // valid until the next publish.
        return filteredPhoneContacts[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var rowView = convertView
        if(rowView == null) {
            val inflater = LayoutInflater.from(c)
            rowView = inflater.inflate(layoutResource, parent, false)
        }

        val title = rowView!!.findViewById<TextView>(R.id.title)
        // The title id comes from this app's R class and the number id from de.miverix.android's,
        // so the row layout must define both.
        val number = rowView.findViewById<TextView>(de.miverix.android.R.id.number)
        title.text = filteredPhoneContacts[position].contactName
        number.text = filteredPhoneContacts[position].contactNumber
        return rowView
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun publishResults(constraint: CharSequence?, filterResults: FilterResults) {
                // values always holds the List that performFiltering below assigned.
                filteredPhoneContacts = filterResults.values as List<PhoneContact>
                notifyDataSetChanged()
            }

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val constraintString = constraint?.toString()?.lowercase()
                val filterResults = FilterResults()
                // A null or empty constraint yields the whole array, so clearing the field shows
                // every contact.
                filterResults.values = if (constraintString.isNullOrEmpty()) {
                    phoneContacts.asList()
                } else {
                    // The name is matched case-insensitively. The number is matched by plain
                    // substring, e.g. "081" matches a number "0812345678".
                    phoneContacts.filter { contact ->
                        contact.contactName.lowercase().contains(constraintString) ||
                                contact.contactNumber.toString().contains(constraintString)
                    }
                }
                return filterResults
            }

        }
    }
}
