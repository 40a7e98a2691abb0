package th.co.velravo.rest.client.calendar.dayview

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import de.miverix.android.R
import de.miverix.android.calendars.weekview.MonthLoader
import de.miverix.android.calendars.weekview.WeekView
import de.miverix.android.callinstruction.OnMonthViewListener
import de.miverix.android.common.ext.showSnackBar
import de.miverix.android.common.interfaces.RefreshableFragment
import de.miverix.android.databinding.FragmentDayViewBinding
import de.miverix.android.main.MainActivity
import java.util.Calendar
import org.joda.time.DateTime
import th.co.velravo.rest.client.calendar.dayview.data.model.Event
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent

/**
 * Day and week calendar screen that also handles the results of the call-instruction screens it
 * opens.
 */
class DayViewFragment : BaseFragment(),
        DayViewContract.View,
        OnMonthViewListener,
        MonthLoader.MonthChangeListener,
        RefreshableFragment {

    /**
     * Day shown by the calendar; starts at the current time.
     */
    var currentDate = DateTime()

    /**
     * True while a create, update or delete snack bar is up, with the FAB hidden.
     */
    private var snackBarIsPresented = false
    private lateinit var standardBottomSheetBehavior: BottomSheetBehavior<View>

    lateinit var binding: FragmentDayViewBinding
    private var presenter: DayViewContract.Presenter? = null
    private var lastFetchDate: DateTime? = null

    /**
     * Set while an edited call-handling event stays previewed in the bottom sheet after a drag
     * dismissal; cleared by a successful result or a discard.
     */
    var previewingCallHandlingEvent: CallHandlingCalendarEvent? = null

    // Updates the view, snack bars, calendar and event bottom sheet after a call-instruction screen returns.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // A successful result ends any preview: the previewed event and its unsaved-change
            // flag are dropped before the day view leaves preview or editing mode.
            if (previewingCallHandlingEvent != null) {
                previewingCallHandlingEvent = null
                binding.eventBottomSheet.hasChanged = false
                if (binding.calendarDayView.isPreviewingMode) {
                    binding.calendarDayView.onExitPreviewingMode()
                } else if (binding.calendarDayView.isEditingMode) {
                    binding.calendarDayView.onExitEditingMode()
                }
            }
            resetView()
            // Forget the last fetch date after a successful result.
            lastFetchDate = null

            when (requestCode) {
                // This branch shows the create message; the result's bundle_event holds the new
                // event's start date, which the activity and calendar move to.
                17 -> {
                    setFabVisibility(false, false)
                    binding.container.showSnackBar(
                            getString(R.string.call_instruction_create_success),
                            Snackbar.LENGTH_LONG
                    ) {
                        // true shows the FAB again and clears snackBarIsPresented; false keeps the
                        // FAB hidden and marks the snack bar as shown.
                        if (it) {
                            snackBarIsPresented = false
                            setFabVisibility(true, true)
                        } else {
                            snackBarIsPresented = true
                            setFabVisibility(false, false)
                        }
                    }

                    if (data != null && data.hasExtra("bundle_event")) {
                        val callInstructionExtras = data.getBundleExtra("bundle_event")
                        // Bundle.getLong returns 0 when the key is absent, and callInstructionTime
                        // is null only when the bundle itself is missing.
                        val callInstructionTime = callInstructionExtras?.getLong("extra_creating_event_startdate")
                        val callInstructionDate = DateTime(callInstructionTime)
                        val activity = activity as MainActivity?
                        if (activity != null) {
                            activity.onDate(callInstructionDate)
                            setCalendarDate(callInstructionDate, false)
                            // The week view is focused only when it is on screen.
                            if (binding.weekViewContainer.visibility == View.VISIBLE) {
                                // WeekView.focusOnDate takes a java.util.Calendar, so the same
                                // millis are copied into one; a null time becomes 0 here.
                                val calendar = Calendar.getInstance()
                                calendar.timeInMillis = callInstructionTime ?: 0
                                // Refresh the week view's events before moving its focus, so the
                                // focused day is drawn with the returned event.
                                binding.weekViewLayout.weekView.notifyDatasetChanged()
                                binding.weekViewLayout.weekView.focusOnDate(
                                        calendar,
                                        WeekView.DisplayDatePosition.MIDDLE
                                )
                            }
                        }
                    }
                }
                1 -> {
                    // The presenter is asked for the default call handling only while the fragment
                    // has a context and a view.
                    if (context != null && view != null) {
                        getPresenter()?.getDefaultCallHandling(false)
                    }
                    setFabVisibility(false, false)
                    binding.container.showSnackBar(
                            getString(R.string.default_instruction_update_success),
                            Snackbar.LENGTH_LONG
                    ) {
                        if (it) {
                            setFabVisibility(true, true)
                        } else {
                            setFabVisibility(false, false)
                        }
                    }
                }
                18 -> {
                    if (data != null) {
                        // The same request code covers deletion and update; the flag picks the
                        // message, and only an update moves the calendar to the event's date.
                        val isFromDeleteMenu = data.getBooleanExtra("extra_is_from_delete_menu", false)
                        if (isFromDeleteMenu) {
                            setFabVisibility(false, false)
                            binding.container.showSnackBar(
                                    getString(R.string.call_instruction_delete_success),
                                    Snackbar.LENGTH_LONG
                            ) {
                                if (it) {
                                    snackBarIsPresented = false
                                    setFabVisibility(true, true)
                                } else {
                                    snackBarIsPresented = true
                                    setFabVisibility(false, false)
                                }
                            }
                        } else if (!isFromDeleteMenu) {
                            setFabVisibility(false, false)
                            binding.container.showSnackBar(
                                    getString(R.string.call_instruction_update_success),
                                    Snackbar.LENGTH_LONG
                            ) {
                                if (it) {
                                    snackBarIsPresented = false
                                    setFabVisibility(true, true)
                                } else {
                                    snackBarIsPresented = true
                                    setFabVisibility(false, false)
                                }
                            }

                            if (data.hasExtra("bundle_event")) {
                                val callInstructionExtras = data.getBundleExtra("bundle_event")
                                val callInstructionTime = callInstructionExtras?.getLong("extra_creating_event_startdate")
                                val callInstructionDate = DateTime(callInstructionTime)
                                val activity = activity as MainActivity?
                                if (activity != null) {
                                    activity.onDate(callInstructionDate)
                                    setCalendarDate(callInstructionDate, false)
                                    if (binding.weekViewContainer.visibility == View.VISIBLE) {
                                        val calendar = Calendar.getInstance()
                                        calendar.timeInMillis = callInstructionTime ?: 0
                                        binding.weekViewLayout.weekView.notifyDatasetChanged()
                                        binding.weekViewLayout.weekView.focusOnDate(
                                                calendar,
                                                WeekView.DisplayDatePosition.MIDDLE
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                19 -> {
                    if (context != null && view != null) {
                        getPresenter()?.getDefaultCallHandling(false)
                    }
                    binding.container.showSnackBar(
                            getString(R.string.default_instruction_update_success),
                            Snackbar.LENGTH_LONG
                    ) {
                        if (it) {
                            setFabVisibility(true, true)
                        } else {
                            setFabVisibility(false, false)
                        }
                    }
                }
            }

            // Whatever the request code, a successful result leaves preview mode in both the day
            // view and the week view.
            if (binding.calendarDayView.isPreviewingMode) {
                binding.calendarDayView.onExitPreviewingMode()
            }

            if (binding.weekViewLayout.weekView.isPreviewingMode) {
                onExitPreviewingMode()
            }
        } else {
            // A cancelled edit result is handled only for request code 18; every other code just
            // reloads below.
            if (requestCode == 18) {
                if (data != null) {
                    if (data.hasExtra("bundle_event")) {
                        val callInstructionExtras = data.getBundleExtra("bundle_event")
                        if (callInstructionExtras != null) {
                            val editingEvent = callInstructionExtras.getParcelable<CallHandlingCalendarEvent>("extra_editing_event")
                            if (editingEvent != null) {
                                val isDragDismiss = callInstructionExtras.getBoolean("drag_dismiss", false)
                                // A drag dismissal keeps the edited event open in the bottom sheet
                                // instead of leaving preview.
                                if (isDragDismiss) {
                                    previewingCallHandlingEvent = editingEvent
                                    val event = Event.fromCallHandlingCalendar(editingEvent)
                                    // The event rebuilt from the editor result carries no layout
                                    // data, so it takes overlapSize from the matching displayed
                                    // event, and the displayed event takes the edited priority.
                                    binding.calendarDayView.events.forEach {
                                        if (it.id == event.id
                                        ) {
                                            event.overlapSize = it.overlapSize
                                            it.priority = editingEvent.priority
                                        }
                                    }
                                    binding.eventBottomSheet.eventList = binding.calendarDayView.events
                                    binding.eventBottomSheet.event = event
                                    val isChanged = callInstructionExtras.getBoolean("extra_editing_event_changed", false)
                                    // The save button appears only when the editor reported
                                    // unsaved changes.
                                    binding.eventBottomSheet.showSaveButton = isChanged
                                    // Show the collapsed sheet and fade it in over 300 ms.
                                    standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                                    binding.eventBottomSheet.animate().alpha(1f).duration = 300
                                    // If the previewed event lies on another day, the calendar
                                    // moves to that day so the sheet and the day view agree.
                                    if (!event.startTime.toLocalDate().isEqual(currentDate.toLocalDate())) {
                                        currentDate = event.startTime
                                        setCalendarDate(currentDate, false)
                                    }
                                } else {
                                    if (binding.calendarDayView.isPreviewingMode) {
                                        binding.calendarDayView.onExitPreviewingMode()
                                    }
                                }
                            }
                        }
                    } else if (data.hasExtra("extra_editing_event_discarded")) {
                        previewingCallHandlingEvent = null
                        binding.eventBottomSheet.hasChanged = false
                        if (binding.calendarDayView.isPreviewingMode) {
                            binding.calendarDayView.onExitPreviewingMode()
                        } else if (binding.calendarDayView.isEditingMode) {
                            binding.calendarDayView.onExitEditingMode()
                        }
                    } else {
                        if (binding.calendarDayView.isPreviewingMode) {
                            binding.calendarDayView.onExitPreviewingMode()
                        } else if (binding.calendarDayView.isEditingMode) {
                            binding.calendarDayView.onExitEditingMode()
                        }
                    }
                } else {
                    if (binding.calendarDayView.isPreviewingMode) {
                        binding.calendarDayView.onExitPreviewingMode()
                    } else if (binding.calendarDayView.isEditingMode) {
                        binding.calendarDayView.onExitEditingMode()
                    } else if (binding.weekViewLayout.weekView.isPreviewingMode) {
                        onExitPreviewingMode()
                    }
                }
            }
            // Every non-OK result reloads, whatever the request code.
            reloadData()
        }
    }

    companion object {
        fun newInstance(): DayViewFragment = DayViewFragment()
    }
}
