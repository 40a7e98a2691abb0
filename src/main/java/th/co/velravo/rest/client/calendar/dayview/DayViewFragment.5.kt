package th.co.velravo.rest.client.calendar.dayview

import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.miverix.android.R
import de.miverix.android.calendars.data.IEvent
import de.miverix.android.calendars.weekview.MonthLoader
import de.miverix.android.callinstruction.OnMonthViewListener
import de.miverix.android.common.interfaces.RefreshableFragment
import de.miverix.android.databinding.FragmentDayViewBinding
import org.joda.time.DateTime
import th.co.velravo.rest.client.calendar.CallHandlingCalendarUtil
import th.co.velravo.rest.client.calendar.instruction.component.EventBottomSheet
import th.co.velravo.rest.client.calendar.instruction.event.AddEditCallHandlingEventActivity
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent

class DayViewFragment : BaseFragment(), DayViewContract.View,
    OnMonthViewListener, RefreshableFragment, MonthLoader.MonthChangeListener {
    private var presenter: DayViewContract.Presenter? = null

    private var currentDate: DateTime = DateTime()

    lateinit var binding: FragmentDayViewBinding

    lateinit var standardBottomSheetBehavior: BottomSheetBehavior<View>
    private var previewingCallHandlingEvent: CallHandlingCalendarEvent? = null

    private var adjustPriorityStep: Int = 0

    private fun setupStandardBottomSheet() {
        standardBottomSheetBehavior = BottomSheetBehavior.from(binding.standardBottomSheet)
        standardBottomSheetBehavior.isHideable = true
        standardBottomSheetBehavior.isFitToContents = true
        // With hideable and skipCollapsed both set, dragging down from expanded hides the sheet
        // instead of stopping at collapsed. The discard dialog can still force collapsed
        // explicitly.
        standardBottomSheetBehavior.skipCollapsed = true

        val standardBottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Sheet callbacks can arrive while the fragment has no context. Nothing here runs
                // then.
                val context = context ?: return

                val word = when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> "STATE_DRAGGING"
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        "STATE_EXPANDED"
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> "STATE_COLLAPSED"
                    BottomSheetBehavior.STATE_SETTLING -> "STATE_SETTLING"
                    BottomSheetBehavior.STATE_HIDDEN -> "STATE_HIDDEN"
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> "STATE_HALF_EXPANDED"
                    else -> null
                }

                // Unknown states produce null, which clears the label.
                binding.textView.text = word
                Log.d("BottomSheetBehavior", "onStateChanged : ${binding.textView.text}")

                binding.eventBottomSheet.onStateChanged(newState)

                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // Expanding the sheet hands the edited event over to the full edit screen
                        val event = binding.eventBottomSheet.event
                        if (event != null) {
                            val referenceEvent = findReferenceEventForEditing(event.id)
                            if (referenceEvent != null) {
                                val updatedCallHandlingEvent =
                                    if (previewingCallHandlingEvent != null) {
                                        CallHandlingCalendarUtil.convertToCallHandlingCalendarEvent(
                                            previewingCallHandlingEvent!!,
                                            event
                                        )
                                    } else {
                                        CallHandlingCalendarUtil.convertToCallHandlingCalendarEvent(
                                            referenceEvent,
                                            event
                                        )
                                    }

                                // The edit screen gets the merged preview and the accumulated
                                // step, and its result comes back with request code 18.
                                startActivityForResult(
                                    AddEditCallHandlingEventActivity.updateEventIntent(
                                        context, userAccount, referenceEvent,
                                        updatedCallHandlingEvent,
                                        adjustPriorityStep
                                    ), 18
                                )

                                // After a delay the sheet is made invisible while the edit screen
                                // is in front. The collapse branch restores it after the same
                                // delay.
                                binding.standardBottomSheet.postDelayed({
                                    if (binding.eventBottomSheet != null) {
                                        binding.eventBottomSheet.alpha = 0f
                                    }
                                }, 1000L)
                            }
                        }
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Hiding the sheet with unsaved changes asks first. Discarding leaves
                        // preview mode. Keeping them puts the sheet back to collapsed, so the
                        // edits stay visible.
                        if (binding.eventBottomSheet.hasChanged) {
                            showDiscardConfirmationDialog { isDiscarded ->
                                if (isDiscarded) {
                                    onExitPreviewingMode()
                                } else {
                                    standardBottomSheetBehavior.state =
                                        BottomSheetBehavior.STATE_COLLAPSED
                                }
                            }
                        } else {
                            binding.calendarDayView.onExitPreviewingMode()

                            setFabVisibility(true, true)

                            if (binding.weekViewLayout.weekView.isPreviewingMode()) {
                                binding.weekViewLayout.weekView.onExitPreviewingMode()
                            }
                        }
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        setFabVisibility(false, false)

                        // This restores the alpha that the expand branch set to 0, so the sheet is
                        // visible again after returning to collapsed.
                        binding.standardBottomSheet.postDelayed({
                            if (binding.eventBottomSheet != null) {
                                if (binding.eventBottomSheet.alpha != 1f) {
                                    binding.eventBottomSheet.alpha = 1f
                                }
                            }
                        }, 1000L)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (context != null) {
                    // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded), so
                    // this maps it onto 0..1. A collapsed sheet gives 0.5 and a fully expanded one
                    // gives 1.0.
                    val fraction = (slideOffset + 1) / 2
                    val beginColor =
                        ContextCompat.getColor(context!!, R.color.transitionBegin)
                    val endColor =
                        ContextCompat.getColor(context!!, R.color.transitionEnd)
                    val int = ArgbEvaluatorCompat.getInstance()
                        .evaluate(fraction, beginColor, endColor).toInt()

                    binding.slideView.setBackgroundColor(int)

                    Log.d("DayViewFragment", "Fraction : $fraction")
                    // The app bar fades out over the top of the drag. Alpha is (0.9 - fraction) /
                    // 0.2, so fraction 0.7 gives 1, 0.8 gives 0.5 and 0.9 gives 0.
                    if (fraction >= 0.7f){
                        val animaFraction = 1 - (fraction + 0.1f)
                        binding.appBarLayout.alpha = (animaFraction / 0.2f)
                    } else {
                        binding.appBarLayout.alpha = 1f
                    }

                    // The sheet content fades only in the last tenth of the drag. At 0.9 it is 1,
                    // at 0.95 it is 0.5 and at 1.0 it is 0.
                    if (fraction >= 0.9f){
                        binding.eventBottomSheet.setContentAlpha((1 - fraction) / 0.1f)
                    } else {
                        binding.eventBottomSheet.setContentAlpha(1f)
                    }
                }
            }
        }

        standardBottomSheetBehavior.addBottomSheetCallback(standardBottomSheetCallback)
        // The sheet starts hidden and appears only when an event is previewed.
        standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        val actionListener = object : EventBottomSheet.EventBottomSheetActionListener {
            override fun onPlusButtonClicked(view: EventBottomSheet, event: IEvent) {
                // The priority change goes to whichever view is visible, and its result supplies
                // both the new priority and the step size.
                val priorityResult = if (binding.weekViewLayout.visibility == View.VISIBLE) {
                    binding.weekViewLayout.weekView.increaseEventPriority(event)
                } else {
                    binding.calendarDayView.increaseEventPriority(event)
                }

                binding.eventBottomSheet.event?.let { editingEvent ->
                    editingEvent.setPriority(priorityResult.priority)
                    // Net number of priority steps across all plus and minus clicks. It is passed
                    // to the edit screen and to the save call.
                    adjustPriorityStep += priorityResult.step
                    val referenceEvent = findReferenceEventForEditing(editingEvent.id)
                    // Without a reference event the priority and step have already been applied,
                    // but the preview stays as it was.
                    if (referenceEvent == null) {
                        return@let
                    }

                    // Edits are chained onto the existing preview so that earlier changes survive.
                    // Only the first edit starts from the reference event.
                    if (previewingCallHandlingEvent != null) {
                        previewingCallHandlingEvent =
                            CallHandlingCalendarUtil.convertToCallHandlingCalendarEvent(
                                previewingCallHandlingEvent!!, editingEvent
                            )
                    } else {
                        previewingCallHandlingEvent =
                            CallHandlingCalendarUtil.convertToCallHandlingCalendarEvent(
                                referenceEvent, editingEvent
                            )
                    }
                }

                // The priority change can reorder events, so the sheet's list is reloaded from
                // whichever view is on screen.
                if (binding.weekViewLayout.visibility == View.VISIBLE) {
                    val displayedEvents = binding.weekViewLayout.weekView.displayedEvent
                    binding.eventBottomSheet.setEventList(displayedEvents)
                } else {
                    binding.eventBottomSheet.setEventList(binding.calendarDayView.events)
                }
            }

            override fun onMinusButtonClicked(view: EventBottomSheet, event: IEvent) {
                val priorityResult = if (binding.weekViewLayout.visibility == View.VISIBLE) {
                    binding.weekViewLayout.weekView.decreaseEventPriority(event)
                } else {
                    binding.calendarDayView.decreaseEventPriority(event)
                }

                binding.eventBottomSheet.event?.let { editingEvent ->
                    editingEvent.setPriority(priorityResult.priority)
                    // Minus clicks subtract from the same running total that plus clicks add to.
                    adjustPriorityStep -= priorityResult.step

                    val referenceEvent = findReferenceEventForEditing(editingEvent.id)
                    if (referenceEvent == null) {
                        return@let
                    }

                    if (previewingCallHandlingEvent != null) {
                        previewingCallHandlingEvent =
                            CallHandlingCalendarUtil.convertToCallHandlingCalendarEvent(
                                previewingCallHandlingEvent!!, editingEvent
                            )
                    } else {
                        previewingCallHandlingEvent =
                            CallHandlingCalendarUtil.convertToCallHandlingCalendarEvent(
                                referenceEvent, editingEvent
                            )
                    }
                }

                if (binding.weekViewLayout.visibility == View.VISIBLE) {
                    val displayedEvents = binding.weekViewLayout.weekView.displayedEvent
                    binding.eventBottomSheet.setEventList(displayedEvents)
                } else {
                    binding.eventBottomSheet.setEventList(binding.calendarDayView.events)
                }
            }

            override fun onTopPriorityButtonClicked(view: EventBottomSheet, event: IEvent) {
                val priority = binding.calendarDayView.setEventTopPriority(event)
                binding.eventBottomSheet.event?.let { editingEvent ->
                    editingEvent.setPriority(priority)
                    val referenceEvent = findReferenceEventForEditing(editingEvent.id)
                    if (referenceEvent == null) {
                        return@let
                    }
                    if (previewingCallHandlingEvent != null) {
                        previewingCallHandlingEvent =
                            CallHandlingCalendarUtil.convertToCallHandlingCalendarEvent(
                                previewingCallHandlingEvent!!,
                                editingEvent
                            )
                    } else {
                        previewingCallHandlingEvent =
                            CallHandlingCalendarUtil.convertToCallHandlingCalendarEvent(
                                referenceEvent,
                                editingEvent
                            )
                    }
                }
            }

            override fun onEditButtonClicked(view: EventBottomSheet, event: IEvent) {
                standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            override fun onToggleButtonClicked(view: EventBottomSheet, event: IEvent) {
                standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            override fun onSaveButtonClicked(view: EventBottomSheet, event: IEvent) {
                // User interaction on the day view is switched off before the update is sent.
                // Nothing in this method switches it back on.
                binding.calendarDayView.setUserInteractionEnabled(false)

                val editingEventId = event.id
                val referenceEvent =
                    findReferenceEventForEditing(editingEventId)
                referenceEvent?.let { referenceEvent ->
                    val updatedCallHandlingEvent =
                        if (previewingCallHandlingEvent != null) {
                            CallHandlingCalendarUtil.convertToCallHandlingCalendarEvent(
                                previewingCallHandlingEvent!!,
                                event
                            )
                        } else {
                            CallHandlingCalendarUtil.convertToCallHandlingCalendarEvent(
                                referenceEvent,
                                event
                            )
                        }

                    // If there is no presenter or no reference event, nothing is sent, but the
                    // sheet is still reset and hidden below.
                    getPresenter()?.updateCallHandlingEvent(
                        updatedCallHandlingEvent!!,
                        currentDate,
                        view.setToHighestPriority,
                        adjustPriorityStep
                    )
                }

                onEventEdited()

                // These flags are cleared before the sheet is hidden. The STATE_HIDDEN branch
                // checks hasChanged, and the discard dialog would appear right after a save if
                // they were still set.
                binding.eventBottomSheet.hasChanged = false
                binding.eventBottomSheet.setToHighestPriority = false

                standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

                if (binding.weekViewLayout.visibility == View.VISIBLE) {
                    // Only the week view needs to be told that its previewed event was saved.
                    binding.weekViewLayout.weekView.onPreviewingEventSave()
                }
            }

            override fun onCloseButtonClicked(view: EventBottomSheet) {
                // Closing goes through STATE_HIDDEN, so unsaved changes still trigger the discard
                // prompt.
                standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }

        }

        binding.eventBottomSheet.setOnEventEventBottomSheetActionListener(actionListener)
    }

    companion object {
        fun newInstance(): DayViewFragment {
            return DayViewFragment()
        }
    }
}
