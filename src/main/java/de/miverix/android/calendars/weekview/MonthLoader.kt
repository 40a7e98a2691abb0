/*
 * Turns dates into a month index and loads the events for an index through the listener.
 */
package de.miverix.android.calendars.weekview

import java.util.Calendar

class MonthLoader(
    var onMonthChangeListener: MonthChangeListener
) : WeekViewLoader {
    override fun toWeekViewPeriodIndex(instance: Calendar): Double {
        // The day adds a fraction: 15 March 2024 gives 24288 + 2 + 14/30.0 ≈ 24290.47.
        return (instance.get(Calendar.YEAR) * 12 + instance.get(Calendar.MONTH) + (instance.get(Calendar.DATE) - 1) / 30.0)
    }

    override fun onLoad(periodIndex: Int): MutableList<WeekViewEvent> {
        // Index 24290 becomes year 2024 and month 3, counting months from one.
        return onMonthChangeListener.onMonthChange(
            periodIndex / 12, periodIndex % 12 + 1
        )
    }

    interface MonthChangeListener {
        fun onMonthChange(newYear: Int, newMonth: Int): MutableList<WeekViewEvent>
    }
}
