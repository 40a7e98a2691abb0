/*
 * Turns NestedScrollView's per-pixel scroll callbacks into a start event and an end event. The
 * first scroll while idle fires onScrollStart and schedules a checker. Each scroll refreshes a
 * timestamp. The checker runs every 100 ms and fires onScrollEnd once more than 100 ms pass with
 * no scroll.
 */
package th.co.velravo.rest.client.component

import android.content.Context
import android.util.AttributeSet

import androidx.core.widget.NestedScrollView

class CustomNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : NestedScrollView(context, attrs, defStyle) {

    private var onScrollChangedListener: OnScrollChangedListener? = null
    /**
     * -1 marks idle; any other value is the time of the latest scroll event in milliseconds.
     */
    private var lastScrollUpdate: Long = -1

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Only one checker is scheduled per scroll gesture, because later events see a timestamp
        // instead of -1.
        if (lastScrollUpdate == -1L) {
            onScrollChangedListener?.onScrollStart()
            postDelayed(ScrollStateHandler(), 100)
        }
        lastScrollUpdate = System.currentTimeMillis()
    }

    fun setOnScrollChangedListener(listener: OnScrollChangedListener) {
        onScrollChangedListener = listener
    }

    interface OnScrollChangedListener {
        // Called when the scroll has started
        fun onScrollStart()
        // Called when the scroll has completed
        fun onScrollEnd()
    }

    private inner class ScrollStateHandler : Runnable {
        override fun run() {
            val currentTime = System.currentTimeMillis()
            // Example: last scroll at 1000 ms, check at 1080 reposts; check at 1180 sees 180 >
            // 100, resets to idle and reports the end.
            if (currentTime - lastScrollUpdate > 100) {
                lastScrollUpdate = -1
                onScrollChangedListener?.onScrollEnd()
            } else {
                postDelayed(this, 100)
            }
        }
    }
}
