/*
 * Sorts WeekView.EventRect items by start time wrapped in Joda DateTime, latest first; a missing
 * start time counts as now.
 */
package de.miverix.android.calendars.weekview

import java.util.Comparator

import org.joda.time.DateTime

class EventRectStartTimeDescendingComparator<T> : Comparator<T> {

    override fun compare(o: T, p1: T): Int {
        return compareValues(
            DateTime((p1 as WeekView.EventRect?)?.event?.startTime),
            DateTime((o as WeekView.EventRect?)?.event?.startTime)
        )
    }
}
