/*
 * Lays out a single day as a column of hour rows, with each event drawn as a rectangle placed by
 * its start and end times. Over these rows it stacks layers for editing, creating and
 * highlighting, plus suggested-time labels, instruction timelines and a current-time dot.
 * Assigning events converts and reorders the list, derives displayEvents and calls refreshView,
 * which rebuilds every layer from scratch. Touches go through a GestureDetector in
 * dispatchTouchEvent, and a tap outside the active overlay leaves the current mode. The three mode
 * flags and the children of the binding's layouts are the state that all the mode methods read.
 * Drag callbacks snap times to quarter hours into changedEventStartTime and changedEventEndTime,
 * and onEventEditingConfirmClick writes them back through events.
 */
package de.miverix.android.calendars.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import de.miverix.android.calendars.R
import de.miverix.android.calendars.isToday
import de.miverix.android.calendars.toDateTime
import de.miverix.android.calendars.withTimeAtEndOfDay
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.calendars.data.IEvent
import de.miverix.android.calendars.data.OverlappingEvent
import de.miverix.android.calendars.databinding.ViewDayCalendarBinding
import de.miverix.android.calendars.decoration.DecorationDefault
import de.miverix.android.calendars.helper.OverlappingEventHelper
import de.miverix.android.calendars.utils.OverlappingEventUtil
import org.joda.time.DateTime
import org.joda.time.Days

class CalendarDayView : FrameLayout {
    /**
     * The day being shown. When it is null, the setters and refreshView fall back to
     * DateTime.now(). Assigning it does not redraw anything; the new value is only used on the
     * next assignment to events or defaultForwardingInstruction.
     */
    var dateTime: DateTime? = null

    /**
     * height of one hour row in pixels
     */
    var dayHeight: Int = 0
        /**
         * Assigned only in initAttribute: first from R.dimen.day_height, then from the dayHeight
         * attribute when one is given. getPositionOfTime multiplies hours by it, so every
         * rectangle scales with this value.
         */
        private set

    /**
     * Inflated in the constructor with attachToRoot true, so the binding's layouts become children
     * of this view. Reading it before that assignment throws.
     */
    lateinit var binding: ViewDayCalendarBinding

    /**
     * Created on first use. initListener sets its listener properties again on every refreshView,
     * before any view is requested from it.
     */
    val decoration: DecorationDefault by lazy { DecorationDefault(context) }
    var events: List<IEvent> = listOf()
        set(eventList) {
            // The stored list and the displayed list come from two separate passes. origin is
            // taken with copy() before the level calculation, and the multi-day split below works
            // from origin rather than from the leveled list kept in field.
            var newEvents = OverlappingEventUtil.convertToOverlappingEvents(eventList)
            val origin = newEvents.map { it.copy() }
            newEvents = OverlappingEventHelper(newEvents).calculateEventOverlappingLevel()
                    .sortedBy { it.priority }
            field = newEvents

            // Splits multi-day events against the shown day, or today when dateTime is null, and
            // sorts the result by start time. drawInstructionTimeline reads this list too,
            // including its all-day entries.
            singleDayEvents = OverlappingEventHelper.separateMultiDayEvents(
                    origin,
                    dateTime ?: DateTime.now()
            ).sortedBy { it.startTime }

            // All-day events are dropped from what drawEvents shows. They can still get an
            // instruction timeline through singleDayEvents.
            var adjustedEvents = singleDayEvents.filter { event: OverlappingEvent -> !event.allDay }
            val adjusts = adjustedEvents
                    .filter { event -> event.forwardingInstruction == ForwardingInstruction.NONE }
            // Events whose forwardingInstruction is NONE get negative priorities in reverse start
            // order. For example, starts at 9:00, 10:00 and 11:00 get -3, -2 and -1, so a later
            // start ends up with a higher priority. Events with any other instruction keep the
            // priority they came with.
            var index = 0
            adjusts.sortedByDescending { it.startTime }.forEach { adjust ->
                index += 1
                // The match is by id. If two events share an id, only the first one in
                // adjustedEvents receives these values.
                adjustedEvents.firstOrNull { a -> a.id == adjust.id }?.priority = (-index)
            }

            // Levels are computed again on the adjusted priorities, then the list is sorted in
            // ascending priority. drawEvents adds views in this order, so a higher priority is
            // added later and drawn above lower ones.
            adjustedEvents = OverlappingEventHelper(adjustedEvents).calculateEventOverlappingLevel()
                    .sortedBy { it.priority }

            // displayEvents must be set before refreshView, because drawEvents reads it.
            displayEvents = adjustedEvents
            refreshView(dateTime ?: DateTime.now())
        }
    /**
     * The list that drawEvents, requestEditingEvent and the rectangle layout work from. The public
     * events field keeps a different ordering, which the priority methods use.
     */
    private var displayEvents: List<IEvent> = listOf()
    /**
     * The multi-day split from the setter, sorted by start time. Only drawInstructionTimeline
     * reads it.
     */
    private var singleDayEvents: List<OverlappingEvent> = listOf()

    /**
     * Assigning this redraws the view, and drawDayView hands the value to every hour row it
     * creates.
     */
    var defaultForwardingInstruction: ForwardingInstruction? = null
        set(value) {
            field = value
            refreshView(dateTime ?: DateTime.now())
        }

    // when false, editing, previewing and creating requests are ignored
    var userInteractionEnabled = true

    /**
     * Inclusive range of hour rows. getPositionOfTime measures pixel positions from startHour, so
     * times before it get negative offsets.
     */
    private var startHour = 0
    private var endHour = 23

    /**
     * hourWidth, timeHeight and separateHourHeight are overwritten from the last hour row in each
     * drawDayView. eventWidth is recomputed by getTimeBoundEvent and getTimeBound.
     * drawCurrentIndicator reads eventWidth, so it relies on an earlier call to one of those two
     * methods in this refresh or a previous one.
     */
    private var eventMarginLeft = 10
    private var hourWidth = 120
    private var timeHeight = 120
    private var separateHourHeight = 0
    private val verticalBorderHeight = 76
    private var eventWidth = 0

    /**
     * With the value 1, placingEvent returns its rectangle unchanged at the first check, because
     * overlapTime starts at 0, which equals numberOfColumns - 1.
     */
    private var numberOfColumns = 1
    private var isShowNowLine = false
    private var isShowInstructionTimeline = false

    /**
     * Stops drawSuggestedTimeText from rebuilding the same label on every drag move.
     * highlightTextTime clears it, so the same label is drawn again after a full-hour highlight.
     */
    private var lastShowedSuggestedText: String? = null
    /**
     * 1 means previewing and 2 means editing, as set in requestPreviewingEvent and
     * requestEditingEvent.
     */
    var editingState: Int? = null
    /**
     * onEventEditingConfirmClick applies the pending times to this event. Inside this class it is
     * only ever cleared, in resetChangedEvent, so the caller must assign it.
     */
    var changedEvent: IEvent? = null
    /**
     * Pending times written by the drag callbacks. resetChangedEvent clears them when a mode is
     * entered; onExitEditingMode leaves them as they are, so the confirm step can still read them.
     */
    private var changedEventStartTime: DateTime? = null
    private var changedEventEndTime: DateTime? = null

    /**
     * The request methods and drawCreatingEvent each set exactly one of these flags to true. The
     * tap handler and the exit methods decide what to do from them.
     */
    var isEditingMode: Boolean = false
    var isPreviewingMode: Boolean = false
    var isCreatingMode: Boolean = false

    private var dateHeaderViewHeight: Int = 0
    /**
     * Collects rectangles from getTimeBoundEvent so placingEvent can compare each new one with
     * earlier ones. Only drawEvents clears it.
     */
    private var rectList: MutableList<Rect> = ArrayList()
    private var indexOfEventBeforeBringToFront = -1
    /**
     * Minimum drawn length of an event in minutes. getEventMinimumHeight turns it into pixels.
     */
    private val eventMinimumMinutes: Int = 30

    private var onEditModeListener: OnEditModeListener? = null
    private var creatingEventActionListener: EventCreatingView.CreatingEventActionListener? = null
    private var editingEventDragListener: EventEditingView.OnEventEditingDragListener? = null

    /**
     * Assigned at the end of the constructor. dispatchTouchEvent dereferences it with !!.
     */
    private var mGestureDetector: GestureDetector? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewDayCalendarBinding.inflate(LayoutInflater.from(context), this, true)

        // initAttribute must run before the first refreshView, so that startHour, endHour and
        // dayHeight are final before rows and rectangles are measured.
        initAttribute(attrs)
        refreshView(DateTime.now())

        mGestureDetector = GestureDetector(context, object : GestureDetector.OnGestureListener {
            override fun onShowPress(e: MotionEvent) {
                Log.d("CalendarDayView", "onShowPress")
            }

            // Checks are made in this order: the editing overlay, then the creating overlay, then
            // the mode flags. The return value goes nowhere, because dispatchTouchEvent ignores
            // what onTouchEvent returns.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                Log.d("CalendarDayView", "onSingleTapUp")
                Log.d("CalendarDayView", "MotionEvent: rawX : ${e.rawX.toInt()} rawY : ${e.rawY.toInt()}")

                // editing mode check
                if (binding.rlEventEditing.visibility == View.VISIBLE && binding.rlEventEditing.childCount > 0) {
                    val editingViewRect = Rect()
                    binding.rlEventEditing.findViewById<RelativeLayout>(R.id.eventEditingView)
                            .findViewById<RelativeLayout>(R.id.rlEvent).getGlobalVisibleRect(editingViewRect)
                    if (!editingViewRect.contains(e.rawX.toInt(), e.rawY.toInt())) {
                        onExitEditingMode()
                    }
                }
                // creating mode
                else if (binding.rlEventCreating.visibility == View.VISIBLE && binding.rlEventCreating.childCount > 0) {
                    val creatingEditingViewRect = Rect()
                    binding.rlEventCreating.findViewById<LinearLayout>(R.id.eventCreatingView)
                            .getGlobalVisibleRect(creatingEditingViewRect)
                    if (!creatingEditingViewRect.contains(e.rawX.toInt(), e.rawY.toInt())) {
                        onExitCreatingMode()
                    }
                }
                // previewing mode check
                else if (isEditingMode || isPreviewingMode || isCreatingMode) {
                    val hightLightedEvent = getHighLightedEvent()
                    getHighLightedEventIndex()
                    var withInOtherSelectedEvent = false
                    if (hightLightedEvent != null) {
                        val rect = Rect()
                        hightLightedEvent.getGlobalVisibleRect(rect)
                        if (!rect.contains(e.rawX.toInt(), e.rawY.toInt())) {

                            (0 until binding.rlEvent.childCount).forEach { i ->
                                if (binding.rlEvent.getChildAt(i) is EventView) {
                                    val eventView = binding.rlEvent.getChildAt(i) as EventView
                                    val eRect = Rect()
                                    eventView.getGlobalVisibleRect(eRect)

                                    if (eRect.contains(e.rawX.toInt(), e.rawY.toInt())) {
                                        withInOtherSelectedEvent = true
                                    }
                                }
                            }

                            if (!withInOtherSelectedEvent) {
                                if (isEditingMode) {
                                    onExitEditingMode()
                                } else if (isPreviewingMode) {
                                    onExitPreviewingMode()
                                } else if (isCreatingMode) {
                                    onExitCreatingMode()
                                } else {
                                    onEmptySpaceTapped()
                                }
                            }
                        }
                    } else if (isEditingMode) {
                        onExitEditingMode()
                    } else if (isPreviewingMode) {
                        onExitPreviewingMode()
                    } else if (isCreatingMode) {
                        onExitCreatingMode()
                    } else {
                        onEmptySpaceTapped()
                    }
                }
                return false
            }

            // Runs on every ACTION_DOWN this view receives, before any child sees it, so the
            // listener's onEmptySpaceTapped fires even when the touch lands on an event.
            override fun onDown(e: MotionEvent): Boolean {
                Log.d("CalendarDayView", "onDown")
                this@CalendarDayView.onEmptySpaceTapped()
                return true
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                Log.d("CalendarDayView", "onFling")
                return true
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                Log.d("CalendarDayView", "onScroll")
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                Log.d("CalendarDayView", "onLongPress")
            }
        })
    }

    /**
     * Both positions share the same startHour offset, which cancels out, so the result is always
     * dayHeight * 30 / 60 in integer math. For example, a dayHeight of 121 gives 60.
     */
    private fun getEventMinimumHeight(): Int {
        return getPositionOfTime(DateTime.now().withTimeAtStartOfDay().plusMinutes(eventMinimumMinutes)) - getPositionOfTime(DateTime.now().withTimeAtStartOfDay())
    }

    /**
     * The detector sees every event first. In editing mode, touches that fall outside both the
     * editing box and containerLayout are consumed here and never reach the children.
     */
    public override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        mGestureDetector!!.onTouchEvent(ev)
        if (isEditingMode) {
            val editingViewRect = Rect()
            binding.rlEventEditing.findViewById<RelativeLayout>(R.id.eventEditingView)
                    .findViewById<RelativeLayout>(R.id.rlEvent).getGlobalVisibleRect(editingViewRect)
            if (!editingViewRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                binding.containerLayout.getGlobalVisibleRect(editingViewRect)
                if (!editingViewRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * get event top position
     */
    fun getEventTop(event: IEvent): Int {
        val eventView = getEventView(event.id)
        if (eventView != null) {
            return eventView.top
        }
        return 0
    }

    /**
     * Adds half of the dot width to the bottom of the indicator container.
     */
    fun getCurrentIndicatorBottom(): Int {
        val radius = resources.getDimensionPixelSize(R.dimen.current_indicator_dot_width).div(2)
        return binding.flCurrentIndicator.bottom + radius
    }

    /**
     * move the event above all other events by giving it the highest priority
     */
    fun setEventTopPriority(event: IEvent): Int {
        var priority = events.maxByOrNull { it.priority }?.priority
        priority?.let { maxPriority ->
            val currentEvents = events
            currentEvents.firstOrNull { it.id == event.id }?.let {
                it.priority = maxPriority + 1
                priority = it.priority
            }
            events = currentEvents
        }
        // state 1: previewing
        getEventView(event.id)?.onEditing(1)
        return priority ?: 0
    }

    /**
     * Returns the final priority and the number of passes. The cast relies on the setter having
     * stored OverlappingEvent elements. Worked example, assuming the setter keeps assigned
     * priorities: A at 2, B at 3 not overlapping A, C at 4 overlapping A. Pass 1 swaps A to 3 and
     * B to 2. Pass 2 finds C at 4, sets isOverlapped, and moves C to 3 and A to 4. The result is
     * (4, 2).
     */
    fun increaseEventPriority(event: IEvent): PriorityResult {
        Log.d("EventPriority", "Before -> ${event.subject}  priority: ${event.priority}  level: ${event.level})")
        var isOverlapped = false
        var count = 0
        var priority = 0
        // The loop ends when the event at the target priority overlaps the moved event, or when no
        // related event is left above it. Each pass raises the moved event by one and pushes that
        // neighbour down by one. Every pass
        // reassigns events, which reruns the setter and redraws the view.
        while (!isOverlapped) {
            val newEvents = events as List<OverlappingEvent>
            val forwardingEvents = newEvents
                    .filter {
                        it.forwardingInstruction != ForwardingInstruction.NONE
                    }

            val relatedEvents =
                    OverlappingEventUtil.findRelativeOverlappingEvent(
                            event,
                            newEvents
                    )

            // The target is one above the current priority. When no other related event sits
            // higher, priority falls back to the current value, so a move that cannot happen
            // returns the unchanged priority with a count of 0.
            val currentEvent = newEvents.firstOrNull { it.id == event.id }
            currentEvent?.let {
                priority = currentEvent.priority + 1
            }
            if (currentEvent == null || relatedEvents.none { it.id != event.id && it.priority > currentEvent.priority }) {
                priority = currentEvent?.priority ?: priority
                break
            }

            // If no related event holds exactly the target priority, only the moved event is
            // raised, and the loop goes on to the next pass.
            relatedEvents.firstOrNull { it.priority == priority }?.apply {
                isOverlapped = OverlappingEventUtil.isOverlapping(event, this)
                this.priority = this.priority - 1

                // The related list may hold objects other than those in newEvents, so the new
                // value is also written by id into newEvents before the reassignment.
                newEvents.firstOrNull { it.id == this.id }?.priority = this.priority
            }

            newEvents.firstOrNull { it.id == event.id }?.priority = priority
            events = newEvents
            events.firstOrNull { it.id == event.id }?.let {
                Log.d("EventPriority", "After -> ${it.subject}  priority: ${it.priority}  level: ${it.level}")
            }

            count += 1
        }
        Log.d("EventPriority", "Summary Step -> + $count")

        getEventView(event.id)?.onEditing(1)
        return PriorityResult(priority, count)
    }


    /**
     * Returns the final priority and the number of passes. Example with the same assumption: A at
     * 4, B at 3 not overlapping, C at 2 overlapping. Pass 1 gives A 3 and B 4. Pass 2 meets C, so
     * C becomes 3, A becomes 2, and the loop stops with (2, 2).
     */
    fun decreaseEventPriority(event: IEvent): PriorityResult {
        Log.d("EventPriority", "Before -> ${event.subject}  priority: ${event.priority}  level: ${event.level})")
        var isOverlapped = false
        var count = 0
        var priority = 0
        // Mirror of increaseEventPriority. Each pass lowers the moved event by one and lifts the
        // neighbour at the target priority by one, until that neighbour overlaps the moved event or
        // no related event is left below it.
        while (!isOverlapped) {
            val newEvents = events as List<OverlappingEvent>
            val forwardingEvents = newEvents
                    .filter {
                        it.forwardingInstruction != ForwardingInstruction.NONE
                    }

            val relatedEvents =
                    OverlappingEventUtil.findRelativeOverlappingEvent(
                            event,
                            newEvents
                    )

            // The target is one below the current priority. When nothing related sits lower, the
            // current priority is returned with whatever count has built up.
            val currentEvent = newEvents.firstOrNull { it.id == event.id }
            currentEvent?.let {
                priority = currentEvent.priority - 1
            }
            if (currentEvent == null || relatedEvents.none { it.id != event.id && it.priority < currentEvent.priority }) {
                priority = currentEvent?.priority ?: priority
                break
            }

            relatedEvents.firstOrNull { it.priority == priority }?.apply {
                isOverlapped = OverlappingEventUtil.isOverlapping(event, this)
                this.priority = this.priority + 1

                newEvents.firstOrNull { it.id == this.id }?.priority = this.priority
            }

            newEvents.firstOrNull { it.id == event.id }?.priority = priority
            events = newEvents
            events.firstOrNull { it.id == event.id }?.let {
                Log.d("EventPriority", "After -> ${it.subject}  priority: ${it.priority}  level: ${it.level}")
            }

            count += 1
        }
        Log.d("EventPriority", "Summary Step -> - $count")

        getEventView(event.id)?.onEditing(1)
        return PriorityResult(priority, count)
    }

    @Deprecated("use increaseEventPriority instead")
    private fun increasePriority(event: IEvent): Int {
        val newEvents = events
        val priority = event.priority + 1

        newEvents.firstOrNull { it.id == event.id }?.let { currentEvent ->
            if (currentEvent.overlapSize > 1) {
                val relatedEvent = mutableListOf<IEvent>().apply {
                    add(currentEvent)
                    newEvents.forEach { e ->
                        if (e.id != currentEvent.id
                                && OverlappingEventUtil.isOverlapping(currentEvent, e)
                        ) {
                            add(e)
                        }
                    }
                }
                val relatedOrderEvent = relatedEvent
                        .sortedBy { it.priority }
                val index = relatedOrderEvent.indexOf(currentEvent)

                if (index < relatedOrderEvent.size - 1) {
                    val nextEvent = relatedOrderEvent[index + 1]
                    val temp = currentEvent.priority
                    currentEvent.priority = nextEvent.priority
                    nextEvent.priority = temp

                    events = newEvents
                    getEventView(currentEvent.id)?.onEditing(1)
                }
            }
        }
        return priority
    }

    @Deprecated("use decreaseEventPriority instead")
    private fun decreasePriority(event: IEvent): Int {
        val newEvents = events
        val priority = event.priority - 1

        newEvents.firstOrNull { it.id == event.id }?.let { currentEvent ->
            if (currentEvent.overlapSize > 1) {
                val relatedEvent = mutableListOf<IEvent>().apply {
                    add(currentEvent)
                    newEvents.forEach { e ->
                        if (e.id != currentEvent.id && OverlappingEventUtil.isOverlapping(currentEvent, e)
                        ) {
                            add(e)
                        }
                    }
                }
                val relatedOrderEvent = relatedEvent
                        .sortedBy { it.priority }
                val index = relatedOrderEvent.indexOf(currentEvent)
                if (index > 0) {
                    val nextEvent = relatedOrderEvent[index - 1]
                    val temp = currentEvent.priority
                    currentEvent.priority = nextEvent.priority
                    nextEvent.priority = temp

                    events = newEvents
                    getEventView(currentEvent.id)?.onEditing(1)
                }
            }
        }
        return priority
    }

    /**     * refresh current indicatorView    */
    fun refreshCurrentIndicatorView() {
        dateTime?.apply { drawCurrentIndicator(this) }
                ?: run { drawCurrentIndicator(DateTime.now()) }
    }

    /**
     * When attrs is null, as with the one-argument constructor, isShowNowLine and
     * isShowInstructionTimeline stay false, and only dayHeight changes from its default.
     */
    private fun initAttribute(attrs: AttributeSet?) {
        dayHeight = resources.getDimensionPixelSize(R.dimen.day_height)
        if (attrs != null) {
            // The typed array must be recycled; the finally block does this even when a read
            // throws.
            val a = context.obtainStyledAttributes(attrs, R.styleable.CalendarDayView)
            try {
                eventMarginLeft = a.getDimensionPixelSize(
                        R.styleable.CalendarDayView_eventMarginLeft, eventMarginLeft
                )
                dayHeight = a.getDimensionPixelSize(R.styleable.CalendarDayView_dayHeight, dayHeight)
                startHour = a.getInt(R.styleable.CalendarDayView_startHour, startHour)
                endHour = a.getInt(R.styleable.CalendarDayView_endHour, endHour)

                isShowNowLine = true
                isShowInstructionTimeline = a.getBoolean(R.styleable.CalendarDayView_showInstructionTimeline,
                        isShowInstructionTimeline)
            } finally {
                a.recycle()
            }
        }
    }

    /**
     * The order matters. drawDayView refreshes hourWidth, timeHeight and separateHourHeight before
     * the timeline, the indicator and the events measure rectangles. drawEvents runs last and
     * clears rectList before placing events.
     */
    private fun refreshView(dateTime: DateTime) {
        invalidate()
        initListener()
        drawDateHeader(dateTime)
        drawDayView()
        drawInstructionTimeline()
        drawCurrentIndicator(dateTime)
        drawEvents()
    }

    private fun initListener() {
        // A press is ignored in preview mode. A release is always forwarded, so the listener gets
        // a release even for a press it never saw.
        decoration.timelineClickListener = (object : InstructionTimelineView.OnTimelineClickListener {
            override fun onTimelineClick(instructionView: InstructionTimelineView, event: IEvent) {
                if (isPreviewingMode) {
                    return
                }
                onTouchTimeline(event = event)
                onEditModeListener?.onTouchTimeline(true, event)
            }

            override fun onTimelineRelease(instructionView: InstructionTimelineView, event: IEvent) {
                onTouchTimeline(true, event)
                onEditModeListener?.onTouchTimeline(false, event)
            }
        })
        decoration.eventEditingDragListener = (object : EventEditingView.OnEventEditingDragListener {
            // The top margin is turned into a time and snapped by formatTime. The end keeps the
            // pending duration, or the original duration when nothing is pending yet. Example: a
            // 10:00 to 11:00 event dragged to a margin that maps to 10:37 snaps to 10:30, so the
            // pending times become 10:30 and 11:30.
            override fun onDrag(eventEditingView: EventEditingView, event: IEvent, dragEvent: MotionEvent) {
                val eventDuration = event.endTime.millis - event.startTime.millis
                val currentStartTime = changedEventStartTime?.millis ?: event.startTime.millis
                val currentEndTime = changedEventEndTime?.millis ?: event.endTime.millis
                val duration = currentEndTime - currentStartTime

                val eventDragTime: DateTime? = formatTime(
                        eventEditingView.getEventTopMargin().toDateTime(
                                context,
                                event.startTime
                        )
                )

                Log.d("onDrag", "Event Calculated Top Margin : " + eventEditingView.getEventTopMargin())
                Log.d("onDrag", "Event Calculated Start Time : $eventDragTime")

                if (eventDragTime != null) {
                    // A full hour highlights that hour's row label; any other minute shows a
                    // suggested-time label instead.
                    highlightTime(eventDragTime)
                    changedEventStartTime = eventDragTime
                    changedEventEndTime ?: let {
                        changedEventEndTime = changedEventStartTime!!.plus(duration)
                    }
                    changedEventEndTime = eventDragTime.plus(duration)
                    Log.d("onDrag", "Event Calculated End Time : $changedEventEndTime")
                }
                editingEventDragListener?.onDrag(eventEditingView, event, dragEvent)
            }

            // Only the start is snapped. The end comes straight from the bottom margin and is not
            // passed through formatTime.
            override fun onScalingTop(eventEditingView: EventEditingView, event: IEvent, dragEvent: MotionEvent) {
                val eventDragTime: DateTime? = formatTime(
                        eventEditingView.getEventTopMargin().toDateTime(
                                context,
                                event.startTime
                        )
                )
                eventDragTime?.let {
                    highlightTime(it)
                }
                changedEventStartTime = eventDragTime
                changedEventEndTime = eventEditingView.getEventBottomMargin().toDateTime(context, event.endTime)

                editingEventDragListener?.onScalingTop(eventEditingView, event, dragEvent)
            }

            // The bottom margin is converted with event.startTime as the base and then snapped.
            // The pending start is left as it is.
            override fun onScalingBottom(eventEditingView: EventEditingView, event: IEvent, dragEvent: MotionEvent) {
                val eventDragTime: DateTime? = formatTime(
                        eventEditingView.getEventBottomMargin().toDateTime(
                                context,
                                event.startTime
                        )
                )
                eventDragTime?.let {
                    highlightTime(it)
                }
                changedEventEndTime = eventDragTime

                editingEventDragListener?.onScalingBottom(eventEditingView, event, dragEvent)
            }
        })
        decoration.dayViewClickListener = (object : DayView.OnDayViewClickListener {
            override fun onDayViewTouchRelease(dayView: DayView) {
                creatingEventActionListener?.onLongPressRelease()
            }

            // Builds a one-hour draft at the pressed hour on the shown day. Joda treats a null
            // dateTime as now. For example, hour 14 gives 14:00 to 15:00. Preview mode is left
            // before the draft is drawn.
            override fun onDayViewLongClick(dayView: DayView, hour: Int) {
                val startTime = DateTime(dateTime)
                        .withHourOfDay(hour)
                        .withMinuteOfHour(0)
                        .withSecondOfMinute(0)
                        .withMillisOfSecond(0)
                val endTime = startTime.plusHours(1)

                if (isPreviewingMode) {
                    onExitPreviewingMode()
                }
                drawCreatingEvent(startTime, endTime)
            }

            override fun onDayViewClick(dayView: DayView) {

            }
        })
        // The first three callbacks are forwarded to the outer listener. A long-press release
        // reaches that listener through dayViewClickListener instead.
        decoration.eventCreatingListener = (object : EventCreatingView.CreatingEventActionListener {
            override fun onCreatingEventDidAppeared(creatingEventView: EventCreatingView) {
                creatingEventActionListener?.onCreatingEventDidAppeared(creatingEventView)
            }

            override fun onCreatingEventDidDisappeared() {
                creatingEventActionListener?.onCreatingEventDidDisappeared()
            }

            override fun onEventCreatingClick(eventCreatingView: EventCreatingView) {
                creatingEventActionListener?.onEventCreatingClick(eventCreatingView)
            }

            override fun onLongPressRelease() {
            }

        })
    }


    /**
     * Called only from requestEditingEvent, and only when an onEditModeListener is set.
     */
    private fun onEnterEditingMode() {
        binding.footerView.visibility = View.VISIBLE
    }

    /**
     * The pending times are not applied here; onEventEditingConfirmClick applies them after this
     * call. The steps run in this order: clear the flag, notify the listener, restore the view
     * whose tag matches the editing view, drop any creating draft with a notification, reset all
     * event views, and clear the overlays and the footer.
     */
    fun onExitEditingMode() {
        isEditingMode = false

        onEditModeListener?.onExitEditMode()
        val eventEditingView = binding.rlEventEditing.getChildAt(0)
        if (eventEditingView != null) {
            getEventView(eventEditingView.tag.toString())?.onEdited()
            (eventEditingView as? EventEditingView)?.onExitEditMode()
        }

        if (binding.rlEventCreating.getChildAt(0) != null) {
            creatingEventActionListener?.onCreatingEventDidDisappeared()
            binding.rlEventCreating.removeAllViews()
        }

        resetEventViews()
        binding.rlEventEditing.removeAllViews()
        resetTimeTextHighlight()

        binding.rlSuggestedTime.removeAllViews()
        binding.rlEventHighlighting.removeAllViews()
        binding.footerView.visibility = View.GONE
    }

    /**
     * Does something only while previewing, so calling it again does not notify the listener
     * twice.
     */
    fun onExitPreviewingMode() {

        if (isPreviewingMode) {
            isPreviewingMode = false

            onEditModeListener?.onExitPreviewMode()
            resetEventViews()
        }
    }

    /**
     * Notifies the listener on every call, even when creating mode was not active. The draft
     * callback fires only when a draft view exists.
     */
    fun onExitCreatingMode() {
        isCreatingMode = false
        onEditModeListener?.onExitCreateMode()
        if (binding.rlEventCreating.getChildAt(0) != null) {
            creatingEventActionListener?.onCreatingEventDidDisappeared()
            binding.rlEventCreating.removeAllViews()
        }
    }

    fun onEmptySpaceTapped() {
        onEditModeListener?.onEmptySpaceTapped()
    }

    /**
     * For example, 14:00 highlights row 14, while 14:15 shows a "14:15" label. The value 23:59,
     * which formatTime returns near midnight, clears the label.
     */
    private fun highlightTime(time: DateTime) {
        if (time.minuteOfHour == 0) {
            highlightTextTime(time)
        } else {
            drawSuggestedTimeText(time.hourOfDay, time.minuteOfHour)
        }
    }

    /**
     * Does nothing when no row carries this hour, for example an hour before startHour. Otherwise
     * it removes any suggested label so that only one time marker shows.
     */
    private fun highlightTextTime(time: DateTime) {
        getDayView(time.hourOfDay.toString())?.let { dayView ->
            lastShowedSuggestedText = ""
            dayView.highlightTimeText(true)

            binding.rlSuggestedTime.removeAllViews()
        }
    }

    private fun drawDateHeader(dateTime: DateTime) {
        binding.llDateHeaderView.removeAllViews()

        val dateHeaderView = decoration.getDateHeaderView(dateTime)
        dateHeaderViewHeight = resources.getDimensionPixelSize(R.dimen.date_header_height)
        binding.llDateHeaderView.addView(dateHeaderView)
    }

    /**
     * One row per hour from startHour to endHour inclusive, so 0 to 23 gives 24 rows. If startHour
     * equals endHour, the first branch wins. Each tag is the Int hour, and getDayView matches it
     * by its string form.
     */
    private fun drawDayView() {
        binding.llDayView.removeAllViews()

        var dayView: DayView? = null

        for (time in startHour..endHour) {
            dayView = when (time) {
                startHour -> decoration.getDayView(time, 0)
                endHour -> decoration.getDayView(time, 23)
                else -> decoration.getDayView(time)
            }

            dayView.tag = time
            dayView.defaultForwardingInstruction = defaultForwardingInstruction
            binding.llDayView.addView(dayView)
        }

        // The measurements come from the last row added. If the hour range is empty, dayView stays
        // null and the previous values are kept.
        dayView?.also {
            hourWidth = it.getHourTextWidth().toInt()
            timeHeight = it.getHourTextHeight().toInt()
            separateHourHeight = it.getSeparateHeight().toInt()
        }
    }

    /**
     * The view tag is the event id, which getEventView relies on. Rectangles are computed in
     * display order, so each one can be placed against the ones before it.
     */
    private fun drawEvents() {
        binding.rlEvent.removeAllViews()
        if (displayEvents.isEmpty()) {
            binding.rlEvent.visibility = View.GONE
            return
        }

        binding.rlEvent.visibility = View.VISIBLE
        rectList.clear()
        val rectangleList = displayEvents.map { event -> getTimeBoundEvent(event) }

        for (i in rectangleList.indices) {
            val eventShowingWidth = rectangleList[i].right - rectangleList[i].left

            val eventView = decoration.getEventView(displayEvents[i], rectangleList[i], timeHeight, separateHourHeight,
                    eventShowingWidth)
            if (eventView != null) {
                eventView.tag = displayEvents[i].id
                binding.rlEvent.addView(eventView, eventView.layoutParams)
            }
        }
    }

    /**
     * The event is looked up in displayEvents, so an all-day event can never enter editing mode.
     */
    fun requestEditingEvent(eventId: String?) {
        if (!userInteractionEnabled){
            return
        }

        val event = displayEvents.firstOrNull { it.id == eventId } ?: return
        // state 2: editing
        editingState = 2
        editingState = 2
        resetChangedEvent()
        // An editing session that is already open is closed first, which notifies the listener and
        // clears the overlays before the new one starts.
        if (isEditingMode && editingState == 2) {
            onExitEditingMode()
        }
        binding.rlEventEditing.removeAllViews()

        resetEventViews()

        // switch to editing mode
        isEditingMode = true
        isPreviewingMode = false
        isCreatingMode = false

        // events
        val eventView = getEventView(eventId)
        eventView?.onEditing(2)

        // The enter callback and the footer both depend on a listener being set. With no listener,
        // the editing view is still added.
        onEditModeListener?.let {
            eventView?.event?.let { event -> it.onEnterEditMode(event) }
            onEnterEditingMode()
        }

        if (editingState == 2) {
            val rectangleList = getTimeBoundEvent(event)
            val rectangleWidth = rectangleList.right - rectangleList.left

            val eventEditingView = decoration.getEventEditingView(event, rectangleList, timeHeight, separateHourHeight,
                    rectangleWidth, 2)

            // onExitEditingMode reads this tag to find the event view it should restore.
            eventEditingView.tag = event.id
            binding.rlEventEditing.addView(eventEditingView, eventEditingView.layoutParams)

            bringChildToFront(binding.rlEventEditing)
        }
    }


    /**
     * Checks the public events list rather than displayEvents. Only the flags change here; editing
     * or creating overlays already on screen are not removed.
     */
    fun requestPreviewingEvent(eventId: String?) {
        if (!userInteractionEnabled){
            return
        }
        if (!events.any { it.id == eventId }) {
            return
        }

        // state 1: previewing
        editingState = 1
        resetChangedEvent()

        onEditModeListener?.onEnterPreviewMode()

        isPreviewingMode = true
        isEditingMode = false
        isCreatingMode = false

        // A different event that is already highlighted is restored first, so at most one view is
        // marked as previewing.
        val hightLightedEvent = getHighLightedEvent()
        if (hightLightedEvent != null) {
            if (hightLightedEvent.event?.id == eventId) {
                // do nothing
            } else {
                hightLightedEvent.onEdited()
            }
        }

        getEventView(eventId)?.onEditing(1)
    }

    /**
     * Draws a copy of the event in the highlighting layer. onTimelineClicked runs on every layout
     * change of that copy, so its style is applied once the copy is laid out.
     */
    private fun drawHighlightingEvent(event: IEvent) {
        binding.rlEventHighlighting.removeAllViews()

        val rectangleList = getTimeBoundEvent(event)
        val rectangleWidth = rectangleList.right - rectangleList.left

        val eventView = decoration.getEventView(
                event,
                rectangleList,
                timeHeight,
                separateHourHeight,
                rectangleWidth
        )

        if (eventView != null) {
            binding.rlEventHighlighting.addView(eventView, eventView.layoutParams)
        }

        eventView?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            eventView.onTimelineClicked()
        }
    }

    /**
     * Rejected when user interaction is disabled. The rectangle comes from getTimeBound, which
     * cuts a multi-day range at the end of the start day and passes level 0 and size 0 to the
     * margin helpers.
     */
    private fun drawCreatingEvent(startTime: DateTime, endTime: DateTime) {
        if (!userInteractionEnabled){
            return
        }

        resetChangedEvent()
        binding.rlEventCreating.removeAllViews()

        onEditModeListener?.onEnterCreateMode()

        // switch to creating mode
        isCreatingMode = true
        isEditingMode = false
        isPreviewingMode = false

        val rectangleList = getTimeBound(startTime, endTime)
        val rectangleWidth = rectangleList.right - rectangleList.left

        Log.i("CreatingEventView", "Event Time Bound: " +
                "${rectangleList.top} left : ${rectangleList.left} " +
                "bottom : ${rectangleList.bottom} " +
                "right : ${rectangleList.right}")

        val eventCreatingView = decoration.getEventCreatingView(rectangleList,
                timeHeight, separateHourHeight,
                rectangleWidth)
        if (eventCreatingView != null) {
            eventCreatingView.startTime = startTime
            eventCreatingView.endTime = endTime
            binding.rlEventCreating.addView(eventCreatingView, eventCreatingView.layoutParams)
        }
    }

    private fun resetChangedEvent() {
        changedEvent = null
        changedEventStartTime = null
        changedEventEndTime = null
    }

    /**
     * The label is rebuilt only when its text changes. Showing a label clears every row highlight,
     * so the row text and the label never show together.
     */
    private fun drawSuggestedTimeText(hour: Int, min: Int) {
        if (hour == 23 && min == 59) {
            binding.rlSuggestedTime.removeAllViews()
            return
        }
        val suggestedTimeText = timeToTextTime(hour, min)
        if (lastShowedSuggestedText != suggestedTimeText) {
            val suggestedTextView = decoration.getSuggestedTextView(hour, min, suggestedTimeText)
            if (suggestedTextView != null) {
                Log.i(">>", "drawSuggestedTimeText before: $suggestedTimeText")
                binding.rlSuggestedTime.removeAllViews()
                binding.rlSuggestedTime.addView(suggestedTextView, suggestedTextView.layoutParams)

                lastShowedSuggestedText = suggestedTimeText
                resetTimeTextHighlight()

                Log.i(">>", "drawSuggestedTimeText after: $suggestedTimeText")
            }
        }
    }

    /**
     * Leaves editing first, then writes the pending times into changedEvent. The old entry is
     * replaced by removing the first event with the same id and appending the edited one. The
     * setter then reorders and redraws the view. Nothing changes when changedEvent is null.
     */
    fun onEventEditingConfirmClick() {
        onExitEditingMode()

        changedEvent?.also { event ->
            changedEventStartTime?.let {
                event.startTime = it
            }
            changedEventEndTime?.let { event.endTime = it }

            // will trigger events updating
            events = events.toMutableList().apply {
                this.firstOrNull { it.id == event.id }?.also {
                    remove(it)
                }
                add(event)
            }
        }
    }

    /**
     * The dot is drawn only when isShowNowLine is set and the date is today. Example: at 10:30
     * with startHour 0 and dayHeight 120, getPositionOfTime gives 1260, and the dimension offsets
     * in the top formula are then added or subtracted.
     */
    private fun drawCurrentIndicator(dateTime: DateTime) {
        binding.flCurrentIndicator.removeAllViews()

        if (isShowNowLine) {
            // show line only for today
            val isToday = dateTime.isToday()
            if (isToday) {
                val time = DateTime.now()
                val timeLineHeightHalf = resources.getDimensionPixelSize(R.dimen.instruction_time_line_height_half) / 2
                val radius = resources.getDimensionPixelSize(R.dimen.current_indicator_dot_width)
                val layoutParamsMarginTop = resources.getDimensionPixelSize(R.dimen.first_day_view_margin_top)

                val rectangle = Rect().apply {
                    top = getPositionOfTime(time) + (timeHeight / 2) + separateHourHeight + verticalBorderHeight - timeLineHeightHalf - layoutParamsMarginTop
                    bottom = top + radius
                    left = hourWidth + eventMarginLeft
                    right = left + eventWidth
                }

                decoration.getCurrentIndicatorView(rectangle)?.let { indicatorView ->
                    binding.flCurrentIndicator.addView(indicatorView, indicatorView.layoutParams)
                }
            }
        }
    }

    /**
     * Each event with a forwarding instruction gets a timeline view, tagged with its id. The
     * vertical span comes from the event rectangle, extended by the margin, and the horizontal
     * bounds are replaced to place it in the hour column.
     */
    private fun drawInstructionTimeline() {
        binding.flInstructionTimeline.removeAllViews()

        if (isShowInstructionTimeline) {
            val lineWidth = resources.getDimensionPixelSize(R.dimen.instruction_time_line_width)
            val margin = resources.getDimensionPixelSize(R.dimen.timeline_margin)

            singleDayEvents
                    .filter { event: OverlappingEvent ->
                        event.forwardingInstruction != ForwardingInstruction.NONE
                    }
                    .forEach { event: OverlappingEvent ->
                        val rectangle = getTimeBoundEvent(event)
                        rectangle.bottom += margin
                        rectangle.left = hourWidth -
                                resources.getDimensionPixelSize(R.dimen.vertical_separator_margin_left) - lineWidth
                        rectangle.right = lineWidth

                        decoration.getTimelineView(rectangle, event)?.let { timelineView ->
                            timelineView.tag = event.id
                            binding.flInstructionTimeline.addView(timelineView, timelineView.layoutParams)
                        }
                    }
        }
    }

    /**
     * The width is the view width, or the screen width before layout, minus the hour column and
     * margin. Only hour and minute are used, so an end on a later day measures as if it were on
     * the same day. Example with dayHeight 120: 9:00 to 9:10 is 20 px, raised to 60, while 23:40
     * to 23:50 keeps its 20.
     */
    private fun getTimeBoundEvent(event: IEvent): Rect {
        eventWidth = (if (this.width == 0) this.resources.displayMetrics.widthPixels else this.width) - (hourWidth + eventMarginLeft)

        var eventHeight = getPositionOfTime(event.endTime) - getPositionOfTime(event.startTime)
        val eventMinHeight = getEventMinimumHeight()
        if (event.startTime.hourOfDay == 23 && event.startTime.minuteOfHour >= 30) {
            // events starting at 23:30 or later keep their real height
        } else {
            if (eventHeight <= eventMinHeight) {
                eventHeight = eventMinHeight
            }
        }

        val leftEdge = hourWidth + eventMarginLeft
        val rightEdge = leftEdge + eventWidth
        val layoutParamsMarginTop = resources.getDimensionPixelSize(R.dimen.first_day_view_margin_top)

        var rectangle = Rect().apply {
            top = getPositionOfTime(event.startTime) + layoutParamsMarginTop
            bottom = top + eventHeight
            left = getEventLeftMargin(event.level, event.overlapSize, leftEdge, rightEdge)
            right = getEventRightMargin(event.level, event.overlapSize, leftEdge, rightEdge)
        }

        // Every rectangle is recorded so that later events can be compared against it in
        // placingEvent.
        if (rectList.size == 0) {
            rectList.add(rectangle)
        } else {
            rectangle = placingEvent(rectangle, rectList)
            rectList.add(rectangle)
        }
        return rectangle
    }

    /**
     * Unlike getTimeBoundEvent, this method does not record the rectangle in rectList and has no
     * exception for events starting at 23:30 or later. Example: 22:00 to 01:00 the next day has
     * its end clamped to startTime.withTimeAtEndOfDay().
     */
    private fun getTimeBound(startTime: DateTime, endTime: DateTime): Rect {
        var finalEndTime = endTime
        val isHasMultiDay = Days.daysBetween(startTime.toLocalDate(), endTime.toLocalDate()).days != 0
        if (isHasMultiDay) {
            finalEndTime = startTime.withTimeAtEndOfDay()
        }

        eventWidth = (if (this.width == 0) this.resources.displayMetrics.widthPixels else this.width) - (hourWidth + eventMarginLeft)

        var eventHeight = getPositionOfTime(finalEndTime) - getPositionOfTime(startTime)
        val eventMinHeight = getEventMinimumHeight()
        if (eventHeight <= eventMinHeight) {
            eventHeight = eventMinHeight
        }

        val leftEdge = hourWidth + eventMarginLeft
        val rightEdge = leftEdge + eventWidth
        val layoutParamsMarginTop = resources.getDimensionPixelSize(R.dimen.first_day_view_margin_top)

        return Rect().apply {
            top = getPositionOfTime(startTime) + layoutParamsMarginTop
            bottom = top + eventHeight
            left = getEventLeftMargin(0, 0, leftEdge, rightEdge)
            right = getEventRightMargin(0, 0, leftEdge, rightEdge)
        }
    }

    /**
     * Shifts the rectangle right by eventWidth for each earlier rectangle that has the same left
     * and right edges and overlaps it vertically, with at most numberOfColumns - 1 shifts. With
     * numberOfColumns set to 2, a second identical overlapping rectangle moves one column right.
     */
    private fun placingEvent(rectangle: Rect, list: List<Rect>): Rect {
        var overlapTime = 0
        for (currentRectangle in list) {
            if (overlapTime == numberOfColumns - 1) {
                return rectangle
            }
            if ((rectangle.left == currentRectangle.left && currentRectangle.right == rectangle.right)
                    && (rectangle.top < currentRectangle.bottom && currentRectangle.top < rectangle.bottom)) {
                overlapTime++
                rectangle.left += eventWidth
                rectangle.right += eventWidth
            }
        }
        return rectangle
    }

    /**
     * Integer math, multiplying before dividing. Example with startHour 0 and dayHeight 120: 9:45
     * gives 9 * 120 + 120 * 45 / 60 = 1170. The date is ignored.
     */
    private fun getPositionOfTime(dateTime: DateTime): Int {
        val startTime = startHour
        val hour = dateTime.hourOfDay - startTime
        return (hour * dayHeight) + (dayHeight * dateTime.minuteOfHour / 60)
    }

    /**
     * level must be a valid index into the list for size, or the lookup throws. Example with
     * leftEdge 130, rightEdge 1080 and 50%: 130 + 950 * 0.5 = 605. A value of 0% returns leftEdge
     * directly.
     */
    private fun getEventLeftMargin(level: Int, size: Int, leftEdge: Int, rightEdge: Int): Int {
        val numberOfColumns = OverlappingEventUtil.getLeftMarginPercentageList(size)[level]
        if (numberOfColumns != 0) {
            val widthOfCell = leftEdge + ((rightEdge - leftEdge) * (numberOfColumns / 100.0))
            return widthOfCell.toInt()
        }
        return leftEdge
    }

    /**
     * Adds a width percentage to the computed left edge. Example for level 0 of two: left 130 plus
     * 950 * 0.5 gives 605. A value of 100% returns rightEdge directly.
     */
    private fun getEventRightMargin(level: Int, size: Int, leftEdge: Int, rightEdge: Int): Int {
        val numberOfColumns = OverlappingEventUtil.getWidthPercentageList(size)[level]
        if (numberOfColumns != 100) {
            return (getEventLeftMargin(level, size, leftEdge, rightEdge) +
                    ((rightEdge - leftEdge) * (numberOfColumns / 100.0))).toInt()
        }
        return rightEdge
    }

    /**
     * Widens each rectangle's right edge toward the left edge of a vertically overlapping
     * neighbour, or to the view width when nothing blocks it. A single rectangle is stretched to
     * the full view width.
     */
    private fun useAllWidth(arrangedRectList: ArrayList<Rect>): ArrayList<Rect> {
        if (arrangedRectList.size == 1) {
            arrangedRectList[0].right = this@CalendarDayView.width
            return arrangedRectList
        }
        val leftEdge = hourWidth + eventMarginLeft
        for (i in arrangedRectList.indices) {
            var right = 0
            for (j in arrangedRectList.indices) {
                if (arrangedRectList[i].contains(arrangedRectList[j])) {
                    continue
                }
                if ((arrangedRectList[i].left == leftEdge &&
                                arrangedRectList[i].right == arrangedRectList[j].left) ||
                        arrangedRectList[i].right + eventWidth > width) {
                    right = arrangedRectList[i].right
                }
                if (arrangedRectList[i].right >= arrangedRectList[j].left) {
                    if (arrangedRectList[i].top <= arrangedRectList[j].bottom &&
                            arrangedRectList[j].top <= arrangedRectList[i].bottom) {
                        if (arrangedRectList[i].right == arrangedRectList[j].left) {
                            right = arrangedRectList[i].right
                            break
                        }
                        right = width
                    } else {
                        right = width
                    }
                    continue
                }
                if (arrangedRectList[i].top <= arrangedRectList[j].bottom &&
                        arrangedRectList[j].top <= arrangedRectList[i].bottom) {
                    right = arrangedRectList[j].left
                    continue
                }
                right = width
                break
            }
            arrangedRectList[i].right = right
        }
        return arrangedRectList
    }

    /**
     * Ignored in editing mode. A press hides the real view with INVISIBLE, which keeps its layout
     * space, and shows a highlighted copy; a release removes the copy and shows the real view
     * again. Nothing happens when no view carries the id.
     */
    private fun onTouchTimeline(isReleased: Boolean = false, event: IEvent) {
        if (isEditingMode) {
            return
        }
        val eventView = getEventView(event.id)

        if (isReleased) {
            eventView?.let {
                binding.rlEventHighlighting.removeAllViews()
                eventView.visibility = View.VISIBLE
            }
        } else {
            eventView?.let {
                drawHighlightingEvent(event)
                eventView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Returns the index of the first EventView child marked as editing, or null when there is
     * none.
     */
    private fun getHighLightedEventIndex(): Int? {
        for (i in 0 until binding.rlEvent.childCount) {
            if (binding.rlEvent.getChildAt(i) is EventView) {
                if ((binding.rlEvent.getChildAt(i) as EventView).isEditing) {
                    return i
                }
            }
        }
        return null
    }

    private fun getHighLightedEvent(): EventView? {
        for (i in 0 until binding.rlEvent.childCount) {
            if (binding.rlEvent.getChildAt(i) is EventView) {
                if ((binding.rlEvent.getChildAt(i) as EventView).isEditing) {
                    return binding.rlEvent.getChildAt(i) as EventView
                }
            }
        }
        return null
    }

    /**
     * Returns the last child whose tag string equals the id. A null id never matches, so the
     * result is null. A matching child that is not an EventView would make the cast throw.
     */
    private fun getEventView(eventId: String?): EventView? {
        var eventView: EventView? = null
        for (i in 0 until binding.rlEvent.childCount) {
            val id = binding.rlEvent.getChildAt(i).tag.toString()
            if (id == eventId) {
                eventView = binding.rlEvent.getChildAt(i) as EventView
            }
        }
        return eventView
    }

    /**
     * Returns the index of the last match. When nothing matches it returns 0, which looks the same
     * as a match at the first child.
     */
    private fun getEventViewIndex(eventId: String?): Int {
        var index = 0
        for (i in 0 until binding.rlEvent.childCount) {
            val id = binding.rlEvent.getChildAt(i).tag.toString()
            if (id == eventId) {
                index = i
            }
        }
        return index
    }

    private fun resetEventViews() {
        for (i in 0 until binding.rlEvent.childCount) {
            if (binding.rlEvent.getChildAt(i) is EventView) {
                (binding.rlEvent.getChildAt(i) as EventView).onEdited()
            }
        }
    }

    /**
     * The tags are Int hours, so the lookup uses their string form, for example "9".
     */
    private fun getDayView(tag: String): DayView? {
        var dayView: DayView? = null
        for (i in 0 until binding.llDayView.childCount) {
            val id = binding.llDayView.getChildAt(i).tag.toString()
            if (id == tag) {
                dayView = binding.llDayView.getChildAt(i) as DayView
            }
        }
        return dayView
    }

    /**
     * The cast assumes every child is a DayView, which holds because drawDayView adds nothing
     * else.
     */
    private fun resetTimeTextHighlight() {
        for (i in 0 until binding.llDayView.childCount) {
            (binding.llDayView.getChildAt(i) as DayView).highlightTimeText(false)
        }
    }

    /**
     * Only the hour is padded. Example: 9 and 30 give "09:30". A minute of 0 gives "00", while any
     * other minute prints as it is, so 5 would give "5".
     */
    private fun timeToTextTime(hour: Int, min: Int): String {
        return "${if (hour in 0..9) {
            "0${hour}"
        } else hour}:${if (min == 0) {
            "00"
        } else {
            min.toString()
        }}"
    }

    /**
     * Snaps minutes to quarter hours: 0 to 9 become 0, 10 to 24 become 15, 25 to 39 become 30, 40
     * to 54 become 45, and 55 to 59 move to the next full hour. Examples: 10:37 becomes 10:30,
     * 10:57 becomes 11:00, and 23:58 is capped at 23:59. Seconds and millis are kept.
     */
    private fun formatTime(dateTimeSource: DateTime?): DateTime? {
        var dateTime = dateTimeSource ?: return null
        var minute = 0
        var hour = if (dateTime.minuteOfHour in 55..59) {
            dateTime.hourOfDay + 1
        } else {
            dateTime.hourOfDay
        }
        when {
            dateTime.minuteOfHour in 0..9 -> {
                minute = 0
            }
            dateTime.minuteOfHour in 10..24 -> {
                minute = 15
            }
            dateTime.minuteOfHour in 25..39 -> {
                minute = 30
            }
            dateTime.minuteOfHour in 40..54 -> {
                minute = 45
            }
            dateTime.minuteOfHour in 55..59 -> {
                minute = 0
            }
        }
        if (hour == 24) {
            hour = 23
            minute = 59
        }
        dateTime = dateTime.withHourOfDay(hour).withMinuteOfHour(minute)
        return dateTime
    }

    /**
     * Each setter holds one listener and replaces the previous one.
     */
    fun setOnEditModeListener(listener: OnEditModeListener) {
        this.onEditModeListener = listener
    }

    fun setCreatingEventActionListener(listener: EventCreatingView.CreatingEventActionListener) {
        this.creatingEventActionListener = listener
    }

    fun setEventEditingDragListener(listener: EventEditingView.OnEventEditingDragListener) {
        this.editingEventDragListener = listener
    }

    interface OnEditModeListener {
        fun onEnterEditMode(event: IEvent)
        fun onExitEditMode()
        fun onEnterPreviewMode()
        fun onExitPreviewMode()
        fun onEnterCreateMode()
        fun onExitCreateMode()
        fun onEmptySpaceTapped()
        /**
         * isReleased is false on a timeline press and true on release.
         */
        fun onTouchTimeline(isReleased: Boolean = false, event: IEvent)
    }

    /**
     * A listener with no-op defaults that returns true from every callback. The detector built in
     * the constructor uses its own anonymous listener instead.
     */
    open inner class CalendarViewGestureDetector : GestureDetector.OnGestureListener {
        override fun onShowPress(e: MotionEvent) {
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }

        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return true
        }

        override fun onLongPress(e: MotionEvent) {
        }
    }

    /**
     * priority is the value the moved event ended with, and step is the number of loop passes that
     * changed priorities.
     */
    data class PriorityResult(val priority: Int, val step: Int)
}
