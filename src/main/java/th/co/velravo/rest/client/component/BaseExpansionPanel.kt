/*
 * Implements a collapsible card panel. After `init` binds the inflated child views,
 * `toggleContent` reads the arrow's rotation to choose a direction, spins the arrow and animates
 * the content section's height, then fires the public callback hooks. The `View.expand` and
 * `View.collapse` extensions do the height animation for any view and report completion through a
 * callback.
 */
package th.co.velravo.rest.client.component

import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.core.animation.doOnEnd
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import de.miverix.android.R

open class BaseExpansionPanel : LinearLayout {

    private var llSubTitle: LinearLayout? = null
    private var llFullContent: LinearLayout? = null
    private var llContainer: LinearLayout? = null
    private var ivArrow: ImageView? = null
    private var tvTitle: TextView? = null

    private var sanLight: Typeface? = null

    /**
     * Hooks default to empty lambdas, so callers assign only the ones they need. The "-ing" ones
     * run as the animation starts, and the "Finished" ones run when the content animation ends.
     */
    var onExpanding = {}
    var onExpandFinished = {}
    var onCollapsing = {}
    var onCollapseFinished = {}
    var actionOnExpanding = {}
    var actionOnCollapsing = {}

    var isValidDataValue = true
    var isEnable = true

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Must run after a layout with children carrying these ids is inflated inside this view. Until
     * then every reference is null, and `toggleContent` does nothing because it needs `ivArrow`.
     */
    fun init() {
        llSubTitle = findViewById(R.id.llSubTitle)
        llFullContent = findViewById(R.id.llFullContent)
        llContainer = findViewById(R.id.llContainer)
        ivArrow = findViewById(R.id.ivArrow)
        tvTitle = findViewById(R.id.tvTitle)
        sanLight = tvTitle?.typeface
    }

    fun toggleContent() {

        ivArrow?.let {
            // The direction comes from the arrow's rotation before its animation starts: a
            // rotation of 0 means collapsed, so this call expands.
            val isExpanding = toggleArrow(it)

            if (isExpanding) {
                llFullContent?.expand { onExpandFinished.invoke() }
                onExpanding.invoke()
                actionOnExpanding.invoke()
            } else {
                llFullContent?.collapse { onCollapseFinished.invoke() }
                onCollapsing.invoke()
                actionOnCollapsing.invoke()
            }
        }
    }

    // The panel counts as expanded whenever the arrow is not in its initial rotation
    fun isExpand(): Boolean {
        return ivArrow?.rotation != 0f
    }

    /**
     * Picks one of four backgrounds from the two flags. For example, `error=true, isExpand=false`
     * gives the highlighted card selector, and `error=false, isExpand=true` gives the expanded
     * card colour.
     */
    fun setErrorHighlight(error: Boolean, isExpand: Boolean = false) {
        if (error) {
            if (isExpand) {
                llContainer?.setBackgroundResource(R.drawable.selector_highlight_expanded_cardview)
            } else if (!isExpand) {
                llContainer?.setBackgroundResource(R.drawable.selector_highlight_cardview)
            }
        } else if (!error) {
            if (isExpand) {
                llContainer?.setBackgroundResource(R.color.card_view_expand)
            } else if (!isExpand) {
                llContainer?.setBackgroundResource(R.drawable.light_gray_border)
            }
        }
        llContainer?.invalidate()
    }

    /**
     * Returns true when it starts the turn to 180 degrees, which the caller treats as expanding.
     */
    private fun toggleArrow(view: View): Boolean {
        if (view.rotation == 0f) {
            view.animate().setDuration(200).rotation(180f)
            return true
        } else {
            view.animate().setDuration(200).rotation(0f)
            return false
        }
    }
}

/**
 * Shows the view by growing its height from 0 to its measured height, then calls onFinished.
 */
fun View.expand(onFinished: () -> Unit) {
    // Measures at the parent's exact width with unbounded height to learn the content's natural
    // height, even while the view is `GONE`. With no `View` parent the width is 0.
    measure(
        View.MeasureSpec.makeMeasureSpec((parent as? View)?.width ?: 0, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    val targetHeight = measuredHeight
    // The height is zeroed before the view becomes visible, so it appears at 0 and grows rather
    // than showing at full size for a frame.
    layoutParams.height = 0
    visibility = View.VISIBLE
    val animator = ValueAnimator.ofInt(0, targetHeight)
    animator.addUpdateListener {
        layoutParams.height = it.animatedValue as Int
        requestLayout()
    }
    animator.doOnEnd {
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        requestLayout()
        onFinished()
    }
    animator.duration = EXPANSION_DURATION
    animator.start()
}

/**
 * Hides the view by shrinking its height to 0, then calls onFinished.
 */
fun View.collapse(onFinished: () -> Unit) {
    val animator = ValueAnimator.ofInt(measuredHeight, 0)
    animator.addUpdateListener {
        layoutParams.height = it.animatedValue as Int
        requestLayout()
    }
    animator.doOnEnd {
        // Hiding the view and then restoring `WRAP_CONTENT` leaves it ready for the next expand,
        // which measures it afresh.
        visibility = View.GONE
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        onFinished()
    }
    animator.duration = EXPANSION_DURATION
    animator.start()
}

private const val EXPANSION_DURATION = 300L

