/*
 * Dropdown adapter for choosing a reachability as an email target. It shows each entry's name and
 * destination plus an icon for its type. It keeps two lists: reachabilityList, the full source
 * narrowed to valid email destinations by updateList, and filteredReachabilityList, which is the
 * only list getCount, getItem and getView read. The displayed list starts empty, so nothing shows
 * until updateList runs or a filter pass publishes results. Filtering runs in the background and
 * replaces the displayed list with name or destination matches when results are published.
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

class EmailAddressAdapter(
    private val mContext: Context,
    private val layoutResource: Int,
    private var reachabilityList: List<Reachability>
) : ArrayAdapter<Reachability>(mContext, layoutResource, reachabilityList) {

    /**
     * Nullable because publishResults assigns the filter's values by cast; a null list shows zero
     * rows.
     */
    private var filteredReachabilityList: List<Reachability>? = emptyList()

    fun updateList(updatedList: List<Reachability>) {
        // Drops entries whose destination is null or not an email. It does not call
        // notifyDataSetChanged, so a shown dropdown refreshes only on the next filter pass or
        // redraw.
        this.reachabilityList = updatedList.filter { ReachabilityUtils.isEmailValid(it.destination ?: "") }
        this.filteredReachabilityList = this.reachabilityList
    }

    override fun getCount(): Int {
        // Overrides ArrayAdapter's count so the list given to the superclass is never used for
        // display.
        return filteredReachabilityList?.size ?: 0
    }

    override fun getItem(position: Int): Reachability? {
        // Returns null when the list is null; a position beyond the list's size throws.
        return filteredReachabilityList?.get(position)
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // Reuses the recycled row when given one, otherwise inflates the layout supplied at
        // construction.
        val rowView = convertView ?: LayoutInflater.from(mContext)
            .inflate(layoutResource, parent, false)

        // The layout must contain title_textview and detail_textview, or the cast fails.
        val titleTextView = rowView.findViewById<View>(R.id.title_textview) as TextView
        val detailTextView = rowView.findViewById<View>(R.id.detail_textview) as TextView

        val reachability = filteredReachabilityList?.get(position)

        if (reachability != null) {
            titleTextView.text = reachability.name
            detailTextView.text = reachability.destination
            // Sets the icon from the raw type string. Types not listed, PUSH among them, fall to
            // the phone icon in the else branch.
            when (reachability.type) {
                "WHATSAPP" -> {
                    detailTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notification_whatsapp, 0, 0, 0)
                }
                "TELEFON" -> {
                    detailTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notification_phone, 0, 0, 0)
                }
                "FAX" -> {
                    detailTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notification_fax, 0, 0, 0)
                }
                "SMS" -> {
                    detailTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notification_sms, 0, 0, 0)
                }
                "EMAIL" -> {
                    detailTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notification_email, 0, 0, 0)
                }
                "WEBHOOK" -> {
                    detailTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notification_webhook, 0, 0, 0)
                }
                else -> {
                    detailTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notification_phone, 0, 0, 0)
                }
            }
        }

        return rowView
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(charSequence: CharSequence?): Filter.FilterResults {

                val constraint = charSequence
                val results = Filter.FilterResults()

                // A null or empty constraint skips matching and returns the full list unchanged.
                if (constraint != null && constraint.isNotEmpty()) {
                    var filteredReachability = ArrayList<Reachability>()

                    for (reachability: Reachability in reachabilityList) {
                        if (reachability.name?.contains(constraint.toString(), true) == true || reachability.destination?.contains(constraint.toString(), true) == true)
                            filteredReachability.add(reachability)
                    }

                    results.values = filteredReachability
                    results.count = filteredReachability.size
                } else {
                    // Uses the full list, so clearing the text restores every entry.
                    results.values = reachabilityList
                    results.count = reachabilityList.size
                }

                return results
            }

            @Suppress("Unchecked_Cast")
            override fun publishResults(charSequence: CharSequence?, filterResults: Filter.FilterResults) {
                // Runs after performFiltering and swaps in its results; then notifyDataSetChanged
                // redraws the dropdown.
                filteredReachabilityList = filterResults.values as List<Reachability>?
                notifyDataSetChanged()
            }
        }
    }
}
