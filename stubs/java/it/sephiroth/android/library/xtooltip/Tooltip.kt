// Stand-in for it.sephiroth.android.library.xtooltip.Tooltip (xtooltip 2.x, not served here): a popup with a
// text, anchored to a view (above, below or beside it), no wider than maxWidth, styled by styleId; it goes
// away after showDuration (0: stays), on a touch, or on dismiss(), and tells its shown / hidden / failure
// callbacks. It draws no arrow and no overlay.
package it.sephiroth.android.library.xtooltip

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

class Tooltip private constructor(private val context: Context, builder: Builder) {

    enum class Gravity { LEFT, RIGHT, TOP, BOTTOM, CENTER }

    private val anchorView: View? = builder.anchorView
    private val xoff = builder.xoff
    private val yoff = builder.yoff
    private val text: CharSequence? = builder.text
    private val maxWidth = builder.maxWidth
    private val styleId = builder.styleId
    private val showDuration = builder.showDuration
    private val handler = Handler(Looper.getMainLooper())
    private var popupWindow: PopupWindow? = null
    private var onShown: ((Tooltip) -> Unit)? = null
    private var onHidden: ((Tooltip) -> Unit)? = null
    private var onFailure: ((Tooltip) -> Unit)? = null

    val isShowing: Boolean get() = popupWindow?.isShowing == true

    fun doOnShown(func: ((Tooltip) -> Unit)?): Tooltip = apply { onShown = func }

    fun doOnHidden(func: ((Tooltip) -> Unit)?): Tooltip = apply { onHidden = func }

    fun doOnFailure(func: ((Tooltip) -> Unit)?): Tooltip = apply { onFailure = func }

    /** Shows the tooltip at gravity of its anchor (of parent when it has none), inside the window when fitToScreen. */
    fun show(parent: View, gravity: Gravity, fitToScreen: Boolean) {
        if (isShowing) return
        val anchor = anchorView ?: parent
        if (anchor.windowToken == null || !anchor.isAttachedToWindow) {
            onFailure?.invoke(this)
            return
        }
        val content = TextView(context, null, 0, styleId ?: 0).apply {
            text = this@Tooltip.text
            if (maxWidth > 0) this.maxWidth = maxWidth
            setOnClickListener { dismiss() }
        }
        content.measure(
            View.MeasureSpec.makeMeasureSpec(if (maxWidth > 0) maxWidth else anchor.rootView.width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val width = content.measuredWidth
        val height = content.measuredHeight
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.setBackgroundDrawable(ColorDrawable(0))
        popup.isOutsideTouchable = true
        popup.isClippingEnabled = fitToScreen
        popup.setOnDismissListener {
            handler.removeCallbacksAndMessages(null)
            popupWindow = null
            onHidden?.invoke(this)
        }
        // showAsDropDown places the popup's top left corner at the anchor's bottom left corner, plus the offsets
        val centerX = (anchor.width - width) / 2
        val (x, y) = when (gravity) {
            Gravity.TOP -> centerX to -(anchor.height + height)
            Gravity.BOTTOM -> centerX to 0
            Gravity.LEFT -> -width to -(anchor.height + height) / 2
            Gravity.RIGHT -> anchor.width to -(anchor.height + height) / 2
            Gravity.CENTER -> centerX to -(anchor.height + height) / 2
        }
        popupWindow = popup
        popup.showAsDropDown(anchor, x + xoff, y + yoff)
        onShown?.invoke(this)
        if (showDuration > 0) handler.postDelayed({ dismiss() }, showDuration)
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    class Builder(private val context: Context) {
        internal var anchorView: View? = null
        internal var xoff = 0
        internal var yoff = 0
        internal var text: CharSequence? = null
        internal var maxWidth = 0
        internal var styleId: Int? = null
        internal var showDuration = 0L

        /** follow (tracking the anchor when it moves) is not kept: the tooltip stays where it was shown. */
        fun anchor(view: View, xoff: Int = 0, yoff: Int = 0, follow: Boolean = false): Builder = apply {
            anchorView = view
            this.xoff = xoff
            this.yoff = yoff
        }

        fun text(text: CharSequence): Builder = apply { this.text = text }

        fun maxWidth(maxWidth: Int): Builder = apply { this.maxWidth = maxWidth }

        /** Arrows are not drawn. */
        fun arrow(value: Boolean): Builder = this

        fun styleId(styleId: Int?): Builder = apply { this.styleId = styleId }

        fun showDuration(duration: Long): Builder = apply { showDuration = duration }

        /** The overlay over the anchor is not drawn. */
        fun overlay(value: Boolean): Builder = this

        fun create(): Tooltip = Tooltip(context, this)
    }
}
