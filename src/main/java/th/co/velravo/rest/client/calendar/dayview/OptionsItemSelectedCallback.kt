/*
 * Runs the action for a tapped options-menu item once the confirmation callback reports true. A
 * false answer does nothing, and menu ids that match no branch are ignored. The item is captured
 * when the callback is built, so the action always matches the item that raised the prompt.
 */
package th.co.velravo.rest.client.calendar.dayview

import android.view.MenuItem
import android.view.View

import de.miverix.android.R

import th.co.velravo.rest.client.calendar.setting.callhandling.CallHandlingCalendarActivity
import th.co.velravo.rest.client.calendar.tutorial.CalendarTutorialActivity

class OptionsItemSelectedCallback(private val item: MenuItem, private val dayViewFragment: DayViewFragment) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {

        if (confirmed) {
            when(item.itemId) {
                R.id.menu_refresh -> {
                    // Refresh reloads the calendar at the current date and dismisses the
                    // fragment's secretary popup. The week view layout has its own popup, which is
                    // dismissed only while that layout is visible.
                    dayViewFragment.setCalendarDate(dayViewFragment.currentDate)
                    if (dayViewFragment.binding?.weekViewLayout?.visibility == View.VISIBLE) {
                        dayViewFragment.binding?.weekViewLayout?.dismissSecretaryPopupViewIfNeeded()
                    }
                    dayViewFragment.dismissSecretaryPopupView()
                }
                R.id.menu_item_today -> {
                    dayViewFragment.todayButtonTapped()
                }
                R.id.menu_transfercalls -> {
                    dayViewFragment.openTransferCalls()
                }
                R.id.menu_greetings -> {
                    dayViewFragment.openGreetings()
                }
                R.id.menu_vips -> {
                    dayViewFragment.openVipContact()
                }
                R.id.menu_number_to_be_forward -> {
                    dayViewFragment.openNumberToBeForwarded()
                }
                R.id.menu_tutorial -> {
                    // Both activity launches need a host activity and are skipped when there is
                    // none. The tutorial intent may also be null, and then nothing starts.
                    dayViewFragment.activity?.let {
                        CalendarTutorialActivity.newIntent(it, dayViewFragment.userAccount)?.let { intent ->
                            dayViewFragment.startActivity(intent)
                        }
                    }
                }
                R.id.menu_settings -> {
                    dayViewFragment.activity?.let {
                        dayViewFragment.startActivity(CallHandlingCalendarActivity.newIntent(it, dayViewFragment.userAccount))
                    }
                }
            }

        }
    }
}
