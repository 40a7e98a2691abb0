package th.co.velravo.rest.client.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

/**
 * Smooth scrolling of a scroll view (ScrollView, NestedScrollView) to a position over a given time.
 */
object ViewAnimation {

    /**
     * Animates the view's scrollY to [targetY] in [durationTime] ms, then calls [onEnd].
     */
    fun scrollWithDuration(scrollView: View, targetY: Int, durationTime: Int, onEnd: () -> Unit) {
        ObjectAnimator.ofInt(scrollView, "scrollY", targetY).apply {
            duration = durationTime.toLong()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }
            })
            start()
        }
    }
}
