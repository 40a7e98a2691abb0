/*
 * Extension helpers for the calendar views: converting between dp and pixels by screen density,
 * reading colours across API levels, and turning a vertical pixel offset in the day grid into a
 * time of day. Both time conversions treat R.dimen.day_height as the pixel height of one hour.
 */
package de.miverix.android.calendars

import android.content.Context
import android.os.Build
import android.util.Log
import org.joda.time.DateTime
import org.joda.time.LocalDate
import kotlin.math.roundToInt

/**
 * Scales by densityDpi/160, so at 320 dpi 10f becomes 20f; toDp divides by the same factor.
 */
fun Float.toPixel(context: Context): Float = this * (context.getResources().getDisplayMetrics().densityDpi / 160f)

fun Float.toDp(context: Context): Float = this / (context.getResources().getDisplayMetrics().densityDpi / 160f)

fun Context.getCompatColor(colorId: Int): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        resources.getColor(colorId, null)
    } else {
        resources.getColor(colorId)
    }
}

/**
 * Maps the offset onto today's date. With a 100 px hour, 250 gives hour 2 and 30 minutes, so
 * 02:30. Offsets outside the 24 hours give null.
 */
fun Int.toDateTime(context: Context): DateTime? {
    val hourHeight = context.resources.getDimensionPixelSize(R.dimen.day_height).toDouble()
    val top = this.toDouble()
    val eventTime = DateTime.now().withTimeAtStartOfDay()
    val hour = (top / hourHeight).toInt()
    val minutes = ((top % hourHeight) / hourHeight) * 60

    if (hour !in 0..23 || minutes.toInt() !in 0..59) return null

    return eventTime.withHourOfDay(hour).withMinuteOfHour(minutes.toInt())
}

fun Int.toDateTime(context: Context, date: DateTime): DateTime? {
    val hourHeight = context.resources.getDimensionPixelSize(R.dimen.day_height).toDouble()
    val top = this.toDouble()
    val eventTime = date.withTimeAtStartOfDay()
    var hour = (top / hourHeight).toInt()
    val minutes = ((top % hourHeight) / hourHeight) * 60

    // With a 100 px hour, offset 290 gives hour 2 and 54 minutes, which rounds to 60 and then
    // becomes 03:00.
    var roundedMins = (minutes / 15).roundToInt() * 15// need to round off to the nearest 15 for grid sense.
    if (roundedMins == 60) {
        hour++ // add 1 hour
        roundedMins = 0 // reset the mins
    }
    Log.d("onDrag", "toDateTime -> hour : $hour  minute : $roundedMins")
    // A rollover into hour 24 is clamped to 23, so the result stays on the given date.
    if (hour - 24 == 0 && roundedMins == 0) {
        hour = 23 // make it 11pm
        roundedMins = 59 // make is 59 mins so that it does not go to next day.
    } else if (hour - 24 == 0) {
        hour = 23 // make it 11pm
    }

    if (hour !in 0..23 || minutes.toInt() !in 0..59) return null

    return eventTime.withHourOfDay(hour).withMinuteOfHour(roundedMins)
}

fun DateTime.isToday(): Boolean {
    return LocalDate.now() == LocalDate(this)
}

fun DateTime.withTimeAtEndOfDay(): DateTime {
    return this.withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).withMillisOfSecond(0)
}
