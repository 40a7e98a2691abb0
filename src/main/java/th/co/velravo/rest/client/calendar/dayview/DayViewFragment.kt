package th.co.velravo.rest.client.calendar.dayview

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.miverix.android.R
import de.miverix.android.calendars.isToday
import de.miverix.android.calendars.data.IEvent
import de.miverix.android.calendars.weekview.MonthLoader
import de.miverix.android.calendars.weekview.WeekView
import de.miverix.android.callinstruction.OnMonthViewListener
import de.miverix.android.common.DTFormatter_
import de.miverix.android.common.interfaces.OnDateChangedListener
import de.miverix.android.common.interfaces.OnTitleChangedListener
import de.miverix.android.common.interfaces.RefreshableFragment
import de.miverix.android.databinding.FragmentDayViewBinding
import de.miverix.android.main.MainActivity
import java.util.Locale
import java.util.Random
import org.joda.time.DateTime
import th.co.velravo.rest.client.calendar.dayview.utils.DragEventHelper
import th.co.velravo.rest.client.calendar.instruction.component.EventBottomActionBar
import th.co.velravo.rest.client.calendar.weekview.SecretaryPopoverView
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.utils.ViewAnimation
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent
import th.co.velravo.rest.model.useraccount.UserAccount

class DayViewFragment : BaseFragment(), DayViewContract.View, OnMonthViewListener, RefreshableFragment, MonthLoader.MonthChangeListener {

  private var isFragmentVisible = false

  override var presenter: DayViewContract.Presenter? = null

  var previewingCallHandlingEvent: CallHandlingCalendarEvent? = null
  var referenceCallHandlingEvent: CallHandlingCalendarEvent? = null
  var cachedEvents: MutableList<CallHandlingCalendarEvent?> = mutableListOf()
  private var onTitleChangedListener: OnTitleChangedListener? = null
  private var onDateChangedListener: OnDateChangedListener? = null
  lateinit var userAccount: UserAccount
  lateinit var binding: FragmentDayViewBinding
  lateinit var standardBottomSheetBehavior: BottomSheetBehavior<View>

  private var mNow: DateTime? = DateTime.now()
  private var events: MutableList<IEvent?> = mutableListOf()
  private var currentDate: DateTime = DateTime.now()
  private var didVisibleToUser = false
  private var adjustPriorityStep = 0
  private var calendarPickerDidAppear = false
  private var currentScrollY: Long = 0
  private var intervalToFetch: Long = one_minute_in_millisecond
  private var lastFetchDate: DateTime? = null
  private var viewDidAppeared = false
  private var shouldScrollToNow = false
  private var isFirstLoaded = false
  private var dragEventHelper: DragEventHelper? = null
  private var isFromNav = false
  private var eventBottomActionBar: EventBottomActionBar? = null
  private val mDTFormatter by lazy {
    DTFormatter_.getInstance_(context)
  }
  private var isLoading = false
  private var handler = android.os.Handler(Looper.getMainLooper())
  private var fabVisibilityHandler = android.os.Handler(Looper.getMainLooper())
  private val runnableCode = Runnable { view }

  private val random = Random()
  private var snackBarIsPresented = false

  private var secretaryPopoverView: SecretaryPopoverView? = null

  /**
   * Decides FAB visibility for the week layout or the day layout. It does nothing once the
   * fragment has no activity or no view. In the day layout the today button is never changed here.
   */
  private var displayFabButtonRunnable = Runnable {
    if (activity == null) {
      return@Runnable
    }
    view?.apply {
      if (binding.weekViewLayout.visibility == View.VISIBLE) {
        // While previewing, editing or showing a snackbar, both buttons stay hidden and the
        // today-button logic is skipped.
        if (binding.weekViewLayout.weekView.isPreviewingMode ||
          binding.weekViewLayout.weekView.isEditingMode ||
          snackBarIsPresented)
        {
          binding.floatingAddButton.hide()
          binding.floatingTodayButton.hide()
          return@Runnable
        }
        binding.floatingAddButton.show()

        val firstVisibleDate = binding.weekViewLayout.weekView.firstVisibleDay
        firstVisibleDate?.apply {
          val dt = DateTime(firstVisibleDate)
          val last = dt.plusDays(6)
          val now = DateTime.now()
          // Both ends are inclusive and compared as local dates, so time of day is ignored. If the
          // first visible day is the 3rd, the today button is hidden for any "now" from the 3rd
          // through the 9th.
          val isVisible = !now.toLocalDate().isBefore(dt.toLocalDate()) && !now.toLocalDate().isAfter(last.toLocalDate())
          if (isVisible) binding.floatingTodayButton.hide()
          else {
            if (resources.getBoolean(R.bool.isTablet)) {
              binding.floatingTodayButton.hide()
              return@Runnable
            }
            binding.floatingTodayButton.show()
          }
        }
      }
      else {
        if (binding.calendarDayView.isPreviewingMode || binding.calendarDayView.isEditingMode || binding.calendarDayView.isCreatingMode || snackBarIsPresented) {
          Log.d("Fab", "Fab is dismiss")
          binding.floatingAddButton.hide()
          binding.floatingTodayButton.hide()
        } else {
          Log.d("Fab", "Fab is shown")
          binding.floatingAddButton.show()
        }
      }
    }
  }

  /**
   * This keeps rescheduling itself only while the shown date is today. Moving to another day ends
   * the loop until it is started again.
   */
  private var updateCurrentIndicatorViewRunnable: Runnable = Runnable {
    view?.apply {
      if (isToday(currentDate)) {
        binding.calendarDayView.refreshCurrentIndicatorView()
        Log.d("DayViewFragment", "RefreshCurrentIndicatorView")
        startAutomaticUpdateCurrentIndicator()
      }
    }
  }

  /**
   * Only leaves editing mode if it is still active when the runnable fires. With no view it is a
   * no-op.
   */
  private var dismissCreatingEventRunnable: Runnable = Runnable {
    view?.apply {
      if (binding.calendarDayView.isEditingMode) {
        binding.calendarDayView.onExitEditingMode()
      }
    }
  }

  // Reloads the shown day unless an event is being edited, then schedules the next refresh
  private var refreshCalendarEventRunnable: Runnable = Runnable {
    view?.apply {
      if (!binding.calendarDayView.isEditingMode) {
        setCalendarDate(currentDate)
      }
      startAutomaticRefreshCalendarEvent()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The binding is created in onCreate, not with the view, so it already exists when state is
    // saved or restored.
    binding = FragmentDayViewBinding.inflate(layoutInflater)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    Log.d("SaveState", "onSaveInstanceState")
    // In portrait the live scroll position is saved. In other orientations the last stored
    // currentScrollY is used instead, and only when it is above zero.
    if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
      outState.putLong(CURRENT_SCROLL_Y_KEY, binding.scrollView.scrollY.toLong())
      outState.putLong(CURRENT_DATE_KEY, currentDate.millis.toLong())
      Log.d("SaveState", "scrollView Y : " + binding.scrollView.scrollY.toLong())
    }
    else {
      outState.apply {
        if (currentScrollY > 0) this.putLong(CURRENT_SCROLL_Y_KEY, currentScrollY)
        if (currentDate != null) this.putLong(CURRENT_DATE_KEY, currentDate.millis.toLong())
      }
    }
    super.onSaveInstanceState(outState)

  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    Log.d("SaveState", "onViewStateRestored")
    super.onViewStateRestored(savedInstanceState)
    savedInstanceState?.apply {
      // Preview state is cleared before the date is restored, so a restored fragment never reopens
      // in previewing mode.
      binding.eventBottomSheet.hasChanged = false
      previewingCallHandlingEvent = null
      onExitPreviewingMode()
      val dateTimeValue = getLong(CURRENT_DATE_KEY)
      val scrollYValue =  getLong(CURRENT_SCROLL_Y_KEY)
      // getLong returns 0 for a missing key, so a zero date or scroll offset keeps the current
      // value. A real scroll offset of 0 is therefore never restored.
      if (dateTimeValue > 0L) currentDate = DateTime(dateTimeValue)
      if (scrollYValue > 0L) currentScrollY = scrollYValue
      if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
        binding.weekViewLayout.weekView.focusOnDate(currentDate.toCalendar(Locale.getDefault()), WeekView.DisplayDatePosition.MIDDLE)
      }else{
        (activity as MainActivity?)?.run {
          onDate(currentDate)
          setCalendarDate(currentDate, scrollToNow = false)
        }
        Log.d("SaveStae", "Restore scrollView Y ${currentScrollY.toInt()}")
        val handler = android.os.Handler(Looper.getMainLooper())
        // The saved offset is applied after a fixed 1000 ms delay and animated over 200 ms.
        handler.postDelayed({
          ViewAnimation.scrollWithDuration(binding.scrollView as NestedScrollView, currentScrollY.toInt(), 200) {
          }
        }, 1000)
      }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // The host must implement both listener interfaces. Otherwise attaching throws, so this
    // fragment cannot live in any other host.
    if (context is OnTitleChangedListener && context is OnDateChangedListener) {
      onTitleChangedListener = context
      onDateChangedListener = context
    } else {
      throw RuntimeException(
              "$context must implement OnContentChangedListener and OnDateChangedListener"
      )
    }
  }


  companion object {

    /**
     * 1000 × 60 = 60,000 ms. This is the default for intervalToFetch.
     */
    private const val one_minute_in_millisecond: Long = 1000L * 60
    private const val one_second_in_millisecond: Long = 1000L

    private const val CURRENT_DATE_KEY = "CURRENT_DATE_KEY"
    private const val CURRENT_SCROLL_Y_KEY = "CURRENT_SCROLL_Y_KEY"

    fun newInstance(): DayViewFragment {
      return DayViewFragment()
    }

    const val FAKE_UPDATE_DEFAULT_INSTRUCTION_CODE = 1098
    const val FAKE_CREATE_INSTRUCTION_CODE = 1099

    private const val FAB_VISIBILITY_DELAY  = 500L
    private const val COMPLETED_CALENDAR_ACCOUNT_SETTINGS_TIPS_PREF = "COMPLETED_CALENDAR_ACCOUNT_SETTINGS_TIPS_PREF"
  }
}
