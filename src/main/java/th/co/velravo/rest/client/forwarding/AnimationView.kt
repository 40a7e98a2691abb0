/*
 * Shows and hides a view with a vertical slide combined with a fade, resetting alpha and
 * translation at the end of each animation so the two calls can alternate.
 */
package th.co.velravo.rest.client.forwarding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class AnimationView {

    fun slideDown(view: View) {
        view.animate()
            .translationY(view.height.toFloat())
            .alpha(0f)
            .setListener(object : AnimatorListenerAdapter() {
                // Resets alpha and translation once hidden so a later slideUp starts from known
                // values; GONE also removes the view from layout.
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                    view.alpha = 1.0f
                    view.translationY = 0f
                }
            })
    }

    fun slideUp(view: View) {
        view.visibility = View.VISIBLE
        view.alpha = 0f
        // A view not yet laid out has height 0, so the slide would cover no distance; posting
        // defers the animation until after layout, when the height is known.
        if (view.height > 0) {
            slideUpNow(view)
        } else {
            view.post {
                slideUpNow(view)
            }
        }
    }

    private fun slideUpNow(view: View) {
        // Starts one full height below its place, e.g. 120 px down for a 120 px view, then
        // animates back to 0.
        view.translationY = view.height.toFloat()
        view.animate()
            .translationY(0f)
            .alpha(1.0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.VISIBLE
                    view.alpha = 1.0f
                }
            })
    }
}
