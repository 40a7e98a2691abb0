/*
 * Adapter for a fixed list of strings, such as type choices. Its filter never narrows the list:
 * every pass returns the whole datasource, so typed text does not hide any entries. Count, item
 * and row text all read the public datasource.
 */
package th.co.velravo.rest.client.settings.notification.reachability.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

class EmailTypeAdapter(
    private val mContext: Context,
    private val layoutResource: Int,
    var datasource: List<String>
) : ArrayAdapter<String>(mContext, layoutResource, datasource) {

    override fun getCount(): Int {
        // Reads the public datasource, so reassigning it changes the count without going through
        // ArrayAdapter.
        return datasource.size
    }

    override fun getItem(position: Int): String? {
        // Throws for a position outside datasource.
        return datasource[position]
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // Row text comes from the same list that getCount reads.
        val stringArray = datasource
        // The inflated layout's root must be a TextView, because the cast in the next statement
        // throws otherwise.
        val rowView = convertView ?: LayoutInflater.from(mContext)
            .inflate(layoutResource, parent, false)

        (rowView as TextView?)?.apply {
            text = stringArray[position]
        }

        return rowView
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(charSequence: CharSequence?): Filter.FilterResults {

                val results = Filter.FilterResults()
                // Ignores the constraint entirely and always offers the whole list.
                results.values = datasource
                results.count = datasource.size
                return results
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: Filter.FilterResults) {
                // Redraws without changing any data, because the results are the list already
                // shown.
                notifyDataSetChanged()
            }
        }
    }
}
