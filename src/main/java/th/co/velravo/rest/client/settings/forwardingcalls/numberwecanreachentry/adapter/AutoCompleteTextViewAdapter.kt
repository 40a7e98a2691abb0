/*
 * Backs an auto-complete field with phone contacts. The filter matches the typed text against each
 * contact's name, ignoring case, and against its number. It then publishes the matches into
 * filteredPhoneContacts, and the count, item and row-view methods read only that list. Until the
 * first filter pass publishes, the list is empty and no suggestions appear.
 */
package th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreachentry.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

import th.co.velravo.rest.R
import th.co.velravo.rest.model.callforwarding.PhoneContact

class AutoCompleteTextViewAdapter(private val c: Context,
                                  private val layoutResource: Int,
                                  private val phoneContacts: Array<PhoneContact>)
  : ArrayAdapter<PhoneContact>(c, layoutResource, phoneContacts) {

  /**
   * Starts empty, so getCount is zero before any filtering. Each publishResults replaces the whole
   * list rather than changing it.
   */
  var filteredPhoneContacts: List<PhoneContact> = listOf()

  override fun getCount(): Int {
    return filteredPhoneContacts.size
  }

  override fun getItem(position: Int): PhoneContact {
    return filteredPhoneContacts[position]
  }

  override fun getView(position: Int, view: View?, parent: ViewGroup): View {
    // A recycled row is reused as given; a new row is inflated only when none is passed in.
    val finalView = view ?: LayoutInflater.from(c)
        .inflate(layoutResource, parent, false)
    val tvName = finalView.findViewById<TextView>(R.id.title)
    val tvNumber = finalView.findViewById<TextView>(de.miverix.android.R.id.number)
    tvName.text = filteredPhoneContacts[position].contactName
    tvNumber.text = filteredPhoneContacts[position].contactNumber
    return finalView
  }

  override fun getFilter(): Filter {
    return object : Filter() {
      override fun publishResults(constraint: CharSequence?, filterResults:
      Filter.FilterResults) {
        // The cast is unchecked, but performFiltering stores a List in every branch.
        filteredPhoneContacts = filterResults.values as List<PhoneContact>
        notifyDataSetChanged()
      }

      override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
        val filterString = constraint?.toString()?.lowercase()
        val results = FilterResults()
        // A null or empty constraint returns all contacts. Otherwise "ann" matches the name "Anna"
        // through lowercasing, and "081" matches any number containing "081".
        val filteredResults = if (filterString?.isNotEmpty() == true) {
          phoneContacts.filter {
            it.contactName.lowercase()
                .contains(filterString) ||
                it.contactNumber.contains(filterString)
          }
        } else {
          phoneContacts.asList()
        }
        results.values = filteredResults
        return results
      }
    }
  }
}
