/*
 * Backs a list view with CallIdentification entries, showing each entry's subject and status in a
 * row inflated from call_identification_list.
 */
package de.miverix.android.callidentification.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import de.miverix.android.R
import de.miverix.android.callidentification.model.CallIdentification

class CallIdentificationAdapter(
    var mContext: Context,
    var messageEntries: List<CallIdentification>
) :
    BaseAdapter() {
    var mInflater: LayoutInflater =
        mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getItem(position: Int): Any {
        return messageEntries[position]
    }

    /**
     * Item ids are the list positions, so an id changes whenever entries before it are removed or
     * reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return messageEntries.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View = mInflater.inflate(R.layout.call_identification_list, parent, false)
        val messageTextView = view.findViewById<TextView>(R.id.call_iden_message_textview)
        val dateTextView = view.findViewById<TextView>(R.id.call_iden_date_textview)
        val messageEntry = getItem(position) as CallIdentification
        messageTextView.text = messageEntry.subject
        // The second text view, although named for a date, receives the entry's status.
        dateTextView.text = messageEntry.status

        return view
    }
}
