package th.co.velravo.rest.client.forwarding.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filterable
import android.widget.TextView
import de.miverix.android.R
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber

class CustomAutoCompleteAdapter(
    context: Context,
    private val layoutResource: Int,
    var dataSource: MutableList<SecretaryPhoneNumber?>
) :
    ArrayAdapter<SecretaryPhoneNumber?>(context, layoutResource, dataSource), Filterable {
    /**
     * Holds the same list instance as dataSource, so count, items and row text read one list.
     */
    private var secretaryPhoneNumbers: List<SecretaryPhoneNumber?>?

    init {
        this.secretaryPhoneNumbers = dataSource
    }

    override fun getCount(): Int {
        return secretaryPhoneNumbers!!.size
    }

    override fun getItem(position: Int): SecretaryPhoneNumber {
        return secretaryPhoneNumbers!![position]!!
    }

    override fun getItemId(position: Int): Long {
        val item = secretaryPhoneNumbers!![position]
        // Row ids come from the item's id; a null item or null id throws.
        return item!!.id!!.toLong()
    }

    /**
     * Returns the phone_number TextView rather than the inflated root, so a recycled convertView
     * is that TextView and is cast directly.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val textView: TextView
        textView = if (convertView == null) {
            val view1 = LayoutInflater.from(getContext()).inflate(
                layoutResource, parent, false
            )
            view1.findViewById(R.id.phone_number)
        } else {
            convertView as TextView
        }
        textView.text = dataSource[position]!!.number
        return textView
    }
}
