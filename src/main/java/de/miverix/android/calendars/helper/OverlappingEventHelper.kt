/*
 * Assigns calendar events a stacking level and an overlap size for laying out events that share
 * time on a day. The companion's separateMultiDayEvents first clips multi-day events to the
 * selected day. calculateEventOverlappingLevel then runs its steps in a fixed order:
 * findOverlappingList records, for each event, the lower-priority events it overlaps, and events
 * with none form the base. findLevelList then peels off levels 1 to 7 by deleting settled events
 * from the others' overlappingList, and findOverlappingSize spreads a size over each chain of
 * overlaps. overlappingList is emptied in place, while copyOverlappingList keeps the original
 * overlaps for sizing.
 */
package de.miverix.android.calendars.helper

import android.util.Log
import de.miverix.android.calendars.withTimeAtEndOfDay
import de.miverix.android.calendars.data.IEvent
import de.miverix.android.calendars.data.OverlappingEvent
import de.miverix.android.calendars.utils.OverlappingEventUtil
import org.joda.time.DateTime
import org.joda.time.Days

/**
 * The events passed in are changed in place: level, overlapSize, overlappingList and
 * copyOverlappingList are written on the caller's objects, and every step reads and writes this
 * same list.
 */
class OverlappingEventHelper(private val overlappingEvents: List<OverlappingEvent>) {

    /**
     * Events given each level in the last calculation. A level is only searched when the one
     * before it came out non-empty, so at most seven levels above the base are found, and events
     * that would need an eighth are left out of the result.
     */
    private var baseLevelList = mutableListOf<OverlappingEvent>()
    private var firstLevelList = mutableListOf<OverlappingEvent>()
    private var secondLevelList = mutableListOf<OverlappingEvent>()
    private var thirdLevelList = mutableListOf<OverlappingEvent>()
    private var forthLevelList = mutableListOf<OverlappingEvent>()
    private var fifthLevelList = mutableListOf<OverlappingEvent>()
    private var sixthLevelList = mutableListOf<OverlappingEvent>()
    private var seventhLevelList = mutableListOf<OverlappingEvent>()

    /**
     * Copy of the full event list that findLevelList starts each level search from.
     */
    private var calculatedList: MutableList<OverlappingEvent> = mutableListOf()
    /**
     * Base events that overlap no event outside the base; they get size 0 at the end. Nothing
     * clears it, so repeated calls add to it.
     */
    private val nonOverlapEvents: MutableList<OverlappingEvent> = mutableListOf()

    companion object {

        // Clips events whose start and end fall on different calendar dates to the selected day,
        // and returns all events, clipped or not, in input order. The events themselves are
        // changed, not copies. For example, with selectedDate on Tuesday, an event from Monday
        // 22:00 to Wednesday 02:00 becomes Tuesday start-of-day to the end-of-day value given by
        // withTimeAtEndOfDay.
        fun separateMultiDayEvents(events: List<OverlappingEvent>, selectedDate: DateTime): List<OverlappingEvent> {
            val multiDayEventList = mutableListOf<OverlappingEvent>()
            events.forEach {
                // Counts calendar dates, not 24-hour spans, so an event from 23:00 to 01:00 the
                // next day gives 1 and is clipped too.
                val days = Days
                        .daysBetween(it.startTime.toLocalDate(), it.endTime.toLocalDate())
                        .days
                if (days > 0) {
                    val replaceStartTime = selectedDate.withTimeAtStartOfDay()
                    val replaceEndTime = selectedDate.withTimeAtEndOfDay()

                    if (it.startTime.isBefore(selectedDate.withTimeAtStartOfDay())) {
                        it.startTime = replaceStartTime
                    }

                    // An end exactly equal to the end-of-day value is also reassigned, which
                    // leaves it unchanged.
                    if (it.endTime.isAfter(replaceEndTime) || it.endTime.isEqual(replaceEndTime)) {
                        it.endTime = selectedDate.withTimeAtEndOfDay()
                    }
                }

                multiDayEventList.add(it)
            }

            return multiDayEventList
        }
    }

    /**
     * Returns the base events followed by each found level in turn, with level and overlapSize
     * filled in. The overlappingList of every event is consumed along the way.
     */
    fun calculateEventOverlappingLevel(): MutableList<OverlappingEvent> {
        findOverlappingList()

        // Must follow findOverlappingList, which fills overlappingList. Example: with priorities
        // A=3, B=2, C=1, where A overlaps B and C and B overlaps C, the lists are A=[B,C], B=[C],
        // C=[], so only C is base.
        baseLevelList = overlappingEvents.filter { it.overlappingList.size == 0 }.toMutableList()

        calculatedList = overlappingEvents.toMutableList()

        // levelList feeds the level search, resultList collects the returned events
        val levelList = baseLevelList.toMutableList()

        val resultList = baseLevelList.toMutableList()

        // Runs before any level search, against the full list, so base events are checked against
        // every non-base event.
        findNonOverlapEvents(levelList, calculatedList)

        Log.i("overlap", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>> calculatedList START <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<")
        Log.i("overlap", "-")
        // Diagnostic output only; sortedBy builds a new list, so the order of calculatedList is
        // untouched.
        calculatedList.sortedBy { it.priority }.forEach { event ->
            Log.i("overlap", "${event.subject} >>>>>>>>> ${event.overlappingList.size}")
            event.overlappingList.forEachIndexed { index, iEvent ->
                Log.i("overlap", ">>> ${index + 1}: ${iEvent.subject}")
            }
            Log.i("overlap", "-")
        }
        Log.i("overlap", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>> calculatedList END <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<")


        // Continuing the example: removing C leaves B with an empty list, so B becomes level 1 and
        // A keeps [B]. The level-2 search then removes B, and A becomes level 2.
        firstLevelList = findLevelList(levelList, 1).toMutableList()

        // levelList grows cumulatively, so each search removes every event settled so far, not
        // only those of the last level.
        levelList.addAll(firstLevelList)

        resultList.addAll(firstLevelList)

        if (firstLevelList.isNotEmpty()) {
            secondLevelList = findLevelList(levelList, 2).toMutableList()

            levelList.addAll(secondLevelList)

            resultList.addAll(secondLevelList)
        }

        if (secondLevelList.isNotEmpty()) {
            thirdLevelList = findLevelList(levelList, 3).toMutableList()

            levelList.addAll(thirdLevelList)

            resultList.addAll(thirdLevelList)
        }

        if (thirdLevelList.isNotEmpty()) {
            forthLevelList = findLevelList(levelList, 4).toMutableList()

            levelList.addAll(forthLevelList)

            resultList.addAll(forthLevelList)
        }

        if (forthLevelList.isNotEmpty()) {
            fifthLevelList = findLevelList(levelList, 5).toMutableList()

            levelList.addAll(fifthLevelList)

            resultList.addAll(fifthLevelList)
        }

        if (fifthLevelList.isNotEmpty()) {
            sixthLevelList = findLevelList(levelList, 6).toMutableList()

            levelList.addAll(sixthLevelList)

            resultList.addAll(sixthLevelList)
        }

        if (sixthLevelList.isNotEmpty()) {
            seventhLevelList = findLevelList(levelList, 7).toMutableList()

            levelList.addAll(seventhLevelList)

            resultList.addAll(seventhLevelList)
        }

        // Reorders resultList by level, highest first, before sizing, so the returned list comes
        // back in that order.
        findOverlappingSize(resultList)

        // Runs after sizing, so it overrides whatever size an isolated event got there; matching
        // is by equals.
        resultList.forEach { event ->
            nonOverlapEvents.forEach { nonEvent ->
                if (event == nonEvent) {
                    event.overlapSize = 0
                }
            }
        }

        resultList.forEach { event ->
            Log.i("overlap sum", "Event : ${event.subject} Level : ${event.level}" +
                    " Size : ${event.overlapSize}")
        }

        return resultList
    }

    /**
     * Gives each event an overlapSize of its level plus one, then pushes that size onto the events
     * it originally overlapped and onto their overlaps. Each of these is marked so a later outer
     * event does not resize it, and marked lookups go by id. In the earlier example, A at level 2
     * gets 3. B, its level-1 neighbour, gets 3, and the walk from B reaches C, which also gets 3
     * if it is not yet marked.
     */
    private fun findOverlappingSize(result: MutableList<OverlappingEvent>) {
        val marked = mutableListOf<OverlappingEvent>()
        if (result.size > 1) {
            // Higher-level events are handled first, so they mark their overlaps before those come
            // up as outer events.
            result.sortByDescending { it.level }
        }
        result.forEach { event ->
            val count = event.level + 1
            Log.i("overlap", "findOverlappingSize >>>>>>>>> ${event.subject}")
            Log.i("overlap", "${event.subject} parent assigned -> $count")
            // An event already marked by an earlier, higher event keeps the size it was given.
            if (marked.firstOrNull { it.id == event.id } == null) {
                event.overlapSize = count
                // copyOverlappingList is read because the level search has emptied
                // overlappingList.
                event.copyOverlappingList.sortedByDescending { it.level }.forEach { iEvent ->
                    val markedEvent = marked.firstOrNull { it.id == iEvent.id }
                    if (markedEvent == null) {
                        result.filter { it.id == iEvent.id }.forEach { childEvent ->
                            Log.i("overlap", "${childEvent.subject} assigned -> $count")
                            // A direct neighbour one level below shares the parent's size. For
                            // example, a level-2 event and its level-1 overlap both get 3. An
                            // event further down is sized by the events that overlap it, itself
                            // included.
                            if (event.level - childEvent.level == 1) {
                                childEvent.overlapSize = count
                            } else {
                                // Calls the IEvent overload, which counts the other events
                                // overlapping this one; two overlapping events give a size of 3.
                                childEvent.overlapSize = findOverlappingSize(childEvent) + 1
                            }
                            if (!marked.contains(childEvent)) {
                                marked.add(childEvent)
                            }
                            var overlapChild: OverlappingEvent = childEvent
                            // Walks down from childEvent. Unmarked overlaps of the current event,
                            // and their own overlaps, get childEvent's size, while a marked
                            // overlap becomes the new current event. The walk repeats until it
                            // reaches an event whose copyOverlappingList is empty.
                            while (true) {
                                overlapChild.copyOverlappingList.forEach { sibling ->
                                    val markedSibling = marked.firstOrNull { it.id == sibling.id }
                                    if (markedSibling == null) {
                                        result.filter { it.id == sibling.id }.forEach { siblingChild ->
                                            Log.i("overlap", "${siblingChild.subject} assigned -> ${childEvent.overlapSize}")
                                            siblingChild.overlapSize = childEvent.overlapSize
                                            if (!marked.contains(siblingChild)) {
                                                marked.add(siblingChild)
                                            }
                                            if (siblingChild.copyOverlappingList.isNotEmpty()) {
                                                siblingChild.copyOverlappingList.forEach { siblingAssign ->
                                                    val markedSiblingOverlap = marked.firstOrNull { it.id == siblingAssign.id }
                                                    if (markedSiblingOverlap == null) {
                                                        result.firstOrNull { it.id == siblingAssign.id }?.let {
                                                            it.overlapSize = childEvent.overlapSize
                                                            if (!marked.contains(it)) {
                                                                marked.add(it)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        Log.i("overlap", "${childEvent.subject} assigned -> ${childEvent.overlapSize}")
                                        overlapChild = markedSibling
                                    }
                                }
                                if (overlapChild.copyOverlappingList.isEmpty()) {
                                    break
                                }
                            }
                        }
                        Log.i("overlap", "${event.subject} assigned parent-> ${event.overlapSize}")
                        if (!marked.contains(event)) {
                            marked.add(event)
                        }
                    } else if (markedEvent.overlapSize != 0) {
                        result.filter { it.id == iEvent.id }.forEach { childEvent ->
                            Log.i("overlap", "${childEvent.subject} else assigned -> ${markedEvent.overlapSize}")
                            childEvent.overlapSize = markedEvent.overlapSize
                            if (!marked.contains(childEvent)) {
                                marked.add(childEvent)
                            }
                        }
                        Log.i("overlap", "${event.subject} else assigned parent-> ${markedEvent.overlapSize}")
                        event.overlapSize = event.level + 1
                        if (!marked.contains(event)) {
                            marked.add(event)
                        }
                    }
                }
            } else {
                // already assign -> ignore
            }
        }
    }

    /**
     * Counts the events in overlappingEvents, other than the one with the same id, that
     * OverlappingEventUtil.isOverlapping reports as overlapping it; the result is 0 when none
     * does.
     */
    private fun findOverlappingSize(event: IEvent): Int {
        var count = 0
        val sortedList = overlappingEvents.sortedByDescending { it.level }
        sortedList.forEach { compareEvent ->
            if (compareEvent.id != event.id) {
                val result = OverlappingEventUtil.isOverlapping(compareEvent, event)
                if (result) {
                    count += 1
                }
            }
        }

        return count
    }

    private fun findRelativeOverlappingSize(event: IEvent, results: List<OverlappingEvent>): Int {
        var count = 0
        val sortedList = overlappingEvents.sortedByDescending { it.level }
        val matchList = mutableListOf<OverlappingEvent>()

        val overlappingAboveList = overlappingEvents.filter { it.level > event.level }
        overlappingAboveList.forEach { childEvent ->
            OverlappingEventUtil.isOverlapping(event, childEvent)
        }

        val overlappingBelowList = overlappingEvents.filter { it.level < event.level }
        overlappingBelowList.forEach { childEvent ->

        }

        sortedList.forEach { compareEvent ->
            if (compareEvent.id != event.id) {
                val result = OverlappingEventUtil.isOverlapping(compareEvent, event)
                if (result) {
                    count += 1
                    matchList.add(compareEvent)
                }
            }
        }

        matchList.forEach { childEvent ->

        }

        if (count != 0) return (count + 1) else return count
    }



    /**
     * Sorts by priority, highest first, and gives each event the overlapping events that come
     * after it in that order, so each overlapping pair is recorded once, on the higher-priority
     * side. Equal priorities keep input order because the sort is stable. overlappingList is
     * replaced, while copyOverlappingList is appended to.
     */
    private fun findOverlappingList() {


        val sortedList = overlappingEvents.sortedByDescending { it.priority }

        for (index in sortedList.indices) {
            val event = sortedList[index]
            val matchEventList = mutableListOf<IEvent>()
            for (findIndex in sortedList.indices) {
                val matchEvent = sortedList[findIndex]
                if (index < findIndex && OverlappingEventUtil.isOverlapping(event, matchEvent)) {
                    matchEventList.add(matchEvent)
                }
            }
            sortedList[index].overlappingList = matchEventList
            sortedList[index].copyOverlappingList += matchEventList
        }
    }

    /**
     * Deletes every event of previousLevelList from the other events' overlappingList, in place
     * through a cast to MutableList. It then gives the given level to each remaining event whose
     * list is now empty and returns those events.
     */
    private fun findLevelList(previousLevelList: List<OverlappingEvent>, level: Int):
            List<OverlappingEvent> {

        val copyCalculatedList = calculatedList.toMutableList()

        previousLevelList.forEach { event ->
            copyCalculatedList.forEach { matchEvent ->
                if (event != matchEvent) {
                    val toRemoveList = matchEvent.overlappingList
                            .filter { it == event }
                    if (toRemoveList.isNotEmpty()) {
                        (matchEvent.overlappingList as MutableList<IEvent>).removeAll(toRemoveList)
                    }
                }
            }
        }
        // Runs before the previous events are dropped, so every event, settled or not, gets
        // overlapSize set to this level; findOverlappingSize later resizes those that are
        // returned.
        copyCalculatedList.forEach { event ->
            event.overlapSize = level
        }

        copyCalculatedList.removeAll(previousLevelList)

        copyCalculatedList.filter { it.overlappingList.isEmpty() }.forEach {
            it.level = level
            it.overlapSize = level
        }

        return copyCalculatedList.filter { it.level == level }
    }

    /**
     * Adds to nonOverlapEvents each event of previousLevelList that overlaps no event of
     * copyCalculatedList outside previousLevelList; an empty check list adds all of them.
     */
    private fun findNonOverlapEvents(previousLevelList: List<OverlappingEvent>,
                                      copyCalculatedList: List<OverlappingEvent>) {
        val listToCheck = copyCalculatedList.toMutableList()
        listToCheck.removeAll(previousLevelList)
        previousLevelList.forEach { event ->
            var isSuccess: Boolean = false
            for (matchEvent in listToCheck) {
                // Stops at the first overlap found; isSuccess keeps the last result, so it is
                // false only when no check succeeded.
                isSuccess = OverlappingEventUtil.isOverlapping(event, matchEvent)
                if (isSuccess) {
                    break
                }
            }
            if (!isSuccess) {
                nonOverlapEvents += event
            }
        }
    }
}
