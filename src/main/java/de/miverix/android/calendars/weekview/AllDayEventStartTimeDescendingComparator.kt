/*
 * Sorts WeekView.EventRect items by their inner event's startTime, latest first, by passing the
 * arguments to compareValues in swapped order.
 */
package de.miverix.android.calendars.weekview

import java.util.Comparator

class AllDayEventStartTimeDescendingComparator<T> : Comparator<T> {

    override fun compare(o: T, p1: T): Int {
        return compareValues((p1 as WeekView.EventRect).event.event?.startTime, (o as WeekView.EventRect).event.event?.startTime)
    }
}
