/*
 * Feeds a spinner whose first entry serves as a hint: that row is drawn gray and cannot be picked,
 * while every later row is drawn black.
 */
package de.miverix.android.common.ui

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import de.miverix.android.R

/**
 * AdapterClass to display a hint in a spinner.
 *
 */
class HintArrayAdapter(context: Context, resource: Int, items: List<String>) :
    ArrayAdapter<String>(context, resource, items) {
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast requires the root of the given resource layout to be a TextView, otherwise a
        // ClassCastException is thrown.
        val view = super.getDropDownView(position, convertView, parent) as TextView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setTextAppearance(R.style.FeedbackSpinnerTextStyle)
        }
        // The color is set after the style, so it overrides any text color the style defines.
        if (position == 0) {
            view.setTextColor(Color.GRAY)
        } else {
            view.setTextColor(Color.BLACK)
        }
        return view
    }

    override fun isEnabled(position: Int): Boolean {
        return position != 0
    }
}
