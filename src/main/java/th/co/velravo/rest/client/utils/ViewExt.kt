/*
 * View extension helpers that convert dp to pixels and give an EditText an end-side clear icon,
 * which shows while there is text and empties the field when tapped.
 */
package th.co.velravo.rest.client.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import de.miverix.android.R

/**
 * Convert dp to pixels Int value.
 *
 * @param context the Context that can provide resource to get display metrics.
 */
inline fun Int.dpToPixels(context: Context): Int {
    // The result is truncated toward zero, so 1 dp at density 1.5 gives 1 pixel.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}

fun EditText.setupClearButtonWithAction() {
    this.addTextChangedListener(object : TextWatcher {

        override fun afterTextChanged(editable: Editable?) {
            // Drawable id 0 removes the icon, so an empty or null field shows none.
            val clearIcon = if (editable?.isNotEmpty() == true) R.drawable.ic_cancel_black_24px else 0
            this@setupClearButtonWithAction.setCompoundDrawablesWithIntrinsicBounds(0, 0, clearIcon, 0)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })

    this.setOnTouchListener(View.OnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_UP && event.x >= this.width - this.totalPaddingRight) {
            this.setText("")
            this.performClick()
            return@OnTouchListener true
        }
        return@OnTouchListener false
    })
}
