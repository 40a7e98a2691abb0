package th.co.velravo.rest.client.calendar.dayview

import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import de.miverix.android.calendars.weekview.MonthLoader
import de.miverix.android.callinstruction.OnMonthViewListener
import de.miverix.android.common.interfaces.RefreshableFragment
import de.miverix.android.databinding.FragmentDayViewBinding
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent

class DayViewFragment : BaseFragment(), DayViewContract.View, OnMonthViewListener,
    RefreshableFragment, MonthLoader.MonthChangeListener {


    private var previewingCallHandlingEvent: CallHandlingCalendarEvent? = null

    private lateinit var binding: FragmentDayViewBinding


    // Leaves the current day view mode; asks before discarding unsaved preview changes.
    private fun shouldEnableOptionsItemSelected(callback: ((enable: Boolean) -> Unit)) {
        when {
            binding.calendarDayView.isPreviewingMode() -> {
                if (!binding.eventBottomSheet.hasChanged) {
                    binding.calendarDayView.onExitPreviewingMode()
                    callback.invoke(true)
                    return
                }

                // The dialog answers later, so callback runs after this function has returned,
                // with true only when the user discards the changes.
                showDiscardConfirmationDialog { isPositive ->
                    if (isPositive) {
                        // The preview event and the change flag are cleared before leaving preview
                        // mode so the next preview starts without stale edits.
                        previewingCallHandlingEvent = null
                        binding.eventBottomSheet.hasChanged = false
                        binding.calendarDayView.onExitPreviewingMode()
                        callback.invoke(true)
                    } else {
                        callback.invoke(false)
                    }
                }
                return
            }

            binding.calendarDayView.isEditingMode() -> {
                binding.calendarDayView.onExitEditingMode()
                callback.invoke(true)
            }

            binding.calendarDayView.isCreatingMode() -> {
                binding.calendarDayView.onExitCreatingMode()
                callback.invoke(true)
            }

            else -> callback.invoke(true)
        }
    }

    /**
     * The visible band leaves out the header at the top and the bottom sheet content at the
     * bottom.
     */
    private fun isFullyVisible(view: View): Boolean {
        val scrollBounds = Rect()
        binding.scrollView.getDrawingRect(scrollBounds)
        val top = scrollBounds.top + binding.scheduleHeader.getHeight()
        val bottom = scrollBounds.bottom - binding.eventBottomSheet.getContentHeight()

        val top2 = view.getY().toInt()
        val bottom2 = top2 + view.getHeight()

        val rect = Rect()
        view.getDrawingRect(rect)
        // Moves the view's rect into the scroll view's content coordinates so it can be compared
        // with scrollBounds, which includes the scroll offset.
        binding.scrollView.offsetDescendantRectToMyCoords(view, rect)
        // The checks are strict, so a view whose edge touches the header or the bottom sheet
        // counts as not fully visible.
        return top < rect.top && bottom > rect.bottom
    }

    /**
     * Same check as above, but with the caller's margins in place of the header and sheet heights.
     */
    private fun isFullyVisible(view: View, topMarginDp: Int, bottomMarginDp: Int): Boolean {
        val scrollBounds = Rect()
        binding.scrollView.getDrawingRect(scrollBounds)
        val top = scrollBounds.top + topMarginDp
        val bottom = scrollBounds.bottom - bottomMarginDp

        val top2 = view.getY().toInt()
        val bottom2 = top2 + view.getHeight()

        val rect = Rect()
        view.getDrawingRect(rect)
        binding.scrollView.offsetDescendantRectToMyCoords(view, rect)
        return top < rect.top && bottom > rect.bottom
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any orientation other than landscape or portrait leaves the layout unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.weekViewLayout.visibility = View.VISIBLE
            binding.appBarLayout.visibility = View.INVISIBLE
            binding.refreshLayout.visibility = View.INVISIBLE
            activity?.window?.let {
                it.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                binding.weekViewLayout.weekView.notifyDatasetChanged()
            }

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.weekViewLayout.visibility = View.INVISIBLE
            binding.appBarLayout.visibility = View.VISIBLE
            binding.refreshLayout.visibility = View.VISIBLE
            activity?.window?.let {
                it.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                // Preview mode is left here without the discard dialog, and only when a window is
                // present.
                binding.calendarDayView.onExitPreviewingMode()
            }

        }
    }

    private fun initEvents() {


    }

    internal fun openGreetings() {

    }

    internal fun openTransferCalls() {


    }


    private fun showVipContact() {
    }

    companion object {
        fun newInstance() = DayViewFragment()
    }



}
