package th.co.velravo.rest.client.calendar.dayview

import android.content.res.Configuration
import android.os.Build
import android.text.Html
import android.transition.Fade
import android.transition.TransitionManager
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import de.miverix.android.calendars.isToday
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.calendars.weekview.MonthLoader
import de.miverix.android.callinstruction.OnMonthViewListener
import de.miverix.android.common.interfaces.RefreshableFragment
import de.miverix.android.databinding.FragmentDayViewBinding
import org.joda.time.DateTime
import th.co.velravo.rest.client.calendar.setting.callhandling.CallHandlingCalendarActivity
import th.co.velravo.rest.client.calendar.weekview.SecretaryPopoverAdapter
import th.co.velravo.rest.client.calendar.weekview.SecretaryPopoverView
import th.co.velravo.rest.client.component.BaseFragment

class DayViewFragment : BaseFragment(), DayViewContract.View, OnMonthViewListener, RefreshableFragment,
    MonthLoader.MonthChangeListener {

    lateinit var binding: FragmentDayViewBinding
    private var isFragmentVisible = false
    private var presenter: DayViewContract.Presenter? = null
    private var secretaryPopoverView: SecretaryPopoverView? = null
    var currentDate: DateTime = DateTime()

    companion object {
        fun newInstance(): DayViewFragment {
            return DayViewFragment()
        }
    }

    /**
     * Returns early without showing anything while the day view is previewing, editing or
     * creating, or when there is no context or default call handling.
     */
    private fun displaySecretaryPopupView() {
        if (binding.calendarDayView.isPreviewingMode() || binding.calendarDayView.isEditingMode() || binding.calendarDayView.isCreatingMode()) {
            return
        }
        val ctx = context ?: return
        val standardCallHandling = binding.scheduleHeader.getDefaultCallHandling() ?: return
        (secretaryPopoverView?.parent as? ViewGroup)?.removeView(secretaryPopoverView)

        // Any earlier popover has just been detached, so at most one is ever in the container.
        val popoverView = SecretaryPopoverView(ctx)

        val dayOfWeek = currentDate.toString("EEEE")
        val titleTemplate = getString(de.miverix.android.R.string.secretary_header_summary_title)
        // API 24 and above take the mode flag; older versions use the deprecated single-argument
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            popoverView.binding.headerTextView.text = Html.fromHtml(String.format(titleTemplate, dayOfWeek), Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            popoverView.binding.headerTextView.text = Html.fromHtml(String.format(titleTemplate, dayOfWeek))
        }

        popoverView.setPosition()

        // Only events with a forwarding instruction other than NONE are listed. Without a
        // presenter, the list is left unset but the popover is still shown.
        val events = getPresenter()?.getDayEvents(currentDate)?.filter {
            it.forwardingInstruction != ForwardingInstruction.NONE
        }
        if (events != null) {
            val popoverAdapter = SecretaryPopoverAdapter(ctx, events)
            popoverView.binding.eventListView.adapter = popoverAdapter
            popoverAdapter.notifyDataSetChanged()

            // Select the event that is running right now
            val now = org.joda.time.DateTime.now()
            var selectIndex = 0
            // If several events cover the current time, the last one wins. If none does, the
            // selection is left unchanged. Start is inclusive and end is exclusive, so an event
            // ending exactly now is not selected.
            events.forEachIndexed { i, it ->
                if (it.startDate!!.millis <= now.millis && now.millis < it.endDate!!.millis) {
                    selectIndex = i
                    popoverView.binding.eventListView.setSelection(selectIndex)
                }
            }

            // Show at most five rows, sized by the first row's height
            if (popoverAdapter.count > 2) {
                // Only lists with three or more rows get a fixed height, capped at five rows and
                // based on the first row's measured height. For example, 8 rows with a 60px first
                // row give 300px, and 3 rows give 180px.
                var totalHeight = 0
                var l = popoverAdapter.count
                if (l > 5) l = 5
                val desiredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val mView = popoverAdapter.getView(0, null, popoverView.binding.eventListView)
                mView.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED)
                totalHeight = mView.measuredHeight * l
                val params = popoverView.binding.eventListView.layoutParams
                params.height = totalHeight
                popoverView.binding.eventListView.layoutParams = params
            }
        }

        secretaryPopoverView = popoverView
        secretaryPopoverView?.binding?.closeButton?.setOnClickListener {
            dismissSecretaryPopupView()
        }

        secretaryPopoverView?.binding?.rlFooter?.setOnClickListener {
            // The default call handling is read again at click time, not taken from when the
            // popover was built.
            val sdc = binding.scheduleHeader.getDefaultCallHandling()
            if (sdc != null) {
                standardCallHandlingHeaderClicked(sdc)
            }
        }
        // An instruction name that is not a ForwardingInstruction constant falls back to NEVER
        // instead of throwing.
        secretaryPopoverView?.setStandardInstruction(standardCallHandling.forwardingInstruction!!.let { name ->
            try {
                ForwardingInstruction.valueOf(name)
            } catch (e: Exception) {
                ForwardingInstruction.NEVER
            }
        })
        secretaryPopoverView?.setPosition()

        val transition = Fade().apply {
            duration = 100
        }
        transition.addTarget(secretaryPopoverView)
        // The delayed transition must start before addView, so the add is captured and faded in
        // over 100 ms.
        TransitionManager.beginDelayedTransition(binding.container, transition)
        binding.container.addView(secretaryPopoverView)
    }

    /**
     * Does nothing unless the popover is attached. Only then are the header selection and the
     * stored popover cleared.
     */
    internal fun dismissSecretaryPopupView() {
        val parentView = secretaryPopoverView?.parent as? ViewGroup
        if (parentView != null) {
            val transition = Fade().apply {
                duration = 100
            }
            transition.addTarget(secretaryPopoverView)
            TransitionManager.beginDelayedTransition(parentView, transition)
            parentView.removeView(secretaryPopoverView)
            binding.scheduleHeader.isSelected = false
            secretaryPopoverView = null
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        shouldEnableOptionsItemSelected { isEnabled ->
            if (isEnabled && item.itemId == de.miverix.android.R.id.action_today) {
                todayButtonTapped()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    internal fun todayButtonTapped() {
        startAutomaticRefreshCalendarEvent()
        // If the calendar is already on today it only scrolls; otherwise it moves the date to
        // today.
        if (currentDate.isToday()) {
            scrollToNow()
        } else {
            setCalendarDate(DateTime(), true)
        }
        if (binding.weekViewLayout.visibility == View.VISIBLE) {
            binding.weekViewLayout.getWeekView().goToNow()
            binding.weekViewLayout.dismissSecretaryPopupViewIfNeeded()
        }
        dismissSecretaryPopupView()
    }

    override fun onResume() {
        super.onResume()
        isFragmentVisible = true
        // In landscape only the week view is shown
        val currentOrientation = resources.configuration.orientation
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.weekViewLayout.visibility = View.VISIBLE
            binding.appBarLayout.visibility = View.INVISIBLE
            binding.refreshLayout.visibility = View.INVISIBLE
            binding.weekViewLayout.getWeekView().notifyDatasetChanged()
        }
        // Make sure we have right title and events
        if (!binding.calendarDayView.isEditingMode()) {
            setTitle(currentDate)
            fetchEvents()
        }
        startAutomaticUpdateCurrentIndicator()
        startAutomaticRefreshCalendarEvent()

        // The FAB stays hidden in any editing, previewing or creating mode.
        when {
            binding.calendarDayView.isEditingMode() -> {
                setFabVisibility(false, false)
            }
            binding.calendarDayView.isPreviewingMode() -> {
                setFabVisibility(false, false)
            }
            binding.calendarDayView.isCreatingMode() -> {
                setFabVisibility(false, false)
            }
            else -> {
                setFabVisibility(true, true)
            }
        }

        if (binding.weekViewLayout.visibility == View.VISIBLE) {
            binding.weekViewLayout.dismissSecretaryPopupViewIfNeeded()
        }
        dismissSecretaryPopupView()

        resources.getBoolean(de.miverix.android.R.bool.isTablet)
        // The extra is removed after launching, so the next resume does not open the call handling
        // screen again. Feature tips are shown only when no such extra is present.
        val isExtraNavigationIntent = activity?.intent?.hasExtra("intent_extra_navigation_menu_id") ?: false
        if (isExtraNavigationIntent) {
            startActivity(CallHandlingCalendarActivity.newIntent(requireContext(), userAccount, true))
            activity?.intent?.removeExtra("intent_extra_navigation_menu_id")
        } else {
            displayFeatureTips()
        }
    }

    private fun displayFeatureTips() {

        // Ignore display tip if landscape mode
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return
        }

        val ctx = context ?: return
        val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)

        // Once a linked Google account has been seen, this flag is stored and the presenter is no
        // longer asked.
        val isCompletedCalendarAccountSettingTips = prefs.getBoolean("COMPLETED_CALENDAR_ACCOUNT_SETTINGS_TIPS_PREF", false)
        if (!isCompletedCalendarAccountSettingTips) {
            getPresenter()?.hasGoogleAccountLinked(account.userAccountId) { isLinked ->
                if (isLinked) {
                    finishFeatureTips()
                }
            }
        }
    }

    internal fun finishFeatureTips() {
        val ctx = context ?: return
        val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
        val editor = prefs.edit()
        editor.putBoolean("COMPLETED_CALENDAR_ACCOUNT_SETTINGS_TIPS_PREF", true)
        editor.apply()
    }
}
