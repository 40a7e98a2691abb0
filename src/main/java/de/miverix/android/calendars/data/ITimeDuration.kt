/*
 * Holds a mutable start and end time for a timed item.
 */
package de.miverix.android.calendars.data

import org.joda.time.DateTime

interface ITimeDuration {
    var startTime: DateTime
    var endTime: DateTime
}
