package th.co.velravo.rest.client.calendar

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import de.miverix.android.R
import de.miverix.android.main.MainActivity
import de.miverix.android.navigation.SideNavigation
import th.co.velravo.rest.client.MainScreenTestSupport
import th.co.velravo.rest.client.MainScreenTestSupport.idleUntil
import th.co.velravo.rest.client.MainScreenTestSupport.page
import th.co.velravo.rest.client.calendar.dayview.DayViewFragment
import th.co.velravo.rest.client.navigation.adapter.NavigationMenuAdapter
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu

/** Test support of the calendar tab: the signed-in main screen with the calendar tab selected. */
object CalendarTestSupport {

    /**
     * Signs anna.berger in, opens the main screen and selects the drawer's calendar entry as its
     * tap does (the host draws no frames, so the drawer's slide is left out).
     */
    fun openCalendarTab(context: Context): Activity {
        val main = MainScreenTestSupport.openMainScreen(context, "anna.berger", "Sommer#2024")
        val list = main.findViewById<View>(R.id.nav_view).findViewById<RecyclerView>(R.id.recyclerView)
        var calendar: NavigationMenu? = null
        idleUntil {
            calendar = (list.adapter as NavigationMenuAdapter).dataSource.orEmpty().firstOrNull { it.id == NavigationMenu.CALENDAR_ID }
            calendar != null
        }
        (main as MainActivity).onNavigationMenuSelected(calendar)
        idleUntil { main.findViewById<ViewPager2>(R.id.container).currentItem == SideNavigation.CALENDAR.intValue() }
        return main
    }

    fun dayView(main: Activity): DayViewFragment = page(main)
}
