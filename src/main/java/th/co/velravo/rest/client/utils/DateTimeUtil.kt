/*
 * Builds the start and end labels for an event from two Joda DateTime values. Both public methods
 * make the same choice: all-day or timed, how many calendar days apart the dates fall, and whether
 * both dates are in the same year. They then format one side with the matching pattern, leaving
 * out the year when both dates share it.
 */
package th.co.velravo.rest.client.utils

import org.joda.time.DateTime
import org.joda.time.Days

class DateTimeUtil {

    companion object {
        private const val single_event_diff_year = "EEE, d. MMM yyyy HH:mm"
        private const val single_event_same_year = "EEE, d. MMM HH:mm"
        private const val across_day_event_diff_year = "d. MMM yyyy HH:mm"
        private const val across_day_event_same_year = "d. MMM HH:mm"
        private const val single_all_day_suffix = "MMMM yyyy"
        private const val multiple_all_day_same_year = "dd. MMMM"
        private const val multiple_all_day_diff_year = "dd. MMM yyyy"

        fun getStartTimeText(startDate: DateTime, endDate: DateTime, isAllDay: Boolean): String {
            val isInSameYear = startDate.year() == endDate.year()
            if (isAllDay) {
                // Counts whole calendar days between the local dates and ignores the time of day,
                // so an all-day event that starts and ends on the same date gives 0.
                val differenceStartDateEndDate = Days.daysBetween(
                    startDate.toLocalDate(),
                    endDate.toLocalDate()
                ).days
                // A single-day all-day event gets an ordinal day followed by month and year. For
                // example, day 22 gives "22nd" plus the month-year text. Any other difference,
                // including a negative one, uses the multi-day patterns.
                return if (differenceStartDateEndDate == 0) getLastDigitSuffix(startDate.dayOfMonth) + " " + startDate.toString(
                    single_all_day_suffix
                )
                else if (isInSameYear) startDate.toString(multiple_all_day_same_year)
                else startDate.toString(multiple_all_day_diff_year)
            } else {
                val differenceStartDateEndDate = Days.daysBetween(
                    startDate.toLocalDate(),
                    endDate.toLocalDate()
                ).days
                // Only an end on a later calendar day counts as spanning days. A difference of
                // zero or less falls to the single-event patterns, which include the weekday.
                return if (differenceStartDateEndDate > 0) {
                    if (isInSameYear) startDate.toString(across_day_event_same_year)
                    else startDate.toString(across_day_event_diff_year)
                } else {
                    if (isInSameYear) startDate.toString(single_event_same_year)
                    else startDate.toString(single_event_diff_year)
                }
            }
        }

        fun getEndTimeText(startDate: DateTime, endDate: DateTime, isAllDay: Boolean): String {
            val isInSameYear = startDate.year() == endDate.year()
            if (isAllDay) {
                val differenceStartDateEndDate = Days.daysBetween(
                    startDate.toLocalDate(),
                    endDate.toLocalDate()
                ).days
                // The end text is empty for a single-day all-day event because the start label
                // already holds the whole date.
                return if (differenceStartDateEndDate == 0) ""
                else if (isInSameYear) endDate.toString(multiple_all_day_same_year)
                else endDate.toString(multiple_all_day_diff_year)
            } else {
                val differenceStartDateEndDate = Days.daysBetween(
                    startDate.toLocalDate(),
                    endDate.toLocalDate()
                ).days
                return if (differenceStartDateEndDate > 0) {
                    if (isInSameYear) endDate.toString(across_day_event_same_year)
                    else endDate.toString(across_day_event_diff_year)
                } else {
                    // A timed event within one day shows only the end clock time.
                    endDate.toString("HH:mm")
                }
            }
        }

        private fun getLastDigitSuffix(number: Int): String {
            // Numbers below 20 keep their full value, so 11, 12 and 13 fall through to "th". From
            // 20 on, only the last digit counts, so 21 gives "21st" and 23 gives "23rd".
            val lastDigit = if (number < 20) number else number % 10
            return when (lastDigit) {
                1 -> number.toString() + "st"
                2 -> number.toString() + "nd"
                3 -> number.toString() + "rd"
                else -> number.toString() + "th"
            }
        }
    }

}
