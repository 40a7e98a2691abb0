package th.co.velravo.rest.client.calendar

import android.app.Activity
import android.content.Context
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.viewpager2.widget.ViewPager2
import de.miverix.android.R
import de.miverix.android.navigation.SideNavigation
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowViewRootImpl
import th.co.velravo.rest.client.MainScreenTestSupport
import th.co.velravo.rest.client.MainScreenTestSupport.idleUntil
import th.co.velravo.rest.client.MainScreenTestSupport.page
import th.co.velravo.rest.client.calendar.dayview.DayViewFragment
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.client.settings.SettingsTestSupport

/** Test support of the calendar tab: the signed-in main screen with the calendar tab selected. */
object CalendarTestSupport {

    /** Signs anna.berger in, opens the main screen and the drawer's calendar entry, as a user does. */
    fun openCalendarTab(context: Context): Activity {
        val main = MainScreenTestSupport.openMainScreen(context, "anna.berger", "Sommer#2024")
        MainScreenTestSupport.openFromDrawer(main, NavigationMenu.CALENDAR_ID)
        idleUntil { main.findViewById<ViewPager2>(R.id.container).currentItem == SideNavigation.CALENDAR.intValue() }
        return main
    }

    fun dayView(main: Activity): DayViewFragment = page(main)

    /**
     * The screen as a device leaves it once shown: its window visible and focused. The host tells a
     * window neither, and an AutoCompleteTextView opens its list as the user types only then.
     */
    fun shown(activity: Activity) {
        val root = activity.window.decorView.viewRootImpl
        root.dispatchAppVisibility(true)
        Shadow.extract<ShadowViewRootImpl>(root).callWindowFocusChanged(true)
        ShadowLooper.idleMainLooper()
    }

    /** Keys typed into the screen's focused field (on the screen: SettingsTestSupport.reach), as on the keyboard: a text's keys, or a key pressed a number of times. */
    fun type(activity: Activity, text: String) {
        focused(activity)
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray()).forEach { activity.dispatchKeyEvent(it) }
    }

    fun press(activity: Activity, keyCode: Int, times: Int = 1) {
        focused(activity)
        repeat(times) { for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.dispatchKeyEvent(KeyEvent(action, keyCode)) }
    }

    private fun focused(activity: Activity) = SettingsTestSupport.reach(activity.window.decorView.findFocus() ?: throw AssertionError("no field has the focus"))
}
