/*
 * Supplies industries to a list or dropdown from filteredIndustries rather than from the
 * ArrayAdapter's own storage, and shows each industry's name in the row layout's textview.
 */
package th.co.velravo.rest.client.settings.businessdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import de.miverix.android.R

import th.co.velravo.rest.model.onboarding.Industry

class IndustryAdapter constructor(private val c: Context, private val layoutResource: Int) :
    ArrayAdapter<Industry>(c, layoutResource) {

    /**
     * Assign a new list here to change what is shown, since getCount and getItem read only this
     * list.
     */
    var filteredIndustries: List<Industry> = listOf()

    override fun getCount(): Int {
        return filteredIndustries.size
    }

    override fun getItem(position: Int): Industry? {
        // A position outside filteredIndustries throws IndexOutOfBoundsException.
        return filteredIndustries[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layoutInflater = LayoutInflater.from(c)
        val inflatedView = layoutInflater.inflate(layoutResource, parent, false)
        val getItem = inflatedView.findViewById<TextView>(R.id.textview)
        // An industry with a null name shows as empty text.
        getItem.text = filteredIndustries[position].name ?: ""
        return inflatedView
    }

}
