/*
 * Describes a calendar event: timing and overlap layout from the parent interfaces, plus text,
 * priority, call-handling data and cloning.
 */
package de.miverix.android.calendars.data

interface IEvent : ITimeDuration, IOverlappingEvent {

    val id : String?
    var subject : String?
    val info : String?
    var priority : Int
    var subTitle : String
    var allDay : Boolean
    var callHandlingCalendarId: String
    val excuse: String?
    val forwardingInstruction: ForwardingInstruction?

    fun clone(): IEvent
}
