/*
 * Holds the layout state used to place events that overlap in time.
 */
package de.miverix.android.calendars.data

interface IOverlappingEvent {

    var baseEvent : List<IEvent>
    var overlappingList : List<IEvent>
    var level: Int
    var overlapSize : Int

}
