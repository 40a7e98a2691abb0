/*
 * Converts dp to pixels by scaling with densityDpi / 160, so 10 dp at 320 dpi gives 20 px.
 */
package de.miverix.android.calendars.utils

import android.content.Context

object UnitUtils {

    fun convertDpToPixel(dp: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return dp * (metrics.densityDpi.toFloat() / 160)
    }
}
