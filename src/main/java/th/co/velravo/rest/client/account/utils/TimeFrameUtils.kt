/*
 * Filters timeframes down to those still active, in start-date order, and parses "year-month-day"
 * strings into Joda DateTime values.
 */
package th.co.velravo.rest.client.account.utils

import org.joda.time.DateTime
import th.co.velravo.rest.model.customer.Timeframe

object TimeFrameUtils {
    fun getActiveTimeFrames(timeFrames: List<Timeframe>): MutableList<Timeframe> {
        val activeTimeFrameList = mutableListOf<Timeframe>()

        // A missing start date uses the 0 fallback. sortedBy is stable, so equal starts keep their
        // input order.
        val sortTimeFrameList = timeFrames.sortedBy { DateTime(it.startDate ?: 0) }
        sortTimeFrameList.forEach {
            // A null end date means open-ended, so the timeframe is kept. An end date at or before
            // now drops it.
            if (it.endDate == null) activeTimeFrameList.add(it)
            else if (DateTime(it.endDate ?: 0).isAfterNow) activeTimeFrameList.add(it)
        }

        return activeTimeFrameList
    }

    // Expects a "year-month-day" date string
    fun getDateTime(timeFrameDate: String): DateTime {
        // Only the first three parts are used. Fewer parts throw, non-numeric parts throw
        // NumberFormatException, and the result is midnight in the default time zone.
        val (year, month, day) = timeFrameDate.split('-')
        return DateTime(year.toInt(), month.toInt(), day.toInt(), 0, 0)
    }
}
