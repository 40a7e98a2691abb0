/*
 * Gathers device details as display strings: manufacturer, model, OS release with SDK level,
 * default display language, screen resolution with density, and a density bucket. Screen size and
 * density are read once, when the object is constructed. The other values are read from Build and
 * Locale on each access. Nothing in this class assigns id, so it stays null.
 */
package de.miverix.android.feedback

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import java.util.Locale

class DeviceInfo(private val context: Context) {
    var id: String? = null
        private set

    /**
     * Runs during construction, which works because context is a constructor property and is
     * already set.
     */
    val size: Point = getScreenSize()

    private val densityDpi: Int = context.resources.displayMetrics.densityDpi

    val name: String
        get() = Build.MANUFACTURER

    val model: String
        get() = Build.MODEL

    val version: String
        get() = Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")"

    val language: String
        get() = Locale.getDefault().displayLanguage

    val resolution: String
        get() = size.x.toString() + " x " + size.y + " @" + densityDpi + " dpi"

    /**
     * Each upper bound is inclusive: 160 gives "medium", 161 gives "high", and anything above 320
     * gives "xxhigh".
     */
    val type: String
        get() = if (densityDpi <= 120) {
            "low"
        } else if (densityDpi <= 160) {
            "medium"
        } else if (densityDpi <= 240) {
            "high"
        } else if (densityDpi <= 320) {
            "xhigh"
        } else {
            "xxhigh"
        }

    private fun getScreenSize(): Point {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val result = Point()

        try {
            // NoSuchMethodError is thrown where the platform has no getSize, and the catch block
            // then fills the point instead.
            display.getSize(result)
        } catch (noMethodEx: NoSuchMethodError) {
            // fall back to the deprecated width/height getters
            result.x = display.width
            result.y = display.height
        }

        return result
    }

}
