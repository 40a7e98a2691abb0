/*
 * A popover panel that inflates its layout into itself, shows the standard forwarding instruction
 * as an icon plus footer text, and reports footer taps to an optional listener. The host sets the
 * content, positions the panel with setPosition or layoutPosition, picks arrows with setDirection,
 * then adds it with show and removes it with dismiss. Each of these calls changes the visibility
 * of the arrow views, so the last one called decides which arrows show.
 */
package th.co.velravo.rest.client.calendar.weekview

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.calendars.utils.UnitUtils
import de.miverix.android.databinding.ViewSecretaryPopupBinding

import th.co.velravo.rest.client.calendar.dayview.header.SecretaryPopupDialog

class SecretaryPopoverView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent true makes the layout a child of this LinearLayout. As a
     * property initializer it runs before the init block, so binding is ready when initListener
     * attaches the click handler.
     */
    var binding: ViewSecretaryPopupBinding = ViewSecretaryPopupBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * While this is null, footer taps are ignored.
     */
    var eventClickedListener: SecretaryPopoverEventListener? = null

    init {
        initListener()
    }

    interface SecretaryPopoverEventListener {
        fun onStandardCallHandlingClicked(view: SecretaryPopoverView)
    }

    private fun initListener() {
        this.binding.rlFooter.setOnClickListener({
            this.eventClickedListener?.onStandardCallHandlingClicked(this)
        })
    }

    /**
     * Edits mainLayout's existing params in place, so they must be RelativeLayout.LayoutParams,
     * which holds when its parent is a RelativeLayout; otherwise the cast throws.
     */
    fun layoutPosition() {
        val params= this.binding.mainLayout.layoutParams as RelativeLayout.LayoutParams
        when (SecretaryPopupDialog.POSITIONS.TOP) {
            // Place on the Y center of the parent container
            SecretaryPopupDialog.POSITIONS.CENTER -> {
                params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            }

            // Place at the bottom of the parent container
            SecretaryPopupDialog.POSITIONS.BOTTOM -> {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            }

            // Place at the top of the parent container
            SecretaryPopupDialog.POSITIONS.TOP -> {
                this.binding.arrowLeft.visibility = View.INVISIBLE
                this.binding.arrowRight.visibility = View.INVISIBLE
                this.binding.arrowTop.visibility = View.VISIBLE

                // The top margin is UnitUtils.convertDpToPixel applied to 100f.
                params.topMargin = UnitUtils.convertDpToPixel(100f, context).toInt()
            }

            else -> {}
        }
    }

    fun setPosition() {
        val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Default top margin, kept in landscape and any non-portrait orientation; portrait
        // replaces it with the schedule header height.
        var top = context.resources.getDimensionPixelSize(R.dimen.secretary_popup_event_top_margin)

        // Metrics come from the Activity window, so the view must be built with an Activity
        // context; any other Context makes the cast below throw ClassCastException.
        val displaymetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displaymetrics)

        val orientation = context.resources.configuration.orientation
        context.resources.getBoolean(R.bool.isTablet)


        // check if device portrait mode
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {

            binding.arrowLeft.visibility = View.INVISIBLE
            binding.arrowRight.visibility = View.INVISIBLE
            binding.arrowTop.setVisibility(View.VISIBLE)
            top = context.resources.getDimension(R.dimen.schedule_header_height).toInt()
        }
        // GONE on the top arrow, unlike INVISIBLE, also removes its space from the measured size
        // used below.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

            binding.arrowLeft.visibility = View.INVISIBLE
            binding.arrowRight.visibility = View.INVISIBLE
            binding.arrowTop.setVisibility(View.GONE)
        }
        // Measuring here gives measuredWidth for the current content, so text and icons set
        // beforehand, e.g. by setStandardInstruction, affect the centring.
        this.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        var screenWidth = displaymetrics.widthPixels
        // the time column width is added to the visible screen width
        screenWidth += context.resources.getDimension(R.dimen.header_column_width).toInt()
        // Centres the panel on the widened width, e.g. a 1080 px screen plus a 120 px column gives
        // 1200, and a 400 px panel gets 1200/2 - 400/2 = 400 px left margin.
        val margin = screenWidth / 2 - this.measuredWidth / 2

        params.topMargin = top
        params.leftMargin = margin

        layoutParams = params
    }

    /**
     * Always sets the icon, but the footer text changes only for ALWAYS, VIPS and NEVER; any other
     * instruction keeps the footer's previous text.
     */
    fun setStandardInstruction(forwardingInstruction: ForwardingInstruction) {
        this.binding.stdCallHandlingIcon.setImageDrawable(getStandardForwardingDrawable(forwardingInstruction))
        when (forwardingInstruction) {
            ForwardingInstruction.ALWAYS -> {
                this.binding.footerTextView.text = resources.getString(R.string.secretary_footer_summary_title_every_one)
            }

            ForwardingInstruction.VIPS -> {
                this.binding.footerTextView.text = resources.getString(R.string.secretary_footer_summary_title_vip)
            }

            ForwardingInstruction.NEVER -> {
                this.binding.footerTextView.text = resources.getString(R.string.secretary_footer_summary_title_no_one)
            }

            else -> {}
        }
    }

    private fun getStandardForwardingDrawable(forwardingType: ForwardingInstruction): Drawable {
        val drawableResId = when (forwardingType) {
            ForwardingInstruction.VIPS -> R.drawable.ic_no_event_vip
            ForwardingInstruction.ALWAYS -> R.drawable.ic_no_event_all
            ForwardingInstruction.NEVER -> R.drawable.ic_no_event_none
            else -> {R.drawable.bg_stripes_half_top}
        }
        return context.resources.getDrawable(drawableResId, null)
    }

    /**
     * addView throws IllegalStateException if this view already has a parent, so dismiss must run
     * before it is shown again.
     */
    fun show(container: ViewGroup){
        container.addView(this)
    }

    fun dismiss(){
        (this.parent as? ViewGroup)?.removeView(this)
    }

    /**
     * Only the side arrows change; the top arrow keeps the state the positioning methods set, and
     * any other direction leaves both side arrows as they were.
     */
    fun setDirection(direction: SecretaryPopupDialog.DIRECTIONS) {
        when (direction) {
            SecretaryPopupDialog.DIRECTIONS.LEFT -> {
                binding.arrowLeft.visibility = View.VISIBLE
                binding.arrowRight.visibility = View.INVISIBLE
            }

            SecretaryPopupDialog.DIRECTIONS.RIGHT -> {
                binding.arrowLeft.visibility = View.INVISIBLE
                binding.arrowRight.visibility = View.VISIBLE
            }

            else -> {}
        }
    }
}
