/*
 * Shows PhoneContact entries as rows with name and number and reports row taps through an optional
 * listener. Rows are recycled through a ViewHolder kept in each view's tag, and the count and the
 * row contents both read the list property.
 */
package th.co.velravo.rest.client.callforwarding.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import th.co.velravo.rest.R
import th.co.velravo.rest.model.callforwarding.PhoneContact

class SuggestionAdapter(
    context: Context,
    private val resource: Int,
    var list: List<PhoneContact>
) : ArrayAdapter<PhoneContact>(context, resource, list) {

    /**
     * Caches one row's two TextViews so that recycled rows skip findViewById; the view must be
     * non-null and contain both ids.
     */
    private class ViewHolder(view: View?) {
        val tvName: TextView = view!!.findViewById(R.id.title)
        val tvNumber: TextView = view!!.findViewById(de.miverix.android.R.id.number)
    }

    interface OnItemClickListener {
        fun onItemClicked(contact: PhoneContact)
    }

    var itemClickListener: OnItemClickListener? = null

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewItem: View?
        val viewHolder: ViewHolder

        if (convertView == null) {
            viewItem = View.inflate(context, resource, null)
            viewHolder = ViewHolder(viewItem)
            viewItem.tag = viewHolder
        } else {
            viewItem = convertView
            // The cast holds because every view this adapter inflates gets a ViewHolder tag before
            // it is returned.
            viewHolder = convertView.tag as ViewHolder
        }

        viewHolder.tvName.text = list[position].contactName
        viewHolder.tvNumber.text = list[position].contactNumber

        // The listener is set again on every bind, so a recycled row reports the contact at its
        // current position.
        viewItem?.setOnClickListener {
            itemClickListener?.onItemClicked(list[position])
        }

        return viewItem!!
    }

    /**
     * Assigning a new list changes this count.
     */
    override fun getCount(): Int {
        return list.size
    }

}
