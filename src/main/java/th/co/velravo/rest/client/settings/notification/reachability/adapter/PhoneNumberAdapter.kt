/*
 * Backs a filterable list of Reachability entries with two lists: reachabilityList is what
 * filtering searches, and filteredReachabilityList is what the adapter counts and draws. getCount,
 * getItem and getView read only the filtered list, which starts empty, so nothing shows until
 * updateList runs or a filter publishes results. updateList removes entries whose destination
 * counts as an email and makes the result both the search source and the shown list. The filter
 * matches the query, ignoring case, against name or destination, and publishResults replaces the
 * shown list and notifies observers.
 */
package th.co.velravo.rest.client.settings.notification.reachability.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import de.miverix.android.R
import th.co.velravo.rest.client.settings.notification.reachability.ReachabilityUtils
import th.co.velravo.rest.model.callforwarding.Reachability

class PhoneNumberAdapter(
    private val mContext: Context, private val layoutResource: Int, reachabilityList: List<Reachability>
) :
    ArrayAdapter<Reachability?>(mContext, layoutResource, reachabilityList) {

    /**
     * This is the search source for getFilter; it is set in init from the constructor argument and
     * replaced by updateList.
     */
    private var reachabilityList: List<Reachability>
    /**
     * This is the list that is drawn; a null value makes getCount return 0 and getItem return
     * null.
     */
    private var filteredReachabilityList: List<Reachability>? = emptyList()

    /**
     * Keeps only entries whose destination ReachabilityUtils.isEmailValid rejects, checking a null
     * destination as an empty string; it does not call notifyDataSetChanged.
     */
    fun updateList(updatedList: List<Reachability>) {
        filteredReachabilityList = updatedList.filter { !ReachabilityUtils.isEmailValid(it.destination.orEmpty()) }
        reachabilityList = filteredReachabilityList ?: updatedList
    }

    override fun getCount(): Int {
        // The count follows the filtered list, not the list handed to the ArrayAdapter
        // constructor.
        return if (filteredReachabilityList != null) filteredReachabilityList!!.size else 0
    }

    override fun getItem(position: Int): Reachability? {
        return if (filteredReachabilityList != null) filteredReachabilityList!![position] else null
    }

    /**
     * Reuses convertView when given, so a row whose entry is null keeps its old title and detail
     * text.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val listItem = convertView ?: LayoutInflater.from(mContext).inflate(layoutResource, parent, false)
        val title: TextView = listItem.findViewById(R.id.title_textview)
        val detail: TextView = listItem.findViewById(R.id.detail_textview)

        val reachability: Reachability? = filteredReachabilityList?.get(position)
        if (reachability != null) {
            title.text = reachability.name
            detail.text = reachability.destination
            // Chooses the detail's left icon by type; unknown types get the phone icon, as TELEFON
            // does.
            when (reachability.type) {
                "WHATSAPP" -> detail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notification_whatsapp, 0, 0, 0)
                "TELEFON" -> detail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notification_phone, 0, 0, 0)
                "FAX" -> detail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notification_fax, 0, 0, 0)
                "SMS" -> detail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notification_sms, 0, 0, 0)
                "EMAIL" -> detail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notification_email, 0, 0, 0)
                "WEBHOOK" -> detail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notification_webhook, 0, 0, 0)
                else -> detail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notification_phone, 0, 0, 0)

            }
        }

        return listItem
    }

    override fun getFilter(): Filter {
        return (object : Filter() {
            // A null or empty query returns the whole reachabilityList; otherwise an entry matches
            // if its name or destination contains the query ignoring case, so "mob" matches a name
            // "Mobile".
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                charSequence?.let { _charSequence ->
                    if (_charSequence.isNotEmpty()) {
                        val filteredReachabilityList: List<Reachability> = reachabilityList.filter {
                            it.name?.contains(_charSequence.toString(), true) == true ||
                            it.destination?.contains(_charSequence.toString(), true) == true
                        }
                        val filterResults = FilterResults()
                        filterResults.values = filteredReachabilityList
                        filterResults.count = filteredReachabilityList.size
                        return filterResults
                    } else {
                        val results = FilterResults()
                        results.values = reachabilityList
                        results.count = reachabilityList.size
                        return results
                    }
                } ?: run {
                    val results = FilterResults()
                    results.values = reachabilityList
                    results.count = reachabilityList.size
                    return results
                }
            }
            @Suppress("UNCHECKED_CAST")
            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                // The values are taken as a List, and a null result leaves the adapter with a
                // count of 0.
                filteredReachabilityList = filterResults.values as List<Reachability>?
                notifyDataSetChanged()
            }
        })
    }

    /**
     * Assigns the property declared without an initializer, so filtering starts on the
     * constructor's list.
     */
    init {
        this.reachabilityList = reachabilityList
    }
}
