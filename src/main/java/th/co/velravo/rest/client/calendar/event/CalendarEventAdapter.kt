/*
 * Lists call-handling calendars, and each row shows an icon chosen by type, the email and the
 * name. The adapter keeps one selected row position. A tap stores that position, rebinds every row
 * so that only the matching row shows ivDone, and then reports the calendar and its position to
 * onItemClicked. Assigning callHandlingCalendars also rebinds the whole list.
 */
package th.co.velravo.rest.client.calendar.event

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.miverix.android.databinding.ItemCalendarLoginBinding

import th.co.velravo.rest.client.calendar.helper.ItemTouchHelperViewHolder
import th.co.velravo.rest.client.calendar.setting.model.LocalCallHandlingCalendar

class CalendarEventAdapter(
        calendars: List<LocalCallHandlingCalendar>,
        private val context: Context,
        private val onItemClicked: (LocalCallHandlingCalendar, position: Int) -> Unit
) : RecyclerView.Adapter<CalendarEventAdapter.ItemViewHolder>() {

    /**
     * bind() adds each holder once.
     */
    var viewHolders = mutableListOf<RecyclerView.ViewHolder>()
    /**
     * Holds a row position, not a calendar id, and null means no row is marked. It is kept when
     * the list is replaced, so the same index stays marked.
     */
    var selectedCalendar: Int? = null
    var callHandlingCalendars: List<LocalCallHandlingCalendar> = calendars
        set(value) {
            // The whole list is redrawn because any number of rows may have changed.
            field = value
            notifyDataSetChanged()
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarEventAdapter.ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = ItemCalendarLoginBinding.inflate(inflater, parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return callHandlingCalendars.size
    }

    override fun onBindViewHolder(holder: CalendarEventAdapter.ItemViewHolder, position: Int) {
        holder.bind(callHandlingCalendars[position])
    }

    /**
     * The holder is inner so that bind can read and write the adapter's selectedCalendar and
     * viewHolders.
     */
    inner class ItemViewHolder(private val binding: ItemCalendarLoginBinding) : RecyclerView.ViewHolder(binding.root), ItemTouchHelperViewHolder {

        fun bind(callHandlingCalendar: LocalCallHandlingCalendar) {
            // The match is exact and case-sensitive. "GOOGLE" gives ic_google, "SELFHOSTED" gives
            // ic_calendar_icon, and any other value, "google" included, gives ic_email_default.
            val icon = when (callHandlingCalendar.type) {
                "GOOGLE" -> de.miverix.android.R.drawable.ic_google
                "SELFHOSTED" -> de.miverix.android.R.drawable.ic_calendar_icon
                else -> de.miverix.android.R.drawable.ic_email_default
            }
            binding.ivEventIcon?.setImageResource(icon)
            binding.tvEmail?.text = callHandlingCalendar.email
            binding.tvName?.text = callHandlingCalendar.name
            binding.ivNext?.visibility = View.GONE

            // The mark shows only on the row whose position equals selectedCalendar. For example,
            // with selectedCalendar 2 and five rows, only row 2 is visible.
            binding.ivDone?.visibility = if (selectedCalendar != null && position?.toInt() == selectedCalendar) View.VISIBLE else View.GONE

            binding.contentCalendar?.setOnClickListener {
                val lastPosition = this@CalendarEventAdapter.itemCount - 1
                for (i in 0..lastPosition) {
                    if (i != this.position) {
                        if (binding.ivDone.visibility == View.VISIBLE)
                            binding.ivDone.visibility = View.GONE
                        binding.ivDone?.visibility = View.VISIBLE
                    }
                }
                // The tapped row becomes the only one marked.
                selectedCalendar = this.position
                // Rebinding every row runs the ivDone rule in bind again against the new
                // selectedCalendar.
                notifyDataSetChanged()
                // The callback runs after the selection is stored, so it sees the new state.
                onItemClicked.invoke(callHandlingCalendar, this.position)
            }

            // A holder bound again (scrolled back or rebound) is already in the list.
            if (this !in viewHolders) viewHolders.add(this)
        }

        /**
         * Called when the item has been selected, or "checked", to give UI feedback to
         * the user.
         */
        override fun onItemSelected() {
            // This is a fixed light grey, and onItemClear sets the colour back to 0.
            itemView.setBackgroundColor(Color.LTGRAY)
        }

        /**
         * Called when the item is released to clear the selected state.
         */
        override fun onItemClear() {
            itemView.setBackgroundColor(0)
        }
    }
}
