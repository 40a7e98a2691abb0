package de.miverix.android.common.utils

import android.util.Log

/**
 * Debug and error logging under a tag.
 */
class LogUtil {
    companion object {
        @JvmStatic
        fun d(tag: String?, message: String?) {
            Log.d(tag, message ?: "")
        }

        @JvmStatic
        @JvmOverloads
        fun e(tag: String?, message: String?, throwable: Throwable? = null) {
            Log.e(tag, message ?: "", throwable)
        }
    }
}
