package th.co.velravo.rest.client.calendar.dayview.utils

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import androidx.core.widget.NestedScrollView

object ScrollingUtils {

    /**
     * Tells you whether the view is fully visible in the scrollview or not.
     *
     * @param scrollView - a NestedScrollView
     * @param view - the view inside the ScrollView
     *
     * @return - true if the view is visible or false
     */
    fun isFullyVisible(scrollView: NestedScrollView, view: View, topPadding: Int, bottomPadding: Int): Boolean {
        // The visible area in the scroll view's own coordinates, so its top equals the current
        // scroll offset.
        val scrollRect = Rect()
        scrollView.getDrawingRect(scrollRect)

        // Shrinks the window by the paddings. For example, scroll 200, height 800 and paddings 50
        // and 100 give 250 to 900.
        val top = scrollRect.top + topPadding
        val bottom = scrollRect.bottom - bottomPadding

        val viewTop = view.y
        val viewHeight = view.height

        val drawingRect = Rect()
        view.getDrawingRect(drawingRect)
        // Moves the view's rect into the same coordinates as scrollRect. The view must be a
        // descendant of scrollView.
        scrollView.offsetDescendantRectToMyCoords(view, drawingRect)

        val childTop = drawingRect.top
        val childBottom = drawingRect.bottom

        // The comparisons are strict, so a view touching either edge counts as not fully visible.
        return top < childTop && bottom > childBottom
    }


    /**
     * Helper method to get the status bar height for this device.
     */
    fun getStatusBarHeight(context: Context): Int {
        // Looks the platform dimen up by name and returns 0 if it is absent.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        var result = 0
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * Helper method to calculate the action bar height for this device.
     */
    fun getActionBarHeight(context: Context): Int {
        val tv = TypedValue()
        var actionBarHeight = 0
        // Stays 0 when the theme defines no actionBarSize.
        if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight =
                TypedValue.complexToDimensionPixelSize(tv.data, context.resources.displayMetrics)
        }
        return actionBarHeight
    }

    /**
     * Returns the x,y position of the event in relation to a view.
     *
     * @param view - The view that you want the event to be in relation to
     * @param event - The event that you need to get the position of
     *
     * @return a Point with the x,y position of the event
     */
    fun getRelativePosition(view: View, event: MotionEvent): Point {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Raw coordinates are on-screen, so subtracting the view's screen origin gives view-local
        // values. For example, raw 300,500 minus 100,200 gives 200,300. Fractions are truncated.
        val x = event.rawX - location[0]
        val y = event.rawY - location[1]

        return Point(x.toInt(), y.toInt())
    }
}
