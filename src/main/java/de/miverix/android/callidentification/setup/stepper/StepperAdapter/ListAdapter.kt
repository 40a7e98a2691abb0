/*
 * Shows each ListModel entry as a checkbox row in a ListView, labelled with its reachability
 * destination and checked according to its status. The row count follows the current size of
 * arrayList, and getItem and getItemId both return the position itself.
 */
package de.miverix.android.callidentification.setup.stepper.StepperAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox

import de.miverix.android.R
import de.miverix.android.callidentification.setup.stepper.CallIdentificationStepperFragment

import java.util.ArrayList

class ListAdapter(
	private val context: Context,
	mView: CallIdentificationStepperFragment, array: ArrayList<ListModel>
) : BaseAdapter () {

	var arrayList: ArrayList<ListModel> = array
	private val mView : CallIdentificationStepperFragment = mView

	override fun getCount(): Int {
		return arrayList.size
	}

	override fun getItem(position: Int): Any {
		return position
	}

	private lateinit var checkbox : CheckBox
	/**
	 * Inflates a new row on each call rather than reusing convertView, and reads arrayList at that
	 * moment, so position must be below getCount().
	 */
	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		val inflater = LayoutInflater.from(this.context)
		val view = inflater.inflate(R.layout.setup_stepper_step1_listview, parent, false)

		checkbox = view.findViewById(R.id.checkbox)

		checkbox.isChecked = arrayList[position].status
		checkbox.text = arrayList[position].reachability.destination

		return view
	}

	override fun getItemId(position: Int): Long {
		return position.toLong()
	}
}
