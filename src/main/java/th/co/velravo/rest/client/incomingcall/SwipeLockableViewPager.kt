/*
 * A ViewPager whose user swiping stays off until setSwipePagingEnabled(true) is called. While it
 * is off, both touch handlers return false without calling ViewPager, so drags neither change
 * pages nor get taken from child views.
 */
package th.co.velravo.rest.client.incomingcall

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

open class SwipeLockableViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    /**
     * Starts false, so paging is locked from inflation onward.
     */
    private var swipeEnabled = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (swipeEnabled) {
            true -> {
                super.onTouchEvent(event)
            }
            false -> {
                false
            }
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return when (swipeEnabled) {
            true -> {
                super.onInterceptTouchEvent(event)
            }
            false -> {
                false
            }
        }
    }

    fun setSwipePagingEnabled(enabled: Boolean) {
        this.swipeEnabled = enabled
    }
}
