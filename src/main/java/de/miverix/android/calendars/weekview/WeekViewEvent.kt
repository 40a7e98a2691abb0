package de.miverix.android.calendars.weekview

import de.miverix.android.calendars.data.IEvent
import de.miverix.android.calendars.weekview.WeekViewUtil.isSameDay

import java.util.ArrayList
import java.util.Calendar

class WeekViewEvent {
    var id: String = ""
    var name : String? = null
    var location: String? = null
    var startTime : Calendar? = null
    var endTime : Calendar? = null
    var isAllDay: Boolean = false
    var event: IEvent? = null
    var color = 0

    constructor()

    constructor(
        id: String,
        name: String?,
        startYear: Int,
        startMonth: Int,
        startDay: Int,
        startHour: Int,
        startMinute: Int,
        endYear: Int,
        endMonth: Int,
        endDay: Int,
        endHour: Int,
        endMinute: Int
    ) {
        this.id = id
        // Fields that are not set, such as seconds and milliseconds, keep the current time's
        // values.
        this.startTime = Calendar.getInstance()
        this.startTime!!.set(Calendar.YEAR, startYear)
        // Calendar.MONTH is zero-based, so callers pass months as 1 to 12.
        this.startTime!!.set(Calendar.MONTH, startMonth - 1)
        this.startTime!!.set(Calendar.DAY_OF_MONTH, startDay)
        this.startTime!!.set(Calendar.HOUR_OF_DAY, startHour)
        this.startTime!!.set(Calendar.MINUTE, startMinute)
        this.endTime = Calendar.getInstance()
        this.endTime!!.set(Calendar.YEAR, endYear)
        this.endTime!!.set(Calendar.MONTH, endMonth - 1)
        this.endTime!!.set(Calendar.DAY_OF_MONTH, endDay)
        this.endTime!!.set(Calendar.HOUR_OF_DAY, endHour)
        this.endTime!!.set(Calendar.MINUTE, endMinute)
        this.name = name
    }

    constructor(
        id: String,
        name: String?,
        location: String?,
        startTime: Calendar?,
        endTime: Calendar?
    ) : this(id, name, location, startTime, endTime, false)

    constructor(
        id: String,
        name: String?,
        startTime: Calendar?,
        endTime: Calendar?
    ) : this(id, name, null, startTime, endTime, false)

    /**
     * Initializes the event for week view.
     * @param id The id of the event.
     * @param name Name of the event.
     * @param location The location of the event.
     * @param startTime The time when the event starts.
     * @param endTime The time when the event ends.
     * @param allDay Whether the event lasts all day.
     */
    constructor(
        id: String,
        name: String?,
        location: String?,
        startTime: Calendar?,
        endTime: Calendar?,
        allDay: Boolean = false
    ) {
        this.id = id
        this.name = name
        this.location = location
        this.startTime = startTime
        this.endTime = endTime
        this.isAllDay = allDay
    }

    /**
     * Only id decides equality, so every split piece equals the event it came from.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as WeekViewEvent

        return id == other.id
    }

    /**
     * Splits events for each day.
     */
    fun splitWeekViewEvents(): MutableList<WeekViewEvent> {
        //This function splits the WeekViewEvent in WeekViewEvents by day
        val events: MutableList<WeekViewEvent> = ArrayList()

        val event: WeekViewEvent = this //Original Week View Event (not chopped up)
        var startTime: Calendar
        var endTime: Calendar

        //If event does not stop the same day
        var endTimeDummy = event.endTime!!.clone() as Calendar
        // Without this step, an event ending exactly at midnight would count as spanning two days.
        // For example, Mon 10:00 to Tue 00:00 stays a single-day event.
        endTimeDummy.add(Calendar.MILLISECOND, -1) //Substract 1 milli second, to get the same day
        if (!isSameDay(event.startTime!!, endTimeDummy) && endTimeDummy.after(event.startTime!!)) {
            endTimeDummy = event.startTime!!.clone() as Calendar
            // The first piece ends at 23:59 on the start day. Seconds and milliseconds are copied
            // from the start time.
            endTimeDummy[Calendar.HOUR_OF_DAY] = 23
            endTimeDummy[Calendar.MINUTE] = 59
            val endOfDay = endTimeDummy

            // This piece reuses the original startTime Calendar rather than a copy.
            events.add(WeekViewEvent(id, name, location, event.startTime, endOfDay, isAllDay)
                .apply {
                    // Each piece gets its own clone of the wrapped event, so they are not shared.
                    this.event = event.event?.clone()
                    color = event.color
                })

            //Initialize dummy start time with start time
            startTime = event.startTime!!.clone() as Calendar


            //Increase the dummy start time by one day
            startTime.add(Calendar.DAY_OF_MONTH, 1)

            //All intermediate days consist of start of day to end of day
            while (!isSameDay(startTime, event.endTime!!)) {

                //Initialize a dummy end time
                endTime = startTime.clone() as Calendar
                // Intermediate pieces cover 00:00 to 23:59 of their day.
                endTime[Calendar.HOUR_OF_DAY] = 23
                endTime[Calendar.MINUTE] = 59
                //Set the start of the event to start of day
                startTime.set(Calendar.HOUR_OF_DAY, 0)
                startTime.set(Calendar.MINUTE, 0)

                //Add the event
                events.add(WeekViewEvent(id, name, null, startTime, endTime, isAllDay).apply {
                    this.event = event.event?.clone()
                    color = event.color
                })

                //Set start day to next day
                startTime = startTime.clone() as Calendar
                startTime.add(Calendar.DAY_OF_MONTH, 1)
            }

            //Create event for last day events
            endTimeDummy = event.endTime!!.clone() as Calendar
            // The last piece starts at midnight on the end day and keeps the original endTime
            // object.
            endTimeDummy.set(Calendar.HOUR_OF_DAY, 0)
            endTimeDummy.set(Calendar.MINUTE, 0)
            startTime = endTimeDummy

            events.add(WeekViewEvent(id, name, location, startTime, event.endTime, isAllDay).apply {
                this.event = event.event?.clone()
                color = event.color
            })
        } else {
            endTimeDummy = event.endTime!!
            // An end at exactly 00:00 is moved back to 23:59 of the previous day. This mutates
            // this event's endTime in place. For example, Mon 10:00 to Tue 00:00 becomes Mon 10:00
            // to 23:59.
            if (endTimeDummy[Calendar.HOUR_OF_DAY] == 0 && endTimeDummy[Calendar.MINUTE] == 0) {
                event.endTime!!.add(Calendar.DATE, -1)
                event.endTime!!.set(Calendar.HOUR_OF_DAY, 23)
                event.endTime!!.set(Calendar.MINUTE, 59)
            }
            // In the single-day case the returned list holds this same instance, not a copy.
            events.add(this)
        }

        //Return the multi-day event splitted as a WeekViewEvents
        return events
    }
}
