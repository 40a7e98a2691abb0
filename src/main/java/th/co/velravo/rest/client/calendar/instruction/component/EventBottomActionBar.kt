/*
 * Provides a bottom bar with save and cancel buttons that slides and fades in or out over its
 * host. The layout is inflated in the constructor, and the bar is hidden once it is attached to a
 * window. After that, show and dismiss move it between two positions, and a shared flag stops
 * either call from repeating. Button taps go to a single optional listener, with the bar itself
 * passed as the argument.
 */
package th.co.velravo.rest.client.calendar.instruction.component

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import de.miverix.android.R
import de.miverix.android.databinding.ViewEventBottomActionbarBinding

class EventBottomActionBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewEventBottomActionbarBinding
    /**
     * Records the state that the last show or dismiss asked for, not whether its animation has
     * finished; both methods return early when the flag already matches.
     */
    private var isVisible = false
    private var listener: EventBottomActionBarActionListener? = null

    init {
        binding = ViewEventBottomActionbarBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        initListener()
        // Starting as visible lets the dismiss in onAttachedToWindow get past its guard and
        // actually move the bar out of view.
        isVisible = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Asks the parent not to intercept touch events, so they reach this bar and its buttons.
        parent.requestDisallowInterceptTouchEvent(true)
        dismiss(animated = false)
    }

    private fun initListener() {
        binding.saveButton.setOnClickListener {
            listener?.onSaveButtonClicked(this)
        }

        binding.cancelButton.setOnClickListener {
            listener?.onCancelButtonClicked(this)
        }
    }

    fun show() {
        if (isVisible) {
            return
        }

        // The bar moves to an absolute y in its parent's coordinates, taken from this dimension,
        // rather than by a relative offset.
        val translateY = resources.getDimensionPixelSize(R.dimen.event_bottom_bar_top_margin)
        binding.bottomAppBar.animate().apply {
            y(translateY.toFloat())
            alpha(1f)
            setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // The upper shadow appears only after the slide-in completes, while dismiss
                    // hides it straight away.
                    binding.upperShadow.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            duration = 250
        }
        isVisible = true
    }

    fun dismiss(animated : Boolean = true) {
        if (!isVisible) {
            return
        }

        binding.upperShadow.visibility = View.INVISIBLE
        val translateY = resources.getDimensionPixelSize(R.dimen.event_bottom_bar_height)
        if (animated) {
            binding.bottomAppBar.animate().apply {
                y(translateY.toFloat())
                alpha(0f)
                setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        binding.upperShadow.visibility = View.INVISIBLE
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                duration = 100
            }
        } else {
            // No animation: the bar is put straight below its bounds, out of sight and out of reach.
            binding.bottomAppBar.y = translateY.toFloat()
            binding.bottomAppBar.alpha = 0f
        }

        // The flag changes at once, not when the animation ends, so a show called during the
        // fade-out is not skipped.
        isVisible = false
    }

    fun setEventBottomActionBarListener(listener: EventBottomActionBarActionListener) {
        this.listener = listener
    }

    interface EventBottomActionBarActionListener {
        fun onSaveButtonClicked(view: EventBottomActionBar)

        fun onCancelButtonClicked(view: EventBottomActionBar)
    }

}
