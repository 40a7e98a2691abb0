/*
 * Shows call-handling calendars as a single-choice list where a checkmark marks the selected row.
 * The adapter keeps the selected index and the list; changing either redraws every row, and each
 * bind compares its position with the selected index. Tapping a row stores its position as the
 * selection and passes the calendar to the callback given at construction. Rows also act as drag
 * targets, turning grey while held and clearing afterwards.
 */
package th.co.velravo.rest.client.calendar.instruction

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.miverix.android.R
import de.miverix.android.databinding.ItemCalendarSelectionBinding

import th.co.velravo.rest.client.calendar.helper.ItemTouchHelperViewHolder
import th.co.velravo.rest.client.calendar.setting.model.LocalCallHandlingCalendar

class CallHandlingCalendarAdapter(
        calendars: List<LocalCallHandlingCalendar>,
        private val onOptionSelected: (LocalCallHandlingCalendar) -> Unit
) : RecyclerView.Adapter<CallHandlingCalendarAdapter.ItemViewHolder>() {

    /**
     * Starts at the first row; a change redraws all rows so only the new one shows the checkmark.
     */
    var selectedIndex: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Replacing the list redraws everything; the selected index is left unchanged.
     */
    var callHandlingCalendars: List<LocalCallHandlingCalendar> = calendars
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var viewHolders: MutableList<RecyclerView.ViewHolder> = mutableListOf()

    /**
     * Gives null when the index is negative or the list is empty, otherwise the calendar at the
     * selected index.
     */
    fun getSelectedCalendar(): LocalCallHandlingCalendar? {
        return if (selectedIndex >= 0 && callHandlingCalendars.isNotEmpty()) {
            callHandlingCalendars[selectedIndex]
        } else {
            null
        }
    }

    inner class ItemViewHolder(private val binding: ItemCalendarSelectionBinding) : RecyclerView.ViewHolder(binding.root),
            ItemTouchHelperViewHolder {

        fun bind(callHandlingCalendar: LocalCallHandlingCalendar) {
            // Any type other than the three listed gets the default email icon.
            val icon = when (callHandlingCalendar.type) {
                "SELFHOSTED" -> R.drawable.ic_calendar_icon
                "O365" -> R.drawable.ic_microsoft_logo
                "GOOGLE" -> R.drawable.ic_google
                else -> R.drawable.ic_email_default
            }
            binding.ivEventIcon?.setImageResource(icon)
            binding.tvEmail?.text = callHandlingCalendar.email
            binding.tvName?.text = callHandlingCalendar.name
            // Only the row whose position equals the selected index shows the checkmark.
            binding.ivDone?.visibility = if (position == selectedIndex) View.VISIBLE else View.GONE
            binding.contentCalendar?.setOnClickListener {
                for (i in 0..(itemCount - 1)) {
                    if (i != this.position) {
                        if (binding.ivDone.visibility == View.VISIBLE) {
                            binding.ivDone.visibility = View.GONE
                        }
                        binding.ivDone?.visibility = View.VISIBLE
                    }
                }
                // This setter triggers a full redraw, which moves the checkmark to the tapped row
                // before the callback runs.
                selectedIndex = this.position
                onOptionSelected(callHandlingCalendar)
            }
            // Each holder is added once, even when it is bound again.
            if (this !in viewHolders) viewHolders.add(this)

            // The separator is hidden under the last row only: with three items, position 2 gives
            // 2 + 1 == 3.
            if (layoutPosition + 1 == itemCount) {
                binding.vSeparator?.visibility = View.GONE
            } else {
                binding.vSeparator?.visibility = View.VISIBLE
            }
        }

        override fun onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY)
        }

        override fun onItemClear() {
            // Zero is a fully transparent colour, removing the grey drag highlight.
            itemView.setBackgroundColor(0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemCalendarSelectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return callHandlingCalendars.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(callHandlingCalendars[position])
    }
}
