/*
 * Supplies Language entries to a dropdown as single TextViews that show each language's name.
 * Counts, items and views come from the languages property rather than from ArrayAdapter's own
 * copy, so reassigning languages changes what is shown. The filter never narrows the list:
 * whatever is typed, every language stays listed and a redraw is requested.
 */
package th.co.velravo.rest.client.settings.notification.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

import th.co.velravo.rest.model.phoneservice.Language

class LanguageDropDownAdapter(
    private val mContext: Context,
    private val layoutResource: Int,
    languages: List<Language>
) : ArrayAdapter<Language>(mContext, layoutResource,languages) {

    /**
     * Reassigned rows appear only after a redraw, for example through notifyDataSetChanged.
     */
    var languages: List<Language> = languages

    override fun getCount(): Int {
        return languages.size
    }

    override fun getItem(position: Int): Language {
        return languages.get(position)
    }

    override fun getView(position: Int, convertView_: View?, parent: ViewGroup): View {
        // The inflated layout's root must itself be a TextView, since the cast below fails for any
        // other view type.
        val view = convertView_ ?: LayoutInflater.from(mContext).inflate(layoutResource, parent, false)
        val language = languages.get(position)
        (view as TextView?)?.run { text = language.name}
        return view
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val results = FilterResults()
                results.values = languages
                results.count = languages.size
                return results
            }
            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                notifyDataSetChanged()
            }
        }
    }

}
