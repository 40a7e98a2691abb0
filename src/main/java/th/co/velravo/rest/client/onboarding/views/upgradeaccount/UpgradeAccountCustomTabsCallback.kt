/*
 * Logs each Custom Tabs navigation event code under the "CalendarLogin" tag, then logs the name of
 * any of the six recognised events. It keeps no state.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import android.os.Bundle
import android.util.Log

import androidx.browser.customtabs.CustomTabsCallback

class UpgradeAccountCustomTabsCallback : CustomTabsCallback() {
    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        Log.d("CalendarLogin", "onNavigationEvent: Code = $navigationEvent")
        // There is no else branch, so any other code gets only the first log line.
        when (navigationEvent) {
            NAVIGATION_STARTED -> Log.d("CalendarLogin", "NAVIGATION_STARTED")
            NAVIGATION_FINISHED -> Log.d("CalendarLogin", "NAVIGATION_FINISHED")
            NAVIGATION_FAILED -> Log.d("CalendarLogin", "NAVIGATION_FAILED")
            NAVIGATION_ABORTED -> Log.d("CalendarLogin", "NAVIGATION_ABORTED")
            TAB_SHOWN -> Log.d("CalendarLogin", "TAB_SHOWN")
            TAB_HIDDEN -> Log.d("CalendarLogin", "TAB_HIDDEN")
        }
    }
}
