package de.miverix.android.calendars.animation

import android.view.animation.Interpolator
import kotlin.math.cos
import kotlin.math.exp

/**
 * Bounce of the event views when they appear: a damped oscillation that settles on 1.
 * amplitude sets how long the swing lasts, frequency how many swings it makes.
 */
class EventBounceInterpolator(private val amplitude: Double, private val frequency: Double) : Interpolator {

    override fun getInterpolation(time: Float): Float {
        return (-1 * exp(-time / amplitude) * cos(frequency * time) + 1).toFloat()
    }
}
