package th.co.velravo.rest.client.calendar

import android.app.Activity
import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import de.miverix.android.R
import de.miverix.android.navigation.SideNavigation
import th.co.velravo.rest.client.MainScreenTestSupport
import th.co.velravo.rest.client.MainScreenTestSupport.idleUntil
import th.co.velravo.rest.client.MainScreenTestSupport.page
import th.co.velravo.rest.client.calendar.dayview.DayViewFragment
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu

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
}
