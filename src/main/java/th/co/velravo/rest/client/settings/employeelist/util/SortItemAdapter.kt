/*
 * Shows a list of sort options as single-choice radio rows and reports which row the user picked.
 * Each row is bound from a SortEmployeeModel, and its isSelected flag sets the radio button.
 * Tapping either the row or its radio button rewrites isSelected across the whole list, so only
 * the tapped item stays selected. The adapter then passes that position to the listener set
 * through setOnItemClickListener.
 */
package th.co.velravo.rest.client.settings.employeelist.util

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.R
import th.co.velravo.rest.client.settings.employeelist.data.SortEmployeeModel

/**
 * sortItems is the caller's own list, and its items are changed in place on every tap, so the
 * caller reads the new selection straight from it.
 */
class SortItemAdapter(private val context: Context, val sortItems: List<SortEmployeeModel>) :
    RecyclerView.Adapter<SortItemAdapter.ViewHolder>() {

    /**
     * Null until setOnItemClickListener is called; taps before that still change the selection but
     * report nothing.
     */
    private var onItemClickListener: ((Int) -> Unit)? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mainLayout: ConstraintLayout = itemView.findViewById(R.id.mainLayout)
        val radioButton: RadioButton = itemView.findViewById(th.co.velravo.rest.R.id.radio)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.sort_list_row_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = sortItems.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sortEmployeeModel = sortItems[position]
        holder.radioButton.buttonTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.calendar_check_box_tint))
        holder.radioButton.text = sortEmployeeModel.name
        holder.radioButton.isChecked = sortEmployeeModel.isSelected
        // Row and radio button run the same steps. For example, tapping position 2 of four items
        // sets items 0, 1 and 3 to false and item 2 to true. The adapter does not notify itself,
        // so other rows' radio buttons change only once they are rebound.
        holder.mainLayout.setOnClickListener {
            sortItems.forEachIndexed { index, item ->
                if (index == position) item.isSelected = true
                else item.isSelected = false
            }
            onItemClickListener?.invoke(position)
        }
        holder.radioButton.setOnClickListener {
            sortItems.forEachIndexed { index, item ->
                if (index == position) item.isSelected = true
                else item.isSelected = false
            }
            onItemClickListener?.invoke(position)
        }
    }

    fun setOnItemClickListener(listener: (position: Int) -> Unit) {
        onItemClickListener = listener
    }
}
