/*
 * Receives Custom Tabs navigation callbacks and writes each event code to the debug log under one
 * tag, plus a name for each of the six listed events.
 */
package th.co.velravo.rest.client.settings.paymentdata

import android.os.Bundle
import android.util.Log

import androidx.browser.customtabs.CustomTabsCallback

/**
 * Logs Custom Tabs navigation events to LogCat
 */
class CustomTabsNavigationLogger : CustomTabsCallback() {

    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        Log.d("CalendarLogin", "onNavigationEvent: Code = $navigationEvent")
        // Codes outside these six constants are logged only by the numeric line above, and extras
        // are ignored.
        when(navigationEvent) {
            NAVIGATION_STARTED -> Log.d("CalendarLogin", "NAVIGATION_STARTED")
            NAVIGATION_FINISHED -> Log.d("CalendarLogin", "NAVIGATION_FINISHED")
            NAVIGATION_FAILED -> Log.d("CalendarLogin", "NAVIGATION_FAILED")
            NAVIGATION_ABORTED -> Log.d("CalendarLogin", "NAVIGATION_ABORTED")
            TAB_SHOWN -> Log.d("CalendarLogin", "TAB_SHOWN")
            TAB_HIDDEN -> Log.d("CalendarLogin", "TAB_HIDDEN")
        }
    }

}
