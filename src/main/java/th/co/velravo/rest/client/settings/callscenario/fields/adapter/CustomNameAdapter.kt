/*
 * An ArrayAdapter for FormFieldList entries that supports case-insensitive filtering by name.
 * getCount, getItem and getView all read filteredData, which starts as the full list. The Filter
 * builds its results from the full datas list each time, so narrowing the query and then widening
 * it brings entries back. publishResults swaps in the new list and notifies the view. Each row
 * shows the field name and an icon chosen by the field's type string.
 */
package th.co.velravo.rest.client.settings.callscenario.fields.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import th.co.velravo.rest.R
import th.co.velravo.rest.client.settings.callscenario.data.model.FormFieldList

class CustomNameAdapter(
    private val mContext: Context, private val layoutResource: Int, private val datas: List<FormFieldList>
) : ArrayAdapter<FormFieldList>(mContext, layoutResource, datas) {

    /**
     * This is the list actually displayed. Only publishResults replaces it after the initial
     * value.
     */
    var filteredData: List<FormFieldList> = datas

    override fun getCount(): Int {
        return filteredData.size
    }

    override fun getItem(position: Int): FormFieldList {
        return filteredData[position]
    }

    override fun getView(position: Int, viewconvertview: View?, parentviewgroup: ViewGroup): View {
        var convertView = viewconvertview
        // A recycled row is reused as is, and only a missing row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutResource, parentviewgroup, false)
        }

        val item = filteredData[position]
        convertView?.let {
            val mTitle: TextView = it.findViewById(R.id.title)
            val mIcon: ImageView = it.findViewById(R.id.icon)

            mTitle.text = item.name
            // Only these three type strings set an icon. Any other type leaves the ImageView
            // unchanged.
            if (item.type == "SELECTBOX") mIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    mContext, de.miverix.android.R.drawable.ic_type_selection_list
                )
            )
            if (item.type == "TEXTFIELD") mIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    mContext, de.miverix.android.R.drawable.ic_type_text_field
                )
            )
            if (item.type == "RADIOBUTTON") mIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    mContext, de.miverix.android.R.drawable.ic_type_check_box
                )
            )
        }
        return convertView!!
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // Both the query and the names are lowercased, so "Em" matches "Email". An entry
                // with a null name never matches a non-empty query.
                val query = constraint?.toString()?.lowercase()
                val filterResults = FilterResults()

                // A null or empty query restores the complete list.
                val list = if (query.isNullOrEmpty()) datas
                else {
                    datas.filter {
                        it.name?.lowercase()?.contains(query) ?: false
                    }
                }

                filterResults.values = list
                return filterResults
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, filterResults: FilterResults) {
                // The cast holds because performFiltering always stores a List of FormFieldList.
                filteredData = filterResults.values as List<FormFieldList>
                notifyDataSetChanged()
            }
        }
    }
}
