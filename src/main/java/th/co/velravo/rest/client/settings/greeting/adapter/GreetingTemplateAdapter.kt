/*
 * An ArrayAdapter that shows one template string per row and styles the first case-insensitive
 * occurrence of each highlighted text grey, italic and bold. The row count and items come from the
 * mutable templates field, not from the list handed to the superclass, so assigning a new list
 * changes what the adapter reports. getView reuses or inflates a row, then rebuilds a
 * SpannableString from the template on every call, so styling always matches the current
 * highlightedTexts.
 */
package th.co.velravo.rest.client.settings.greeting.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import de.miverix.android.R

class GreetingTemplateAdapter(
    context: Context,
    private val layoutResource: Int,
    datasource: List<String>
    ):ArrayAdapter<String>(context, layoutResource,datasource) {

    /**
     * getCount and getItem read this list, so after replacing it the adapter's observers still
     * need notifyDataSetChanged before the list view redraws.
     */
    var templates:List<String> = datasource
    var companyName:String? = null
    /**
     * Null skips styling altogether, and each entry styles at most one match.
     */
    var highlightedTexts:List<String>? = null

    override fun getCount(): Int {
        return templates.size
    }

    override fun getItem(position: Int): String {
        return templates[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as is; otherwise one is inflated with attachToRoot false,
        // because the parent list adds the row itself.
        var convertView:View? = convertView

        if(convertView == null)
            convertView = LayoutInflater.from(context).inflate(layoutResource, parent,false)

        // If the layout has no view with this id, the row is returned without text.
        var textView: TextView? = convertView?.findViewById(R.id.textview)

        textView?.let { textView->

            val template = templates[position]

            var spannable:Spannable = SpannableString(template)

            highlightedTexts?.let {list ->

                // Grey, italic and bold style for the first case-insensitive match of each highlighted text
                for(highlight:String in list) {

                    // With ignoreCase true, highlight "name" in "Dear NAME," gives index 5, so the
                    // spans cover characters 5 to 9.
                    var index = spannable.indexOf(highlight,0,true)

                    if (index > -1) {
                        spannable.setSpan(
                            ForegroundColorSpan(Color.GRAY), index, index+highlight.length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        spannable.setSpan(
                            StyleSpan(Typeface.ITALIC), index, index + highlight.length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )

                        spannable.setSpan(
                            StyleSpan(Typeface.BOLD), index, index + highlight.length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                }
            }

            textView.text = spannable
        }
        return convertView!!
    }
}
