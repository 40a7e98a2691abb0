/*
 * Keeps the activity's first content child sized to the window's visible display frame. A global
 * layout listener, added and removed through the two public methods, measures that frame on every
 * layout pass. Whenever the frame's height changes, it resizes the child and lays it out again.
 */
package de.miverix.android.common

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

class AndroidBug5497Workaround constructor(private val activity: Activity) {
    // adjust main content
    private val contentContainer: ViewGroup = activity.findViewById(android.R.id.content)
    /**
     * Needs setContentView to have run first, with a child whose layout params are FrameLayout's,
     * or construction throws.
     */
    private val rootView: View = contentContainer.getChildAt(0)
    private val rootViewLayout: FrameLayout.LayoutParams = rootView.layoutParams as FrameLayout.LayoutParams
    private var usableHeightPrevious: Int = 0
    private val viewTreeObserver: ViewTreeObserver = rootView.viewTreeObserver
    private val listener = ViewTreeObserver.OnGlobalLayoutListener { possiblyResizeChildOfContent() }
    private val contentAreaOfWindowBounds = Rect()

    fun addListener() = viewTreeObserver.addOnGlobalLayoutListener(listener)

    fun removeListener() = viewTreeObserver.removeOnGlobalLayoutListener(listener)

    private fun possiblyResizeChildOfContent() {
        contentContainer.getWindowVisibleDisplayFrame(contentAreaOfWindowBounds)
        val usableHeightNow = contentAreaOfWindowBounds.height()

        // Acts only on a change; since the stored height starts at 0, the first nonzero
        // measurement always resizes.
        if (usableHeightNow != usableHeightPrevious) {
            rootViewLayout.height = usableHeightNow
            rootView.layout(contentAreaOfWindowBounds.left, contentAreaOfWindowBounds.top, contentAreaOfWindowBounds.right, contentAreaOfWindowBounds.bottom)
            rootView.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }
}
