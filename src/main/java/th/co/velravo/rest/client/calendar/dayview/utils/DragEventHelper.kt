/*
 * Drives touch editing of an event view inside a day view's scroll view: moving it, dragging its
 * top edge, or dragging its bottom edge, by rewriting its RelativeLayout margins and height on
 * each MotionEvent. Each public entry point records its gesture in scalingBehavior and captures
 * the finger's offset from the view's top margin on ACTION_DOWN. On ACTION_MOVE it resizes or
 * moves the view while the finger is away from the edges. Once the finger enters a band at the top
 * or bottom of the visible scroll area, a self-reposting Runnable takes over, scrolling and
 * shifting the view each tick at a growing speed until a limit or a direction change stops it. The
 * touch handlers and the runnables share all state through mutable fields, and the Handler posts
 * to the constructing thread's Looper, so calls are expected in gesture order on that thread:
 * DOWN, then MOVEs, then UP.
 */
package th.co.velravo.rest.client.calendar.dayview.utils

import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import de.miverix.android.R
import de.miverix.android.calendars.data.IEvent
import de.miverix.android.calendars.view.EventEditingView
import th.co.velravo.rest.client.component.CustomNestedScrollView
import kotlin.math.abs

/**
 * The context supplies dimension resources. The scroll view is what auto-scroll scrolls, and its
 * screen position and measured height define the edge bands that trigger auto-scroll.
 */
class DragEventHelper(
    val context: Context,
    val scrollView: CustomNestedScrollView
) {

    companion object {
        /**
         * Smallest change in raw Y, in pixels, between two MOVE events that updates the drag
         * direction. For example, with lastDy 100 a dY of 103 only marks the finger as staying and
         * keeps the old direction, while 105 sets DOWN.
         */
        private const val coordinateYChangeDeterminer = 4
        /**
         * Starting auto-scroll step per tick. It is negative so the to-top runnable can add it
         * directly, while the to-bottom runnable uses its absolute value. Each tick decrements
         * dragSpeed, so the step grows -20, -21, -22 and so on, and every stop resets it here.
         */
        private const val originalAccelerateSpeed = -20
    }

    /**
     * Chooses the branch each auto-scroll runnable takes; each entry point sets it at the start of
     * every call.
     */
    enum class ScalingBehavior {
        SCALING_TOP,    // eventDotBottom is hold and eventDotTop is scaling
        SCALING_BOTTOM, // eventDotTop is hold and eventDotBottom is scaling
        SCALING_POSITION, // event is moving
    }

    /**
     * Direction of the last movement larger than the threshold. It starts auto-scroll when the
     * finger enters a band, and cancels it when the finger reverses.
     */
    enum class DragDirection {
        UP,
        DOWN;
    }

    /**
     * Raw screen Y of the current touch event, refreshed at the top of every handler call before
     * the action switch.
     */
    private var dY: Float = 0f

    /**
     * Offset between the finger's raw Y and the view's top margin, so new top = dY - deltaY
     * follows the finger. For example, a finger at 600 with topMargin 400 gives 200, and a finger
     * at 650 then gives top 450. It is recomputed whenever auto-scroll stops, because the margin
     * changed under a still finger.
     */
    private var deltaY: Float = 0f

    /**
     * View the pending runnable mutates. Start calls set it only when given a non-null view, and
     * stop calls clear it, so a runnable that fires after a stop does nothing.
     */
    private var eventEditingView: View? = null

    private var draggingDirection: DragDirection = DragDirection.UP

    private var scalingBehavior: ScalingBehavior = ScalingBehavior.SCALING_POSITION

    /**
     * While either acceleration flag is set, the move handlers skip their own layout update so
     * that only the runnable moves the view.
     */
    private var shouldAccelerateViewMovementUp: Boolean = false

    private var shouldAccelerateViewMovementDown: Boolean = false

    private var lastDy: Float = 0f

    private var onFingerStayed: Boolean = false

    /**
     * Largest top margin allowed while moving, recomputed on each MOVE in onEventDrag. The
     * to-bottom runnable clamps to it in position mode.
     */
    private var maxTopMargin: Int = 0

    /**
     * Content height minus footer and top padding, set on each bottom-scaling MOVE. It caps height
     * growth during bottom auto-scroll.
     */
    private var maxBottom: Int = 0

    /**
     * Lower bound for the top margin when moving, and for the to-top runnable in both position and
     * top-scaling modes.
     */
    private var minTopMargin: Int = 20

    private var dragSpeed: Int = originalAccelerateSpeed

    /**
     * With originalTopMargin, this is captured on a top-scaling DOWN. The bottom edge stays at
     * their sum, so height = originalHeight + (originalTopMargin - top). For example, margin 300
     * and height 200 fix the bottom at 500, and a top of 250 gives height 250.
     */
    private var originalHeight: Int = 0

    private var originalTopMargin: Int = 0

    /**
     * Smallest height either scaling mode allows, summed from two dimensions. It is lazy because
     * it needs resources, and it is read once after that.
     */
    private val minHeight: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.day_height) +
                context.resources.getDimensionPixelSize(R.dimen.event_editing_expand_dot_size)
    }

    /**
     * True once prepareLayoutForTopExpandingEvent has switched to the pinned-bottom arrangement.
     * The other two prepare functions undo it only when it is set, so repeated calls do nothing.
     */
    private var isTopExpanding: Boolean = false

    /**
     * The parent's own params. In top-expanding mode the parent's height is pinned to the event's
     * bottom edge, and the view fills the parent so its bottom stays put.
     */
    private var parentLayoutParams: RelativeLayout.LayoutParams? = null

    private val handler: Handler = Handler()

    /**
     * Clears the per-gesture offsets, the tracked view and the top-expanding flag. It neither
     * cancels posted runnables nor touches the acceleration flags or dragSpeed, which ACTION_UP
     * resets.
     */
    fun resetInstant() {
        deltaY = 0f
        dY = 0f
        lastDy = 0f
        eventEditingView = null
        maxTopMargin = 0
        originalHeight = 0
        originalTopMargin = 0
        isTopExpanding = false
        parentLayoutParams = null
    }

    /**
     * Handles dragging the bottom dot. DOWN leaves top-expanding layout. MOVE adds the event's
     * local y, measured relative to the view receiving the touch, to the current height: height
     * 300 with y 12 gives 312, kept between minHeight and maxHeight. The edge bands start and stop
     * auto-scroll.
     */
    fun onEventScalingBottom(
        view: de.miverix.android.calendars.view.EventEditingView,
        event: IEvent,
        dragEvent: MotionEvent,
        topPadding: Int,
        bottomPadding: Int
    ) {
        Log.d("DragEventHelper", "onEventScalingBottom")
        scalingBehavior =
            ScalingBehavior.SCALING_BOTTOM // eventDotTop is hold and eventDotBottom is scaling
        dY = dragEvent.rawY
        when (dragEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // This must run before the params are read, because it can replace the view's
                // layout params.
                this.prepareLayoutForBottomExpandingEvent(view)
                val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
                deltaY = dY - layoutParams.topMargin
                lastDy = dY
            }
            MotionEvent.ACTION_MOVE -> {
                when {
                    // Classifies the move against the threshold, then stores dY so the next event
                    // compares against this one.
                    dY - lastDy > coordinateYChangeDeterminer -> {
                        draggingDirection = DragDirection.DOWN
                        onFingerStayed = false
                    }
                    lastDy - dY > coordinateYChangeDeterminer -> {
                        draggingDirection = DragDirection.UP
                        onFingerStayed = false
                    }
                    else -> {
                        onFingerStayed = true
                    }
                }
                lastDy = dY
                var array = IntArray(2)
                scrollView.getLocationOnScreen(array)
                val hourBarHeight =
                    context.resources.getDimensionPixelSize(R.dimen.day_view_footer_height)
                // Band bounds in screen pixels. For example, scroll view at screen Y 200,
                // topPadding 50, bottomPadding 60 and measured height 1000 give a top band of
                // 250..300 and a bottom band of 1080..1140.
                val screenTopScrollViewStart = array[1] + topPadding
                val screenTopScrollViewEnd = screenTopScrollViewStart + topPadding
                val screenBottomScrollViewEnd =
                    scrollView.getMeasuredHeight() - topPadding - bottomPadding + screenTopScrollViewStart
                val screenBottomScrollViewStart = screenBottomScrollViewEnd - bottomPadding
                // Largest height that keeps the bottom above the content end, less footer and top
                // padding, measured from the view's current top.
                val maxHeight = (scrollView.getChildAt(0).height - (hourBarHeight + topPadding)) -
                        view.top
                maxBottom = scrollView.getChildAt(0).height - (hourBarHeight + topPadding)
                var layoutParams = view.layoutParams as RelativeLayout.LayoutParams

                // Manual resizing happens only when no auto-scroll is running; otherwise the
                // runnable owns the height.
                if (!shouldAccelerateViewMovementUp && !shouldAccelerateViewMovementDown) {
                    var newHeight = (layoutParams.height + dragEvent.y).toInt()
                    if (newHeight < minHeight) {
                        newHeight = minHeight
                    }

                    layoutParams.height =
                        if (newHeight <= maxHeight)
                            newHeight
                        else
                            maxHeight

                    view.layoutParams = layoutParams
                }

                // Auto-scroll down begins only when the finger is moving down, is inside the
                // bottom band, and no down loop is already running.
                if (draggingDirection == DragDirection.DOWN && (dragEvent.rawY.toInt() in screenBottomScrollViewStart..screenBottomScrollViewEnd && !shouldAccelerateViewMovementDown)) {
                    shouldAccelerateViewMovementDown = true
                    startAutoScrollToBottom(view)
                }

                // Stops the down loop when the finger reverses or the bottom has reached the
                // content limit. The return skips the top-band checks for this event.
                if (shouldAccelerateViewMovementDown && (draggingDirection == DragDirection.UP || view.bottom >= (scrollView.getChildAt(
                        0
                    ).height - (hourBarHeight + topPadding)))
                ) {
                    shouldAccelerateViewMovementDown = false
                    dragSpeed = originalAccelerateSpeed
                    stopAutoScrollToBottom()
                    return
                }

                if (draggingDirection == DragDirection.UP && (dragEvent.rawY.toInt() in screenTopScrollViewStart..screenTopScrollViewEnd && !shouldAccelerateViewMovementUp)) {
                    shouldAccelerateViewMovementUp = true
                    startAutoScrollToTop(view)
                }

                // Stops the up loop when the finger turns down or the height has shrunk to
                // minHeight, and re-anchors deltaY to the current margin.
                if (shouldAccelerateViewMovementUp && (draggingDirection == DragDirection.DOWN || layoutParams.height == minHeight)) {
                    deltaY = dY - layoutParams.topMargin
                    shouldAccelerateViewMovementUp = false
                    dragSpeed = originalAccelerateSpeed
                    stopAutoScrollToTop()
                    return
                }
            }
            // Cancels both loops and restores the speed; the layout keeps its last values.
            MotionEvent.ACTION_UP -> {
                shouldAccelerateViewMovementUp = false
                shouldAccelerateViewMovementDown = false
                stopAutoScrollToTop()
                stopAutoScrollToBottom()
                dragSpeed = originalAccelerateSpeed
            }
        }
    }

    /**
     * Handles dragging the top dot while the bottom edge stays fixed. DOWN captures the geometry
     * and switches to top-expanding layout. MOVE shifts the top margin and recomputes the height
     * from the captured values, and the edge bands start or stop auto-scroll.
     */
    fun onEventScalingTop(
        view: de.miverix.android.calendars.view.EventEditingView,
        event: IEvent,
        dragEvent: MotionEvent,
        topPadding: Int,
        bottomPadding: Int
    ) {
        scalingBehavior = ScalingBehavior.SCALING_TOP // eventDotBottom is hold and eventDotTop is scaling
        dY = dragEvent.rawY

        when (dragEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
                deltaY = dY - layoutParams.topMargin
                lastDy = dY
                originalTopMargin = layoutParams.topMargin
                // When top-expanding layout is already active, the view's own height is
                // MATCH_PARENT, so the visible height comes from the parent: parent 700 with
                // margin 400 gives 300.
                originalHeight = if (isTopExpanding)
                    (parentLayoutParams?.height ?: 0) - layoutParams.topMargin
                else
                    layoutParams.height
                // Runs after the geometry is read, because it replaces the view's height with
                // MATCH_PARENT.
                this.prepareLayoutForTopExpandingEvent(view)
            }
            MotionEvent.ACTION_MOVE -> {
                when {
                    dY - lastDy > coordinateYChangeDeterminer -> {
                        draggingDirection = DragDirection.DOWN
                        onFingerStayed = false
                    }
                    lastDy - dY > coordinateYChangeDeterminer -> {
                        draggingDirection = DragDirection.UP
                        onFingerStayed = false
                    }
                    else -> {
                        onFingerStayed = true
                    }
                }
                lastDy = dY
                var array = IntArray(2)
                scrollView.getLocationOnScreen(array)
                val screenTopScrollViewStart = array[1] + topPadding
                val screenTopScrollViewEnd = screenTopScrollViewStart + topPadding
                val screenBottomScrollViewEnd =
                    scrollView.getMeasuredHeight() - topPadding - bottomPadding + screenTopScrollViewStart
                val screenBottomScrollViewStart = screenBottomScrollViewEnd - bottomPadding
                var layoutParams = view.layoutParams as RelativeLayout.LayoutParams

                if (!shouldAccelerateViewMovementUp && !shouldAccelerateViewMovementDown) {
                    val top = dY - deltaY
                    val height = originalHeight + (originalTopMargin - top)
                    // A move that would go below minHeight or above the container top leaves the
                    // params unchanged, so the view stops at its last valid position.
                    if (height >= minHeight && top >= 0) {
                        layoutParams.topMargin = top.toInt()
                        layoutParams.height = height.toInt()
                    }
                    view.layoutParams = layoutParams
                }

                if (draggingDirection == DragDirection.UP && (dragEvent.rawY.toInt() in screenTopScrollViewStart..screenTopScrollViewEnd && !shouldAccelerateViewMovementUp)) {
                    shouldAccelerateViewMovementUp = true
                    startAutoScrollToTop(view)
                }

                // Stops the up loop when the finger turns down or the margin reaches 0, and
                // re-anchors deltaY.
                if (shouldAccelerateViewMovementUp && (draggingDirection == DragDirection.DOWN || layoutParams.topMargin == 0)) {
                    deltaY = dY - layoutParams.topMargin
                    shouldAccelerateViewMovementUp = false
                    dragSpeed = originalAccelerateSpeed
                    stopAutoScrollToTop()
                    return
                } else if (shouldAccelerateViewMovementUp && view.top <= 0) {
                    layoutParams.topMargin = 0
                    view.layoutParams = layoutParams
                    shouldAccelerateViewMovementUp = false
                    dragSpeed = originalAccelerateSpeed
                    deltaY = dY - layoutParams.topMargin
                    stopAutoScrollToTop()
                }

                if (draggingDirection == DragDirection.DOWN && (dragEvent.rawY.toInt() in screenBottomScrollViewStart..screenBottomScrollViewEnd && !shouldAccelerateViewMovementDown)) {
                    shouldAccelerateViewMovementDown = true
                    startAutoScrollToBottom(view)
                }

                // In top mode the down loop shrinks the event from its top. A reversal of
                // direction is the only condition here that ends it; the runnable ends it on its
                // own at minHeight.
                if (shouldAccelerateViewMovementDown &&  draggingDirection == DragDirection.UP) {
                    shouldAccelerateViewMovementDown = false
                    deltaY = dY - layoutParams.topMargin
                    dragSpeed = originalAccelerateSpeed
                    stopAutoScrollToBottom()
                    return
                }
            }
            MotionEvent.ACTION_UP -> {
                shouldAccelerateViewMovementUp = false
                shouldAccelerateViewMovementDown = false
                stopAutoScrollToTop()
                stopAutoScrollToBottom()
                dragSpeed = originalAccelerateSpeed
            }
        }
    }

    /**
     * Handles moving the whole event. The top margin follows the finger within [minTopMargin,
     * maxTopMargin], and the edge bands scroll the view while carrying the event along.
     */
    fun onEventDrag(
        view: de.miverix.android.calendars.view.EventEditingView,
        event: IEvent,
        dragEvent: MotionEvent,
        topPadding: Int,
        bottomPadding: Int
    ) {
        scalingBehavior = ScalingBehavior.SCALING_POSITION // event is moving
        dY = dragEvent.rawY
        when (dragEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops the scrolling ancestors from intercepting the rest of this gesture, so the
                // drag is not taken over as a scroll.
                view.getParent().requestDisallowInterceptTouchEvent(true)
                prepareLayoutForMovingEvent(view)
                var layoutParams = view.layoutParams as RelativeLayout.LayoutParams
                deltaY = dY - layoutParams.topMargin
                lastDy = dY
            }
            MotionEvent.ACTION_MOVE -> {
                when {
                    dY - lastDy > coordinateYChangeDeterminer -> {
                        draggingDirection = DragDirection.DOWN
                        onFingerStayed = false
                    }
                    lastDy - dY > coordinateYChangeDeterminer -> {
                        draggingDirection = DragDirection.UP
                        onFingerStayed = false
                    }
                    else -> {
                        onFingerStayed = true
                    }
                }
                lastDy = dY
                val hourBarHeight =
                    context.resources.getDimensionPixelSize(R.dimen.day_view_footer_height)
                val newEventHeight = view.height
                // Example: content 2400, view height 200, topPadding 50 and footer 40 give a
                // maxTopMargin of 2110.
                maxTopMargin = getScrollViewBottom() - (newEventHeight + topPadding + hourBarHeight)
                var layoutParams = view.layoutParams as RelativeLayout.LayoutParams

                if (!shouldAccelerateViewMovementUp && !shouldAccelerateViewMovementDown) {
                    // Clamps to the range. With minTopMargin 20 and max 2110, a top of 5 becomes
                    // 20 and a top of 2200 becomes 2110. If max falls below 20, the minimum wins.
                    val top = (dY - deltaY).toInt()
                    if (top < maxTopMargin && top >= minTopMargin) {
                        layoutParams.topMargin = top
                    } else {
                        val clampedTop = if (top > maxTopMargin) maxTopMargin else top
                        layoutParams.topMargin = if (clampedTop >= minTopMargin) clampedTop else minTopMargin
                    }

                    view.layoutParams = layoutParams
                }

                var array = IntArray(2)
                scrollView.getLocationOnScreen(array)
                val screenTopScrollViewStart = array[1] + topPadding
                val screenTopScrollViewEnd = screenTopScrollViewStart + topPadding
                val screenBottomScrollViewEnd =
                    scrollView.getMeasuredHeight() - topPadding - bottomPadding + screenTopScrollViewStart
                val screenBottomScrollViewStart = screenBottomScrollViewEnd - bottomPadding

                if (draggingDirection == DragDirection.UP && (dragEvent.rawY.toInt() in screenTopScrollViewStart..screenTopScrollViewEnd && !shouldAccelerateViewMovementUp)) {
                    shouldAccelerateViewMovementUp = true
                    startAutoScrollToTop(view)
                }

                // Stops the up loop on reversal or at margin 0, and re-anchors deltaY so the next
                // manual move does not jump.
                if (shouldAccelerateViewMovementUp && (draggingDirection == DragDirection.DOWN || layoutParams.topMargin == 0)) {
                    shouldAccelerateViewMovementUp = false
                    deltaY = dY - layoutParams.topMargin
                    dragSpeed = originalAccelerateSpeed
                    stopAutoScrollToTop()
                    return
                } else if (shouldAccelerateViewMovementUp && view.top <= minTopMargin) {
                    layoutParams.topMargin = minTopMargin
                    view.layoutParams = layoutParams
                    shouldAccelerateViewMovementUp = false
                    deltaY = dY - layoutParams.topMargin
                    dragSpeed = originalAccelerateSpeed
                    stopAutoScrollToTop()
                }

                if (draggingDirection == DragDirection.DOWN && (dragEvent.rawY.toInt() in screenBottomScrollViewStart..screenBottomScrollViewEnd && !shouldAccelerateViewMovementDown)) {
                    shouldAccelerateViewMovementDown = true
                    startAutoScrollToBottom(view)
                }

                // Stops the down loop on reversal or exactly at maxTopMargin.
                if (shouldAccelerateViewMovementDown && (draggingDirection == DragDirection.UP || layoutParams.topMargin == maxTopMargin)) {
                    shouldAccelerateViewMovementDown = false
                    deltaY = dY - layoutParams.topMargin
                    dragSpeed = originalAccelerateSpeed
                    stopAutoScrollToBottom()
                    return
                } else if (shouldAccelerateViewMovementDown && layoutParams.topMargin >= maxTopMargin) {
                    layoutParams.topMargin = maxTopMargin
                    view.layoutParams = layoutParams
                    shouldAccelerateViewMovementDown = false
                    deltaY = dY - layoutParams.topMargin
                    dragSpeed = originalAccelerateSpeed
                    stopAutoScrollToBottom()
                    return
                }
            }
            // Cancels both loops and restores the speed; the event stays where it was last placed.
            MotionEvent.ACTION_UP -> {
                shouldAccelerateViewMovementUp = false
                shouldAccelerateViewMovementDown = false
                stopAutoScrollToTop()
                stopAutoScrollToBottom()
                dragSpeed = originalAccelerateSpeed
            }
        }
    }

    /**
     * One tick of upward auto-scroll, which reposts itself through startAutoScrollToTop(null) so
     * the tracked view is kept. In position and top modes the margin moves by the same step as the
     * scroll, so the event stays under the finger. For example, margin 500 with step -20 gives
     * 480, then -21 gives 459. In top mode the parent pins the bottom, so only the top edge rises.
     * The loop ends once the margin clamps to minTopMargin.
     */
    private val autoScrollToTopRunnable = Runnable {
        if (eventEditingView != null) {
            when (scalingBehavior) {
                ScalingBehavior.SCALING_POSITION,
                ScalingBehavior.SCALING_TOP -> {
                    val layoutParams = eventEditingView!!.layoutParams as RelativeLayout.LayoutParams
                    scrollView.smoothScrollBy(0, dragSpeed)

                    val newMargin = layoutParams.topMargin + dragSpeed
                    layoutParams.topMargin = if (newMargin < minTopMargin) minTopMargin else newMargin
                    eventEditingView!!.layoutParams = layoutParams
                    dragSpeed--
                    if (layoutParams.topMargin != minTopMargin) {
                        startAutoScrollToTop(null)
                    } else {
                        stopAutoScrollToTop()
                    }
                }
                // In bottom mode, scrolling up shrinks the height by the step. The loop stops,
                // without changing anything, as soon as the next step would go below minHeight.
                ScalingBehavior.SCALING_BOTTOM -> {
                    val layoutParams = eventEditingView!!.layoutParams as RelativeLayout.LayoutParams
                    val newHeight = layoutParams.height + dragSpeed
                    if (newHeight >= minHeight) {
                        scrollView.smoothScrollBy(0, dragSpeed)
                        layoutParams.height = newHeight
                        eventEditingView!!.layoutParams = layoutParams
                        dragSpeed--
                        startAutoScrollToTop(null)
                    } else {
                        stopAutoScrollToTop()
                    }
                }
            }
        }
    }

    /**
     * A 1 ms delay effectively runs the tick on the next loop pass. Removing first keeps at most
     * one copy of the runnable pending.
     */
    private fun startAutoScrollToTop(view: View?) {
        if (view != null) {
            eventEditingView = view
        }
        handler.removeCallbacks(autoScrollToTopRunnable)
        handler.postDelayed(autoScrollToTopRunnable, 1)
    }

    /**
     * Besides cancelling, this re-anchors deltaY in position and top modes, because the runnable
     * moved the margin while the finger stood still. It also clears the view so that a late tick
     * is inert.
     */
    private fun stopAutoScrollToTop() {
        handler.removeCallbacks(autoScrollToTopRunnable)
        shouldAccelerateViewMovementUp = false
        dragSpeed = originalAccelerateSpeed
        if ((scalingBehavior == ScalingBehavior.SCALING_POSITION || scalingBehavior == ScalingBehavior.SCALING_TOP) && eventEditingView != null) {
            val layoutParams = eventEditingView!!.layoutParams as RelativeLayout.LayoutParams
            deltaY = dY - layoutParams.topMargin
        }
        eventEditingView = null
    }

    /**
     * One tick of downward auto-scroll, using the absolute step so the content scrolls down and
     * the event follows by the same amount. It reposts itself until its mode's limit is hit.
     */
    private val autoScrollToBottomRunnable = Runnable {
        if (eventEditingView != null) {
            when (scalingBehavior) {
                // In position mode the margin grows with the scroll. Once it reaches maxTopMargin
                // it is pinned there and the loop stops.
                ScalingBehavior.SCALING_POSITION -> {
                    val layoutParams = eventEditingView!!.layoutParams as RelativeLayout.LayoutParams
                    scrollView.smoothScrollBy(0, abs(dragSpeed))

                    layoutParams.topMargin += abs(dragSpeed)
                    eventEditingView!!.layoutParams = layoutParams
                    dragSpeed--
                    if (layoutParams.topMargin >= maxTopMargin) {
                        layoutParams.topMargin = maxTopMargin
                        eventEditingView!!.layoutParams = layoutParams
                        stopAutoScrollToBottom()
                    } else {
                        startAutoScrollToBottom(null)
                    }
                }
                // In top mode a downward scroll moves the top edge down. The remaining height is
                // checked against the captured geometry: original top 300 with height 200 and a
                // new top of 360 leave 140, which must be at least minHeight.
                ScalingBehavior.SCALING_TOP -> {
                    val layoutParams = eventEditingView!!.layoutParams as RelativeLayout.LayoutParams
                    val newTopMargin = layoutParams.topMargin + abs(dragSpeed)
                    if (originalHeight + (originalTopMargin - newTopMargin) >= minHeight) {
                        scrollView.smoothScrollBy(0, abs(dragSpeed))
                        layoutParams.topMargin = newTopMargin
                        eventEditingView!!.layoutParams = layoutParams
                        dragSpeed--
                        startAutoScrollToBottom(null)
                    } else {
                        stopAutoScrollToBottom()
                    }
                }
                ScalingBehavior.SCALING_BOTTOM -> {
                    // Space from the event's top to the content bottom minus footer and padding.
                    // The height is capped there, and the loop ends once the bottom reaches it.
                    val availableSpace = maxBottom - eventEditingView!!.top
                    val layoutParams = eventEditingView!!.layoutParams as RelativeLayout.LayoutParams
                    scrollView.smoothScrollBy(0, abs(dragSpeed))
                    val newHeight = layoutParams.height + abs(dragSpeed)
                    if (newHeight > availableSpace) {
                        layoutParams.height = availableSpace
                    } else {
                        layoutParams.height = newHeight
                    }
                    eventEditingView!!.layoutParams = layoutParams
                    dragSpeed--
                    if (eventEditingView!!.bottom >= maxBottom) {
                        stopAutoScrollToBottom()
                    } else {
                        startAutoScrollToBottom(null)
                    }
                }
            }
        }
    }

    /**
     * Same as startAutoScrollToTop, but for the downward runnable.
     */
    private fun startAutoScrollToBottom(view: View?) {
        if (view != null) {
            eventEditingView = view
        }
        handler.removeCallbacks(autoScrollToBottomRunnable)
        handler.postDelayed(autoScrollToBottomRunnable, 1)
    }

    /**
     * Same as stopAutoScrollToTop, but for the downward loop and its flag.
     */
    private fun stopAutoScrollToBottom() {
        handler.removeCallbacks(autoScrollToBottomRunnable)
        shouldAccelerateViewMovementDown = false
        dragSpeed = originalAccelerateSpeed
        if ((scalingBehavior == ScalingBehavior.SCALING_POSITION || scalingBehavior == ScalingBehavior.SCALING_TOP) && eventEditingView != null) {
            val layoutParams = eventEditingView!!.layoutParams as RelativeLayout.LayoutParams
            deltaY = dY - layoutParams.topMargin
        }
        eventEditingView = null
    }

    /**
     * Switches to pinned-bottom layout. The parent's height becomes the event's bottom edge
     * (topMargin + height + bottomMargin), and the view fills the parent from the same top margin,
     * so changing topMargin moves only the top edge. For example, margin 300 and height 200 give a
     * parent height of 500, with the view spanning 300..500.
     */
    private fun prepareLayoutForTopExpandingEvent(view: View) {
        if (isTopExpanding) {
            return
        }

        val eventLayoutParams = view.layoutParams as RelativeLayout.LayoutParams
        val parent = (view.parent as RelativeLayout)
        parentLayoutParams = parent.layoutParams as RelativeLayout.LayoutParams

        parentLayoutParams?.let { parentLayoutParams ->
            parentLayoutParams.width = parentLayoutParams.width
            this.parentLayoutParams?.let { layoutParams ->
                layoutParams.height =
                    eventLayoutParams.topMargin + eventLayoutParams.height + eventLayoutParams.bottomMargin
            }
        }

        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.leftMargin = eventLayoutParams.leftMargin
        layoutParams.topMargin = eventLayoutParams.topMargin
        layoutParams.bottomMargin = 0
        layoutParams.width = eventLayoutParams.width
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams
        isTopExpanding = true
    }

    /**
     * Leaves pinned-bottom layout before a bottom drag. The view gets an explicit height equal to
     * the parent height minus its top margin (parent 500 with margin 320 gives 180), and the
     * parent returns to MATCH_PARENT. It does nothing if the layout is not top-expanding.
     */
    private fun prepareLayoutForBottomExpandingEvent(view: View) {
        if (isTopExpanding) {
            isTopExpanding = false
            val tag = "DragEventHelper"
            Log.d(tag, "prepareLayoutForBottomExpandingEvent")
            val parent = (view.parent as RelativeLayout)
            parentLayoutParams = parent.layoutParams as RelativeLayout.LayoutParams

            val eventLayoutParams = view.layoutParams as RelativeLayout.LayoutParams
            val layoutParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )


            layoutParams.width = eventLayoutParams.width
            layoutParams.leftMargin = eventLayoutParams.leftMargin
            layoutParams.topMargin = eventLayoutParams.topMargin
            layoutParams.bottomMargin = eventLayoutParams.bottomMargin
            layoutParams.height =
                (parentLayoutParams?.height ?: 0) - eventLayoutParams.topMargin

            parentLayoutParams?.height =
                RelativeLayout.LayoutParams.MATCH_PARENT

            view.layoutParams = layoutParams
        }
    }

    /**
     * Leaves pinned-bottom layout before a move, in the same way as the bottom-drag variant, so
     * the event keeps its visible height.
     */
    private fun prepareLayoutForMovingEvent(view: View) {
        if (isTopExpanding) {
            isTopExpanding = false
            val parent = (view.parent as RelativeLayout)
            parentLayoutParams = parent.layoutParams as RelativeLayout.LayoutParams

            val eventLayoutParams = view.layoutParams as RelativeLayout.LayoutParams
            val layoutParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )

            layoutParams.leftMargin = eventLayoutParams.leftMargin
            layoutParams.topMargin = eventLayoutParams.topMargin
            layoutParams.bottomMargin = eventLayoutParams.bottomMargin
            layoutParams.height = (parentLayoutParams?.height ?: 0) - eventLayoutParams.topMargin
            layoutParams.width = eventLayoutParams.width

            parentLayoutParams?.height =
                RelativeLayout.LayoutParams.MATCH_PARENT

            view.layoutParams = layoutParams
        }
    }

    /**
     * Returns the height of the scroll view's first child, which is the full scrollable content
     * height rather than the visible bottom.
     */
    private fun getScrollViewBottom(): Int {
        val hourBarHeight =
            context.resources.getDimensionPixelSize(R.dimen.day_view_footer_height)

        return (scrollView.getChildAt(0).height)
    }
}
