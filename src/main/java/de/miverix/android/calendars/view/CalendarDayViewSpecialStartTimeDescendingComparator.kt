/*
 * Orders overlapping events latest start first by comparing o2 before o1: start 10 sorts ahead of
 * start 8.
 */
package de.miverix.android.calendars.view

import de.miverix.android.calendars.data.OverlappingEvent

class CalendarDayViewSpecialStartTimeDescendingComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o2 as OverlappingEvent).startTime,
            (o1 as OverlappingEvent).startTime
        )
    }
}
