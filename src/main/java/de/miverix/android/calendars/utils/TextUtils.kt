/*
 * Measures TextView text by laying it out off screen with StaticLayout. One getTextHeight wraps at
 * the width from getTextWidth, which needs LinearLayout params. The other getTextHeight and
 * getMeasuredHeight wrap at a caller-given width, and getMeasuredHeight also adds padding as line
 * spacing. Nothing is cached: each call builds a fresh layout.
 */
package de.miverix.android.calendars.utils

import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.widget.LinearLayout
import android.widget.TextView

class TextUtils {

    companion object {
        // Simply get the text element height
        fun getTextHeight(textView: TextView): Int {
            // Wraps at the ceiling of getTextWidth, so the wrap width is never below the measured
            // single-line text width.
            return StaticLayout(
                textView.text, textView.paint,
                Math.ceil(getTextWidth(textView).toDouble()).toInt(), // Maximum allowed width
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true
            ).height
        }

        /**
         * Uses the same layout settings but wraps at boundWidth pixels, so no layout params are
         * read.
         */
        fun getTextHeight(textView: TextView, boundWidth: Int): Int {
            return StaticLayout(
                textView.text, textView.paint,
                boundWidth, // Maximum allowed width
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true
            ).height
        }

        // Return width of text element with margins
        fun getTextWidth(textView: TextView): Float {
            // The cast throws if the view's params are not LinearLayout.LayoutParams.
            val layoutParams = textView.layoutParams as LinearLayout.LayoutParams
            val textWidth = textView.paint.measureText(textView.text.toString())
            // MATCH_PARENT and WRAP_CONTENT are negative, so max falls back to the text width.
            // Example: text of 80 px with WRAP_CONTENT and margins of 8 and 8 gives 96.
            return Math.max(textWidth, layoutParams.width.toFloat()) + layoutParams.marginEnd + layoutParams.marginStart
        }

        // Measures the text height using padding as extra line spacing.
        // Font padding is included only when padding is non-zero.
        fun getMeasuredHeight(textView: TextView, boundWidth: Int, padding: Int): Int {
            val textPaint = textView.paint
            // This changes the view's own paint, so anti-aliasing stays on for its later drawing.
            textPaint.isAntiAlias = true

            val f = padding.toFloat()
            val includeExtraSpacing = padding != 0

            // StaticLayout.Builder exists from API 23. Older versions pass the same alignment,
            // multiplier 1, extra spacing and pad flag through the constructor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val builder = StaticLayout.Builder
                    .obtain(textView.text, 0, textView.text.length, textPaint, boundWidth)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(f, 1.0f)
                    .setIncludePad(includeExtraSpacing)

                return builder.build().height
            } else {
                return StaticLayout(
                    textView.text, textPaint, boundWidth, Layout.Alignment.ALIGN_NORMAL, 1f, f,
                    includeExtraSpacing
                ).height
            }
        }
    }
}
