package de.miverix.android.callidentification.setup

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class CallidentificationTransformer : ViewPager.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        val width: Int = view.width
        val height: Int = view.height
        // Pages more than one width away are hidden.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.alpha = 0f
        } else if (position <= 1) {
            // Modify the default slide transition to shrink the page as well
            var scaleFactor: Float = Math.max(MIN_SCALE, 1 - abs(position))
            // At position ±0.5 the scale is max(0.85, 0.5) = 0.85, so each margin is 7.5% of that
            // side's size.
            val verticalMargin: Float = height * (1 - scaleFactor) / 2
            val horizontalMargin: Float = width * (1 - scaleFactor) / 2

            // The offset moves the shrunken page toward its neighbor, so the gap left by scaling
            // stays small.
            if (position < 0) {
                view.translationX = horizontalMargin - verticalMargin / 2
            } else {
                view.translationX = -horizontalMargin + verticalMargin / 2
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor

            // Fade the page relative to its size.
            view.alpha = (MIN_ALPHA +
                    ((scaleFactor - MIN_SCALE)
                            / (1 - MIN_SCALE)
                            * (1 - MIN_ALPHA)))
        } else { // (1,+Infinity]

            // This page is way off-screen to the right.
            view.alpha = 0f
        }
    }

    companion object {
        /**
         * Alpha follows scale linearly: scale 0.85 gives alpha 0.5, and scale 1 gives alpha 1.
         */
        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0.5f
    }
}
