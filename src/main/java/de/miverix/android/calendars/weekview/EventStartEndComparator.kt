/*
 * Sorts WeekViewEvents by start time in milliseconds, then by end time, both earliest first; a
 * null start or end time throws.
 */
package de.miverix.android.calendars.weekview

object EventStartEndComparator: Comparator<WeekViewEvent> {
    override fun compare(a: WeekViewEvent, b: WeekViewEvent): Int {
        val startTimeA = a.startTime!!.timeInMillis
        val startTimeB = b.startTime!!.timeInMillis
        val startTimeDiff = if (startTimeA > startTimeB) {
            1
        } else if (startTimeA < startTimeB) {
            -1
        } else
            0
        // When start times are equal, the end times decide, so a 10:00–11:00 event sorts before a
        // 10:00–12:00 event.
        if (startTimeDiff != 0)
            return startTimeDiff
        val endTimeA = a.endTime!!.timeInMillis
        val endTimeB = b.endTime!!.timeInMillis
        return if (endTimeA > endTimeB) {
            1
        } else if (endTimeA < endTimeB) {
            -1
        } else
            0
    }
}
