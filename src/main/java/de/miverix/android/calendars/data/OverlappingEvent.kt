/*
 * Wraps an IEvent, copying its values once when constructed and adding overlap layout state that
 * starts at zero or empty. Later changes to the wrapped event do not reach this wrapper. Cloning
 * builds a new wrapper around the same wrapped event, so the result carries that event's values
 * rather than any edits made here, and its layout state is reset.
 */
package de.miverix.android.calendars.data

import org.joda.time.DateTime

class OverlappingEvent(
        val event: IEvent
) : IEvent {
    override val id = event.id
    override var subject = event.subject
    override val info = event.info
    override var priority = event.priority
    override val excuse = event.excuse
    override val forwardingInstruction = event.forwardingInstruction

    override var level: Int = 0
    override var overlapSize: Int = 0
    override var startTime: DateTime = event.startTime
    override var endTime: DateTime = event.endTime
    override var subTitle: String = event.subTitle
    override var overlappingList: List<IEvent> = mutableListOf()
    override var baseEvent: List<IEvent> = mutableListOf()
    override var allDay: Boolean = event.allDay
    override var callHandlingCalendarId: String = event.callHandlingCalendarId

    var copyOverlappingList : List<IEvent> = emptyList()



    override fun clone(): IEvent {
        return cloneOverlappingEvent()
    }

    fun cloneOverlappingEvent(): OverlappingEvent {
        return OverlappingEvent(event)
    }

    fun copy(): OverlappingEvent {
        return OverlappingEvent(this.event)
    }


}
