/*
 * Supplies a plain ListView-style list of tip strings, one text row per tip. Assigning new tips
 * refreshes the list.
 */
package th.co.velravo.rest.client.calendar.setting.callhandling.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import de.miverix.android.R

class ProTipAdapter(tips: List<String>) : BaseAdapter() {

    var tips: List<String> = tips
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int {
        return tips.size
    }

    override fun getItem(position: Int): String {
        return tips[position]
    }

    /**
     * A row's id is simply its position, so ids change when the tips change.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {
        val tip = getItem(position)

        // Reuses a recycled row when one is given and inflates a new row only otherwise.
        val itemView = view
            ?: LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.pro_tip_list_item, viewGroup, false)

        val titleTextView = itemView.findViewById<TextView>(R.id.titleTextView)
        titleTextView.text = tip

        return itemView
    }
}
