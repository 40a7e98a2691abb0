package th.co.velravo.rest.client.calendar.dayview

import android.Manifest
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import de.miverix.android.calendars.isToday
import de.miverix.android.calendars.view.EventView
import de.miverix.android.calendars.weekview.MonthLoader
import de.miverix.android.callinstruction.OnMonthViewListener
import de.miverix.android.common.interfaces.RefreshableFragment
import de.miverix.android.common.permission.PermissionUtil
import de.miverix.android.databinding.FragmentDayViewBinding
import org.joda.time.DateTime
import th.co.velravo.rest.client.calendar.instruction.standard.StandardCallHandlingActivity
import th.co.velravo.rest.client.callforwarding.CallForwardingActivity
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.contact.permission.ContactPermissionActivity
import th.co.velravo.rest.client.utils.ViewAnimation
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling
import th.co.velravo.rest.model.useraccount.UserAccount

class DayViewFragment : BaseFragment(), DayViewContract.View, OnMonthViewListener, RefreshableFragment, MonthLoader.MonthChangeListener {
    private var isFirstLoaded: Boolean = false
    private var shouldScrollToNow: Boolean = false
    var currentDate = DateTime()
    private lateinit var fabVisibilityHandler: Handler
    private lateinit var runnableCode: Runnable
    private lateinit var displayFabButtonRunnable: Runnable
    lateinit var binding: FragmentDayViewBinding


    internal fun openNumberToBeForwarded() {
        // Does nothing when the fragment is not attached to an activity.
        val activity = activity ?: return
        val b = Bundle()
        b.putString("menu", "menu_number_to_be_forward")
        trackEvent("schedule_menu_item", b)
        startActivity(CallForwardingActivity.newIntent(activity, userAccount))
    }

    internal fun openVipContact() {
        val b = Bundle()
        b.putString("menu", "menu_vips")
        trackEvent("schedule_menu_item", b)
        // Not-yet-asked and previously-denied both open the permission screen; disabled and
        // granted both go straight to the VIP list.
        PermissionUtil.checkPermission(activity, Manifest.permission.READ_CONTACTS, object : PermissionUtil.PermissionAskListener {
            override fun onNeedPermission() {
                showRequestPermission()
            }

            override fun onPermissionPreviouslyDenied() {
                showRequestPermission()

            }

            override fun onPermissionDisabled() {
                showVipContact()
            }

            override fun onPermissionGranted() {
                showVipContact()
            }
        })
    }

    private fun showRequestPermission() {
        val intent = Intent(activity, ContactPermissionActivity::class.java)
        val b = Bundle()
        b.putInt("PAGE_FLAG", 3)
        b.putParcelable("intent_extra_account", userAccount)
        intent.putExtras(b)
        startActivity(intent)
    }

    private fun setCalendarDate(dateTime: DateTime, scrollToNow: Boolean = false) {
        // Scroll right away if today is already shown, otherwise remember to scroll later
        if (scrollToNow) {
            if (currentDate.isToday()) {
                scrollToNow()
            } else {
                shouldScrollToNow = true
            }
        }

        // currentDate is replaced only after the scroll check, so isToday() above tests the day
        // that was shown before this call.
        currentDate = dateTime
        setTitle(dateTime)
        presenter?.getCallHandlingCalendarsEvents(currentDate, true, true)
        binding.scheduleHeader.setCurrentDate(dateTime)
    }

    private fun scrollToNow() {
        val activity = activity ?: return
        val window = activity.windowManager ?: return
        val display = window.defaultDisplay
        val size = Point()
        display?.getSize(size)
        val screenHeight = size.y
        val delta = (screenHeight / 2)
        // Centres the now-indicator area: with a 1920 px high screen, delta is 960; if dayHeight
        // is 100 and the indicator bottom is 1500, targetY is 1500 - (960 - 100) = 640.
        val targetY = binding.calendarDayView.currentIndicatorBottom - (delta - binding.calendarDayView.dayHeight)
        ViewAnimation.scrollWithDuration(binding.scrollView, targetY, 200) {
        }
    }

    internal fun scrollToEvent(eventView: EventView) {
        if (activity != null && activity!!.windowManager != null) {
            // Scrolls so the event's top edge sits at the top of the scroll view.
            ViewAnimation.scrollWithDuration(binding.scrollView, eventView.y.toInt(), 200) {
            }
        }
    }

    internal fun setFabVisibility(visibility: Boolean, animated: Boolean) {

        if (visibility) {
            Log.d("Fab", "Fab need visible")
            // Removing first means repeated calls restart the 500 ms wait instead of queueing
            // several shows.
            fabVisibilityHandler.removeCallbacks(displayFabButtonRunnable)
            fabVisibilityHandler.postDelayed(displayFabButtonRunnable, 500)
        } else {
            Log.d("Fab", "Fab need invisible")
            // Cancels a pending delayed show so it can't bring the buttons back after this hide.
            fabVisibilityHandler.removeCallbacks(displayFabButtonRunnable)
            // Skips the hide once the fragment's view is gone, so binding isn't touched after the
            // view is destroyed.
            view?.let {
                binding.floatingAddButton.hide()
                binding.floatingTodayButton.hide()
            }
        }
    }

    private fun showDefaultInstructionHeaderWithDelay() {
        Handler(Looper.getMainLooper()).removeCallbacks(runnableCode)
        Handler(Looper.getMainLooper()).postDelayed(runnableCode, 2000)
    }

    private fun standardCallHandlingHeaderClicked(defaultCallHandling: DefaultCallHandling) {

        // Leaves any edit, preview or create mode before opening the other screen, so the day view
        // isn't left mid-action.
        if (binding.calendarDayView.isEditingMode)
            binding.calendarDayView.onExitEditingMode()
        if (binding.calendarDayView.isPreviewingMode)
            binding.calendarDayView.onExitPreviewingMode()
        if (binding.calendarDayView.isCreatingMode)
            binding.calendarDayView.onExitCreatingMode()

        context?.let {
            // The result comes back through onActivityResult with request code 19.
            startActivityForResult(StandardCallHandlingActivity.newIntent(it, userAccount, defaultCallHandling = defaultCallHandling), 19)
        }

    }

    override fun onAccountChanged(account: UserAccount) {
        userAccount = account
        presenter?.onAccountChanged(account)
        isFirstLoaded = false
    }

}
