package de.miverix.android.calendars.weekview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.calendars.data.IEvent
import de.miverix.android.calendars.view.CalendarDayView
import de.miverix.android.calendars.weekview.WeekViewUtil.isSameDay
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The week calendar of the calendar tab (landscape and tablets): a header row with one label per
 * day, an hour column and seven day columns holding the events that the [WeekViewLoader] gives
 * for each month. Days scroll sideways one column at a time, hours up and down. It tells its
 * listeners about taps and long presses on events, on empty time and on the day headers, and it
 * keeps the previewing / editing / selected-date state the container and the fragment drive.
 */
class WeekView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class Direction { NONE, LEFT, RIGHT, VERTICAL }

    enum class DisplayDatePosition { START, MIDDLE, END }

    /** One drawn piece of an event: [event] is the piece of one day, [originalEvent] the event as loaded. */
    class EventRect(var event: WeekViewEvent, var originalEvent: WeekViewEvent, var rectF: RectF?) {
        var left = 0f
        var width = 0f
    }

    interface EventClickListener {
        fun onEventClicked(weekEvent: WeekViewEvent, eventRect: RectF?, selectedDate: Calendar?)
    }

    interface EventLongPressListener {
        fun onEventLongPress(event: WeekViewEvent?, eventRect: RectF?)
    }

    interface EmptyViewClickListener {
        fun onEmptyViewClicked(time: Calendar?)
    }

    interface EmptyViewLongPressListener {
        fun onEmptyViewLongPress(time: Calendar?)
    }

    interface DayHeaderViewClickListener {
        fun onDayHeaderViewClicked(time: Calendar?, motionEvent: MotionEvent?)
    }

    interface ScrollListener {
        fun onFirstVisibleDayChanged(newFirstVisibleDay: Calendar?, oldFirstVisibleDay: Calendar?)
    }

    interface ScrollingDirectionChangedListener {
        fun onScrollingDirectionChangedListener(direction: Direction)
    }

    private var weekViewLoader: WeekViewLoader? = null
    private var dateTimeInterpreter: DateTimeInterpreter? = null
    private var eventClickListener: EventClickListener? = null
    private var eventLongPressListener: EventLongPressListener? = null
    private var emptyViewClickListener: EmptyViewClickListener? = null
    private var emptyViewLongPressListener: EmptyViewLongPressListener? = null
    private var dayHeaderViewClickListener: DayHeaderViewClickListener? = null
    private var scrollListener: ScrollListener? = null
    private var scrollingDirectionChangedListener: ScrollingDirectionChangedListener? = null

    /** Every piece of the loaded events, in the order drawn. */
    var mEventRects: MutableList<EventRect> = mutableListOf()
        private set
    private val loadedPeriods = mutableSetOf<Int>()

    var isPreviewingMode: Boolean = false
        private set
    var isEditingMode: Boolean = false
        private set
    var secretaryPopupIsPresent: Boolean = false
    var selectedDate: Calendar? = null
    private var previewingEventId: String? = null
    private var editingEventId: String? = null

    var firstVisibleDay: Calendar? = null
        private set

    /** The standard instruction: empty time of the day columns is tinted in its colour. */
    var defaultForwardingInstruction: ForwardingInstruction? = null
        set(value) {
            field = value
            invalidate()
        }

    /** While false, the view does not scroll (e.g. while an event is dragged over it). */
    var isScrollingEnable: Boolean = true

    private val numberOfVisibleDays = 7
    private var isTablet = false
    private var secretaryImage: Drawable? = null
    private var textSize = sp(12f)
    private var eventTextSize = sp(12f)
    private var columnGap = dp(2f).toInt()
    private var selectedDateBackgroundColor = Color.rgb(0xE3, 0xF2, 0xFD)
    private val hourHeight = dp(50f)
    private val headerPadding = dp(8f)
    private val eventPadding = dp(2f)

    var widthPerDay = 0f
        private set
    var headerHeight = 0f
        private set
    var headerColumnWidth = 0f
        private set

    private val currentOrigin = PointF(0f, 0f)
    private var currentDirection = Direction.NONE
    private var originAtFirstLayout = true

    private val headerTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; color = Color.DKGRAY }
    private val timeTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.RIGHT; color = Color.GRAY }
    private val eventTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val linePaint = Paint().apply { color = Color.LTGRAY; strokeWidth = 1f }
    private val headerBackgroundPaint = Paint().apply { color = Color.WHITE }
    private val todayBackgroundPaint = Paint().apply { color = Color.rgb(0xF5, 0xF5, 0xF5) }
    private val selectedBackgroundPaint = Paint()
    private val eventPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val defaultInstructionPaint = Paint()
    private val nowLinePaint = Paint().apply { color = Color.RED; strokeWidth = dp(2f) }

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            currentDirection = Direction.NONE
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!isScrollingEnable) return false
            if (currentDirection == Direction.NONE) {
                val direction = when {
                    abs(distanceX) > abs(distanceY) -> if (distanceX > 0) Direction.LEFT else Direction.RIGHT
                    else -> Direction.VERTICAL
                }
                setDirection(direction)
            }
            if (currentDirection == Direction.VERTICAL) {
                currentOrigin.y -= distanceY
                clampVertical()
            } else {
                currentOrigin.x -= distanceX
            }
            invalidate()
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (e.y < headerHeight) {
                if (e.x > headerColumnWidth) {
                    dayHeaderViewClickListener?.onDayHeaderViewClicked(getDayFromX(e.x), e)
                }
                return true
            }
            findEventRect(e.x, e.y)?.let { eventRect ->
                eventClickListener?.onEventClicked(eventRect.originalEvent, eventRect.rectF, getDayFromX(e.x))
                return true
            }
            emptyViewClickListener?.onEmptyViewClicked(getTimeFromPoint(e.x, e.y))
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            if (e.y < headerHeight) return
            val eventRect = findEventRect(e.x, e.y)
            if (eventRect != null) {
                eventLongPressListener?.onEventLongPress(eventRect.originalEvent, eventRect.rectF)
            } else {
                emptyViewLongPressListener?.onEmptyViewLongPress(getTimeFromPoint(e.x, e.y))
            }
        }
    }
    private val gestureDetector = GestureDetector(context, gestureListener)

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    private fun sp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)

    fun setMonthChangeListener(monthChangeListener: MonthLoader.MonthChangeListener) {
        weekViewLoader = MonthLoader(monthChangeListener)
        notifyDatasetChanged()
    }

    fun setDateTimeInterpreter(interpreter: DateTimeInterpreter) {
        dateTimeInterpreter = interpreter
        invalidate()
    }

    fun setOnEventClickListener(listener: EventClickListener) { eventClickListener = listener }

    fun setEventLongPressListener(listener: EventLongPressListener) { eventLongPressListener = listener }

    fun setEmptyViewClickListener(listener: EmptyViewClickListener) { emptyViewClickListener = listener }

    fun setEmptyViewLongPressListener(listener: EmptyViewLongPressListener) { emptyViewLongPressListener = listener }

    fun setDayHeaderViewClickListener(listener: DayHeaderViewClickListener) { dayHeaderViewClickListener = listener }

    fun setScrollListener(listener: ScrollListener) { scrollListener = listener }

    fun setScrollingDirectionChangedListener(listener: ScrollingDirectionChangedListener) {
        scrollingDirectionChangedListener = listener
    }

    fun setTablet(tablet: Boolean) {
        isTablet = tablet
        invalidate()
    }

    fun setSecretaryImage(drawable: Drawable?) {
        secretaryImage = drawable
        invalidate()
    }

    fun setTextSize(size: Int) {
        textSize = size.toFloat()
        invalidate()
    }

    fun setEventTextSize(size: Int) {
        eventTextSize = size.toFloat()
        invalidate()
    }

    fun setColumnGap(gap: Int) {
        columnGap = gap
        invalidate()
    }

    fun setSelectedDateBackgroundColor(color: Int) {
        selectedDateBackgroundColor = color
        invalidate()
    }

    /** Drops the loaded events; the next drawing asks the loader again. */
    fun notifyDatasetChanged() {
        loadedPeriods.clear()
        mEventRects.clear()
        invalidate()
    }

    /** The events of the selected date, or of the first visible day when none is selected. */
    val displayedEvent: List<IEvent>
        get() {
            val day = selectedDate ?: firstVisibleDay ?: return listOf()
            return mEventRects.filter { isSameDay(it.event.startTime!!, day) }
                .mapNotNull { it.event.event }
                .distinctBy { it.id }
        }

    fun goToNow() {
        focusOnDate(Calendar.getInstance(), DisplayDatePosition.MIDDLE)
        goToHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
    }

    /** Scrolls sideways so that [date] is the first visible day. */
    fun goToDate(date: Calendar) {
        focusOnDate(date, DisplayDatePosition.START)
    }

    fun goToHour(hour: Int) {
        currentOrigin.y = -hour * hourHeight
        clampVertical()
        invalidate()
    }

    /** Scrolls sideways so that [date] stands at the start, the middle or the end of the visible days. */
    fun focusOnDate(date: Calendar, position: DisplayDatePosition) {
        val offset = when (position) {
            DisplayDatePosition.START -> 0
            DisplayDatePosition.MIDDLE -> numberOfVisibleDays / 2
            DisplayDatePosition.END -> numberOfVisibleDays - 1
        }
        val days = daysBetween(today(), startOfDay(date)) - offset
        currentOrigin.x = -days * (widthPerDayOrDefault() + columnGap)
        originAtFirstLayout = false
        pendingFocus = days
        invalidate()
    }

    private var pendingFocus: Int? = null

    fun requestSelectingDate(date: Calendar) {
        selectedDate = date
        invalidate()
    }

    fun requestPreviewingEvent(eventId: String) {
        previewingEventId = eventId
        isPreviewingMode = true
        invalidate()
    }

    fun onExitPreviewingMode() {
        previewingEventId = null
        isPreviewingMode = false
        invalidate()
    }

    /** The previewed event was saved: leave previewing and load the events again. */
    fun onPreviewingEventSave() {
        onExitPreviewingMode()
        notifyDatasetChanged()
    }

    fun requestEditingEvent(eventId: String) {
        editingEventId = eventId
        isEditingMode = true
        invalidate()
    }

    fun onExitEditingMode() {
        editingEventId = null
        isEditingMode = false
        invalidate()
    }

    /** Puts the moved times of [event] into the drawn events and leaves editing. */
    fun onEditingEventSave(event: WeekViewEvent) {
        val others = mEventRects.filter { it.originalEvent.id != event.id }
        mEventRects = others.toMutableList()
        event.splitWeekViewEvents().forEach { mEventRects.add(EventRect(it, event, null)) }
        onExitEditingMode()
    }

    fun increaseEventPriority(event: IEvent): CalendarDayView.PriorityResult = changeEventPriority(event, 1)

    fun decreaseEventPriority(event: IEvent): CalendarDayView.PriorityResult = changeEventPriority(event, -1)

    /**
     * Moves [event] one place up (or down) among the events of its day that overlap it, swapping
     * priorities with the one it passes; the step counts the priority places it moved.
     */
    private fun changeEventPriority(event: IEvent, direction: Int): CalendarDayView.PriorityResult {
        val dayEvents = mEventRects.mapNotNull { it.event.event }.distinctBy { it.id }
        val current = dayEvents.firstOrNull { it.id == event.id } ?: return CalendarDayView.PriorityResult(event.priority, 0)
        val overlapping = dayEvents.filter {
            it.id != current.id && it.startTime.isBefore(current.endTime) && current.startTime.isBefore(it.endTime)
        }
        val neighbour = if (direction > 0) {
            overlapping.filter { it.priority >= current.priority }.minByOrNull { it.priority }
        } else {
            overlapping.filter { it.priority <= current.priority }.maxByOrNull { it.priority }
        }
        var step = 0
        if (neighbour != null) {
            val target = if (neighbour.priority == current.priority) current.priority + direction else neighbour.priority
            step = abs(target - current.priority)
            neighbour.priority = current.priority
            current.priority = target
            mEventRects.forEach { rect ->
                rect.event.event?.let { if (it.id == current.id) it.priority = current.priority }
                rect.event.event?.let { if (it.id == neighbour.id) it.priority = neighbour.priority }
            }
        }
        event.priority = current.priority
        invalidate()
        return CalendarDayView.PriorityResult(current.priority, step * direction)
    }

    /**
     * The time at a point given in the coordinates of [view]'s parent (where the container moves
     * the dragged event), or null when the point lies outside the day columns.
     */
    fun getTimeFromRelativePoint(view: View, xPoint: Float, yPoint: Float): Calendar? {
        val parent = view.parent as? View ?: return getTimeFromPoint(xPoint, yPoint)
        val parentLocation = IntArray(2)
        val ownLocation = IntArray(2)
        parent.getLocationOnScreen(parentLocation)
        getLocationOnScreen(ownLocation)
        return getTimeFromPoint(
            xPoint + parentLocation[0] - ownLocation[0],
            yPoint + parentLocation[1] - ownLocation[1]
        )
    }

    private fun getTimeFromPoint(x: Float, y: Float): Calendar? {
        if (x < headerColumnWidth || y < headerHeight) return null
        val day = getDayFromX(x) ?: return null
        val minutes = ((y - headerHeight - currentOrigin.y) / hourHeight * 60).toInt()
        if (minutes < 0 || minutes >= 24 * 60) return null
        day.set(Calendar.HOUR_OF_DAY, minutes / 60)
        day.set(Calendar.MINUTE, minutes % 60)
        return day
    }

    private fun getDayFromX(x: Float): Calendar? {
        if (x < headerColumnWidth) return null
        val columnWidth = widthPerDay + columnGap
        if (columnWidth <= 0f) return null
        val dayIndex = floor((x - headerColumnWidth - currentOrigin.x) / columnWidth).toInt()
        return today().apply { add(Calendar.DATE, dayIndex) }
    }

    private fun findEventRect(x: Float, y: Float): EventRect? {
        return mEventRects.lastOrNull { it.rectF?.contains(x, y) == true }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = gestureDetector.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            if (currentDirection == Direction.LEFT || currentDirection == Direction.RIGHT) {
                snapToNearestDay()
            }
            currentDirection = Direction.NONE
        }
        return handled
    }

    private fun setDirection(direction: Direction) {
        if (direction != currentDirection) {
            currentDirection = direction
            scrollingDirectionChangedListener?.onScrollingDirectionChangedListener(direction)
        }
    }

    private fun snapToNearestDay() {
        val columnWidth = widthPerDay + columnGap
        if (columnWidth <= 0f) return
        currentOrigin.x = (currentOrigin.x / columnWidth).roundToInt() * columnWidth
        invalidate()
    }

    private fun clampVertical() {
        val minY = -(hourHeight * 24 - (height - headerHeight))
        currentOrigin.y = max(min(currentOrigin.y, 0f), min(minY, 0f))
    }

    private fun widthPerDayOrDefault(): Float =
        if (widthPerDay > 0f) widthPerDay else (resources.displayMetrics.widthPixels / (numberOfVisibleDays + 1f))

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        headerTextPaint.textSize = textSize
        timeTextPaint.textSize = textSize
        eventTextPaint.textSize = eventTextSize
        headerColumnWidth = timeTextPaint.measureText("00:00") + headerPadding * 2
        headerHeight = textSize + headerPadding * (if (isTablet) 3 else 2)
        val newWidthPerDay = (width - headerColumnWidth - columnGap * (numberOfVisibleDays - 1)) / numberOfVisibleDays
        if (newWidthPerDay != widthPerDay && newWidthPerDay > 0f) {
            widthPerDay = newWidthPerDay
            pendingFocus?.let { currentOrigin.x = -it * (widthPerDay + columnGap) }
        }
        if (originAtFirstLayout && widthPerDay > 0f) {
            originAtFirstLayout = false
            val days = numberOfVisibleDays / 2
            currentOrigin.x = days * (widthPerDay + columnGap)
            goToHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
        }
        pendingFocus = null
        val columnWidth = widthPerDay + columnGap
        if (columnWidth <= 0f) return

        val leftDaysWithGaps = -ceil(currentOrigin.x / columnWidth).toInt()
        val oldFirstVisibleDay = firstVisibleDay
        val first = today().apply { add(Calendar.DATE, leftDaysWithGaps) }
        firstVisibleDay = first
        if (oldFirstVisibleDay == null || !isSameDay(oldFirstVisibleDay, first)) {
            scrollListener?.onFirstVisibleDayChanged(first.clone() as Calendar, oldFirstVisibleDay)
        }
        loadEventsAround(first)
        mEventRects.forEach { it.rectF = null }

        val startPixel = headerColumnWidth + currentOrigin.x + columnWidth * leftDaysWithGaps
        // day columns
        for (dayNumber in leftDaysWithGaps..leftDaysWithGaps + numberOfVisibleDays) {
            val day = today().apply { add(Calendar.DATE, dayNumber) }
            val left = startPixel + (dayNumber - leftDaysWithGaps) * columnWidth
            val start = max(left, headerColumnWidth)
            if (left + widthPerDay <= start) continue
            defaultForwardingInstruction?.let {
                defaultInstructionPaint.color = WeekViewUtil.getForwardingColor(context, it)
                defaultInstructionPaint.alpha = 40
                canvas.drawRect(start, headerHeight, left + widthPerDay, height.toFloat(), defaultInstructionPaint)
            }
            val selected = selectedDate
            if (selected != null && isSameDay(selected, day)) {
                selectedBackgroundPaint.color = selectedDateBackgroundColor
                canvas.drawRect(start, headerHeight, left + widthPerDay, height.toFloat(), selectedBackgroundPaint)
            } else if (isSameDay(day, Calendar.getInstance())) {
                canvas.drawRect(start, headerHeight, left + widthPerDay, height.toFloat(), todayBackgroundPaint)
            }
            for (hour in 0..23) {
                val top = headerHeight + currentOrigin.y + hourHeight * hour
                if (top > headerHeight && top < height) canvas.drawLine(start, top, left + widthPerDay, top, linePaint)
            }
            drawEvents(canvas, day, left, start)
            if (isSameDay(day, Calendar.getInstance())) {
                val now = Calendar.getInstance()
                val y = headerHeight + currentOrigin.y + hourHeight * (now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 60f)
                if (y > headerHeight) canvas.drawLine(start, y, left + widthPerDay, y, nowLinePaint)
            }
        }
        // hour column
        canvas.drawRect(0f, headerHeight, headerColumnWidth, height.toFloat(), headerBackgroundPaint)
        for (hour in 0..23) {
            val top = headerHeight + currentOrigin.y + hourHeight * hour + textSize
            if (top < headerHeight + textSize / 2) continue
            val label = dateTimeInterpreter?.interpretTime(hour) ?: String.format("%02d:00", hour)
            canvas.drawText(label, headerColumnWidth - headerPadding, top, timeTextPaint)
        }
        // header row
        canvas.drawRect(0f, 0f, width.toFloat(), headerHeight, headerBackgroundPaint)
        secretaryImage?.let {
            val size = (headerHeight - headerPadding).toInt()
            it.setBounds(((headerColumnWidth - size) / 2).toInt(), (headerPadding / 2).toInt(),
                ((headerColumnWidth + size) / 2).toInt(), (headerPadding / 2).toInt() + size)
            it.draw(canvas)
        }
        for (dayNumber in leftDaysWithGaps..leftDaysWithGaps + numberOfVisibleDays) {
            val day = today().apply { add(Calendar.DATE, dayNumber) }
            val left = startPixel + (dayNumber - leftDaysWithGaps) * columnWidth
            if (left + widthPerDay / 2 < headerColumnWidth) continue
            val label = dateTimeInterpreter?.interpretDate(day)
                ?: String.format("%d.%d.", day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH) + 1)
            canvas.drawText(label, left + widthPerDay / 2, headerPadding + textSize, headerTextPaint)
        }
        canvas.drawLine(0f, headerHeight, width.toFloat(), headerHeight, linePaint)
    }

    /** Lays the day's events out side by side where they overlap, the higher priority on top. */
    private fun drawEvents(canvas: Canvas, day: Calendar, left: Float, visibleLeft: Float) {
        val dayRects = mEventRects.filter { it.event.startTime != null && isSameDay(it.event.startTime!!, day) && !it.event.isAllDay }
            .sortedWith(compareBy({ it.event.startTime!!.timeInMillis }, { it.event.endTime!!.timeInMillis }))
        val columns = mutableListOf<MutableList<EventRect>>()
        dayRects.forEach { rect ->
            val column = columns.firstOrNull { col -> col.last().event.endTime!!.timeInMillis <= rect.event.startTime!!.timeInMillis }
            if (column != null) column.add(rect) else columns.add(mutableListOf(rect))
        }
        val columnCount = max(columns.size, 1)
        columns.forEachIndexed { index, column ->
            column.forEach { rect ->
                rect.left = index.toFloat() / columnCount
                rect.width = 1f / columnCount
            }
        }
        dayRects.sortedBy { it.event.event?.priority ?: 0 }.forEach { rect ->
            val start = rect.event.startTime!!
            val end = rect.event.endTime!!
            val top = headerHeight + currentOrigin.y + hourHeight * (start.get(Calendar.HOUR_OF_DAY) + start.get(Calendar.MINUTE) / 60f)
            val bottom = headerHeight + currentOrigin.y + hourHeight * (end.get(Calendar.HOUR_OF_DAY) + end.get(Calendar.MINUTE) / 60f)
            val rectLeft = max(left + rect.left * widthPerDay, visibleLeft)
            val rectRight = left + (rect.left + rect.width) * widthPerDay - eventPadding
            if (rectRight <= rectLeft || bottom <= headerHeight) {
                rect.rectF = null
                return@forEach
            }
            val rectF = RectF(rectLeft, max(top, headerHeight), rectRight, bottom)
            rect.rectF = rectF
            val id = rect.originalEvent.id
            val dimmed = (isPreviewingMode && previewingEventId != null && previewingEventId != id) ||
                (isEditingMode && editingEventId != null && editingEventId != id)
            eventPaint.color = if (rect.event.color != 0) rect.event.color else Color.rgb(0x3F, 0x51, 0xB5)
            eventPaint.alpha = if (dimmed) 80 else 255
            canvas.drawRect(rectF, eventPaint)
            val name = rect.event.name ?: ""
            val available = rectF.width() - eventPadding * 2
            if (available > 0 && rectF.height() > eventTextSize) {
                val text = TextUtils.ellipsize(name, android.text.TextPaint(eventTextPaint), available, TextUtils.TruncateAt.END)
                canvas.drawText(text.toString(), rectF.left + eventPadding, rectF.top + eventTextSize + eventPadding, eventTextPaint)
            }
        }
    }

    /** Asks the loader for the periods around the first visible day that are not loaded yet. */
    private fun loadEventsAround(day: Calendar) {
        val loader = weekViewLoader ?: return
        val periodIndex = loader.toWeekViewPeriodIndex(day).toInt()
        val lastDay = (day.clone() as Calendar).apply { add(Calendar.DATE, numberOfVisibleDays) }
        val lastPeriod = loader.toWeekViewPeriodIndex(lastDay).toInt()
        for (period in periodIndex - 1..lastPeriod + 1) {
            if (!loadedPeriods.add(period)) continue
            loader.onLoad(period).sortedWith(EventStartEndComparator).forEach { event ->
                if (event.startTime == null || event.endTime == null) return@forEach
                event.splitWeekViewEvents().forEach { piece ->
                    mEventRects.add(EventRect(piece, event, null))
                }
            }
        }
    }

    private fun today(): Calendar = startOfDay(Calendar.getInstance())

    private fun startOfDay(calendar: Calendar): Calendar = (calendar.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private fun daysBetween(from: Calendar, to: Calendar): Int {
        val diff = to.timeInMillis + to.get(Calendar.DST_OFFSET) - (from.timeInMillis + from.get(Calendar.DST_OFFSET))
        return floor(diff / (24.0 * 60 * 60 * 1000)).roundToInt()
    }
}
