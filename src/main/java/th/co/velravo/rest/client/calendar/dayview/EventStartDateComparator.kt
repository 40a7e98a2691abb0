/*
 * Orders call-handling calendar events by their startDateTime strings, parsed with the given
 * SimpleDateFormat, so the earlier start sorts first.
 */
package th.co.velravo.rest.client.calendar.dayview

import java.text.SimpleDateFormat
import kotlin.comparisons.compareValues
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent

class EventStartDateComparator(private val dateFormat: SimpleDateFormat) : Comparator<CallHandlingCalendarEvent> {

    override fun compare(lhs: CallHandlingCalendarEvent, rhs: CallHandlingCalendarEvent): Int {
        // A string that the format cannot parse makes parse throw, which aborts the sort.
        val lhsStartDateTime = dateFormat.parse(lhs.startDateTime)
        val rhsStartDateTime = dateFormat.parse(rhs.startDateTime)

        return compareValues(lhsStartDateTime, rhsStartDateTime)
    }
}
