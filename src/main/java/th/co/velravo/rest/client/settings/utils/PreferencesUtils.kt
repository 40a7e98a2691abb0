/*
 * Hands out SharedPreferences stores from the given Context: either the app-wide default store or
 * a private store named by a username, plus the keys for the notification and analytics switches.
 */
package th.co.velravo.rest.client.settings.utils

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

class PreferencesUtils(val context: Context) {

    fun getDefaultPreferences(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun getUserPreferences(username: String): SharedPreferences {
        return context.getSharedPreferences(username, Context.MODE_PRIVATE)
    }

    companion object {
        const val APP_NOTIFICATION_ENABLE = "notification"
        const val GOOGLE_ANALYTICS_ENABLE = "googleAnalytics"
    }
}
