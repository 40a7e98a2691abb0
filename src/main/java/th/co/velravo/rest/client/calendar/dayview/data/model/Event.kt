/*
 * Adapts a call-handling calendar event from the REST model into the IEvent shape, flattening its
 * effective call-handling settings into plain fields. The layout fields live outside the
 * constructor and start empty, to be set later by other code.
 */
package th.co.velravo.rest.client.calendar.dayview.data.model

import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.calendars.data.IEvent

import org.joda.time.DateTime

import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent

data class Event(
    override val id: String,
    override var subject: String?,
    override val info: String?,
    override var priority: Int,
    override val excuse: String,
    override val forwardingInstruction: ForwardingInstruction,
    override var startTime: DateTime,
    override var endTime: DateTime,
    override var subTitle: String,
    override var allDay: Boolean,
    override var callHandlingCalendarId: String
) : IEvent {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore these layout
     * fields.
     */
    override var level: Int = 0
    override var overlapSize: Int = 0
    override var overlappingList: List<IEvent> = arrayListOf()
    override var baseEvent: List<IEvent> = arrayListOf()
    /**
     * copy() rebuilds from constructor properties only, so the clone starts with level 0,
     * overlapSize 0 and fresh empty lists.
     */
    override fun clone(): IEvent {
        return this.copy()
    }

    companion object {
        fun fromCallHandlingCalendar(callHandlingEvent: CallHandlingCalendarEvent): Event {
            // Throws NullPointerException when the event has no effective call handling.
            val inline = callHandlingEvent.effectiveCallHandling!!
            return Event(
                id = callHandlingEvent.id,
                subject = callHandlingEvent.subject,
                info = inline.info,
                priority = inline.priority,
                excuse = inline.excuse,
                forwardingInstruction = try {
                    // A name that matches no constant makes valueOf throw, and the catch maps
                    // that, or any other exception, to NEVER.
                    ForwardingInstruction.valueOf(inline.forwardingInstruction)!!
                } catch (e: Exception) {
                    ForwardingInstruction.NEVER
                },
                startTime = DateTime(callHandlingEvent.startDateTime),
                endTime = DateTime(callHandlingEvent.endDateTime),
                subTitle = callHandlingEvent.calendarName ?: "",
                allDay = callHandlingEvent.allDay,
                callHandlingCalendarId = callHandlingEvent.callHandlingCalendarId.toString()
            )
        }
    }
}
