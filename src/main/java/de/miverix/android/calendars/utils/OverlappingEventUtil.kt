/*
 * Groups calendar events that overlap in time and supplies percentage layouts for drawing a group
 * side by side. findRelativeOverlappingEvent starts from one event and adds every event that
 * overlaps it. It then keeps adding events that overlap the span of the group so far, using the
 * two isOverlapping overloads. The percentage functions take a group size and return one left
 * margin and one width per position: fixed tables up to seven, an even split beyond that. All
 * functions are stateless companion members, so calls need no particular order.
 */
package de.miverix.android.calendars.utils

import de.miverix.android.calendars.data.IEvent
import de.miverix.android.calendars.data.OverlappingEvent

class OverlappingEventUtil {

    companion object {

        /**
         * Wraps each event in an OverlappingEvent, keeping input order; an empty list gives an
         * empty list.
         */
        fun convertToOverlappingEvents(events: List<IEvent>): List<OverlappingEvent> {
            val overlappingEvents: MutableList<OverlappingEvent> = mutableListOf()
            for (event in events) {
                overlappingEvents.add(OverlappingEvent(event))
            }
            return overlappingEvents
        }

        /**
         * Counts 0 and 1 both give [0]. For 2 to 7, the last margin plus the last width from
         * getWidthPercentageList is always 100; for example, 4 gives 60 + 40.
         */
        fun getLeftMarginPercentageList(overlappingCount: Int): List<Int> {
            return when (overlappingCount) {
                0 -> listOf(0)
                1 -> listOf(0)
                2 -> listOf(0, 50)
                3 -> listOf(0, 20, 50)
                4 -> listOf(0, 20, 40, 60)
                5 -> listOf(0, 10, 30, 50, 70)
                6 -> listOf(0, 10, 20, 30, 50, 70)
                7 -> listOf(0, 10, 20, 30, 40, 50, 70)
                else -> {
                    getListOfEqualLeftMargin(overlappingCount)
                }
            }
        }

        /**
         * Earlier positions are wider than the gap to the next margin, so they overlap. For 2, the
         * first position spans 0 to 90 and the second spans 50 to 100.
         */
        fun getWidthPercentageList(overlappingCount: Int): List<Int> {
            return when (overlappingCount) {
                0 -> listOf(100)
                1 -> listOf(100)
                2 -> listOf(90, 50)
                3 -> listOf(70, 70, 50)
                4 -> listOf(50, 50, 50, 40)
                5 -> listOf(40, 40, 40, 40, 30)
                6 -> listOf(40, 40, 40, 40, 40, 30)
                7 -> listOf(40, 40, 40, 40, 40, 40, 30)
                else -> {
                    getListOfEqualPercentage(overlappingCount)
                }
            }
        }

        private fun getListOfEqualPercentage(overlappingCount: Int): List<Int> {
            val percentageList: MutableList<Int> = mutableListOf()

            // Math.rint rounds halves to even, so 8 gives 12.5 → 12 and eight widths sum to 96. A
            // negative count skips the loop and returns an empty list.
            val widthPercentage = Math.rint(100.0 / overlappingCount.toDouble()).toInt()
            for (i in 0 until overlappingCount) {
                percentageList.add(widthPercentage)
            }
            return percentageList
        }

        private fun getListOfEqualLeftMargin(overlappingCount: Int): List<Int> {

            val percentageList: MutableList<Int> = mutableListOf()

            // Floor keeps every margin on an even step: 8 gives 12, so the margins are 0, 12, …,
            // 84. A negative count yields just [0].
            val leftMarginPercentage = Math.floor(100.0 / overlappingCount.toDouble()).toInt()
            percentageList.add(0)
            for (i in 1 until overlappingCount) {
                percentageList.add(leftMarginPercentage * i)
            }
            return percentageList
        }

        /**
         * Treats events as half-open intervals, so events sharing only a boundary do not overlap.
         * Example: 10:00–11:00 against 10:30–12:00 fails case 1, then case 2 holds because 11:00
         * is after 10:30 and not after 12:00, giving true. Against 11:00–12:00, no case holds,
         * giving false.
         */
        fun isOverlapping(eventOne: IEvent, eventTwo: IEvent): Boolean {
            val s1 = eventOne.startTime
            val s2 = eventTwo.startTime
            val e1 = eventOne.endTime
            val e2 = eventTwo.endTime

            /*
             * Find out whether two events overlap each other.
             * Events that only touch each other do not overlap (e1 equals s2 or s1 equals e2).
             */
            return if ((s1.isAfter(s2) || s1.isEqual(s2)) && s1.isBefore(e2)) { // case 1
                !(e1.isEqual(s2) || s1.isEqual(e2))
            } else if (e1.isAfter(s2) && (e1.isBefore(e2) || e1.isEqual(e2))) { // case 2
                !(e1.isEqual(s2) || s1.isEqual(e2))
            } else if ((s1.isAfter(s2) || s1.isEqual(s2)) && (e1.isBefore(e2) || e1.isEqual(e2))) { // case 3
                !(e1.isEqual(s2) || s1.isEqual(e2))
            } else (e1.isAfter(e2) || e1.isEqual(e2)) && (s1.isBefore(s2) || s1.isEqual(s2))
                    // case 4
                    && !(e1.isEqual(s2) || s1.isEqual(e2))

        }

        /**
         * Tests the event against one span, from the earliest start to the latest end of the list,
         * rather than against each member. An event lying in a gap between two members therefore
         * still counts as overlapping. An empty list returns false before first() could throw.
         */
        fun isOverlapping(event: IEvent, overlappingEvent: List<IEvent>): Boolean {

            if (overlappingEvent.isEmpty()) {
                return false
            }

            val sortedEventStart = overlappingEvent.sortedWith(Comparator { o1, o2 ->
                compareValues(o1.startTime, o2.startTime)
            })
            // The comparator arguments are swapped here so that the latest end sorts first.
            val sortedEventEnd = overlappingEvent.sortedWith(Comparator { o1, o2 ->
                compareValues(o2.endTime, o1.endTime)
            })

            val s1 = sortedEventStart.first().startTime
            val s2 = event.startTime
            val e1 = sortedEventEnd.first().endTime
            val e2 = event.endTime

            /*
             * Find out whether the event overlaps the range from the earliest start
             * to the latest end of the given events.
             * Ranges that only touch each other do not overlap (e1 equals s2 or s1 equals e2).
             */
            return if ((s1.isAfter(s2) || s1.isEqual(s2)) && s1.isBefore(e2)) { // case 1
                !(e1.isEqual(s2) || s1.isEqual(e2))
            } else if (e1.isAfter(s2) && (e1.isBefore(e2) || e1.isEqual(e2))) { // case 2
                !(e1.isEqual(s2) || s1.isEqual(e2))
            } else if ((s1.isAfter(s2) || s1.isEqual(s2)) && (e1.isBefore(e2) || e1.isEqual(e2))) { // case 3
                !(e1.isEqual(s2) || s1.isEqual(e2))
            } else (e1.isAfter(e2) || e1.isEqual(e2)) && (s1.isBefore(s2) || s1.isEqual(s2))
                    // case 4
                    && !(e1.isEqual(s2) || s1.isEqual(e2))
        }

        /**
         * Builds the group in this order: the event's own entry (matched by id) first if present,
         * then direct overlaps, then events reached by repeated widening. Example: with A 9–10, B
         * 9:30–11, C 10:30–12 and D 13–14, event A gets B directly and C on the first pass against
         * span 9–11. D is never added, so the result is [A, B, C]. All removals happen on a copy,
         * so eventList itself is not modified.
         */
        fun findRelativeOverlappingEvent(event: IEvent, eventList: List<OverlappingEvent>): List<OverlappingEvent> {

            val overlappingEvents: MutableList<OverlappingEvent> = mutableListOf()
            val localOverlappingList: MutableList<OverlappingEvent> = mutableListOf()
            localOverlappingList.addAll(eventList)

            // Matching is by id, so the kept entry may be a different object from event. Removing
            // it stops it being added again as its own overlap.
            val currentEvent = localOverlappingList.find { it.id == event.id }
            if (currentEvent != null) {
                overlappingEvents.add(currentEvent)
                localOverlappingList.remove(currentEvent)
            }

            // Find out all overlapping event for the current event variable from the eventList
            val relativeList = mutableListOf<OverlappingEvent>()
            for (anotherEvent in localOverlappingList) {
                // Only direct overlaps with event are taken here; the contains check drops
                // repeated entries.
                if (isOverlapping(event, anotherEvent) && !relativeList.contains(anotherEvent)) {
                    relativeList.add(anotherEvent)
                }
            }

            for (item in relativeList) {
                localOverlappingList.remove(item)
            }

            overlappingEvents.addAll(relativeList)

            var needAnotherCheck: Boolean
            // Each pass checks the remaining events against the whole group's span, which grows as
            // events are added. A later pass can therefore catch events that the previous span
            // missed. The loop ends when a pass adds nothing or no events are left.
            do {
                val tempList = mutableListOf<OverlappingEvent>()
                needAnotherCheck = false

                for (anotherEvent in localOverlappingList) {

                    if (isOverlapping(anotherEvent, overlappingEvents)) {
                        tempList.add(anotherEvent)
                        needAnotherCheck = true
                    }
                }

                if (tempList.isNotEmpty()) {
                    for (eventToRemove in tempList) {
                        localOverlappingList.remove(eventToRemove)
                        overlappingEvents.add(eventToRemove)
                    }
                }

            } while (needAnotherCheck && localOverlappingList.isNotEmpty())

            return overlappingEvents
        }
    }
}
