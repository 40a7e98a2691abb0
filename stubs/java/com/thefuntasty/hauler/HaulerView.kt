// Stand-in for com.thefuntasty.hauler.HaulerView (Hauler, not served here): a frame whose content can be
// dragged up or down while dragging is enabled; let go past a quarter of its height, the drag-dismissed
// listener hears the direction, else the content springs back.
package com.thefuntasty.hauler

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

class HaulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var dragEnabled = true
    private var onDragDismissed: ((DragDirection) -> Unit)? = null
    private var downY = 0f
    private var dragging = false

    fun setDragEnabled(enabled: Boolean) {
        dragEnabled = enabled
    }

    fun setOnDragDismissedListener(listener: (DragDirection) -> Unit) {
        onDragDismissed = listener
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (!dragEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - downY
                // a drag the content can't scroll itself moves the content
                if (abs(dy) > touchSlop && !canChildScroll(if (dy > 0) -1 else 1)) {
                    dragging = true
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!dragEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.rawY
            MotionEvent.ACTION_MOVE -> moveContent(event.rawY - downY)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val dy = event.rawY - downY
                dragging = false
                if (event.actionMasked == MotionEvent.ACTION_UP && height > 0 && abs(dy) > height / 4f) {
                    onDragDismissed?.invoke(if (dy > 0) DragDirection.DOWN else DragDirection.UP)
                } else {
                    for (i in 0 until childCount) getChildAt(i).animate().translationY(0f).start()
                }
            }
        }
        return true
    }

    private fun moveContent(dy: Float) {
        for (i in 0 until childCount) getChildAt(i).translationY = dy
    }

    private fun canChildScroll(direction: Int): Boolean =
        (0 until childCount).any { canScroll(getChildAt(it), direction) }

    private fun canScroll(view: View, direction: Int): Boolean {
        if (view.canScrollVertically(direction)) return true
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) if (canScroll(view.getChildAt(i), direction)) return true
        }
        return false
    }
}
