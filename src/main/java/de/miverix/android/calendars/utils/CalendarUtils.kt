/*
 * Compares two Joda DateTime values by calendar date alone, each taken in its own time zone.
 */
package de.miverix.android.calendars.utils

import org.joda.time.DateTime

object CalendarUtils {

    fun isSameDay(dayOne: DateTime, dayTwo: DateTime): Boolean {
        val localDayOne = dayOne.toLocalDate()
        val localDayTwo = dayTwo.toLocalDate()
        return localDayOne.isEqual(localDayTwo)
    }
}
