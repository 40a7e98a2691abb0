package de.miverix.android.common.utils

import android.util.Log

/**
 * Debug and error logging of the legacy classes, through android.util.Log.
 */
class LogUtil {
    companion object {
        fun d(tag: String, msg: String?) {
            Log.d(tag, msg ?: "")
        }

        fun e(tag: String, msg: String?, tr: Throwable? = null) {
            Log.e(tag, msg ?: "", tr)
        }
    }
}
