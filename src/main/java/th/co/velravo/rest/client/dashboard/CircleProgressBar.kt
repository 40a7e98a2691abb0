package th.co.velravo.rest.client.dashboard

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * A progress ring: a light full circle and, over it, an arc from the top clockwise covering
 * progress percent (0..100) in the ring's colour.
 */
class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokeWidth = 8f * resources.displayMetrics.density
    private val rect = RectF()

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressBar.strokeWidth
    }

    private val foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressBar.strokeWidth
        strokeCap = Paint.Cap.ROUND
    }

    var progress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    init {
        setColor(Color.parseColor("#2E7D32"))
    }

    fun setColor(color: Int) {
        foregroundPaint.color = color
        backgroundPaint.color = Color.argb(64, Color.red(color), Color.green(color), Color.blue(color))
        invalidate()
    }

    fun setProgressWithAnimation(progress: Float) {
        val animator = ObjectAnimator.ofFloat(this, "progress", progress)
        animator.duration = ANIMATION_DURATION
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    fun setProgressWithAnimation(progress: Int) {
        setProgressWithAnimation(progress.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = strokeWidth / 2
        rect.set(half, half, width - half, height - half)
        canvas.drawOval(rect, backgroundPaint)
        canvas.drawArc(rect, -90f, 360f * progress / 100f, false, foregroundPaint)
    }

    companion object {
        private const val ANIMATION_DURATION = 1000L
    }
}
