/*
 * Orders events by ascending priority; each element is cast to IEvent, so any other type throws
 * ClassCastException.
 */
package de.miverix.android.calendars.view

import de.miverix.android.calendars.data.IEvent

class CalendarDayViewDecreasePriorityComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as IEvent).priority,
            (o2 as IEvent).priority
        )
    }
}
