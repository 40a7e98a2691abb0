/*
 * Sorts WeekView.EventRect items by inner event priority, lowest first; a null event or priority
 * sorts first.
 */
package de.miverix.android.calendars.weekview

import java.util.Comparator

class EventPriorityComparator<T> : Comparator<T> {

    override fun compare(o: T, p1: T): Int {
        return compareValues((o as WeekView.EventRect).event.event?.priority, (p1 as WeekView.EventRect).event.event?.priority)
    }
}
