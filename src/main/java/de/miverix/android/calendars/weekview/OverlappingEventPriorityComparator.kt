/*
 * Sorts OverlappingEvent items by priority, lowest first; any item of another type fails with a
 * ClassCastException.
 */
package de.miverix.android.calendars.weekview

import de.miverix.android.calendars.data.OverlappingEvent

import java.util.Comparator

class OverlappingEventPriorityComparator<T> : Comparator<T> {

    override fun compare(o: T, p1: T): Int {
        return compareValues((o as OverlappingEvent).priority, (p1 as OverlappingEvent).priority)
    }
}
