/*
 * Feeds a searchable dropdown of Reachability entries, each row showing name and destination with
 * a type icon drawn left of the destination. Two lists are kept: reachabilityList is the full
 * source that the filter searches, and filteredReachabilityList is what count, item and view read.
 * updateList sets both lists, while a filter pass replaces only the filtered one. The enable flag
 * can hide every row without touching either list.
 */
package th.co.velravo.rest.client.settings.notification.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

import de.miverix.android.R

import th.co.velravo.rest.model.callforwarding.Reachability

class ReachabilityListDropDownAdapter(
    private val mContext: Context,
    private val layoutResource: Int,
    private var reachabilityList: List<Reachability>
) : ArrayAdapter<Reachability>(mContext, layoutResource, reachabilityList) {

    /**
     * Starts empty, so nothing is listed until updateList or a filter pass fills it, even though
     * the constructor received a list.
     */
    private var filteredReachabilityList: List<Reachability>? = emptyList()

    /**
     * When false, getCount reports 0, so the dropdown has no rows; both lists are kept for when it
     * is turned back on.
     */
    var enable = true

    /**
     * Also discards any current filter result by showing the whole new list; callers notify the
     * adapter to redraw.
     */
    fun updateList(updatedList: List<Reachability>) {
        reachabilityList = updatedList
        filteredReachabilityList = updatedList
    }
    override fun getCount(): Int {
        return if (enable) {
            filteredReachabilityList?.size ?: 0
        } else {
            0
        }
    }

    override fun getItem(position: Int): Reachability? {
        return filteredReachabilityList?.get(position)
    }

    override fun getView(position: Int, convertView_: View?, parent: ViewGroup): View {
        val view =
            convertView_ ?: LayoutInflater.from(mContext).inflate(layoutResource, parent, false)
        // The row layout must contain title_textview and detail_textview. A null entry leaves both
        // showing whatever the recycled view held before.
        val reachabilityNameTv = view.findViewById<TextView>(R.id.title_textview)
        val reachabilityDetailTv = view.findViewById<TextView>(R.id.detail_textview)
        val reachability = filteredReachabilityList?.get(position)
        reachability?.let {
            reachabilityNameTv.text = reachability.name
            reachabilityDetailTv.text = reachability.destination
            // Types match exactly and case-sensitively, and any unlisted type falls back to the
            // phone icon.
            when (reachability.type) {
                "WHATSAPP" -> {
                    reachabilityDetailTv.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_notification_whatsapp, 0, 0, 0
                    )
                }
                "TELEFON" -> {
                    reachabilityDetailTv.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_notification_phone, 0, 0, 0
                    )
                }
                "FAX" -> {
                    reachabilityDetailTv.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_notification_fax, 0, 0, 0
                    )
                }
                "SMS" -> {
                    reachabilityDetailTv.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_notification_sms, 0, 0, 0
                    )
                }
                "EMAIL" -> {
                    reachabilityDetailTv.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_notification_email, 0, 0, 0
                    )
                }
                "WEBHOOK" -> {
                    reachabilityDetailTv.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_notification_webhook, 0, 0, 0
                    )
                }
                else -> reachabilityDetailTv.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_notification_phone, 0, 0, 0
                )
            }
        }
        return view
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                // Null or empty text yields the whole source list, for example after the search
                // box is cleared.
                return if (charSequence != null && charSequence.length > 0) {
                    val results = FilterResults()
                    val tempList: MutableList<Reachability> = ArrayList()
                    reachabilityList.forEach { reachability ->
                        val name = reachability.name
                        val destination = reachability.destination
                        // Case-insensitive substring match on name or destination, and a null
                        // field never matches; for example, "off" matches a name "Office".
                        if ((name?.contains(charSequence.toString(), true) == true)
                            || (destination?.contains(charSequence.toString(), true) == true)
                        ) {
                            tempList.add(reachability)
                        }
                    }
                    results.values = tempList
                    results.count = tempList.size
                    results
                } else {
                    val results = FilterResults()
                    results.values = reachabilityList
                    results.count = reachabilityList.size
                    results
                }
            }

            override fun publishResults(
                charSequence: CharSequence?, filterResults: FilterResults
            ) {
                // Replaces the visible list with the filter result, which is either a new matching
                // list or the full source list itself, then redraws.
                filteredReachabilityList = filterResults.values as List<Reachability>?
                notifyDataSetChanged()
            }
        }
    }
}
