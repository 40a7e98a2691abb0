/*
 * Binds phone contacts into list rows that show the contact's name and number. Every position gets
 * a newly inflated row, and odd positions get a fixed background colour so that rows alternate.
 * getItem and getItemId both return the position, so callers map a clicked row back to arrayList
 * by index.
 */
package th.co.velravo.rest.client.incomingcall.setup.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import de.miverix.android.R

import th.co.velravo.rest.model.callforwarding.PhoneContact

class ListSuggestNumberAdapter(private val context: Context,
                               var arrayList: ArrayList<PhoneContact>) : BaseAdapter() {
    override fun getCount(): Int {
        return arrayList.size
    }

    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        // inflate the layout for each list row
        val view = LayoutInflater.from(context)
            .inflate(R.layout.setup_stepper_step1_addnumber_list, parent, false)

        val nameText: TextView = view.findViewById(R.id.name)
        val numberText: TextView = view.findViewById(R.id.phone_number)

        nameText.text = arrayList[position].contactName
        numberText.text = arrayList[position].contactNumber

        // Positions 1, 3 and 5 are shaded, while 0, 2 and 4 keep the layout's background. No
        // colour is reset here because every row is freshly inflated and never reused.
        if (position % 2 == 1) {
            view.setBackgroundColor(Color.parseColor("#F8F8F8"));
        }

        return view
    }
}
