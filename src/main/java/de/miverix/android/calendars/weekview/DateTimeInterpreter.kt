package de.miverix.android.calendars.weekview

import java.util.Calendar

interface DateTimeInterpreter {
    /**
     * Returns the text shown for the given day. The date may be null.
     */
    fun interpretDate(date: Calendar?): String?

    /**
     * @param hour the hour to interpret.
     *
     * @return
     * The interpreted time for this specific hour.
     */
    fun interpretTime(hour: Int): String?
}
