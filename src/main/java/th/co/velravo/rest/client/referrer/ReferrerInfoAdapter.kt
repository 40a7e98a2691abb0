/*
 * Shows a list of title and value rows in a RecyclerView. Each row inflates one layout holding two
 * text views. A tap on a row is passed to an optional listener along with the row's position and
 * item. Assigning a new list replaces the data and redraws every row.
 */
package th.co.velravo.rest.client.referrer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.miverix.android.R

class ReferrerInfoAdapter(datasource: List<ReferrerItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The setter calls notifyDataSetChanged, so a plain assignment is enough to refresh what is on
     * screen.
     */
    var datasource: List<ReferrerItem> = datasource
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * When this is null, taps on rows do nothing; it is read at tap time, so a listener set after
     * binding still receives taps.
     */
    var listener: ReferrerInfoAdapterActionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.referrer_info_item_view, parent, false)
        return ReferrerItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return datasource.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position must be in 0 until datasource.size, or get throws.
        val item = datasource.get(position)

        // onCreateViewHolder only ever returns ReferrerItemViewHolder, so this cast succeeds; any
        // other holder type would get neither text nor a click handler.
        val referrerItemViewHolder = holder as? ReferrerItemViewHolder

        // The lambda captures the position and item from this bind, and rebinding replaces it.
        referrerItemViewHolder?.itemView?.setOnClickListener {
            listener?.onClicked(position, item)
        }

        referrerItemViewHolder?.titleTextView?.text = item.title
        referrerItemViewHolder?.detailTextView?.text = item.value
    }

    interface ReferrerInfoAdapterActionListener {
        fun onClicked(position: Int, item: ReferrerItem)
    }

    data class ReferrerItem(var title: String, val value: String)

    /**
     * Both text views are looked up once per inflated row, so rebinding only sets their text.
     */
    class ReferrerItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleTextView: TextView = itemView.findViewById(R.id.title_textview)
        var detailTextView: TextView = itemView.findViewById(R.id.detail_textview)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
