/*
 * Renders calendars as rows of names and marks each row with two indicators: one when a
 * call-handling entry points at that calendar's id, and one when an appointment calendar does.
 * RecyclerView takes the row count from getItemCount, builds holders in onCreateViewHolder and
 * binds each position through CalendarViewHolder.bind, which checks the calendar against all three
 * constructor lists.
 */
package th.co.velravo.rest.client.calendar.setting.callhandling.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.databinding.CalendarNameListBinding
import th.co.velravo.rest.client.calendar.setting.model.LocalCallHandlingCalendar
import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.calendar.Calendar

class CalendarNameListAdapter(
    private val calendars: List<Calendar>? = listOf(),
    private val callHandlingCalendars:List<LocalCallHandlingCalendar> = listOf(),
    private val appointmentCalendars:List<AppointmentCalendar> = listOf(),
) : RecyclerView.Adapter<CalendarNameListAdapter.CalendarViewHolder>() {

    companion object {
        const val VIEW_TYPE= 1111
    }

    private var context: Context? = null

    override fun getItemCount(): Int {
        // A null calendars list counts as zero rows, so nothing is ever bound for it.
        return calendars?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CalendarViewHolder {
        context = parent.context
        return CalendarViewHolder(
            parent.context, CalendarNameListBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
        calendars.let {
            // Binds only when the list has entries, which keeps calendars[position] from being
            // read on a null or empty list.
            if(!calendars.isNullOrEmpty())
                holder.bind(calendars[position],position)
        }
    }

    inner class CalendarViewHolder(
        private val context: Context,
        private val binding: CalendarNameListBinding,

    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(calendar: Calendar, position: Int) {
            binding.calendarName.text = calendar.name
            // The id is turned into a string before it is compared with calendarId; a calendar
            // with id 42 matches an entry whose calendarId is "42".
            val linkTo = callHandlingCalendars.any { it.calendarId == calendar.id.toString() }
            // An appointment entry whose calendar is null never matches, so it never shows the
            // appointment indicator.
            val appointment = appointmentCalendars.any { it.calendar?.id == calendar.id }
            Log.d("NameList","${calendar.name} : ${linkTo},${appointment}")
            binding.layoutCallHandlingCalendar.isVisible = linkTo
            binding.layoutAppointment.isVisible  = appointment

            // The separator is hidden only under the last calendar
            if (calendars != null && position == calendars.lastIndex) {
                // INVISIBLE still takes up layout space, so the last row keeps the same height as
                // the rows above it.
                binding.viewSeparator.visibility = View.INVISIBLE
            } else {
                binding.viewSeparator.visibility = View.VISIBLE
            }
        }
    }
}
