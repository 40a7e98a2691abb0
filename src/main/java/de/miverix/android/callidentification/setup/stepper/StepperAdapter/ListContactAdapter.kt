/*
 * Shows each ListContactModel as a row with the reachability's name and destination, feeding a
 * ListView from arrayList. A new row is inflated for every position, and odd rows get a light grey
 * background.
 */
package de.miverix.android.callidentification.setup.stepper.StepperAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import de.miverix.android.R

import java.util.ArrayList

class ListContactAdapter(
	val context: Context,
	array: ArrayList<ListContactModel>
) : BaseAdapter () {
	var arrayList: ArrayList<ListContactModel> = array

	override fun getCount(): Int {
		return arrayList.size
	}

	override fun getItem(position: Int): Any {
		return position
	}

	override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
		val inflater = LayoutInflater.from(this.context)
		val view = inflater.inflate(R.layout.setup_stepper_step1_addnumber_list, parent, false)

		val name = view.findViewById<TextView>(R.id.name)
		val phone_number = view.findViewById<TextView>(R.id.phone_number)

		name.text = arrayList[position].reachability.name
		phone_number.text = arrayList[position].reachability.destination

		// Only odd positions such as 1 and 3 are shaded. Even ones keep the layout's own
		// background, and because no view is reused, no shade carries over to another row.
		if (position % 2 == 1) {
			view.setBackgroundColor(Color.parseColor("#F8F8F8"));
		}

		return view
	}

	override fun getItemId(position: Int): Long {
		return position.toLong()
	}
}
