/*
 * Orders overlapping events by ascending priority; both elements are cast to OverlappingEvent, so
 * other types throw ClassCastException.
 */
package de.miverix.android.calendars.view

import de.miverix.android.calendars.data.OverlappingEvent

class CalendarDayViewSpecialPriorityComparator1<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as OverlappingEvent).priority,
            (o2 as OverlappingEvent).priority
        )
    }
}
