package th.co.velravo.rest.client.calendar.dayview

import android.app.Activity
import android.content.Intent
import android.view.View
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.calendars.weekview.MonthLoader
import de.miverix.android.calendars.weekview.WeekView
import de.miverix.android.callinstruction.OnMonthViewListener
import de.miverix.android.common.ext.toast
import de.miverix.android.common.interfaces.OnDateChangedListener
import de.miverix.android.common.interfaces.OnTitleChangedListener
import de.miverix.android.common.interfaces.RefreshableFragment
import de.miverix.android.databinding.FragmentDayViewBinding
import java.util.Calendar
import java.util.Date
import org.joda.time.DateTime
import th.co.velravo.rest.client.calendar.instruction.event.AddEditCallHandlingEventActivity
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling

class DayViewFragment : BaseFragment(), DayViewContract.View, OnMonthViewListener, RefreshableFragment,
    MonthLoader.MonthChangeListener {

    lateinit var binding: FragmentDayViewBinding
    private lateinit var onTitleChangedListener: OnTitleChangedListener
    private lateinit var onDateChangedListener: OnDateChangedListener
    private var presenter: DayViewContract.Presenter? = null
    private var isLoading: Boolean = false
    private var isFirstLoaded: Boolean = false
    private var isFragmentVisible: Boolean = false
    private var isFromNav: Boolean = false
    private var lastFetchDate: DateTime? = null
    private var mNow = DateTime()
    private var calendarPickerDidAppear: Boolean = false
    private var currentDate = DateTime()
    private var intervalToFetch = 60_000L//Fetch every 60 seconds

    override fun onPause() {
        super.onPause()
        isFragmentVisible = false
        // Timers and editing or creating modes are torn down so nothing runs or stays half-edited
        // while paused.
        stopAutomaticUpdateCurrentIndicator()
        stopAutomaticRefreshCalendarEvent()
        binding.calendarDayView?.apply {
            if (isEditingMode()) {
                onExitEditingMode()
            }
            if (isPreviewingMode()) {
            }
            if (isCreatingMode()) {
                onExitCreatingMode()
            }
        }
        setFabVisibility(false, false)
        dismissSecretaryPopupView()
    }

    /**
     * The first call sets the date and loads the default handling from the network. Later calls go
     * to the network only when more than intervalToFetch has passed since lastFetchDate, and serve
     * cached data otherwise.
     */
    private fun fetchEvents() {
        if (!isFirstLoaded) {
            setCalendarDate(currentDate, true)
            getPresenter()?.getDefaultCallHandling(true)
            lastFetchDate = DateTime.now()
            isFirstLoaded = true
        } else {
            val now = DateTime.now()
            val isFetchFromNetwork = lastFetchDate.run {
                // A missing timestamp counts as stale: fetch and record now.
                if (this == null) {
                    lastFetchDate = now
                    return@run true
                }
                // With a last fetch at 10:00:00, a call at 10:00:45 is 45000 ms later, which is
                // not over 60000, so it stays cached. A call at 10:01:01 fetches and moves
                // lastFetchDate forward.
                return@run if ((now.millis - this.millis) > intervalToFetch) {
                    lastFetchDate = now
                    true
                } else {
                    false
                }
            }
            getPresenter()?.getCallHandlingCalendarsEvents(currentDate, isFetchFromNetwork, true)
            getPresenter()?.getDefaultCallHandling(isFetchFromNetwork)

        }
    }

    private fun resetView() {
        binding.calendarDayView.onExitEditingMode()
    }

    override fun showLoadingIndicator(active: Boolean) {
        isLoading = active
        if (active) {
            // The progress bar is touched only while the fragment still has a view.
            view?.run {
                binding.linearProgressBar.visibility = View.VISIBLE
            }
            // Auto refresh is paused while a load runs and resumed when it ends, so refreshes
            // never overlap a running load.
            stopAutomaticRefreshCalendarEvent()
        } else {
            view?.run {
                binding.linearProgressBar.visibility = View.GONE
            }
            startAutomaticRefreshCalendarEvent()
        }
    }

    override fun onCreateInstructionClicked() {
        context?.apply {
            // The editor opens only when the day view is neither editing nor previewing.
            if (!binding.calendarDayView.isEditingMode()) {
                if (!binding.calendarDayView.isPreviewingMode()) {
                    val i = AddEditCallHandlingEventActivity.newIntent(
                        this,
                        userAccount,
                        false,
                        null,
                        currentDate
                    )
                    startActivityForResult(i, 17)
                    setFabVisibility(false, false)
                }
            }
        }
    }

    override fun onNewInstructionCreated(intent: Intent?) {
        // isFromNav is true only while this replayed result is handled, so the handler can tell it
        // apart from a real activity result. 17 matches the request code used to start the editor.
        isFromNav = true
        onActivityResult(17, Activity.RESULT_OK, intent)
        isFromNav = false
    }

    override fun onDefaultCallHandlingUpdated() {
        // Same replay pattern, using request code 19 for a default call handling change.
        isFromNav = true
        onActivityResult(19, Activity.RESULT_OK, null)
        isFromNav = false
    }

    override fun onDefaultCallHandlingLoaded(defaultCallHandling: DefaultCallHandling?) {
        defaultCallHandling?.let {
            view?.let {
                binding.scheduleHeader.setDefaultCallHandling(defaultCallHandling)
                // Unknown or missing values fall back to NEVER
                binding.weekViewLayout.getWeekView().defaultForwardingInstruction =
                    try {
                        ForwardingInstruction.valueOf(
                            defaultCallHandling.getForwardingInstruction()
                                ?: "")
                    } catch (e: Exception) {
                        ForwardingInstruction.NEVER
                    }
                // The day view gets the same fallback as the week view, so both show the same
                // default.
                binding.calendarDayView.setDefaultForwardingInstruction(
                    try {
                        ForwardingInstruction.valueOf(
                            defaultCallHandling.getForwardingInstruction() ?: ""
                        )
                    } catch (e: Exception) {
                        ForwardingInstruction.NEVER
                    }
                )
            }
        }
    }

    override fun refreshContent() {
        getPresenter()?.getCallHandlingCalendarsEvents(currentDate, true, false)
    }

    override fun onError(error: String?) {
        // Interaction is re-enabled so a failed request does not leave the day view locked. A null
        // error shows no toast.
        binding.calendarDayView.setUserInteractionEnabled(true)
        error?.run {
            activity?.toast(this)
        }
    }

    override fun onMonthScroll(dateTime: DateTime) {
        if (binding.weekViewLayout.visibility == View.VISIBLE) {
            // WeekView takes a java.util.Calendar, so the date is carried over through its millis.
            val cal: Calendar = Calendar.getInstance()
            cal.setTimeInMillis(dateTime.millis)
            binding.weekViewLayout.getWeekView().goToDate(cal)
        } else {
            setCalendarDate(dateTime)
        }
    }

    override fun onDayClicked(dateTime: DateTime) {
        if (binding.weekViewLayout.visibility == View.VISIBLE) {
            //Handle Week view
            val cal: Calendar = Calendar.getInstance()
            cal.timeInMillis = dateTime.millis
            binding.weekViewLayout.getWeekView().focusOnDate(cal, WeekView.DisplayDatePosition.MIDDLE)
        } else {
            setCalendarDate(dateTime)
        }
    }

    override fun onCalendarPickerDidAppear(date: Date?) {
        binding.scheduleHeader.apply {
            setShowTopShadow(true)
            bringToFront()
        }
        stopAutomaticRefreshCalendarEvent()
        calendarPickerDidAppear = true
        if (binding.weekViewLayout.visibility == View.VISIBLE) {
            binding.weekViewLayout.dismissSecretaryPopupViewIfNeeded()
        }
        // The week view must not scroll underneath the open picker. Scrolling is re-enabled when
        // the picker disappears.
        binding.weekViewLayout.getWeekView().isScrollingEnable = false
        dismissSecretaryPopupView()
    }

    override fun onCalendarPickerDidDisappear() {
        // onPause stops the timers, so they are restarted only while the fragment is visible.
        if (isFragmentVisible) {
            showDefaultInstructionHeaderWithDelay()
            startAutomaticRefreshCalendarEvent()
        }
        binding.scheduleHeader.apply {
            setShowTopShadow(false)
        }
        calendarPickerDidAppear = false
        binding.weekViewLayout.getWeekView().isScrollingEnable = true
        binding.weekViewLayout.dismissSecretaryPopupViewIfNeeded()
        dismissSecretaryPopupView()
    }

    override fun onExpandOrCollapseEnable(callback: OnMonthViewListener.OnMonthViewListenerCallBack) {
        shouldEnableOptionsItemSelected(callback = ExpandOrCollapseEnableAction(callback))
    }

    private class ExpandOrCollapseEnableAction(private val callback: OnMonthViewListener.OnMonthViewListenerCallBack) : Function1<Boolean, Unit> {
        override fun invoke(isEnable: Boolean) {
            callback.setExpandOrCollapseEnable(isEnable)
        }
    }

    private fun setTitle(dateTime: DateTime) {
        // mNow is fixed when the fragment is created, so "current year" means that year.
        val title = if (dateTime.year == mNow.year) {
            mDTFormatter.fullMonth.print(dateTime)
        } else {
            mDTFormatter.monthYear.print(dateTime)
        }
        onTitleChangedListener.updateTitle(title)
        onDateChangedListener.onDate(dateTime)
    }
}
