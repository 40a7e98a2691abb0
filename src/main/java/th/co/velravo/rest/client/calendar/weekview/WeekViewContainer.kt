/*
 * Hosts a week calendar view and adds three interactions on top of it: a day popover, an event
 * drag-and-drop editor, and a save/cancel bar. Tapping a day header shows a popover that lists the
 * timeline events with a forwarding instruction. A long press on an event puts a CompactEventView
 * copy into the rlEventEditing overlay, and dragging that copy moves it by changing its top
 * margin. When the finger lifts, the drop position becomes a start time rounded to a quarter hour
 * and is stored in changedEvent until the bottom bar's save or cancel. The weekView's
 * secretaryPopupIsPresent, isEditingMode and isPreviewingMode flags decide which of these paths
 * may run.
 */
package th.co.velravo.rest.client.calendar.weekview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.calendars.utils.UnitUtils
import de.miverix.android.calendars.weekview.CompactEventView
import de.miverix.android.calendars.weekview.WeekView
import de.miverix.android.calendars.weekview.WeekViewEvent
import de.miverix.android.databinding.WeekviewContainerBinding

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

import org.joda.time.DateTime

import th.co.velravo.rest.client.calendar.dayview.header.SecretaryPopupDialog
import th.co.velravo.rest.client.calendar.instruction.component.EventBottomActionBar
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling

/**
 * Outside code reaches the wrapped calendar through weekView, and hears about taps, edits, saves
 * and popover footer clicks through actionListeners.
 */
class WeekViewContainer : FrameLayout {
    
    companion object {
        /**
         * Starting and reset value of dragSpeed; every place that clears an auto-scroll flag puts
         * dragSpeed back to this number.
         */
        private const val originalAccelerateSpeed = -20
        
        /**
         * Threshold in pixels to determine whether the Y coordinate has changed
         */
        private const val coordinateYChangeDeterminer: Int = 4
    }
    
    
    
    /**
     * Listeners
     * */
    var onWeekViewScrollListener: WeekView.ScrollingDirectionChangedListener? = null
    var compactEventDragListener: CompactEventView.OnCompactEventDragListener? = null
    
    /**
     * Properties
     * */
    
    lateinit var binding: WeekviewContainerBinding
    
    /**
     * Assigned from the binding in both constructors before initListener runs, because
     * initListener calls into it right away.
     */
    lateinit var weekView: WeekView
    
    /**
     * Label month header
     */
    lateinit var weekViewMonthLabel: TextView
    
    /**
     * Null until the first computeSelectingEvent; each later call builds a new popover after
     * detaching the previous one from its parent.
     */
    private var secretaryPopoverView: SecretaryPopoverView? = null
    
    var actionListeners: WeekViewContainerActionListener? = null
    
    /**
     * Set on ACTION_UP when the drop point maps to a time; the save button consumes it, and both
     * save and exitEditingMode reset it to null.
     */
    private var changedEvent: WeekViewEvent? = null
    
    /**
     * Distance between the finger's raw Y and the dragged view's top margin at touch-down, so the
     * view keeps the same grip point while it follows the finger; it is recomputed whenever an
     * auto-scroll flag is cleared.
     */
    private var deltaY: Float = 0f
    private var eventEditingView: View? = null
    /**
     * Raw Y of the previous move event, compared with dY to tell the drag direction.
     */
    private var lastDy: Float = 0f
    /**
     * Lowest allowed top margin for the dragged view: container height minus the day view footer
     * height, recomputed on every move.
     */
    private var maxTopMargin: Int = 0
    private var dY: Float = 0f
    private var originalHeight = 0
    
    private var originalTopMargin = 0
    
    private var scalingBehavior = ScalingBehavior.SCALING_POSITION
    
    /***
     * Top View is expanding
     */
    private var isTopExpanding: Boolean = false
    
    /***
     * By default, it's [DragDirection.UP]
     */
    private var draggingDirection: DragDirection = DragDirection.UP
    
    /***
     * A small boolean to determine whether or not the finger stay on the same point
     */
    private var onFingerStayed: Boolean = false
    
    /***
     * Should accelerate
     */
    private var shouldAccelerateViewMovementUp: Boolean = false
    
    /***
     * Should accelerate
     */
    private var shouldAccelerateViewMovementDown: Boolean = false
    
    private var dragSpeed: Int = originalAccelerateSpeed
    
    /**
     * Parent layout params saved by prepareLayoutForMovingEvent, which sets their height to
     * MATCH_PARENT.
     */
    private var parentLayoutParams: RelativeLayout.LayoutParams? = null
    
    lateinit var eventBottomActionBar: EventBottomActionBar
    
    /**
     * Status Bar Height
     */
    private var systemTopInset: Int = 0
    
    
    
    
    enum class ScalingBehavior {
        SCALING_TOP, SCALING_BOTTOM, SCALING_POSITION
    }
    
    enum class DragDirection {
        UP, DOWN
    }
    
    interface WeekViewContainerActionListener {
        fun onEventTimeChanged(event: WeekViewEvent)
        fun onEmptySpaceTab()
        fun onEventEditing(event: WeekViewEvent)
        fun onExitEventEditing()
        fun onDateSelecting(
            date: Calendar,
            motionEvent: MotionEvent?
        )
        
        fun onSecretaryPopupViewFooterClicked()
        
    }
    
    
    
    
    private var tempMotionEvent: MotionEvent? = null
    
    constructor(context: Context) : this(context, null, 0)
    
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    
    /**
     * The inflate call attaches the layout to this container. The fields must be assigned in this
     * order: initListener needs weekView and weekViewMonthLabel, and setupEventBottomActionBar
     * needs eventBottomActionBar.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding =
            WeekviewContainerBinding.inflate(LayoutInflater.from(context), this, true)
        
        weekView = binding.weekView
        weekView.setSecretaryImage(
            ContextCompat.getDrawable(
                context,
                R.drawable.avatar_secretary_form
            )
        )
        if (resources.getBoolean(R.bool.isTablet)) {
            weekView.setTablet(true)
        }
        
        weekViewMonthLabel = binding.weekViewMonthLabel
        eventBottomActionBar = binding.bottomActionBar
        
        initListener()
        setupEventBottomActionBar()
        
        // Returning true consumes every touch that reaches the container itself, so those touches
        // are not passed on to views behind it.
        setOnTouchListener { _, _ -> true }
    }
    
    /**
     * Repeats the setup of the three-argument constructor step for step; any change to one must be
     * copied to the other.
     */
    @SuppressLint("ClickableViewAccessibility")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(
                context,
                attrs,
                defStyleAttr,
                defStyleRes
            ) {
        binding =
            WeekviewContainerBinding.inflate(LayoutInflater.from(context), this, true)
        
        weekView = binding.weekView
        weekView.setSecretaryImage(
            ContextCompat.getDrawable(
                context,
                R.drawable.avatar_secretary_form
            )
        )
        if (resources.getBoolean(R.bool.isTablet)) {
            weekView.setTablet(true)
        }
        
        weekViewMonthLabel = binding.weekViewMonthLabel
        eventBottomActionBar = binding.bottomActionBar
        
        initListener()
        setupEventBottomActionBar()
        
        setOnTouchListener { _, _ -> true }
    }
    
    
    
    /**
     * Dp sizes are turned into pixels and cut to Int; for example, a 2dp gap at density 2.75 gives
     * 5.5 and then 5px. Calling this again re-registers every listener and replaces
     * compactEventDragListener.
     */
    fun initListener() {
        
        weekView.setColumnGap(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                resources.displayMetrics
            ).toInt()
        )
        weekView.setTextSize(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                resources.displayMetrics
            ).toInt()
        )
        
        weekView.setEventTextSize(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                resources.displayMetrics
            ).toInt()
        )
        
        weekView.setSelectedDateBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.light_blue
            )
        )
        
        weekView.setEventLongPressListener(
            object : WeekView.EventLongPressListener {
                override fun onEventLongPress(
                    event: WeekViewEvent?,
                    eventRect: RectF?
                ) {
                    if (weekView.isPreviewingMode) {
                        // Disable any operation if the week view is previewing an events
                        return
                    }
                    
                    // Counts the drawn rects whose event id matches the pressed event; an event
                    // drawn as more than one rect is not editable.
                    val eventInTimeLine = weekView.mEventRects.filter {
                        it.originalEvent.id == event?.id ?: ""
                    }
                    if (eventInTimeLine.size > 1) {
                        // Disable this action if on time there are many collection of event
                        return
                    }
                    
                    // The overlay copy is built first, then the week view enters editing for that
                    // id, then the listener is told.
                    computeEditingEvent(event, eventRect)
                    weekView.requestEditingEvent(event!!.id)
                    actionListeners?.onEventEditing(event)
                }
                
            }
        )
        
        // A tap on the month label reloads the data and scrolls back to the current time.
        weekViewMonthLabel.setOnClickListener {
            weekView.notifyDatasetChanged()
            weekView.goToNow()
        }
        
        weekView.setDayHeaderViewClickListener(object : WeekView.DayHeaderViewClickListener {
            override fun onDayHeaderViewClicked(
                time: Calendar?,
                motionEvent: MotionEvent?
            ) {
                // The listener is told about the date before the week view marks it selected; a
                // null time does nothing.
                time?.let {
                    actionListeners?.onDateSelecting(it, motionEvent)
                    
                    weekView.requestSelectingDate(it)
                }
            }
        })
        
        // Must be set before computeEditingEvent runs, which gives it to each new
        // CompactEventView. It passes 0 for both paddings to onEventDrag.
        compactEventDragListener =
            object : CompactEventView.OnCompactEventDragListener {
                override fun onDrag(
                    view: CompactEventView?,
                    event: WeekViewEvent?,
                    dragEvent: MotionEvent?
                ) {
                    // The action bar is shown on every drag callback, before the null checks can
                    // return early.
                    eventBottomActionBar.show()
                    onEventDrag(view ?: return, event ?: return, dragEvent ?: return, 0, 0)
                }
            }
        
        
        weekView.setScrollingDirectionChangedListener(object :
            WeekView.ScrollingDirectionChangedListener {
            override fun onScrollingDirectionChangedListener(direction: WeekView.Direction) {
                
                // Any change in scroll direction closes an open popover before the outside scroll
                // listener is called.
                if (weekView.secretaryPopupIsPresent == true) {
                    dismissSecretaryPopupView()
                }
                onWeekViewScrollListener?.onScrollingDirectionChangedListener(direction)
                
            }
            
        })
    }
    
    private fun setupEventBottomActionBar() {
        eventBottomActionBar.setEventBottomActionBarListener(
            object : EventBottomActionBar.EventBottomActionBarActionListener {
                override fun onSaveButtonClicked(view: EventBottomActionBar) {
                    // Save does nothing until a drop has set changedEvent. The listener hears
                    // about the change before the week view commits it, and clearing the field
                    // afterwards makes a second tap do nothing.
                    changedEvent?.let {
                        actionListeners?.onEventTimeChanged(it)
                        onEditingEventSave(it)
                        changedEvent = null
                        
                    }
                }
                
                // Cancel throws away any pending drop through exitEditingMode, then tells the
                // listener.
                override fun onCancelButtonClicked(view: EventBottomActionBar) {
                    exitEditingMode()
                    actionListeners?.onExitEventEditing()
                }
                
            }
        )
    }
    
    /**
     * Any earlier popover is detached first, even when preview or editing mode makes the method
     * return early. Otherwise it builds a new popover and sets its header, event list, default
     * instruction and close and footer handlers. Finally it places the popover beside the touched
     * day column.
     */
    fun computeSelectingEvent(
        time: Calendar,
        defaultCallHandling: DefaultCallHandling,
        events: List<TimelineEvent>,
        motionEvent: MotionEvent?,
        activity: AppCompatActivity?
    ) {
        (secretaryPopoverView?.parent as? ViewGroup)?.removeView(
            secretaryPopoverView
        )
        
        if (weekView.isPreviewingMode) {
            // Disable this action if the week view is previewing an events
            return
        }
        
        if (weekView.isEditingMode) {
            // Disable this action if the week view is editing an events
            return
        }
        
        secretaryPopoverView =
            SecretaryPopoverView(context).apply {
                // The day name is formatted in US English, for example "Monday", and put into the
                // header string, which is then read as HTML; on API 24 and later the flags
                // overload is called with 0.
                val dayOfWeek =
                    SimpleDateFormat("EEEE", Locale.US).format(time.time)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.headerTextView.text = Html.fromHtml(
                        String.format(
                            resources.getString(R.string.secretary_header_summary_title),
                            dayOfWeek
                        ),
                        0
                    )
                } else {
                    binding.headerTextView.text = Html.fromHtml(
                        String.format(
                            resources.getString(R.string.secretary_header_summary_title),
                            dayOfWeek
                        )
                    )
                }
                
                
                setPosition()
                
                // Only events whose forwardingInstruction is not NONE go into the popover list.
                val listOnlyContainExternalInstruction = events.filter {
                    it.forwardingInstruction != ForwardingInstruction.NONE
                }
                
                val adapter =
                    SecretaryPopoverAdapter(
                        context,
                        listOnlyContainExternalInstruction.toMutableList()
                    )
                binding.eventListView.adapter = adapter
                
                adapter.notifyDataSetChanged()
                
                // Find current item need to be focus
                val time = DateTime.now()
                // Selects each event whose half-open range [start, end) contains the current time,
                // so when several overlap, the last one in the list ends up selected.
                listOnlyContainExternalInstruction.forEachIndexed { index, event ->
                    if (event.startDate!!.millis <= time.millis && time.millis < event.endDate!!.millis) {
                        binding.eventListView.setSelection(index)
                    }
                }
                
            }
        
        secretaryPopoverView?.binding?.closeButton?.setOnClickListener {
            dismissSecretaryPopupView()
        }
        
        secretaryPopoverView?.binding?.rlFooter?.setOnClickListener {
            actionListeners?.onSecretaryPopupViewFooterClicked()
        }
        
        // Set standard instruction
        secretaryPopoverView?.let { popoverView ->
            val instructionName = defaultCallHandling.forwardingInstruction!!
            var standardInstruction: ForwardingInstruction
            // valueOf must match a constant name exactly; any exception, such as an unknown name,
            // falls back to NEVER.
            try {
                standardInstruction =
                    ForwardingInstruction.valueOf(instructionName)
            } catch (exception: Exception) {
                standardInstruction = ForwardingInstruction.NEVER
            }
            
            popoverView.setStandardInstruction(standardInstruction)
        }
        
        // Update week view
        weekView.secretaryPopupIsPresent = true
        
        // The touch point becomes the left and top of a 26dp square; without a motion event it
        // stays at 0,0. Only left is used by the placement below.
        val eventRect = Rect()
        // Calculate show rect
        motionEvent?.let {
            eventRect.left = motionEvent.x.roundToInt()
            eventRect.top = motionEvent.y.roundToInt()
        }
        eventRect.right =
            eventRect.left + UnitUtils.convertDpToPixel(26f, context).toInt()
        eventRect.bottom =
            eventRect.top + UnitUtils.convertDpToPixel(26f, context).toInt()
        
        
        val metrics = DisplayMetrics()
        activity?.let { activity ->
            activity.windowManager?.defaultDisplay?.getMetrics(metrics)
        }
        
        val fixedWidth = UnitUtils.convertDpToPixel(400f, context).toInt()
        var secretaryPopoverViewWidth = fixedWidth
        val widthPerDay = weekView.widthPerDay
        val headerColumnWidth = weekView.headerColumnWidth
        val leftMarginTouchEvent = eventRect.left - headerColumnWidth
        
        /*
        Bias added to leave space between the day columns and the start of the secretary view
         */
        val biasSpace = 10f
        
        var secretaryPopoverViewLeftMargin: Float
        // Touches right of the third day column (plus bias) open the popover to the left of the
        // touched column. Example: header 100, column 200, bias 10, popover 400px. A touch at x
        // 900 gives offset 800 and floor 4, so the left margin is 100 + 800 + 3 × 10 − 400 = 530.
        if (eventRect.left > headerColumnWidth + 3 * widthPerDay + biasSpace) {
            // right position
            secretaryPopoverViewLeftMargin =
                headerColumnWidth + (floor(leftMarginTouchEvent / widthPerDay) * widthPerDay) + (floor(
                    leftMarginTouchEvent / widthPerDay
                ) - 1) * biasSpace - secretaryPopoverViewWidth
            secretaryPopoverView?.setDirection(SecretaryPopupDialog.DIRECTIONS.RIGHT)
        } else {
            // Left position
            val nearestDayIndex: Float =
                if (leftMarginTouchEvent > widthPerDay) {
                    // Example with header 100, column 200, bias 10: a touch at x 350 gives offset
                    // 250 and ceil 2, so the left margin is 100 + 400 + 10 = 510, just right of
                    // the touched column. A touch at x 150 uses index 1 and gives 300.
                    ceil(leftMarginTouchEvent / widthPerDay)
                } else {
                    // Touch is within the first day column
                    1f
                }
            
            secretaryPopoverViewLeftMargin =
                headerColumnWidth + (nearestDayIndex * widthPerDay) + (nearestDayIndex - 1) * biasSpace
            secretaryPopoverView?.setDirection(SecretaryPopupDialog.DIRECTIONS.LEFT)
        }
        
        
        // Shrink the secretary view if it would start left of the container
        if (secretaryPopoverViewLeftMargin < 0) {
            // A negative margin is taken off the width, so the right edge stays where it was and
            // the popover starts at 0. For example, a margin of −170 with width 1100 becomes
            // margin 0 with width 930.
            secretaryPopoverViewWidth += secretaryPopoverViewLeftMargin.toInt()
            secretaryPopoverViewLeftMargin = 0F
        }
        
        
        // The margin and width are written into the popover's own layout params, and only if those
        // are RelativeLayout.LayoutParams, before it is added to this container.
        val layoutParams = (secretaryPopoverView?.layoutParams as? RelativeLayout.LayoutParams)
        layoutParams?.leftMargin = secretaryPopoverViewLeftMargin.toInt()
        layoutParams?.width = secretaryPopoverViewWidth
        addView(secretaryPopoverView, layoutParams)
    }
    
    
    
    /**
     * Clears the overlay so only one editable copy exists at a time, then places a
     * CompactEventView at the event's rect rounded to whole pixels. The copy carries the drag
     * listener that feeds onEventDrag.
     */
    private fun computeEditingEvent(
        event: WeekViewEvent?,
        eventRect: RectF?
    ) {
        binding.rlEventEditing.removeAllViews()
        val eventView = CompactEventView(context)
        eventView.eventDragListener = compactEventDragListener
        eventView.event = event
        
        // Position of the compact event
        val position = Rect()
        eventRect!!.round(position)
        eventView.setPosition(position)
        
        // Add Compact Event View to ViewGroup
        binding.rlEventEditing.addView(eventView)
        
    }
    
    /**
     * When not previewing, a tap on empty space leaves editing mode if it is active, and otherwise
     * reports an empty tap. An open popover is closed in every mode.
     */
    fun onEmptyViewClicked(time: Calendar) {
        
        if (weekView.isPreviewingMode == false) {
            
            if (weekView.isEditingMode) {
                exitEditingMode()
            } else {
                actionListeners?.onEmptySpaceTab()
            }
        }
        
        if (weekView.secretaryPopupIsPresent == true) {
            dismissSecretaryPopupView()
        }
    }
    
    /**
     * Drops any pending changedEvent and the overlay copy, tells the week view to leave editing,
     * and hides the action bar.
     */
    fun exitEditingMode() {
        changedEvent = null
        binding.rlEventEditing.removeAllViews()
        weekView.onExitEditingMode()
        
        eventBottomActionBar.dismiss()
    }
    
    /**
     * Clears the overlay and passes the changed event to the week view before hiding the action
     * bar; the save handler resets changedEvent afterwards.
     */
    private fun onEditingEventSave(event: WeekViewEvent) {
        binding.rlEventEditing.removeAllViews()
        weekView.onEditingEventSave(event)
        eventBottomActionBar.dismiss()
    }
    
    /**
     * Handles one touch event of a drag. On down it records the grip offset; on move it follows
     * the finger within the header-to-footer bounds and runs the auto-scroll zone checks; on up it
     * turns the copy's margins into a new rounded time. Other actions are ignored.
     */
    fun onEventDrag(
        view: CompactEventView,
        event: WeekViewEvent,
        dragEvent: MotionEvent,
        topPadding: Int,
        bottomPadding: Int
    ) {
        scalingBehavior = ScalingBehavior.SCALING_POSITION
        dY = dragEvent.rawY
        when (dragEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops parent views from taking over the gesture once the drag has started.
                view.parent.requestDisallowInterceptTouchEvent(true)
                prepareLayoutForMovingEvent(view)
                val layoutParams =
                    view.layoutParams as RelativeLayout.LayoutParams
                deltaY = dY - layoutParams.topMargin
                lastDy = dY
                
            }
            
            // Direction changes only after a move of more than 4px. For example, rawY going from
            // 500 to 507 means DOWN, while 500 to 503 keeps the old direction and marks the finger
            // as staying still.
            MotionEvent.ACTION_MOVE -> {
                /*
             * Check Dragging Direction
             */
                if (dY - lastDy > coordinateYChangeDeterminer) {
                    draggingDirection = DragDirection.DOWN
                    // set on finger stayed to false
                    onFingerStayed = false
                } else if (lastDy - dY > coordinateYChangeDeterminer) {
                    draggingDirection = DragDirection.UP
                    // set on finger stayed to false
                    onFingerStayed = false
                } else {
                    // Finger stay on the same POI
                    // on finger stayed to true
                    onFingerStayed = true
                }
                
                lastDy = dY
                
                val footerHeight = resources.getDimensionPixelSize(R.dimen.day_view_footer_height)
                
                val currentEventHeight = view.height
                
                val headerHeight = weekView.headerHeight.toInt()
                
                maxTopMargin = (height - footerHeight)
                
                val layoutParams =
                    view.layoutParams as RelativeLayout.LayoutParams
                
                // Example: the view's top margin is 300 at touch-down with rawY 500, so deltaY is
                // 200; a move to rawY 650 gives margin 450. With header 120 and max 1800, a result
                // of 50 is clamped up to 120.
                if (!shouldAccelerateViewMovementUp && !shouldAccelerateViewMovementDown) {
                    // New Top margin
                    val newTopMargin = (dY - deltaY).toInt()
                    
                    Log.d("WeekViewContainer", "New Top Margin " + layoutParams.topMargin)
                    
                    if (headerHeight <= newTopMargin && newTopMargin < maxTopMargin) {
                        layoutParams.topMargin = newTopMargin
                    } else {
                        // Clamp to the max margin first, then to the header height
                        layoutParams.topMargin =
                            newTopMargin.coerceAtMost(maxTopMargin).coerceAtLeast(headerHeight)
                    }
                    
                    Log.d("WeekViewContainer", "Top Margin " + layoutParams.topMargin)
                    
                    view.layoutParams = layoutParams
                    // Update Margin
                    
                }
                
                
                val location = IntArray(2)
                this.getLocationOnScreen(location)
                
                // Zone limits are in screen coordinates, starting from the container's top on
                // screen. Example: container at screen Y 200, height 1600, top padding 50, bottom
                // padding 80. Then topMarginY is 250, the top zone is 250..300 and the bottom zone
                // is 1640..1720. With both paddings 0, each zone is a single row.
                val topMarginY = location[1] + topPadding
                
                /* Check Scroll View moving  - Top and bottom */
                
                val autoScrollTopLimit = topMarginY + topPadding
                val autoScrollBottomLimit = height - topPadding - bottomPadding + topMarginY
                val autoScrollTopLowestLimit = autoScrollBottomLimit - bottomPadding
                
                // Entering the top zone while moving up raises the flag once and starts
                // auto-scroll; while the flag is up, the margin update above is skipped.
                if (draggingDirection == DragDirection.UP && dragEvent.rawY.toInt() in topMarginY..autoScrollTopLimit) {
                    // 1. Check Finger on the top
                    // to up scrollView
                    if (!shouldAccelerateViewMovementUp) {
                        shouldAccelerateViewMovementUp = true
                        startAutoScrollToTop(view)
                    }
                }
                
                // Reversing direction or reaching margin 0 clears the flag and re-anchors deltaY
                // so the view does not jump. It then returns, skipping the bottom-zone checks for
                // this event.
                if (shouldAccelerateViewMovementUp && (draggingDirection == DragDirection.DOWN || layoutParams.topMargin == 0)) {
                    // Move finger to the other direction
                    // remove flag
                    
                    shouldAccelerateViewMovementUp = false
                    deltaY = dY - layoutParams.topMargin
                    dragSpeed = originalAccelerateSpeed
                    stopAutoScrollToTop()
                    return
                }
                
                // Once the view's top has reached the parent's top, it is pinned at margin 0 and
                // upward auto-scroll stops.
                if (shouldAccelerateViewMovementUp && view.top <= 0) {
                    layoutParams.topMargin = 0
                    view.layoutParams = layoutParams
                    
                    shouldAccelerateViewMovementUp = false
                    deltaY = dY - layoutParams.topMargin
                    dragSpeed = originalAccelerateSpeed
                    stopAutoScrollToTop()
                }
                
                
                // Same as the top zone, mirrored for a downward drag into the bottom zone.
                if (draggingDirection == DragDirection.DOWN && dragEvent.rawY.toInt() in autoScrollTopLowestLimit..autoScrollBottomLimit) {
                    // 1. Check Finger on the bottom
                    // to down scrollView
                    if (!shouldAccelerateViewMovementDown) {
                        shouldAccelerateViewMovementDown = true
                        startAutoScrollToBottom(view)
                    }
                }
                
                // Moving up again, or sitting exactly at maxTopMargin, ends the downward
                // auto-scroll and re-anchors the grip offset.
                if (shouldAccelerateViewMovementDown && (draggingDirection == DragDirection.UP || layoutParams.topMargin == maxTopMargin)) {
                    // Move finger to the other direction
                    // remove flag
                    
                    shouldAccelerateViewMovementDown = false
                    deltaY = dY - layoutParams.topMargin
                    dragSpeed = originalAccelerateSpeed
                    stopAutoScrollToBottom()
                    return
                }
                
                // A margin at or past maxTopMargin is pinned to it and downward auto-scroll ends.
                if (shouldAccelerateViewMovementDown && layoutParams.topMargin >= maxTopMargin) {
                    layoutParams.topMargin = maxTopMargin
                    view.layoutParams = layoutParams
                    
                    shouldAccelerateViewMovementDown = false
                    deltaY = dY - layoutParams.topMargin
                    dragSpeed = originalAccelerateSpeed
                    stopAutoScrollToBottom()
                }
                
                
                return
            }
            // Both auto-scroll flags and the speed are reset first. The copy's left and top
            // margins are then mapped to a time by the week view; if that returns null,
            // changedEvent keeps its previous value.
            MotionEvent.ACTION_UP -> {
                
                shouldAccelerateViewMovementUp = false
                shouldAccelerateViewMovementDown = false
                // Stop Scroll
                stopAutoScrollToTop()
                stopAutoScrollToBottom()
                // Reset speed
                dragSpeed = originalAccelerateSpeed
                
                Log.d("WeekViewContainer", "Touch Event --> x: ${dragEvent.x} y : ${dragEvent.y}")
                
                // Get new Time
                val layoutParams =
                    view.layoutParams as RelativeLayout.LayoutParams
                
                val xPoint = layoutParams.leftMargin.toFloat()
                val yPoint = layoutParams.topMargin.toFloat()
                
                Log.d("WeekViewContainer", "Find Event Time --> x: $xPoint y : $yPoint")
                
                val newCalendarTime = weekView.getTimeFromRelativePoint(view, xPoint, yPoint)
                // The passed event object itself becomes changedEvent and is changed in place. The
                // duration is read before startTime changes, so the length is kept: a 09:00–10:00
                // event dropped at 13:07 becomes 13:00–14:00.
                newCalendarTime?.let { calendar ->
                    changedEvent = event
                    
                    val durationInMillis =
                        changedEvent!!.endTime!!.timeInMillis - changedEvent!!.startTime!!.timeInMillis
                    
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    Log.d("WeekViewContainer", " Changed Event Time -->  " + sdf.format(calendar.time))
                    
                    val roundedTime = formatTime(calendar)
                    Log.d("WeekViewContainer", " Rounded Event Time -->  " + sdf.format(roundedTime.time))
                    
                    changedEvent?.let {
                        // Only the hour and minute are copied into startTime; its date fields stay
                        // as they were.
                        it.startTime!!.set(Calendar.HOUR_OF_DAY, roundedTime.get(Calendar.HOUR_OF_DAY))
                        it.startTime!!.set(Calendar.MINUTE, roundedTime.get(Calendar.MINUTE))
                        
                        // endTime is replaced with a new rounded Calendar built from start plus
                        // the saved duration, rather than being changed in place.
                        val endCalendar = Calendar.getInstance()
                        endCalendar.timeInMillis =
                            changedEvent!!.startTime!!.timeInMillis + durationInMillis
                        
                        it.endTime = (formatTime(endCalendar))
                    }
                    Log.d("WeekViewContainer", " Changed Event -->  " + sdf.format(changedEvent!!.startTime!!.time))
                    Log.d("WeekViewContainer", " Changed Event -->  " + sdf.format(changedEvent!!.endTime!!.time))
                    
                }
                
            }
            else -> {
                return
            }
        }
    }
    
    private fun formatTime(calendar: Calendar): Calendar {
        val minute = calendar.get(Calendar.MINUTE)
        // Minutes from 55 up move to the next hour; every other minute keeps the hour.
        val hour = when (minute) {
            in 55..60 -> calendar.get(Calendar.HOUR) + 1
            else -> calendar.get(Calendar.HOUR)
        }
        
        // Rounds the minute to a quarter hour: 10:52 becomes 10:45, 10:20 becomes 10:15, and 10:57
        // becomes 11:00.
        val formattedMinute = when (minute) {
            in 0..9 -> 0
            in 10..24 -> 15
            in 25..39 -> 30
            in 40..54 -> 45
            in 55..60 -> {
                0
            }
            else -> {
                0
            }
        }
        // Works on a clone, so the passed Calendar is not changed; seconds and milliseconds are
        // carried over as they were.
        val newCalendar = calendar.clone() as Calendar
        newCalendar.set(Calendar.HOUR, hour)
        newCalendar.set(Calendar.MINUTE, formattedMinute)
        return newCalendar
        
    }
    
    
    /**
     * Gives the dragged view new params that keep its left, top and bottom margins and width. Its
     * height is set to the parent's height minus the top margin, for example 600 − 200 = 400. The
     * parent's saved params are then set to MATCH_PARENT height.
     */
    private fun prepareLayoutForMovingEvent(view: View) {
        if (isTopExpanding) {
            isTopExpanding = false
            Log.d("DragEventHelper", "prepareLayoutForMovingEvent")
            
            val parentLayout =
                (view.parent as RelativeLayout).layoutParams as RelativeLayout.LayoutParams
            parentLayoutParams = parentLayout
            val eventViewParam =
                view.layoutParams as RelativeLayout.LayoutParams
            
            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            ).apply {
                leftMargin = eventViewParam.leftMargin
                topMargin = eventViewParam.topMargin
                bottomMargin = eventViewParam.bottomMargin
            }
            
            layoutParams.height = (parentLayoutParams?.height ?: 0) - eventViewParam.topMargin
            layoutParams.width = eventViewParam.width
            
            // Make parent layout MATCH PARENT
            parentLayoutParams?.height = LayoutParams.MATCH_PARENT
            
            view.layoutParams = layoutParams
        }
    }
    
    
    
    /**
     * Detaches the popover, clears the week view's flag, and redraws the week view.
     */
    private fun dismissSecretaryPopupView() {
        (secretaryPopoverView?.parent as? ViewGroup)?.removeView(secretaryPopoverView)
        weekView.secretaryPopupIsPresent = false
        
        weekView.invalidate()
        
    }
    
    /**
     * Safe to call at any time, since it acts only while the week view reports an open popover.
     */
    fun dismissSecretaryPopupViewIfNeeded() {
        
        if (weekView.secretaryPopupIsPresent == true) {
            dismissSecretaryPopupView()
        }
    }
    
    
    private fun startAutoScrollToBottom(v: View) {
    }
    
    
    private fun startAutoScrollToTop(v: View) {
    }
    
    private fun stopAutoScrollToBottom() {
    }
    
    private fun stopAutoScrollToTop() {
    }
    
}
