/*
 * Handles the answer to the discard-changes prompt of the day view's event bottom sheet. On
 * confirmation it clears the edit state, leaves preview mode in both the day and week views,
 * reloads and shows the FAB. Otherwise it collapses the sheet and restores the preview of the held
 * event in whichever view is showing.
 */
package th.co.velravo.rest.client.calendar.dayview

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetDiscardCallback(private val dayViewFragment: DayViewFragment) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            dayViewFragment.binding?.eventBottomSheet?.hasChanged = false
            dayViewFragment.previewingCallHandlingEvent = null
            // Both views are checked because either one may still be previewing, and exit is
            // called only on a view that is in preview mode.
            if (dayViewFragment.binding?.calendarDayView?.isPreviewingMode == true) {
                dayViewFragment.binding?.calendarDayView?.onExitPreviewingMode()
            }

            if (dayViewFragment.binding?.weekViewLayout?.weekView?.isPreviewingMode == true) {
                dayViewFragment.binding?.weekViewLayout?.weekView?.onExitPreviewingMode()
            }
            dayViewFragment.reloadData()
            dayViewFragment.setFabVisibility(true, false)

        } else {
            // On cancel the sheet stays open but collapsed. The preview is re-requested only when
            // the visible view has left preview mode while an event is still held, and the null
            // check just above guards the !!.
            dayViewFragment.standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            if (dayViewFragment.binding?.weekViewLayout?.visibility == View.VISIBLE) {
                if (dayViewFragment.binding?.weekViewLayout?.weekView?.isPreviewingMode == false &&
                        dayViewFragment.previewingCallHandlingEvent != null) {
                    dayViewFragment.binding?.weekViewLayout?.weekView?.requestPreviewingEvent(dayViewFragment.previewingCallHandlingEvent!!.id)
                }
            } else {
                if (dayViewFragment.binding?.calendarDayView?.isPreviewingMode == false &&
                        dayViewFragment.previewingCallHandlingEvent != null) {
                    dayViewFragment.binding?.calendarDayView?.requestPreviewingEvent(dayViewFragment.previewingCallHandlingEvent!!.id)
                }
            }
        }
    }
}
