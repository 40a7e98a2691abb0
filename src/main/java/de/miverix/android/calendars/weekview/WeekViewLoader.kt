package de.miverix.android.calendars.weekview

import java.util.Calendar

/**
 * toWeekViewPeriodIndex may return a fraction that places a date inside a period. onLoad takes
 * only whole period indexes.
 */
interface WeekViewLoader {
    /**
     * Return period index for a given date.
     * @param instance
     */
    fun toWeekViewPeriodIndex(instance: Calendar): Double

    /**
     * Load events for given period index.
     * @param periodIndex
     */
    fun onLoad(periodIndex: Int): MutableList<WeekViewEvent>
}
