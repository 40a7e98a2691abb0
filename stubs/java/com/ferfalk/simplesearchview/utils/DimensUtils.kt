// Stand-in for com.ferfalk.simplesearchview.utils.DimensUtils (SimpleSearchView, not served here).
package com.ferfalk.simplesearchview.utils

import android.content.Context
import kotlin.math.roundToInt

object DimensUtils {
    /** dp in pixels at the context's screen density. */
    @JvmStatic
    fun convertDpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
