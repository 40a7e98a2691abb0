package th.co.velravo.rest.client.forwarding.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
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
     * The numbers shown: all of dataSource until the filter narrows them to the typed text.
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
     * Keeps the numbers that contain the typed text; the base filter would compare the items'
     * toString, which no number matches.
     */
    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val numbers = dataSource.filter { constraint.isNullOrEmpty() || it?.number?.contains(constraint) == true }
            return FilterResults().apply {
                values = numbers
                count = numbers.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            secretaryPhoneNumbers = results?.values as? List<SecretaryPhoneNumber?> ?: dataSource
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the phone_number TextView rather than the inflated root, so a recycled convertView
     * is that TextView and is cast directly.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val textView: TextView
        textView = if (convertView == null) {
            val itemView = LayoutInflater.from(getContext()).inflate(
                layoutResource, parent, false
            )
            itemView.findViewById(R.id.phone_number)
        } else {
            convertView as TextView
        }
        textView.text = getItem(position).number
        return textView
    }
}
