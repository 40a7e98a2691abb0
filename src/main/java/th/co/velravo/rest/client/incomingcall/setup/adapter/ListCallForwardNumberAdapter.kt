/*
 * Shows one list row per call-forwarding number, with a checkbox taken from
 * useInPreviewIncomingCall and the number and name taken from the entry's reachability. Every
 * getView call inflates a new row and reads arrayList at that moment. Because the list property is
 * public and mutable, any change to it shows up in later binds.
 */
package th.co.velravo.rest.client.incomingcall.setup.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.TextView

import de.miverix.android.R

import th.co.velravo.rest.model.callforwarding.CallForwardingNumber

class ListCallForwardNumberAdapter(private val context: Context,
                                    var arrayList: ArrayList<CallForwardingNumber>) : BaseAdapter() {
    /**
     * These three fields are overwritten on every getView call, so they only ever refer to the row
     * bound most recently.
     */
    private lateinit var number: TextView
    private lateinit var name: TextView
    private lateinit var checkbox: CheckBox

    override fun getCount(): Int {
        return arrayList.size
    }

    /**
     * getItem returns the position rather than the entry, so callers must index arrayList
     * themselves.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        // inflate the layout for each list row
        val view = LayoutInflater.from(context)
            .inflate(R.layout.setup_stepper_step1_listview, parent, false)

        checkbox = view.findViewById(th.co.velravo.rest.R.id.checkbox)
        number = view.findViewById(R.id.number)
        name = view.findViewById(R.id.name)

        checkbox.isChecked = arrayList[position].useInPreviewIncomingCall

        val itemList = arrayList[position].reachability

        // A null reachability sets both texts to null, so the row shows empty text.
        number.text = itemList?.destination
        name.text = itemList?.name

        return view
    }
}
