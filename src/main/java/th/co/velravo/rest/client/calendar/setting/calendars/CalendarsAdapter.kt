/*
 * Shows one row per calendar and marks each calendar that has a non-null call handling entry as
 * added. Assigning mappedCalendars rebuilds the row list from the map keys and refreshes every
 * row. Tapping a row passes its calendar and its mapped entry, or null, to the click callback.
 */
package th.co.velravo.rest.client.calendar.setting.calendars

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.R
import de.miverix.android.databinding.ItemCalendarListBinding
import th.co.velravo.rest.client.calendar.helper.ItemTouchHelperViewHolder
import th.co.velravo.rest.model.calendar.Calendar
import th.co.velravo.rest.model.calendar.CallHandlingCalendar

class CalendarsAdapter internal constructor(
    mappedCalendars: Map<Calendar, CallHandlingCalendar>,
    private val onItemClicked: (Calendar, CallHandlingCalendar?) -> Unit
) : RecyclerView.Adapter<CalendarsAdapter.ItemViewHolder>() {

    var mappedCalendars: Map<Calendar, CallHandlingCalendar?> = mappedCalendars
        set(mappedCalendars) {
            // Rows follow the map's key iteration order. The full refresh is needed because the
            // whole list is replaced, not patched.
            calendars.clear()
            for (calendar in mappedCalendars.keys) {
                calendars.add(calendar)
            }

            notifyDataSetChanged()
            field = mappedCalendars
        }

    private val calendars = mutableListOf<Calendar>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        LayoutInflater.from(parent.context).inflate(R.layout.item_calendar_list, parent, false)
        val itemCalendarListBinding = ItemCalendarListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(itemCalendarListBinding)
    }

    override fun getItemCount(): Int {
        return calendars.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(calendars[position])
    }

    inner class ItemViewHolder(private val binding: ItemCalendarListBinding) :
        RecyclerView.ViewHolder(binding.root), ItemTouchHelperViewHolder {
        fun bind(calendar: Calendar) {
            // Visibility is reset first because a recycled holder may still show the added state
            // from an earlier row.
            binding.ivAdd?.visibility = View.VISIBLE
            binding.tvAdded?.visibility = View.GONE

            binding.tvSubject?.text = calendar.name
            // A null value or a calendar absent from the map leaves the row in its not-added
            // state. The lookup uses Calendar's equality against the map keys.
            val callHandlingCalendar = mappedCalendars[calendar]

            if (callHandlingCalendar != null) {
                binding.ivAdd?.visibility = View.GONE
                binding.tvAdded?.visibility = View.VISIBLE
            }
            // The entry captured here is the one current at bind time, so a later map assignment
            // takes effect only after the row is bound again.
            binding.contentSubject.setOnClickListener { onItemClicked.invoke(calendar, callHandlingCalendar) }
        }

        override fun onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY)
        }

        /**
         * Colour 0 is fully transparent, which removes the grey set in onItemSelected.
         */
        override fun onItemClear() {
            itemView.setBackgroundColor(0)
        }
    }
}
