/*
 * Contract for a factory that builds every view the calendar draws: the date header, hour rows,
 * event, editing and creating views, the current-time indicator, the instruction timeline and the
 * suggested-time label. Callers pass the event and its bounding Rect, plus hourHeight,
 * separateHeight and width for event-sized views, and get back a positioned view.
 */
package de.miverix.android.calendars.decoration

import android.graphics.Rect
import de.miverix.android.calendars.data.IEvent
import de.miverix.android.calendars.view.CurrentIndicatorView
import de.miverix.android.calendars.view.DateHeaderView
import de.miverix.android.calendars.view.DayView
import de.miverix.android.calendars.view.EventCreatingView
import de.miverix.android.calendars.view.EventEditingView
import de.miverix.android.calendars.view.EventView
import de.miverix.android.calendars.view.InstructionTimelineView
import de.miverix.android.calendars.view.SuggestedTextView
import org.joda.time.DateTime

interface IDecoration {

    fun getDateHeaderView(currentDate: DateTime): DateHeaderView

    /**
     * flag defaults to null, so callers may leave it out; DecorationDefault then leaves the
     * first/last marker unset.
     */
    fun getDayView(hour: Int, flag:Int?=null): DayView

    fun getEventView(event: IEvent, eventBound: Rect, hourHeight: Int, separateHeight: Int, eventWidth: Int): EventView

    fun getEventEditingView(event: IEvent, eventBound: Rect, hourHeight: Int, separateHeight: Int, eventWidth: Int, editingState: Int): EventEditingView

    fun getEventCreatingView(eventBound: Rect, hourHeight: Int, separateHeight: Int, eventWidth: Int): EventCreatingView

    fun getCurrentIndicatorView(eventBound: Rect): CurrentIndicatorView

    fun getTimelineView(eventBound: Rect, event: IEvent): InstructionTimelineView

    fun getSuggestedTextView(hour: Int, min: Int, timeText: String): SuggestedTextView
}
