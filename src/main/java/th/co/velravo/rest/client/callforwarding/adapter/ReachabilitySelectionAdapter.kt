/*
 * Lists phone contacts as name and number rows for a search-and-select action mode. bindActionMode
 * hooks the action mode's search and search-finished events and forwards them to
 * itemClickListener. The listener can then supply new results, while getView only renders what is
 * in list.
 */
package th.co.velravo.rest.client.callforwarding.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import de.miverix.android.calls.ui.SearchAndSelectActionMode

import th.co.velravo.rest.R
import th.co.velravo.rest.model.callforwarding.PhoneContact

/**
 * Reachability Adapter for SearchAndSelectActionMode
 */
class ReachabilitySelectionAdapter(context: Context,
                                   private val resource: Int,
                                   var list: List<PhoneContact>)
    : ArrayAdapter<PhoneContact>(context, resource, list) {


    /**
     * Looked up at each event rather than at bind time, so it may be set before or after
     * bindActionMode.
     */
    var itemClickListener: OnItemClickListener? = null

    private var actionMode: SearchAndSelectActionMode? = null

    /**
     * Reuses convertView through the ViewHolder stored in its tag, and inflates only when no
     * recycled row is given.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var viewHolder: ViewHolder
        var rowView: View?  = convertView
        if(rowView == null) {
            rowView = View.inflate(context, resource, null)
            viewHolder = ViewHolder(rowView)
            rowView.tag = viewHolder
        } else {
            viewHolder = rowView.tag as ViewHolder
        }
        viewHolder.tvName.text = list[position].contactName
        viewHolder.tvNumber.text = list[position].contactNumber

        return rowView
    }

    override fun getCount(): Int {
        return list.size
    }

    interface OnItemClickListener {
        fun onSearch(searchString: String)
        fun onSearchFinished()
    }

    /**
     * Must be called for search events to reach the listener. Binding again registers listeners on
     * the new action mode as well.
     */
    fun bindActionMode(actionMode: SearchAndSelectActionMode) {
        this.actionMode = actionMode
        initActionModeListener()
    }

    private fun initActionModeListener() {
        this.actionMode?.addOnSearchListener{
            // The event's data is cast to String before being passed on as the search text.
            itemClickListener?.onSearch(it.data as String)
        }

        this.actionMode?.addOnSearchFinishedListener {
            itemClickListener?.onSearchFinished()
        }
    }

    private class ViewHolder(linearLayout: View) {
        val tvName: TextView = linearLayout.findViewById(R.id.title)
        val tvNumber: TextView = linearLayout.findViewById(de.miverix.android.R.id.number)
    }

}
