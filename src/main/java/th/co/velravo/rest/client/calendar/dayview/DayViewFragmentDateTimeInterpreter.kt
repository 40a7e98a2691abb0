/*
 * Formats week-view labels: a date becomes its abbreviated weekday name in the device locale, and
 * an hour becomes a two-digit label, so hour 9 gives "09:00".
 */
package th.co.velravo.rest.client.calendar.dayview

import de.miverix.android.calendars.weekview.DateTimeInterpreter

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DayViewFragmentDateTimeInterpreter : DateTimeInterpreter {

    override fun interpretDate(date: Calendar?): String {
        val weekdayNameFormat: SimpleDateFormat = SimpleDateFormat("EEE", Locale.getDefault())
        // A null date throws here.
        return weekdayNameFormat.format(date!!.time)
    }

    override fun interpretTime(hour: Int): String {
        return String.format(Locale.getDefault(), "%02d", hour) + ":00"
    }
}
