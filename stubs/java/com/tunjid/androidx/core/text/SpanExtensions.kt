// Stand-in for the text-span helpers of com.tunjid.androidx:core (package com.tunjid.androidx.core.text,
// not served here): each wraps the whole text in one span, keeping the spans it already has.
package com.tunjid.androidx.core.text

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.annotation.ColorInt

private fun CharSequence.withSpan(span: Any): CharSequence =
    SpannableString(this).apply { setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

fun CharSequence.color(@ColorInt color: Int): CharSequence = withSpan(ForegroundColorSpan(color))

fun CharSequence.underline(): CharSequence = withSpan(UnderlineSpan())

fun CharSequence.click(onClick: () -> Unit): CharSequence = withSpan(object : ClickableSpan() {
    override fun onClick(widget: View) = onClick()
})

/**
 * String.format for spanned arguments: each %s (or %n$s) takes the argument with its spans, %% is
 * a percent sign.
 */
fun CharSequence.formatSpanned(vararg args: CharSequence): CharSequence {
    val result = SpannableStringBuilder(this)
    val placeholder = Regex("%(?:(\\d+)\\$)?([s%])")
    var next = 0
    var searchFrom = 0
    while (true) {
        val match = placeholder.find(result, searchFrom) ?: break
        val replacement: CharSequence = if (match.groupValues[2] == "%") {
            "%"
        } else {
            val position = match.groupValues[1]
            args[if (position.isEmpty()) next++ else position.toInt() - 1]
        }
        result.replace(match.range.first, match.range.last + 1, replacement)
        searchFrom = match.range.first + replacement.length
    }
    return result
}
