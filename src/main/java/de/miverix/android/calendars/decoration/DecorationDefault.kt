/*
 * Default IDecoration: creates each calendar view with the stored context, fills it from the given
 * event or time, hands it whichever listener is held in the matching public field, and positions
 * it. A view receives the listener's value when it is built, so listeners should be assigned
 * before views are requested. Listeners assigned later do not reach views that already exist. The
 * event, editing and creating views all receive the same offset and height, both derived from
 * hourHeight and separateHeight.
 */
package de.miverix.android.calendars.decoration

import android.content.Context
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
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DecorationDefault(private var context: Context) : IDecoration {
    /**
     * Full weekday, full month name, day and four-digit year, in the device's default locale.
     */
    private val timeFormatter = SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.getDefault())

    var eventClickListener: EventView.OnEventClickListener? = null
    var eventEditingClickListener : EventEditingView.OnEventEditingClickListener? = null
    var eventEditingDragListener : EventEditingView.OnEventEditingDragListener? = null
    var eventCreatingListener: EventCreatingView.CreatingEventActionListener? = null
    var dayViewClickListener: DayView.OnDayViewClickListener? = null
    var timelineClickListener : InstructionTimelineView.OnTimelineClickListener? = null

    override fun getDateHeaderView(currentDate: DateTime): DateHeaderView {
        val headerView = DateHeaderView(context)
        val currDateText = timeFormatter.format(currentDate.toDate())
        headerView
                .currentDateText = "$currDateText"

        return headerView
    }

    override fun getEventView(event: IEvent, eventBound: Rect, hourHeight: Int, separateHeight: Int, eventWidth: Int): EventView {
        val eventView = EventView(context)

        eventView.event = event
        eventView.eventClickListener = eventClickListener
        // The offset is the negative hour height and the height is one hour less two separators;
        // with hourHeight 60 and separateHeight 2 these are -60 and 56.
        eventView.setPosition(eventBound, -hourHeight, hourHeight - separateHeight * 2, eventWidth)

        return eventView
    }

    override fun getEventEditingView(event: IEvent, eventBound: Rect, hourHeight: Int, separateHeight: Int, eventWidth: Int, editingState: Int): EventEditingView {
        val eventView = EventEditingView(context)
        eventView.event = event
        eventView.editingState = editingState
        eventView.eventEditingClickListener = eventEditingClickListener
        eventView.eventEditingDragListener = eventEditingDragListener
        eventView.setPosition(eventBound, -hourHeight, hourHeight - separateHeight * 2, eventWidth)

        return eventView
    }

    override fun getEventCreatingView(eventBound: Rect, hourHeight: Int, separateHeight: Int, eventWidth: Int): EventCreatingView {
        val eventView = EventCreatingView(context)
        eventView.creatingEventActionListener = eventCreatingListener
        eventView.setPosition(eventBound, -hourHeight, hourHeight - separateHeight * 2, eventWidth)

        return eventView
    }

    override fun getCurrentIndicatorView(eventBound: Rect): CurrentIndicatorView {
        val currentIndicatorView = CurrentIndicatorView(context)
        currentIndicatorView.setPosition(eventBound)
        return currentIndicatorView
    }

    /**
     * Unlike the event views, the timeline and indicator views take the bound as given, with no
     * hour-based offset.
     */
    override fun getTimelineView(eventBound: Rect, event: IEvent): InstructionTimelineView {
        val timelineHolder = InstructionTimelineView(context)
        timelineHolder.event = event
        timelineHolder.timelineClickListener = timelineClickListener
        timelineHolder.setPosition(eventBound)
        return timelineHolder
    }

    /**
     * This view is positioned by hour and minute rather than by a pixel rect.
     */
    override fun getSuggestedTextView(hour: Int, min: Int, timeText: String): SuggestedTextView {
        val tvHolder = SuggestedTextView(context)
        tvHolder.setSuggestedHourText(timeText)
        tvHolder.setPosition(hour, min)
        return tvHolder
    }

    override fun getDayView(hour: Int, flag:Int?): DayView {
        val view = DayView(context)
        val currentHour = timeToFormattedTime(hour)

        // flag 0 marks the first hour row and 23 the last. Any other value, including null, leaves
        // isFirstView null.
        val isFirst: Boolean? = when(flag) {
            0 -> true
            23 -> false
            else -> null
        }
        view.hourText = currentHour
        view.dayViewClickListener = dayViewClickListener
        view.isFirstView = isFirst

        return view
    }

    /**
     * Pads the hour with spaces to width two, parses it as 24-hour HH:mm and formats it back, so 7
     * comes out as 07:00. If parsing throws, date is still null, so the fallback formats the
     * current time with the h a pattern.
     */
    private fun timeToFormattedTime(realTime: Int): String {
        val h = String.format("%1$2s:00", realTime)
        val sdf = SimpleDateFormat("HH:mm")
        val formatter = SimpleDateFormat("h a")
        var date: Date? = null
        var time: String
        try {
            date = sdf.parse(h)
            time = sdf.format(date)!!
        } catch (e: ParseException) {
            e.printStackTrace()
            time = formatter.format(date ?: Date())!!
        }

        return time
    }
}
