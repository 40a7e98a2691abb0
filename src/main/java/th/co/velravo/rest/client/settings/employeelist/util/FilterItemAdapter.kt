/*
 * Shows a toggle row for each FilterModel and flips that entry's isSelected in place when it is
 * tapped. Each row has two buttons with the same label, and only the one matching isSelected is
 * shown. A tap on either button toggles the entry. If that leaves nothing selected, every entry is
 * selected again, so at least one always stays selected. The whole list is then redrawn.
 */
package th.co.velravo.rest.client.settings.employeelist.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import de.miverix.android.R
import th.co.velravo.rest.client.settings.employeelist.data.FilterModel

class FilterItemAdapter(val filterItems: List<FilterModel>) :
    RecyclerView.Adapter<FilterItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.filter_list_row_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int = filterItems.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = filterItems[position]
        holder.buttonUnSelect.text = model.name
        holder.buttonSelected.text = model.name
        if (model.isSelected) {
            holder.buttonUnSelect.visibility = View.GONE
            holder.buttonSelected.visibility = View.VISIBLE
        } else {
            holder.buttonUnSelect.visibility = View.VISIBLE
            holder.buttonSelected.visibility = View.GONE
        }
        holder.buttonUnSelect.setOnClickListener {
            // This changes the FilterModel objects the caller passed in, so the caller sees the
            // new selection.
            filterItems[position].isSelected = !filterItems[position].isSelected
            // Example: with A selected and B and C unselected, tapping A clears it. No entry is
            // then selected, so all three become selected.
            if (!filterItems.any { it.isSelected }) {
                filterItems.forEach { it.isSelected = true }
            }
            notifyDataSetChanged()
        }
        holder.buttonSelected.setOnClickListener {
            // Same toggle as the other button, so tapping whichever button is visible inverts the
            // entry.
            filterItems[position].isSelected = !filterItems[position].isSelected
            if (!filterItems.any { it.isSelected }) {
                filterItems.forEach { it.isSelected = true }
            }
            notifyDataSetChanged()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val buttonUnSelect: MaterialButton = itemView.findViewById(R.id.btn_state_unselect)
        val buttonSelected: MaterialButton = itemView.findViewById(R.id.btn_state_selected)
    }
}
