package th.co.velravo.rest.client.calendar.dayview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.transition.Fade
import android.transition.TransitionManager
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.preference.PreferenceManager
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.calendars.data.IEvent
import de.miverix.android.calendars.getCompatColor
import de.miverix.android.calendars.isToday
import de.miverix.android.calendars.view.CalendarDayView
import de.miverix.android.calendars.view.EventCreatingView
import de.miverix.android.calendars.view.EventEditingView
import de.miverix.android.calendars.view.EventView
import de.miverix.android.calendars.weekview.DateTimeInterpreter
import de.miverix.android.calendars.weekview.MonthLoader
import de.miverix.android.calendars.weekview.WeekView
import de.miverix.android.calendars.weekview.WeekViewEvent
import de.miverix.android.callinstruction.OnMonthViewListener
import de.miverix.android.common.DTFormatter_
import de.miverix.android.common.ext.showSnackBar
import de.miverix.android.common.ext.toast
import de.miverix.android.common.interfaces.OnDateChangedListener
import de.miverix.android.common.interfaces.OnTitleChangedListener
import de.miverix.android.common.interfaces.RefreshableFragment
import de.miverix.android.common.permission.PermissionUtil
import de.miverix.android.common.ui.SubScreenActivity_
import de.miverix.android.databinding.FragmentDayViewBinding
import de.miverix.android.main.MainActivity
import de.miverix.android.transfercall.ui.TransferCallFragment_
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import org.joda.time.DateTime
import org.joda.time.Days
import th.co.velravo.rest.client.calendar.CallHandlingCalendarUtil
import th.co.velravo.rest.client.calendar.dayview.data.model.Event
import th.co.velravo.rest.client.calendar.dayview.header.HeaderEventAdapter
import th.co.velravo.rest.client.calendar.dayview.utils.DragEventHelper
import th.co.velravo.rest.client.calendar.dayview.utils.DrawerTodayIcon
import th.co.velravo.rest.client.calendar.dayview.utils.ScrollingUtils
import th.co.velravo.rest.client.calendar.instruction.component.EventBottomActionBar
import th.co.velravo.rest.client.calendar.instruction.component.EventBottomSheet
import th.co.velravo.rest.client.calendar.instruction.event.AddEditCallHandlingEventActivity
import th.co.velravo.rest.client.calendar.instruction.standard.StandardCallHandlingActivity
import th.co.velravo.rest.client.calendar.setting.callhandling.CallHandlingCalendarActivity
import th.co.velravo.rest.client.calendar.weekview.SecretaryPopoverAdapter
import th.co.velravo.rest.client.calendar.weekview.SecretaryPopoverView
import th.co.velravo.rest.client.calendar.weekview.WeekViewContainer
import th.co.velravo.rest.client.callforwarding.CallForwardingActivity
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.component.CustomNestedScrollView
import th.co.velravo.rest.client.contact.permission.ContactPermissionActivity
import th.co.velravo.rest.client.settings.greeting.GreetingActivity
import th.co.velravo.rest.client.vip.list.VipListActivity
import th.co.velravo.rest.client.utils.ViewAnimation
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling
import th.co.velravo.rest.model.useraccount.UserAccount

class DayViewFragment : BaseFragment(), DayViewContract.View, OnMonthViewListener, RefreshableFragment, MonthLoader.MonthChangeListener {

  /**
   * True between onResume and onPause. onCalendarPickerDidDisappear reads it, so the delayed
   * header and the refresh timer are only restarted while the fragment is resumed.
   */
  private var isFragmentVisible = false

  /**
   * Every call goes through the safe-call operator, so while no presenter is set, loads and
   * updates simply do nothing.
   */
  override var presenter: DayViewContract.Presenter? = null

  /**
   * Edited copy of the event shown in the bottom sheet. Priority changes, saves and expansion
   * convert from this copy when it exists, so earlier edits are kept, and from the reference event
   * otherwise. It survives a preview exit only while the sheet has unsaved changes, it is cleared
   * after any successful result, and onCallHandlingEventsLoaded lays its fields over freshly
   * loaded data.
   */
  var previewingCallHandlingEvent: CallHandlingCalendarEvent? = null

  /**
   * Set when an all-day event in the schedule header is tapped. findReferenceEventForEditing falls
   * back to it when the id is not among cachedEvents.
   */
  var referenceCallHandlingEvent: CallHandlingCalendarEvent? = null

  /**
   * Copies (getCopy) of the last loaded events. Saves from the action bar, the editing view and
   * week-view moves look the event up here and write the new times into the copy before sending it
   * to the presenter.
   */
  var cachedEvents: MutableList<CallHandlingCalendarEvent> = mutableListOf()

  /**
   * This listener and the one below are both the host context, assigned in onAttach. setTitle
   * calls them, so it must not run before the fragment is attached.
   */
  private lateinit var onTitleChangedListener: OnTitleChangedListener

  private lateinit var onDateChangedListener: OnDateChangedListener

  /**
   * Passed to every screen this fragment opens and replaced by onAccountChanged. Being lateinit,
   * reading it before the host assigns it throws.
   */
  lateinit var userAccount: UserAccount

  /**
   * Inflated in onCreate rather than onCreateView, so onCreateView only returns the root of this
   * existing view tree.
   */
  lateinit var binding: FragmentDayViewBinding

  /**
   * Attached in setupStandardBottomSheet. onExitPreviewingMode reads its state, so that setup must
   * run before any preview can end, including the one ended in onViewStateRestored.
   */
  lateinit var standardBottomSheetBehavior: BottomSheetBehavior<View>

  /**
   * Captured when the fragment is built. setTitle compares years against it to decide whether the
   * title shows the year.
   */
  private var mNow = DateTime()

  /**
   * Rebuilt on every load from the delivered call-handling events and handed to calendarDayView.
   * It is cleared first, so nothing from a previously shown day remains.
   */
  private var events: MutableList<IEvent> = mutableListOf()

  /**
   * The day the fragment treats as shown. Every presenter load, the add screen and the popover use
   * it, and the week view sets it to the middle of its visible week.
   */
  internal var currentDate: DateTime = DateTime.now()

  private var didVisibleToUser = false

  /**
   * Running sum of the steps returned by the plus and minus priority buttons while one event is
   * previewed. For example, two plus steps of 1 and one minus step of 1 leave 1. It is sent with
   * updates and reset to 0 when previewing ends.
   */
  private var adjustPriorityStep = 0

  /**
   * True while the month picker is open. Event taps are ignored then, and taps on empty space or
   * the overlay close the picker instead.
   */
  private var calendarPickerDidAppear = false

  /**
   * Scroll offset restored after a recreate. In landscape the scroll view is hidden, so
   * onSaveInstanceState saves this value instead of the live offset.
   */
  private var currentScrollY: Long = 0

  /**
   * Minimum gap between network fetches in fetchEvents: 60 000 ms.
   */
  private var intervalToFetch: Long = one_minute_in_millisecond

  /**
   * Time of the last network fetch. When it is null, the next fetchEvents goes to the network; a
   * successful screen result sets it to null for exactly that reason.
   */
  private var lastFetchDate: DateTime? = null

  private var viewDidAppeared = false

  /**
   * Set when a scroll to the current time is requested while another day is shown.
   * onCallHandlingEventsLoaded consumes it once today's events have been laid out.
   */
  private var shouldScrollToNow = false

  /**
   * The first fetchEvents does a full setCalendarDate load. onAccountChanged clears the flag so
   * that the next resume loads fully for the new account.
   */
  private var isFirstLoaded = false

  /**
   * Created in initScrollView around the scroll view. It stays null without a context, so every
   * drag callback calls it through the safe-call operator.
   */
  private var dragEventHelper: DragEventHelper? = null

  /**
   * True only while a navigation callback forwards a result into onActivityResult.
   */
  private var isFromNav = false

  private lateinit var eventBottomActionBar: EventBottomActionBar

  private val mDTFormatter by lazy {
    DTFormatter_.getInstance_(context)
  }

  private var isLoading = false

  /**
   * One main-looper handler carries the indicator, refresh and dismiss timers. Each start method
   * removes its own runnable before posting, so at most one copy of each is pending.
   */
  private var handler = android.os.Handler(Looper.getMainLooper())

  /**
   * Used only for displayFabButtonRunnable, posted FAB_VISIBILITY_DELAY after a show request.
   */
  private var fabVisibilityHandler = android.os.Handler(Looper.getMainLooper())

  private val runnableCode = Runnable { view }

  private val random = Random()

  /**
   * True while a result snack bar is on screen. The snack bar callbacks in onActivityResult set
   * and clear it, and displayFabButtonRunnable hides both buttons while it is true.
   */
  private var snackBarIsPresented = false

  private var secretaryPopoverView: SecretaryPopoverView? = null

  /**
   * Decides floating-button visibility once the delay has passed, reading the current modes at
   * that moment rather than when it was requested. It does nothing without an activity or view. In
   * the week view it handles both the add button and the today button; in the day view it only
   * shows or hides the add button, and hides the today button only when a mode is active.
   */
  private var displayFabButtonRunnable = Runnable {
    if (activity == null) {
      return@Runnable
    }
    view?.apply {
      if (binding.weekViewLayout.visibility == View.VISIBLE) {
        if (binding.weekViewLayout.weekView.isPreviewingMode ||
          binding.weekViewLayout.weekView.isEditingMode ||
          snackBarIsPresented)
        {
          binding.floatingAddButton.hide()
          binding.floatingTodayButton.hide()
          return@Runnable
        }
        binding.floatingAddButton.show()

        // The visible window is taken as the first visible day plus six days, the same rule used
        // by the scroll-direction listener in initWeekView.
        val firstVisibleDate = binding.weekViewLayout.weekView.firstVisibleDay
        firstVisibleDate?.apply {
          val dt = DateTime(firstVisibleDate)
          val last = dt.plusDays(6)
          val now = DateTime.now()
          // Compares calendar dates, not instants. For example, with a first visible day of the
          // 10th, the window is the 10th to the 16th: on the 16th the today button hides, on the
          // 18th it shows on a phone.
          val isVisible = !now.toLocalDate().isBefore(dt.toLocalDate()) && !now.toLocalDate().isAfter(last.toLocalDate())
          if (isVisible) binding.floatingTodayButton.hide()
          else {
            // Tablets never show the today button in the week view, even when today is off screen.
            if (resources.getBoolean(R.bool.isTablet)) {
              binding.floatingTodayButton.hide()
              return@Runnable
            }
            binding.floatingTodayButton.show()
          }
        }
      }
      else {
        // Day-view branch: any of the three modes or a visible snack bar hides both buttons.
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
   * Posted one minute after startAutomaticUpdateCurrentIndicator. It refreshes the indicator and
   * re-posts itself only while the shown day is today. On any other day the chain stops until the
   * next start, such as onResume.
   */
  private var updateCurrentIndicatorViewRunnable: Runnable = Runnable {
    view?.apply {
      if (currentDate.isToday()) {
        binding.calendarDayView.refreshCurrentIndicatorView()
        Log.d("DayViewFragment", "RefreshCurrentIndicatorView")
        startAutomaticUpdateCurrentIndicator()
      }
    }
  }

  /**
   * Posted five seconds after a long press is released while creating. If the day view is still in
   * editing mode by then, it leaves it.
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
    // The next refresh is scheduled even when editing skipped this one, so the one-minute cycle
    // continues until stopAutomaticRefreshCalendarEvent removes it.
    view?.apply {
      if (!binding.calendarDayView.isEditingMode) {
        setCalendarDate(currentDate)
      }
      startAutomaticRefreshCalendarEvent()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Inflated without a parent. The same binding outlives view destruction and is handed back by
    // each onCreateView.
    binding = FragmentDayViewBinding.inflate(layoutInflater)
  }

  /**
   * Stores the shown date as epoch millis and a scroll offset. Portrait reads the live scroll
   * view. Landscape saves currentScrollY only when it is positive, so a rotation through landscape
   * carries the portrait offset forward.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    Log.d("SaveState", "onSaveInstanceState")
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

  /**
   * Runs its work only when a saved bundle exists. The recreated bottom sheet has no edits, so the
   * unsaved flag and the preview copy are dropped and previewing is ended before the date is
   * restored.
   */
  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    Log.d("SaveState", "onViewStateRestored")
    super.onViewStateRestored(savedInstanceState)
    savedInstanceState?.apply {
      binding.eventBottomSheet.hasChanged = false
      previewingCallHandlingEvent = null
      onExitPreviewingMode()
      // getLong returns 0 for a missing key, so the two checks below leave currentDate and
      // currentScrollY unchanged when nothing was saved.
      val dateTimeValue = getLong(CURRENT_DATE_KEY)
      val scrollYValue =  getLong(CURRENT_SCROLL_Y_KEY)
      if (dateTimeValue > 0L) currentDate = DateTime(dateTimeValue)
      if (scrollYValue > 0L) currentScrollY = scrollYValue
      // Landscape centres the week view on the restored date. Portrait reports the date to the
      // host, reloads that day without scrolling to now, then animates back to the saved offset
      // over 200 ms one second later.
      if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
        binding.weekViewLayout.weekView.focusOnDate(currentDate.toCalendar(Locale.getDefault()), WeekView.DisplayDatePosition.MIDDLE)
      }else{
        (activity as MainActivity?)?.run {
          onDate(currentDate)
          setCalendarDate(currentDate, scrollToNow = false)
        }
        Log.d("SaveStae", "Restore scrollView Y ${currentScrollY.toInt()}")
        val handler = android.os.Handler(Looper.getMainLooper())
        handler.postDelayed({
          ViewAnimation.scrollWithDuration(binding.scrollView, currentScrollY.toInt(), 200) {
          }
        }, one_second_in_millisecond)
      }
    }
  }

  /**
   * The host must implement both listener interfaces. Otherwise attaching throws a
   * RuntimeException, so a wrong host fails immediately rather than at the first title update.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)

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
     * Shared by the refresh timer, the indicator timer and the network-fetch interval.
     */
    private const val one_minute_in_millisecond: Long = 1000L * 60
    private const val one_second_in_millisecond: Long = 1000L

    private const val CURRENT_DATE_KEY = "CURRENT_DATE_KEY"
    private const val CURRENT_SCROLL_Y_KEY = "CURRENT_SCROLL_Y_KEY"

    /**
     * Request code for the add screen. onNewInstructionCreated also feeds it into
     * onActivityResult. The other request codes (18, 19 and 1) are written as literals where the
     * screens are started.
     */
    private const val INTENT_ADD_EVENT = 17

    fun newInstance(): DayViewFragment {
      return DayViewFragment()
    }

    const val FAKE_UPDATE_DEFAULT_INSTRUCTION_CODE = 1098
    const val FAKE_CREATE_INSTRUCTION_CODE = 1099

    /**
     * A show request waits this long, and a newer request replaces a pending one, so several
     * requests within half a second lead to a single visibility check.
     */
    private const val FAB_VISIBILITY_DELAY  = 500L
    /**
     * displayFeatureTips and finishFeatureTips spell this key out as a literal, so the three
     * places must stay in step.
     */
    private const val COMPLETED_CALENDAR_ACCOUNT_SETTINGS_TIPS_PREF = "COMPLETED_CALENDAR_ACCOUNT_SETTINGS_TIPS_PREF"
  }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The action bar starts INVISIBLE and is made visible by the first drag or scale of an
        // editing event.
        eventBottomActionBar = binding.eventBottomActionBar
        eventBottomActionBar.visibility = View.INVISIBLE

        return binding.root
    }

    /**
     * The order matters: listeners and the scroll view come before the bottom sheet, and
     * setupStandardBottomSheet must run here because onViewStateRestored, which runs after this
     * method, ends previewing through standardBottomSheetBehavior.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh is turned off; reloads come from the timers, resumes and results
        // instead.
        binding.refreshLayout.isEnabled = false
        setHasOptionsMenu(true)

        initListener()
        initCalendarDayView()
        initScrollView()
        initScheduleHeader()
        setupStandardBottomSheet()
        setupEventBottomActionBar()
        initEvents()
        initFabButton()

        // Landscape: tablets hide the week view's month label. Phones whose selected navigation
        // menu has id 4 go full screen, with a single pane, no toolbar, a locked drawer and the
        // full-screen window flag.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val mainActivity = (activity as? MainActivity)

            if (resources.getBoolean(R.bool.isTablet)) {
                // Tablet
                val orientation = resources.configuration.orientation
                binding.weekViewLayout.weekViewMonthLabel.visibility = View.INVISIBLE
            } else {

                mainActivity?.selectedNavigationMenu?.let { navigationMenu ->
                    // Phone
                    if (navigationMenu.id == 4) {
                        // Go full screen
                        mainActivity.setSupportMultiPaneLayout(false)
                        mainActivity.hideToolBar()
                        mainActivity.lockDrawer(true)
                        mainActivity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    }
                }
            }
            // The week view's listeners are set only here, so they exist only if the view was
            // created in landscape. onConfigurationChanged shows the week view without calling
            // this method.
            initWeekView()
        } else {
            // Portrait Orientation

            val mainActivity = (activity as? MainActivity)
            // Portrait undoes the landscape state: it unlocks the drawer, clears the full-screen
            // flag, shows the toolbar and shows the day-view layers instead of the week view.
            mainActivity?.lockDrawer(false)
            binding.weekViewLayout.visibility = View.INVISIBLE
            binding.appBarLayout.visibility = View.VISIBLE
            binding.refreshLayout.visibility = View.VISIBLE
            mainActivity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            mainActivity?.showToolBar()

        }


        // The overlay consumes taps, and it closes the picker only while the picker is open.
        binding.overlayLL.setOnClickListener {
            if (calendarPickerDidAppear) {
                (activity as? MainActivity)?.toggleCalendarDatePicker()
            }
        }
        binding.overlayLL.isClickable = true

    }

    private fun initFabButton() {
        // Nothing is wired without a context.
        context?.let { context ->
            binding.floatingAddButton.setOnClickListener {
                // The add button does nothing while an event is being edited or previewed.
                // Otherwise it opens the add screen for the shown day under INTENT_ADD_EVENT and
                // hides both buttons at once.
                if (binding.calendarDayView.isEditingMode) return@setOnClickListener
                if (binding.calendarDayView.isPreviewingMode) return@setOnClickListener

                startActivityForResult(
                        AddEditCallHandlingEventActivity.newIntent(
                                context,
                                userAccount,
                                false,
                                null,
                                currentDate
                        ),
                        INTENT_ADD_EVENT
                )
                setFabVisibility(false, false)
            }

            binding.floatingTodayButton.setOnClickListener {
                todayButtonTapped()
                binding.floatingTodayButton.hide()
            }

            // The today icon shows the day of month at the moment the view is created; nothing
            // here redraws it later.
            val drawable = ContextCompat.getDrawable(context, R.drawable.drawer_icon_drawable) as LayerDrawable
            val time = DateTime.now()
            val icon = DrawerTodayIcon.createIcon(context, drawable, time.dayOfMonth.toString())
            binding.floatingTodayButton.setImageDrawable(icon)
            binding.floatingTodayButton.hide()
        }
    }

    /**
     * Returns a random Color.
     *
     * @return a random *but completely non-transparent*  color.
     */
    private fun randomColor(): Int {
        return Color.argb(
                255,
                random.nextInt(256),
                random.nextInt(256),
                random.nextInt(256)
        )
    }

    private fun initWeekView() {
        // This fragment supplies the week view's events through onMonthChange.
        binding.weekViewLayout.weekView.setMonthChangeListener(this)

        with(binding.weekViewLayout.weekView) {
            setScrollListener(object : WeekView.ScrollListener {
                // When the first visible day changes, it updates the short month label and, on a
                // resumed tablet, the title. It then sets currentDate to three days later, the
                // middle of the seven-day window. For example, a first visible day of Monday the
                // 3rd makes currentDate Thursday the 6th.
                override fun onFirstVisibleDayChanged(newFirstVisibleDay: Calendar?, oldFirstVisibleDay: Calendar?) {
                    newFirstVisibleDay?.let {
                        val text = it.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())
                        binding.weekViewLayout.weekViewMonthLabel.text = text
                        if (this@DayViewFragment.resources.getBoolean(de.miverix.android.R.bool.isTablet) && this@DayViewFragment.isResumed) {
                            setTitle(DateTime(it.timeInMillis))
                        }
                        val newDate = DateTime(it.timeInMillis)
                        currentDate = newDate.plusDays(3)
                    }
                }
            })
        }

        with(binding.weekViewLayout.weekView) {
            setOnEventClickListener(object : WeekView.EventClickListener {
                // Ignored while the picker is open. Otherwise it closes the popover and ends
                // week-view editing, and if previewing is allowed (possibly after the user
                // discards changes), it selects the tapped date and redraws the week view.
                override fun onEventClicked(weekEvent: WeekViewEvent, eventRect: RectF?, selectedDate: Calendar?) {
                    weekEvent.event?.let { timelineEvent ->
                        if (calendarPickerDidAppear) return
                        binding.weekViewLayout.apply {
                            dismissSecretaryPopupViewIfNeeded()
                            exitEditingMode()
                        }
                        shouldEnablePreviewingEvent { shouldEnable, _ ->
                            if (shouldEnable) {
                                binding.weekViewLayout.weekView.selectedDate = selectedDate
                                binding.weekViewLayout.weekView.notifyDatasetChanged()
                            }
                        }
                    }
                }
            })
        }

        with(binding.weekViewLayout.weekView) {
            setEmptyViewClickListener(object : WeekView.EmptyViewClickListener {
                // The container handles the tapped time first; then the fragment ends previewing,
                // which hides the sheet and resets the priority step.
                override fun onEmptyViewClicked(time: Calendar?) {
                    time?.let { binding.weekViewLayout.onEmptyViewClicked(it) }
                    binding.weekViewLayout.weekView.notifyDatasetChanged()
                    this@DayViewFragment.onExitPreviewingMode()
                }

            })
        }

        with(binding.weekViewLayout.weekView) {
            setEmptyViewLongPressListener(object : WeekView.EmptyViewLongPressListener {
                override fun onEmptyViewLongPress(time: Calendar?) {
                    // The mode check reads the day view's flags. The new event starts at the top
                    // of the pressed hour and lasts one hour; a press at 14:37 opens the add
                    // screen with 14:00 to 15:00.
                    this@DayViewFragment.context?.let { context ->
                        if (binding.calendarDayView.isEditingMode || binding.calendarDayView.isPreviewingMode) return

                        val start = DateTime(time).withMinuteOfHour(0).withSecondOfMinute(0)
                        val end = start.plusHours(1)

                        val i = AddEditCallHandlingEventActivity.newIntent(context, userAccount, false, null, start, end)
                        startActivityForResult(i, INTENT_ADD_EVENT)

                        setFabVisibility(false, false)
                    }
                }

            })
        }

        binding.weekViewLayout.actionListeners = object : WeekViewContainer.WeekViewContainerActionListener {
            // A dragged week-view event is looked up in cachedEvents first, then among the
            // presenter's week-view events for the event's new start. The found event gets the new
            // start and end as DateTime strings and is sent with the current priority step. If
            // neither lookup finds it, the user is asked to reload.
            override fun onEventTimeChanged(event: WeekViewEvent) {
                // Search for an event that got changed.
                val eventToMove = cachedEvents.firstOrNull {
                    it.id == event.id
                }
                eventToMove?.let { timeDifferentEvent ->
                    timeDifferentEvent.apply {
                        // The week view must supply both times here; the non-null assertions throw
                        // otherwise.
                        startDateTime = DateTime(event.startTime!!.time.time).toString()
                        endDateTime = DateTime(event.endTime!!.time.time).toString()
                    }
                    presenter?.updateCallHandlingEvent(timeDifferentEvent, currentDate, false, adjustPriorityStep)
                    setFabVisibility(true, true)
                } ?: run {
                    // Search for an event that got changed.
                    val eventToMovePast =
                        presenter?.getWeekViewEvents(DateTime(event.startTime!!.time.time))?.firstOrNull {
                            it.id == event.id
                        }
                    eventToMovePast?.let { timeDifferentEvent ->
                        timeDifferentEvent.apply {
                            startDateTime = DateTime(event.startTime!!.time.time).toString()
                            endDateTime = DateTime(event.endTime!!.time.time).toString()
                        }
                        presenter?.updateCallHandlingEvent(timeDifferentEvent, currentDate, false, adjustPriorityStep)
                        setFabVisibility(true, true)
                    } ?: run {
                        activity?.toast("\'Something went wrong, please reload")
                    }
                }
            }

            override fun onEventEditing(event: WeekViewEvent) {
                // Editing in the week view hides the buttons; leaving it asks for them again after
                // the usual delay.
                setFabVisibility(false, true)
            }

            override fun onExitEventEditing() {
                setFabVisibility(true, true)
            }

            override fun onEmptySpaceTab() {
                if (calendarPickerDidAppear)
                    (activity as? MainActivity)?.toggleCalendarDatePicker()
            }

            override fun onSecretaryPopupViewFooterClicked() {
                // The footer opens the default call-handling screen only after the default
                // handling has been loaded into the header.
                binding.scheduleHeader?.defaultCallHandling?.let {
                    standardCallHandlingHeaderClicked(it)
                }
            }

            // While previewing, a date tap only clears the selection and ends previewing.
            // Otherwise the container builds a selecting event from that day's events and the
            // default handling, and nothing happens until both are available.
            override fun onDateSelecting(date: Calendar, motionEvent: MotionEvent?) {
                if (binding.weekViewLayout.weekView.isPreviewingMode) {
                    binding.weekViewLayout.weekView.selectedDate = null
                    binding.weekViewLayout.weekView.onExitPreviewingMode()
                    onExitPreviewingMode()
                    return
                }
                presenter?.getDayEvents(DateTime(date.time.time))?.let { events ->
                    binding.scheduleHeader.defaultCallHandling?.let {
                        binding.weekViewLayout?.computeSelectingEvent(
                            date, it, events, motionEvent, activity as AppCompatActivity
                        )
                    }
                }
            }

        }

        // Applies the same today-button rule as displayFabButtonRunnable when the scroll direction
        // changes. While the week view edits or previews, an off-screen today leaves the button as
        // it is.
        binding.weekViewLayout.onWeekViewScrollListener = object : WeekView.ScrollingDirectionChangedListener {
            override fun onScrollingDirectionChangedListener(direction: WeekView.Direction) {
                if (binding.weekViewLayout.visibility == View.VISIBLE) {
                    binding.weekViewLayout.weekView.firstVisibleDay?.let {
                        val firstDate = DateTime(it)
                        val lastDate = firstDate.plusDays(6)
                        val today = DateTime.now()
                        val first = firstDate.dayOfYear
                        val last = lastDate.dayOfYear
                        val now = today.dayOfYear
                        if (!today.toLocalDate().isBefore(firstDate.toLocalDate()) && !today.toLocalDate().isAfter(lastDate.toLocalDate())) {
                            binding.floatingTodayButton.hide()
                        } else if (!binding.weekViewLayout.weekView.isEditingMode && !binding.weekViewLayout.weekView.isPreviewingMode) {
                            if (resources.getBoolean(de.miverix.android.R.bool.isTablet)) {
                                binding.floatingTodayButton.hide()
                            } else {
                                binding.floatingTodayButton.show()
                            }
                        }
                    }

                    Log.d("WeekView", "Event Size : ${binding.weekViewLayout.weekView.mEventRects.size}")
                }
            }

        }

        setupDateTimeInterpreter(false)
        // The week view opens scrolled to the hour of currentDate.
        binding.weekViewLayout.weekView.goToHour(currentDate.hourOfDay)
    }

    /**
     * month change listener
     */
    override fun onMonthChange(newYear: Int, newMonth: Int): MutableList<WeekViewEvent> {
        //return week view events here loaded from presenter
        val startTime = Calendar.getInstance()
        // Event times must start with this pattern. SimpleDateFormat.parse reads only the matching
        // prefix and interprets it in the device time zone, so any trailing fraction or offset in
        // the string is ignored. A string that does not match throws ParseException.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        var weekViewEvents = mutableListOf<WeekViewEvent>()

        Log.d("WeekView", "onMonthChange -> newYear : $newYear  newMonth : $newMonth")

        // Keeps today's day of month and time while changing year and month. Joda clamps an
        // invalid day, so on the 31st, a request for February becomes the 28th or 29th.
        val currentMonth = DateTime().withYear(newYear).withMonthOfYear(newMonth)
        // Sorted by parsed start time, so the week view receives events in chronological order.
        var filteredCallEvents = presenter?.getWeekViewEvents(currentMonth)?.sortedBy {
            simpleDateFormat.parse(it.startDateTime)
        }

        filteredCallEvents?.forEach { callEvent ->
            val eventStart = startTime.clone() as Calendar
            eventStart.time = simpleDateFormat.parse(callEvent.startDateTime)

            val eventEnd = startTime.clone() as Calendar
            eventEnd.time = simpleDateFormat.parse(callEvent.endDateTime)

            val e = WeekViewEvent(callEvent.id, callEvent.subject, eventStart, eventEnd)
            e.isAllDay = callEvent.allDay

            // Events are added only while a context exists, so a detached fragment returns an
            // empty list.
            context?.let { context ->
                // Unknown or missing instructions fall back to NEVER
                val instruction = try {
                    ForwardingInstruction.valueOf(callEvent.forwardingInstruction)
                } catch (ex: Exception) {
                    ForwardingInstruction.NEVER
                }
                // Each known instruction gets its transparent colour. Any other value leaves the
                // week view's default colour.
                when (instruction) {
                    ForwardingInstruction.ALWAYS ->
                        e.color = context.getCompatColor(R.color.instruction_all_transparent)
                    ForwardingInstruction.VIPS ->
                        e.color = context.getCompatColor(R.color.instruction_vip_transparent)
                    ForwardingInstruction.NEVER ->
                        e.color = context.getCompatColor(R.color.instruction_never_transparent)
                    ForwardingInstruction.NONE ->
                        e.color = context.getCompatColor(R.color.instruction_none_transparent)
                    else -> { }
                }

                // The attached model is what the week view's click listener later reads back as
                // weekEvent.event.
                e.event = Event.fromCallHandlingCalendar(callEvent)
                weekViewEvents.add(e)
            }

        }

        return weekViewEvents
    }

    private fun setupDateTimeInterpreter(shortDate: Boolean) {
        binding.weekViewLayout.weekView.setDateTimeInterpreter(
                object : DateTimeInterpreter {
                    // Produces labels such as "FRI Mar 7". A null date gives an empty label.
                    override fun interpretDate(date: Calendar?): String {
                        if (date == null) return ""
                        val weekDays = arrayOf("SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT")
                        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1
                        // indexes the array from 0 to 6.
                        val weekDay = weekDays[date[Calendar.DAY_OF_WEEK] - 1]

                        // The "00" placeholder remains only for a MONTH value outside January to
                        // December.
                        var month = "00"
                        //starts from January
                        when (date[Calendar.MONTH]) {
                            Calendar.JANUARY -> month = "Jan"
                            Calendar.FEBRUARY -> month = "Feb"
                            Calendar.MARCH -> month = "Mar"
                            Calendar.APRIL -> month = "Apr"
                            Calendar.MAY -> month = "May"
                            Calendar.JUNE -> month = "Jun"
                            Calendar.JULY -> month = "Jul"
                            Calendar.AUGUST -> month = "Aug"
                            Calendar.SEPTEMBER -> month = "Sep"
                            Calendar.OCTOBER -> month = "Oct"
                            Calendar.NOVEMBER -> month = "Nov"
                            Calendar.DECEMBER -> month = "Dec"
                            else -> { }
                        }
                        return String.format("%s %s %d", weekDay, month, date[Calendar.DAY_OF_MONTH])
                    }

                    // Hours 7 to 17 are plain labels such as "9h". Later hours get one leading
                    // line break ("\n18h") and earlier hours two ("\n\n5h").
                    override fun interpretTime(hour: Int): String {
                        return if (hour in 7..17) {
                            hour.toString() + "h"

                        } else if (hour > 17) {
                            "\n" + hour.toString() + "h"

                        } else {
                            "\n\n" + hour.toString() + "h"
                        }
                    }
                })
    }

    private fun getEventTitle(time: Calendar): String {
        return String.format("Event of %02d:%02d %s/%d",
                time.get(Calendar.HOUR_OF_DAY),
                time.get(Calendar.MINUTE),
                time.get(Calendar.MONTH) + 1,
                time.get(Calendar.DAY_OF_MONTH))
    }

    private fun setupEventBottomActionBar() {
        eventBottomActionBar.setEventBottomActionBarListener(object : EventBottomActionBar.EventBottomActionBarActionListener {
            // Confirms the day view's edit first, so changedEvent holds the final times. Only an
            // event found in cachedEvents has its new times written and sent with the current
            // priority step. Editing is ended at the end whether or not anything was sent.
            override fun onSaveButtonClicked(view: EventBottomActionBar) {
                binding.calendarDayView.onEventEditingConfirmClick()

                //If user changed event times, notify the API
                val dayViewChangedEvent = binding.calendarDayView.changedEvent
                if (dayViewChangedEvent != null) {
                    //Find the event in cache
                    val firedEvent =
                            cachedEvents.firstOrNull { it.id == dayViewChangedEvent.id }

                    if (firedEvent != null) {
                        //update
                        firedEvent.startDateTime = dayViewChangedEvent.startTime.toString()
                        firedEvent.endDateTime = dayViewChangedEvent.endTime.toString()

                        //notify API
                        presenter?.updateCallHandlingEvent(firedEvent,
                                currentDate, false, adjustPriorityStep)

                        onEventEdited()
                    }
                }

                binding.calendarDayView.onExitEditingMode()
            }

            override fun onCancelButtonClicked(view: EventBottomActionBar) {
                binding.calendarDayView.onExitEditingMode()
            }
        })
    }

    private fun setupStandardBottomSheet() {
        // Hideable and fitted to its content. skipCollapsed makes a sheet leaving the expanded
        // state go straight to hidden.
        standardBottomSheetBehavior = BottomSheetBehavior.from(binding.standardBottomSheet)
        standardBottomSheetBehavior.isHideable = true
        standardBottomSheetBehavior.isFitToContents = true
        standardBottomSheetBehavior.skipCollapsed = true

        val standardBottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Nothing reacts without a context.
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

                // The state name is shown in a text view and logged, and the raw state is
                // forwarded to the event sheet.
                binding.textView.text = word
                Log.d("BottomSheetBehavior", "onStateChanged : ${binding.textView.text}")

                binding.eventBottomSheet.onStateChanged(newState)

                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // Expanding the sheet hands the edited event over to the full edit screen
                        val event = binding.eventBottomSheet.event
                        if (event != null) {
                            // Nothing more happens unless the event is found among cachedEvents or
                            // is the reference event. The edit screen receives the original event,
                            // the edited copy and the priority step under request code 18.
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

                                startActivityForResult(
                                    AddEditCallHandlingEventActivity.updateEventIntent(
                                        context, userAccount, referenceEvent,
                                        updatedCallHandlingEvent,
                                        adjustPriorityStep
                                    ), 18
                                )

                                // One second after expanding, the sheet content becomes
                                // transparent. STATE_COLLAPSED sets it back to opaque one second
                                // after collapsing.
                                binding.standardBottomSheet.postDelayed({
                                    if (binding.eventBottomSheet != null) {
                                        binding.eventBottomSheet.alpha = 0f
                                    }
                                }, one_second_in_millisecond)
                            }
                        }
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Hiding with unsaved changes asks first. Discarding ends previewing,
                        // while cancelling pulls the sheet back to collapsed. Without changes,
                        // both views leave previewing and the buttons return.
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

                            if (binding.weekViewLayout.weekView.isPreviewingMode) {
                                binding.weekViewLayout.weekView.onExitPreviewingMode()
                            }
                        }
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // A collapsed sheet means an event is previewed, so the buttons stay
                        // hidden.
                        setFabVisibility(false, false)

                        binding.standardBottomSheet.postDelayed({
                            if (binding.eventBottomSheet != null) {
                                if (binding.eventBottomSheet.alpha != 1f) {
                                    binding.eventBottomSheet.alpha = 1f
                                }
                            }
                        }, one_second_in_millisecond)
                    }
                }
            }

            // The behaviour reports -1 at hidden, 0 at collapsed and 1 at expanded. fraction maps
            // this to 0, 0.5 and 1, and it drives the background colour between the two transition
            // colours.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (context != null) {
                    val fraction = (slideOffset + 1) / 2
                    val beginColor =
                        ContextCompat.getColor(context!!, R.color.transitionBegin)
                    val endColor =
                        ContextCompat.getColor(context!!, R.color.transitionEnd)
                    val int = ArgbEvaluatorCompat.getInstance()
                        .evaluate(fraction, beginColor, endColor).toInt()

                    binding.slideView.setBackgroundColor(int)

                    Log.d("DayViewFragment", "Fraction : $fraction")
                    // The app bar fades from alpha 1 at fraction 0.7 to 0 at 0.9. For example,
                    // slideOffset 0.6 gives fraction 0.8 and alpha 0.5.
                    if (fraction >= 0.7f){
                        val animaFraction = 1 - (fraction + 0.1f)
                        binding.appBarLayout.alpha = (animaFraction / 0.2f)
                    } else {
                        binding.appBarLayout.alpha = 1f
                    }

                    // The sheet content fades over the last tenth: alpha 1 at fraction 0.9 and 0
                    // when fully expanded.
                    if (fraction >= 0.9f){
                        binding.eventBottomSheet.setContentAlpha((1 - fraction) / 0.1f)
                    } else {
                        binding.eventBottomSheet.setContentAlpha(1f)
                    }
                }
            }
        }

        standardBottomSheetBehavior.addBottomSheetCallback(standardBottomSheetCallback)
        // The sheet starts hidden; presentEventBottomSheet later collapses it onto an event.
        standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        val actionListener = object : EventBottomSheet.EventBottomSheetActionListener {
            // The visible calendar raises the event's priority and returns the new priority and
            // the step it moved. The sheet's event takes the new priority and the step is added to
            // adjustPriorityStep. The preview copy is then rebuilt from the previous copy, so
            // earlier edits are kept, or from the reference event on the first change.
            override fun onPlusButtonClicked(view: EventBottomSheet, event: IEvent) {
                val priorityResult = if (binding.weekViewLayout.visibility == View.VISIBLE) {
                    binding.weekViewLayout.weekView.increaseEventPriority(event)
                } else {
                    binding.calendarDayView.increaseEventPriority(event)
                }

                binding.eventBottomSheet.event?.let { editingEvent ->
                    editingEvent.priority = priorityResult.priority
                    adjustPriorityStep += priorityResult.step
                    val referenceEvent = findReferenceEventForEditing(editingEvent.id)
                    if (referenceEvent == null) {
                        // Without a reference event the copy is not rebuilt, but the list refresh
                        // below still runs.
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

                // The sheet's list is reloaded from whichever calendar is visible, so neighbouring
                // events show their shifted priorities.
                if (binding.weekViewLayout.visibility == View.VISIBLE) {
                    val displayedEvents = binding.weekViewLayout.weekView.displayedEvent
                    binding.eventBottomSheet.eventList = displayedEvents
                } else {
                    binding.eventBottomSheet.eventList = binding.calendarDayView.events
                }
            }

            override fun onMinusButtonClicked(view: EventBottomSheet, event: IEvent) {
                // Mirrors the plus button, except that the returned step is subtracted from
                // adjustPriorityStep.
                val priorityResult = if (binding.weekViewLayout.visibility == View.VISIBLE) {
                    binding.weekViewLayout.weekView.decreaseEventPriority(event)
                } else {
                    binding.calendarDayView.decreaseEventPriority(event)
                }

                binding.eventBottomSheet.event?.let { editingEvent ->
                    editingEvent.priority = priorityResult.priority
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
                    binding.eventBottomSheet.eventList = displayedEvents
                } else {
                    binding.eventBottomSheet.eventList = binding.calendarDayView.events
                }
            }

            override fun onTopPriorityButtonClicked(view: EventBottomSheet, event: IEvent) {
                // Only the day view is asked for the top priority, and adjustPriorityStep is left
                // unchanged.
                val priority = binding.calendarDayView.setEventTopPriority(event)
                binding.eventBottomSheet.event?.let { editingEvent ->
                    editingEvent.priority = priority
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
                // This button and the toggle below both expand the sheet, and the STATE_EXPANDED
                // handler then opens the full edit screen.
                standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            override fun onToggleButtonClicked(view: EventBottomSheet, event: IEvent) {
                standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            override fun onSaveButtonClicked(view: EventBottomSheet, event: IEvent) {
                // Day-view input stays disabled until the presenter answers; onError and
                // setUserInteractionEnabled turn it back on.
                binding.calendarDayView.userInteractionEnabled = false

                val editingEventId = event.id
                val referenceEvent =
                    findReferenceEventForEditing(editingEventId)
                // Only an event found by findReferenceEventForEditing is sent, together with the
                // sheet's top-priority flag and the accumulated step.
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

                    presenter?.updateCallHandlingEvent(
                        updatedCallHandlingEvent!!,
                        currentDate,
                        view.setToHighestPriority,
                        adjustPriorityStep
                    )
                }

                onEventEdited()

                // The flags are cleared before the sheet is hidden, so the STATE_HIDDEN handler
                // takes its no-changes branch and shows no discard dialog.
                binding.eventBottomSheet.hasChanged = false
                binding.eventBottomSheet.setToHighestPriority = false

                standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

                if (binding.weekViewLayout.visibility == View.VISIBLE) {
                    binding.weekViewLayout.weekView.onPreviewingEventSave()
                }
            }

            override fun onCloseButtonClicked(view: EventBottomSheet) {
                // Closing only hides the sheet; the STATE_HIDDEN handler decides whether to ask
                // about unsaved changes.
                standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }

        }

        binding.eventBottomSheet.setOnEventEventBottomSheetActionListener(actionListener)
    }

    private fun findReferenceEventForEditing(eventId: String?) : CallHandlingCalendarEvent? {
        // Looks the id up in cachedEvents first, then accepts the reference event only if its id
        // matches. For example, an all-day header event that is missing from the cache is still
        // found through referenceCallHandlingEvent. It returns null when neither matches.
        return cachedEvents.firstOrNull { it.id == eventId } ?: referenceCallHandlingEvent?.let {
            if (it.id == eventId) referenceCallHandlingEvent else null
        }
    }

    internal fun presentEventBottomSheet(event: IEvent) = binding.eventBottomSheet.run {
        // The list and the event are set before the state change, and the peek height is then
        // taken from the filled content, so the collapsed sheet shows exactly its content.
        eventList = binding.calendarDayView.events
        this.event = event
        standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        standardBottomSheetBehavior.peekHeight = getContentHeight()
    }

    internal fun presentEventBottomSheet(event: IEvent, eventList: List<IEvent>) = binding.eventBottomSheet.run {
        // Same as the overload above, but with a caller-supplied list instead of the day view's
        // events.
        this.eventList = eventList
        this.event = event
        standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        standardBottomSheetBehavior.peekHeight = getContentHeight()
    }

    private fun dismissEventBottomSheet() {
        standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        binding.eventBottomSheet.alpha = 1f
    }

    private fun animateStandardBottomSheetStates() {
        // steps the bottom sheet through its states, one per second
        binding.standardBottomSheet.postDelayed({
            standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }, 1000)

        binding.standardBottomSheet.postDelayed({
            standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }, 2000)

        binding.standardBottomSheet.postDelayed({
            standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }, 3000)

        binding.standardBottomSheet.postDelayed({
            standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }, 4000)

        binding.standardBottomSheet.postDelayed({
            standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }, 5000)
    }

    private fun initScheduleHeader() {
        binding.scheduleHeader.apply {
            // Ignored while loading or while the day view is in any mode. A tap removes the
            // popover if the header is selected and otherwise builds it.
            setOnClickListener {
                if (isLoading || binding.calendarDayView.isPreviewingMode || binding.calendarDayView.isEditingMode || binding.calendarDayView.isCreatingMode) return@setOnClickListener

                trackEvent("schedule_header", null)
                if (binding.scheduleHeader.isSelected) {
                    // dismiss secretary popup view
                    (secretaryPopoverView?.parent as? ViewGroup)?.removeView(secretaryPopoverView)
                } else {
                    displaySecretaryPopupView()
                }
                // isSelected records whether the popover is shown; it is updated only after acting
                // on the old value, and becomes true only when the popover was actually added.
                binding.scheduleHeader.isSelected = !binding.scheduleHeader.isSelected && secretaryPopoverView?.parent != null
                this@DayViewFragment.context
            }

            // init with current date
            currentDate = DateTime.now()

            // set allday event clicked listener
            allDayEventClickedListener = object : HeaderEventAdapter.OnAllDayEventClickListener {
                // Ignored while the picker is open. Once previewing is allowed, the tapped all-day
                // event becomes the reference event and is previewed in the bottom sheet.
                override fun onEventClicked(position: Int, event: CallHandlingCalendarEvent?) {
                    if (calendarPickerDidAppear) return
                    shouldEnablePreviewingEvent { shouldPreview, _ ->
                        if (shouldPreview) {
                            referenceCallHandlingEvent = event
                            event?.let { presentEventBottomSheet(Event.fromCallHandlingCalendar(it)) }
                        }
                    }
                }
            }
        }
    }

    private fun displaySecretaryPopupView() {
        // No popover is built during a mode, without a context, or before the default call
        // handling has loaded. Any earlier popover is removed before a new one is built.
        if (binding.calendarDayView.isPreviewingMode || binding.calendarDayView.isEditingMode || binding.calendarDayView.isCreatingMode) {
            return
        }
        val ctx = context ?: return
        val standardCallHandling = binding.scheduleHeader.defaultCallHandling ?: return
        (secretaryPopoverView?.parent as? ViewGroup)?.removeView(secretaryPopoverView)

        val popoverView = SecretaryPopoverView(ctx)

        // The weekday name of the shown day, such as "Tuesday", fills the title template, which is
        // read as HTML.
        val dayOfWeek = currentDate.toString("EEEE")
        val titleTemplate = getString(de.miverix.android.R.string.secretary_header_summary_title)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            popoverView.binding.headerTextView.text = Html.fromHtml(String.format(titleTemplate, dayOfWeek), Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            popoverView.binding.headerTextView.text = Html.fromHtml(String.format(titleTemplate, dayOfWeek))
        }

        popoverView.setPosition()

        // Events whose instruction is NONE are left out of the popover list.
        val events = presenter?.getDayEvents(currentDate)?.filter {
            it.forwardingInstruction != ForwardingInstruction.NONE
        }
        if (events != null) {
            val popoverAdapter = SecretaryPopoverAdapter(ctx, events.toMutableList())
            popoverView.binding.eventListView.adapter = popoverAdapter
            popoverAdapter.notifyDataSetChanged()

            // Select the event that is running right now
            val now = org.joda.time.DateTime.now()
            // An event is selected when now lies in the half-open interval from its start to its
            // end. With overlaps the last match wins: for events from 9:00 to 10:00 and 9:30 to
            // 11:00 at 9:45, index 1 is selected.
            var selectIndex = 0
            events.forEachIndexed { i, it ->
                if (it.startDate!!.millis <= now.millis && now.millis < it.endDate!!.millis) {
                    selectIndex = i
                    popoverView.binding.eventListView.setSelection(selectIndex)
                }
            }

            // Show at most five rows, sized by the first row's height
            if (popoverAdapter.count > 2) {
                var totalHeight = 0
                var l = popoverAdapter.count
                if (l > 5) l = 5
                val desiredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                // Only the first row is measured and its height is multiplied. Rows of 48 px with
                // eight events give 48 × 5 = 240 px. With two or fewer rows the list keeps its
                // layout height.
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
            val sdc = binding.scheduleHeader.defaultCallHandling
            if (sdc != null) {
                standardCallHandlingHeaderClicked(sdc)
            }
        }
        // The default instruction must be non-null here. A name that is not a
        // ForwardingInstruction falls back to NEVER.
        secretaryPopoverView?.setStandardInstruction(standardCallHandling.forwardingInstruction!!.let { name ->
            try {
                ForwardingInstruction.valueOf(name)
            } catch (e: Exception) {
                ForwardingInstruction.NEVER
            }
        })
        secretaryPopoverView?.setPosition()

        // The popover fades in over 100 ms as it is added on top of the container.
        val transition = Fade().apply {
            duration = 100
        }
        transition.addTarget(secretaryPopoverView)
        TransitionManager.beginDelayedTransition(binding.container, transition)
        binding.container.addView(secretaryPopoverView)
    }

    internal fun dismissSecretaryPopupView() {
        // Works only while the popover is attached. It fades it out over 100 ms, clears the header
        // selection and drops the reference, so the next display builds a fresh popover.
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
        // Any active day-view mode is ended first, possibly after a discard dialog, and the item
        // is passed on inside the callback object. The return value is super's, whatever the
        // dialog answer.
        shouldEnableOptionsItemSelected(OptionsItemSelectedCallback(item, this))
        return super.onOptionsItemSelected(item)
    }

    internal fun todayButtonTapped() {
        // If today is shown, it scrolls to the current time at once. Otherwise it loads today and
        // lets setCalendarDate flag the scroll for after the load. The week view also jumps to
        // now, and both popovers close.
        startAutomaticRefreshCalendarEvent()
        if (currentDate.isToday()) {
            scrollToNow()
        } else {
            setCalendarDate(DateTime(), true)
        }
        if (binding.weekViewLayout.visibility == View.VISIBLE) {
            binding.weekViewLayout.weekView.goToNow()
            binding.weekViewLayout.dismissSecretaryPopupViewIfNeeded()
        }
        dismissSecretaryPopupView()
    }

    override fun onResume() {
        super.onResume()
        isFragmentVisible = true
        // In landscape only the week view is shown
        val currentOrientation = resources.configuration.orientation
        // Landscape shows only the week view and redraws it.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.weekViewLayout.visibility = View.VISIBLE
            binding.appBarLayout.visibility = View.INVISIBLE
            binding.refreshLayout.visibility = View.INVISIBLE
            binding.weekViewLayout.weekView.notifyDatasetChanged()
        }
        // Make sure we have right title and events
        if (!binding.calendarDayView.isEditingMode) {
            // While editing, the title and the reload are skipped so that the edited event is not
            // replaced.
            setTitle(currentDate)
            fetchEvents()
        }
        // Both one-minute timers restart here; onPause stops them.
        startAutomaticUpdateCurrentIndicator()
        startAutomaticRefreshCalendarEvent()

        // The buttons come back only when no day-view mode is active.
        when {
            binding.calendarDayView.isEditingMode -> {
                setFabVisibility(false, false)
            }
            binding.calendarDayView.isPreviewingMode -> {
                setFabVisibility(false, false)
            }
            binding.calendarDayView.isCreatingMode -> {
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
        // When the host was launched with the navigation-menu extra, the calendar settings screen
        // opens once and the extra is removed, so later resumes do not open it again. Otherwise
        // the feature tips are checked.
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

        // Once the tips are finished (a linked Google account, or the tips dialog answered), this
        // flag is stored and the presenter is no longer asked.
        val isCompletedCalendarAccountSettingTips = prefs.getBoolean("COMPLETED_CALENDAR_ACCOUNT_SETTINGS_TIPS_PREF", false)
        if (!isCompletedCalendarAccountSettingTips) {
            presenter?.hasGoogleAccountLinked(account.userAccountId, FeatureTipsDialogCallback(ctx, kotlin.jvm.internal.Ref.ObjectRef(), this))
        }
    }

    internal fun finishFeatureTips() {
        val ctx = context ?: return
        val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
        // The flag is written with apply, which stores it without blocking the caller.
        val editor = prefs.edit()
        editor.putBoolean("COMPLETED_CALENDAR_ACCOUNT_SETTINGS_TIPS_PREF", true)
        editor.apply()
    }

    override fun onPause() {
        super.onPause()
        // Both timers stop, and editing and creating are ended so that they do not outlast the
        // screen; previewing is left as it is.
        isFragmentVisible = false
        stopAutomaticUpdateCurrentIndicator()
        stopAutomaticRefreshCalendarEvent()
        binding.calendarDayView?.apply {
            if (isEditingMode) {
                onExitEditingMode()
            }
            if (isPreviewingMode) {
            }
            if (isCreatingMode) {
                onExitCreatingMode()
            }
        }
        setFabVisibility(false, false)
        dismissSecretaryPopupView()
    }

    private fun fetchEvents() {
        // The first call loads the shown day through setCalendarDate from the network and scrolls
        // to now once loaded. Later calls use the network only when more than intervalToFetch has
        // passed.
        if (!isFirstLoaded) {
            setCalendarDate(currentDate, true)
            presenter?.getDefaultCallHandling(true)
            lastFetchDate = DateTime.now()
            isFirstLoaded = true
        } else {
            val now = DateTime.now()
            val isFetchFromNetwork = lastFetchDate.run {
                if (this == null) {
                    lastFetchDate = now
                    return@run true
                }
                // For example, with a last fetch at 10:00:00, a resume at 10:00:45 is 45 000 ms
                // later and uses cached data; one at 10:01:30 is 90 000 ms later, fetches from the
                // network and moves lastFetchDate forward.
                return@run if ((now.millis - this.millis) > intervalToFetch) {
                    lastFetchDate = now
                    true
                } else {
                    false
                }
            }
            presenter?.getCallHandlingCalendarsEvents(currentDate, isFetchFromNetwork, true)
            presenter?.getDefaultCallHandling(isFetchFromNetwork)

        }
    }

    private fun resetView() {
        binding.calendarDayView.onExitEditingMode()
    }

    override fun showLoadingIndicator(active: Boolean) {
        // isLoading blocks schedule-header taps. The refresh timer is paused while loading and
        // restarted a minute out when loading ends, so periodic reloads do not stack on a running
        // one.
        isLoading = active
        if (active) {
            view?.run {
                binding.linearProgressBar.visibility = View.VISIBLE
            }
            stopAutomaticRefreshCalendarEvent()
        } else {
            view?.run {
                binding.linearProgressBar.visibility = View.GONE
            }
            startAutomaticRefreshCalendarEvent()
        }
    }

    override fun onCreateInstructionClicked() {
        // Behaves like the add button: it does nothing while editing or previewing.
        context?.apply {
            if (!binding.calendarDayView.isEditingMode) {
                if (!binding.calendarDayView.isPreviewingMode) {
                    val i = AddEditCallHandlingEventActivity.newIntent(
                        this,
                        userAccount,
                        false,
                        null,
                        currentDate
                    )
                    startActivityForResult(i, INTENT_ADD_EVENT)
                    setFabVisibility(false, false)
                }
            }
        }
    }

    override fun onNewInstructionCreated(intent: Intent?) {
        // Treats the navigation's new instruction like an OK result from the add screen; isFromNav
        // is true only during that call.
        isFromNav = true
        onActivityResult(INTENT_ADD_EVENT, Activity.RESULT_OK, intent)
        isFromNav = false
    }

    override fun onDefaultCallHandlingUpdated() {
        isFromNav = true
        // Handled as an OK result for request code 19, with no data.
        onActivityResult(19, Activity.RESULT_OK, null)
        isFromNav = false
    }

    override fun onDefaultCallHandlingLoaded(defaultCallHandling: DefaultCallHandling) {
        defaultCallHandling?.let {
            // Applied only while a view exists. The header and both calendars receive the default
            // handling; a missing instruction becomes an empty name, which valueOf rejects.
            view?.let {
                binding.scheduleHeader.defaultCallHandling = defaultCallHandling
                // Unknown or missing values fall back to NEVER
                binding.weekViewLayout.weekView.defaultForwardingInstruction =
                    try {
                        ForwardingInstruction.valueOf(
                            defaultCallHandling.forwardingInstruction
                                ?: "")
                    } catch (e: Exception) {
                        ForwardingInstruction.NEVER
                    }
                binding.calendarDayView.defaultForwardingInstruction =                     try {
                        ForwardingInstruction.valueOf(
                            defaultCallHandling.forwardingInstruction ?: ""
                        )
                    } catch (e: Exception) {
                        ForwardingInstruction.NEVER
                    }
                
            }
        }
    }

    override fun refreshContent() {
        // Always loads from the network for the shown day.
        presenter?.getCallHandlingCalendarsEvents(currentDate, true, false)
    }

    override fun onError(error: String) {
        // Re-enables day-view input that the bottom sheet's save had disabled, then shows the
        // message as a toast.
        binding.calendarDayView.userInteractionEnabled = true
        error?.run {
            activity?.toast(this)
        }
    }

    override fun onMonthScroll(dateTime: DateTime) {
        // The week view jumps to the date; the day view loads it without scrolling to now.
        if (binding.weekViewLayout.visibility == View.VISIBLE) {
            val cal: Calendar = Calendar.getInstance()
            cal.setTimeInMillis(dateTime.millis)
            binding.weekViewLayout.weekView.goToDate(cal)
        } else {
            setCalendarDate(dateTime)
        }
    }

    override fun onDayClicked(dateTime: DateTime) {
        // The week view places the tapped date in the middle of its window.
        if (binding.weekViewLayout.visibility == View.VISIBLE) {
            //Handle Week view
            val cal: Calendar = Calendar.getInstance()
            cal.timeInMillis = dateTime.millis
            binding.weekViewLayout.weekView.focusOnDate(cal, WeekView.DisplayDatePosition.MIDDLE)
        } else {
            setCalendarDate(dateTime)
        }
    }

    override fun onCalendarPickerDidAppear(date: Date?) {
        // The header is raised above the picker's overlay with a top shadow. The refresh timer
        // stops, week-view scrolling is disabled and both popovers close.
        binding.scheduleHeader.apply {
            showTopShadow = true
            bringToFront()
        }
        stopAutomaticRefreshCalendarEvent()
        calendarPickerDidAppear = true
        if (binding.weekViewLayout.visibility == View.VISIBLE) {
            binding.weekViewLayout.dismissSecretaryPopupViewIfNeeded()
        }
        binding.weekViewLayout.weekView.isScrollingEnable = false
        dismissSecretaryPopupView()
    }

    override fun onCalendarPickerDidDisappear() {
        // The timer and header are restarted only while resumed. Scrolling is re-enabled and both
        // popovers are closed again in any case.
        if (isFragmentVisible) {
            showDefaultInstructionHeaderWithDelay()
            startAutomaticRefreshCalendarEvent()
        }
        binding.scheduleHeader.apply {
            showTopShadow = false
        }
        calendarPickerDidAppear = false
        binding.weekViewLayout.weekView.isScrollingEnable = true
        binding.weekViewLayout.dismissSecretaryPopupViewIfNeeded()
        dismissSecretaryPopupView()
    }

    override fun onExpandOrCollapseEnable(callback: OnMonthViewListener.OnMonthViewListenerCallBack) {
        // The callback receives false only when the user keeps unsaved preview changes; every
        // other path allows expanding or collapsing.
        shouldEnableOptionsItemSelected(callback = ExpandOrCollapseEnableAction(callback))
    }

    /**
     * Wraps the month-view callback as a (Boolean) -> Unit so that it can be passed to
     * shouldEnableOptionsItemSelected.
     */
    private class ExpandOrCollapseEnableAction(private val callback: OnMonthViewListener.OnMonthViewListenerCallBack) : Function1<Boolean, Unit> {
        override fun invoke(isEnable: Boolean) {
            callback.onExpandOrCollapseEnableCallBack(isEnable)
        }
    }

    private fun setTitle(dateTime: DateTime) {
        // Within mNow's year the title uses the fullMonth formatter; other years use monthYear.
        // The date is then reported to the host.
        val title = if (dateTime.year == mNow.year) {
            mDTFormatter.fullMonth.print(dateTime)
        } else {
            mDTFormatter.monthYear.print(dateTime)
        }
        onTitleChangedListener.updateTitle(title)
        onDateChangedListener.onDate(dateTime)
    }

    private fun initListener() {
        binding.calendarDayView.decoration.eventClickListener = object : EventView.OnEventClickListener {
            override fun onEventClick(eventView: EventView, event: IEvent) {
                // Only events that are present in the day view's list react, and none while the
                // picker is open.
                binding.calendarDayView.events.find { it.id == event.id }?.let { existingEvent ->
                    if (calendarPickerDidAppear) return
                    // Previews the event with its bottom sheet (after a reload when changes were discarded).
                    shouldEnablePreviewingEvent(EventClickCallback(this@DayViewFragment, eventView, event, existingEvent))
                }
            }

            override fun onEventLongClick(eventView: EventView, event: IEvent) {
                // Long presses are ignored while the picker is open or while editing, and they end
                // any preview. For a cached event the refresh timer stops, and editing starts only
                // if the event begins and ends on the same local date.
                if (calendarPickerDidAppear) return
                if (binding.calendarDayView.isEditingMode) return
                if (binding.calendarDayView.isPreviewingMode) {
                    binding.calendarDayView.onExitPreviewingMode()
                }
                this@DayViewFragment.cachedEvents.find { it.id == event.id }?.let {
                    this@DayViewFragment.stopAutomaticRefreshCalendarEvent()
                    val startDateTime = DateTime(it.startDateTime)
                    val endDateTime = DateTime(it.endDateTime)
                    // For example, 23:00 to 01:00 the next day gives 1 day between the dates, so
                    // the method returns without editing or scrolling.
                    if (Days.daysBetween(startDateTime.toLocalDate(), endDateTime.toLocalDate()).days < 1) {
                        binding.calendarDayView.requestEditingEvent(it.id)
                        setFabVisibility(false, true)
                    } else {
                        return
                    }
                }
                // An event that is not in the cache skips editing but is still scrolled into view
                // when the header or the action bar hides part of it.
                if (!ScrollingUtils.isFullyVisible(binding.scrollView, eventView, binding.scheduleHeader.height, eventBottomActionBar.height))
                    this@DayViewFragment.scrollToEvent(eventView)
            }

        }

        binding.calendarDayView.decoration.eventEditingClickListener = object : EventEditingView.OnEventEditingClickListener {
            override fun onConfirmClick(view: EventEditingView, event: IEvent) {
                // The dragged copy in changedEvent wins over the clicked event. Its times are
                // written into the cached event and sent with no priority step.
                var confirmEvent = event
                binding.calendarDayView.changedEvent?.let { confirmEvent = it }
                this@DayViewFragment.cachedEvents.find { it.id == confirmEvent.id }?.let {
                    it.startDateTime = confirmEvent.startTime.toString()
                    it.endDateTime = confirmEvent.endTime.toString()
                    presenter?.updateCallHandlingEvent(it, currentDate, false, null)
                    onEventEdited()
                }
            }

            override fun onTopPriorityClick(view: EventEditingView, event: IEvent) {

            }
        }

        binding.calendarDayView.setEventEditingDragListener(object : EventEditingView.OnEventEditingDragListener {
            override fun onDrag(view: EventEditingView, event: IEvent, dragEvent: MotionEvent) {
                // Each drag and each scale makes the action bar visible and forwards the touch,
                // together with the header and action-bar heights, to dragEventHelper.
                eventBottomActionBar.visibility = View.VISIBLE
                eventBottomActionBar.show()
                dragEventHelper?.onEventDrag(view, event, dragEvent, binding.scheduleHeader.height, eventBottomActionBar.height)
            }

            override fun onScalingTop(view: EventEditingView, event: IEvent, dragEvent: MotionEvent) {
                Log.d("DayViewFragment", "onScalingTop")
                eventBottomActionBar.visibility = View.VISIBLE
                eventBottomActionBar.show()
                dragEventHelper?.onEventScalingTop(view, event, dragEvent, binding.scheduleHeader.height, eventBottomActionBar.height)
            }

            override fun onScalingBottom(view: EventEditingView, event: IEvent, dragEvent: MotionEvent) {
                Log.d("DayViewFragment", "onScalingBottom")
                eventBottomActionBar.visibility = View.VISIBLE
                eventBottomActionBar.show()
                dragEventHelper?.onEventScalingBottom(view, event, dragEvent, binding.scheduleHeader.height, eventBottomActionBar.height)
            }
        })

        binding.calendarDayView.setCreatingEventActionListener(object: EventCreatingView.CreatingEventActionListener {

            // Releasing the long press arms the five-second timer that ends editing if it is still
            // active.
            override fun onLongPressRelease() {
                this@DayViewFragment.startAutomaticDismissCreatingEvent()
            }

            override fun onEventCreatingClick(view: EventCreatingView) {
                // The add screen receives the range drawn in the creating view. Creating mode is
                // ended one second later, if still active.
                activity?.let {
                    startActivityForResult(
                        AddEditCallHandlingEventActivity.newIntent(
                            it, userAccount,
                            isFromNav = false,
                            event = null,
                            startTime = view.startTime,
                            endTime = view.endTime), INTENT_ADD_EVENT
                    )
                    setFabVisibility(false, false)
                    // Leave creating mode shortly after the add screen has been opened
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (binding.calendarDayView.isCreatingMode) {
                            binding.calendarDayView.onExitCreatingMode()
                        }
                    }, one_second_in_millisecond)
                }
            }

            override fun onCreatingEventDidAppeared(view: EventCreatingView) {
                // A creating event replaces any preview.
                if (binding.calendarDayView.isPreviewingMode) {
                    binding.calendarDayView.onExitPreviewingMode()
                }
            }

            override fun onCreatingEventDidDisappeared() {

            }
        })

        // Maps the day view's mode changes onto the fragment's handlers, which manage the floating
        // buttons and the timers.
        binding.calendarDayView.setOnEditModeListener(object: CalendarDayView.OnEditModeListener {
            override fun onEnterEditMode(event: IEvent) {
                this@DayViewFragment.onEnterEditingMode(event)
            }

            override fun onExitEditMode() {
                this@DayViewFragment.onExitEditingMode()
            }

            override fun onEnterCreateMode() {
                onEnterCreatingMode()
            }

            override fun onExitCreateMode() {
                onExitCreatingMode()
            }

            override fun onEnterPreviewMode() {
                onEnterPreviewingMode()
            }

            override fun onExitPreviewMode() {
                onExitPreviewingMode()
            }

            override fun onEmptySpaceTapped() {
                this@DayViewFragment.dismissSecretaryPopupView()
            }

            override fun onTouchTimeline(isReleased: Boolean, event: IEvent) {
                // Only all-day events are highlighted in the header while the timeline is touched.
                if (event.allDay) {
                    binding.scheduleHeader.setHighlightedEvent(isReleased, event)
                }
            }
        })
    }

    private fun onEnterCreatingMode() {
        // Creating hides the buttons and pauses the reload so that the drawn event is not cleared.
        setFabVisibility(false, false)
        stopAutomaticRefreshCalendarEvent()
    }

    private fun onExitCreatingMode() {
        setFabVisibility(true, true)
        startAutomaticRefreshCalendarEvent()
    }

    internal fun onEnterPreviewingMode() {
        // Also sets the day view's previewing flag, for callers outside the view's own listener.
        setFabVisibility(false, false)
        stopAutomaticRefreshCalendarEvent()
        binding.calendarDayView.isPreviewingMode = true
    }

    private fun onExitPreviewingMode() {
        // The guard avoids setting the state again when the hidden state's own handler leads back
        // here. Unsaved changes keep the preview copy; otherwise it is dropped. The priority step
        // returns to 0 and the header's list is reloaded.
        if (standardBottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        binding.eventBottomSheet.alpha = 1f
        if (!binding.eventBottomSheet.hasChanged) {
            previewingCallHandlingEvent = null
        }
        startAutomaticRefreshCalendarEvent()
        setFabVisibility(true, true)
        adjustPriorityStep = 0
        binding.scheduleHeader?.reloadEventList()
    }

    private fun onEnterEditingMode(event: IEvent) {
        // The entered event starts as changedEvent, so a save without any drag still has an event
        // to send.
        binding.calendarDayView.changedEvent = event
        setFabVisibility(false, false)
        stopAutomaticRefreshCalendarEvent()
    }

    private fun onExitEditingMode() {
        // Clears the drag helper's state and hides the action bar, along with restoring the
        // buttons and the timer.
        dragEventHelper?.resetInstant()
        setFabVisibility(true, true)
        startAutomaticRefreshCalendarEvent()
        eventBottomActionBar.dismiss()
    }

    private fun initCalendarDayView() {
        // Posted so that the app bar has been measured. The timeline's top margin equals the app
        // bar's height; this is re-applied after every load.
        binding.appBarLayout.post {
            view?.let {
                val params = binding.calendarDayView.layoutParams as FrameLayout.LayoutParams
                params.setMargins(0, binding.appBarLayout.height, 0, 0)
                binding.calendarDayView.layoutParams = params

            }
        }
    }

    private fun initScrollView() {
        binding.scrollView.setOnScrollChangedListener(object : CustomNestedScrollView.OnScrollChangedListener {
            // Scrolling pauses the reload, hides the buttons and closes the popover; the end of a
            // scroll restores the reload and the buttons.
            override fun onScrollStart() {
                stopAutomaticRefreshCalendarEvent()
                setFabVisibility(false, false)
                dismissSecretaryPopupView()
            }

            override fun onScrollEnd() {
                startAutomaticRefreshCalendarEvent()
                setFabVisibility(true, true)
            }

        })

        // The helper needs the scroll view, so it is built here and not earlier.
        context?.let { context -> dragEventHelper = DragEventHelper(context, binding.scrollView) }
    }

    private fun initFakeEvents() {
        events.clear()

        val startTimeEvent1 = DateTime.now().withTime(1, 0, 0, 0)
        val endTimeEvent1 = DateTime.now().withTime(2, 0, 0, 0)
        events.add(Event("1", "1 Katalon Testing", "", 1, "Not available", ForwardingInstruction.ALWAYS, startTimeEvent1, endTimeEvent1, "Work", false, "0001"))

        val startTimeEvent2 = DateTime.now().withTime(1, 15, 0, 0)
        val endTimeEvent2 = DateTime.now().withTime(2, 15, 0, 0)
        events.add(Event("2", "2 Job Fair", "", 2, "Not available", ForwardingInstruction.VIPS, startTimeEvent2, endTimeEvent2, "Work", false, "0001"))

        val startTimeEvent3 = DateTime.now().withTime(1, 30, 0, 0)
        val endTimeEvent3 = DateTime.now().withTime(2, 30, 0, 0)
        events.add(Event("3", "3 CLBS Meeting", "", 3, "Not available", ForwardingInstruction.NEVER, startTimeEvent3, endTimeEvent3, "Work", false, "0001"))

        val startTimeEvent4 = DateTime.now().withTime(1, 45, 0, 0)
        val endTimeEvent4 = DateTime.now().withTime(2, 45, 0, 0)
        events.add(Event("4", "4 Tech Jam", "Google Event", 4, "Not available", ForwardingInstruction.ALWAYS, startTimeEvent4, endTimeEvent4, "Life", false, "0001"))

        val startTimeEvent5 = DateTime.now().withTime(4, 30, 0, 0)
        val endTimeEvent5 = DateTime.now().withTime(5, 30, 0, 0)
        events.add(Event("5", "5 New year party", "Party", 5, "Not available", ForwardingInstruction.VIPS, startTimeEvent5, endTimeEvent5, "Work", false, "0001"))

        val startTimeEvent6 = DateTime.now().withTime(4, 0, 0, 0)
        val endTimeEvent6 = DateTime.now().withTime(5, 0, 0, 0)
        events.add(Event("6", "6 Christmas Party", "Party", 6, "Not available", ForwardingInstruction.NEVER, startTimeEvent6, endTimeEvent6, "Work", false, "0001"))

        //overlap
        val startTimeEvent7 = DateTime.now().withTime(5, 15, 0, 0)
        val endTimeEvent7 = DateTime.now().withTime(6, 15, 0, 0)
        events.add(Event("7", "7 Mobile developer meetup", "Meetup", 7, "Not available", ForwardingInstruction.VIPS, startTimeEvent7, endTimeEvent7, "Work", false, "0001"))

        val startTimeEvent8 = DateTime.now().withTime(5, 45, 0, 0)
        val endTimeEvent8 = DateTime.now().withTime(6, 45, 0, 0)
        events.add(Event("8", "8 Google I/O 2019", "Conference", 8, "Not available", ForwardingInstruction.ALWAYS, startTimeEvent8, endTimeEvent8, "Work", false, "0001"))

        val startTimeEvent9 = DateTime.now().withTime(8, 0, 0, 0)
        val endTimeEvent9 = DateTime.now().withTime(9, 0, 0, 0)
        events.add(Event("9", "9 Apple Conference 2019", "Conference", 9, "Not available", ForwardingInstruction.NEVER, startTimeEvent9, endTimeEvent9, "Work", false, "0001"))

        //overlap
        val startTimeEvent10 = DateTime.now().withTime(8, 45, 0, 0)
        val endTimeEvent10 = DateTime.now().withTime(10, 0, 0, 0)
        events.add(Event("10", "10 Golang fundamental", "Event", 10, "Not available", ForwardingInstruction.VIPS, startTimeEvent10, endTimeEvent10, "Work", false, "0001"))

        //overlap
        val startTimeEvent11 = DateTime.now().withTime(9, 30, 0, 0)
        val endTimeEvent11 = DateTime.now().withTime(10, 30, 0, 0)
        events.add(Event("11", "11 Android developer meetup", "Meetup", 11, "Not available", ForwardingInstruction.ALWAYS, startTimeEvent11, endTimeEvent11, "Work", false, "0001"))

        val startTimeEvent12 = DateTime.now().withTime(9, 45, 0, 0)
        val endTimeEvent12 = DateTime.now().withTime(10, 45, 0, 0)
        events.add(Event("12", "12 Beacon meeting", "Meeting", 12, "Not available", ForwardingInstruction.ALWAYS, startTimeEvent12, endTimeEvent12, "Life", false, "0001"))


        val startTimeEvent13 = DateTime.now().withTime(11, 0, 0, 0)
        val endTimeEvent13 = DateTime.now().withTime(15, 0, 0, 0)
        events.add(Event("13", "13 Blockchain meetup", "Meetup", 13, "Not available", ForwardingInstruction.NEVER, startTimeEvent13, endTimeEvent13, "Life", false, "0001"))

        //overlap
        val startTimeEvent14 = DateTime.now().withTime(11, 15, 0, 0)
        val endTimeEvent14 = DateTime.now().withTime(12, 15, 0, 0)
        events.add(Event("14", "14 Bitcoin Future", "Event", 14, "Not available", ForwardingInstruction.ALWAYS, startTimeEvent14, endTimeEvent14, "Life", false, "0001"))

        //overlap
        val startTimeEvent15 = DateTime.now().withTime(12, 45, 0, 0)
        val endTimeEvent15 = DateTime.now().withTime(13, 45, 0, 0)
        events.add(Event("15", "15 Pixel Book Training", "Training", 15, "Not available", ForwardingInstruction.VIPS, startTimeEvent15, endTimeEvent15, "Work", false, "0001"))

        //overlap
        val startTimeEvent16 = DateTime.now().withTime(14, 15, 0, 0)
        val endTimeEvent16 = DateTime.now().withTime(15, 15, 0, 0)
        events.add(Event("16", "16 iPad Pro Training", "Training", 16, "Not available", ForwardingInstruction.ALWAYS, startTimeEvent16, endTimeEvent16, "Work", false, "0001"))

        val startTimeEvent17 = DateTime.now().withTime(19, 0, 0, 0)
        val endTimeEvent17 = DateTime.now().withTime(22, 0, 0, 0)
        events.add(Event("17", "17 United Nation Meeting 2019", "Event", 17, "Not available", ForwardingInstruction.ALWAYS, startTimeEvent17, endTimeEvent17, "Life", false, "0001"))

        val startTimeEvent18 = DateTime.now().withTime(17, 0, 0, 0)
        val endTimeEvent18 = DateTime.now().withTime(19, 30, 0, 0)
        events.add(Event("18", "18 Tech Jam", "Event", 18, "Not available", ForwardingInstruction.VIPS, startTimeEvent18, endTimeEvent18, "Life", false, "0001"))

        val startTimeEvent19 = DateTime.now().withTime(19, 45, 0, 0)
        val endTimeEvent19 = DateTime.now().withTime(21, 30, 0, 0)
        events.add(Event("19", "19 Imagine Dragon Concert", "Concert", 19, "Not available", ForwardingInstruction.NEVER, startTimeEvent19, endTimeEvent19, "Life", false, "0001"))

        val startTimeEvent20 = DateTime.now().withTime(20, 30, 0, 0)
        val endTimeEvent20 = DateTime.now().withTime(22, 30, 0, 0)
        events.add(Event("20", "20 Ragnarok player meetup", "Meetup", 20, "Not available", ForwardingInstruction.ALWAYS, startTimeEvent20, endTimeEvent20, "Life", false, "0001"))

        binding.calendarDayView.events = events
        binding.calendarDayView.onExitEditingMode()
        binding.calendarDayView.userInteractionEnabled = true
    }

    internal fun openNumberToBeForwarded() {
        // Records a menu event with the "menu" key, then opens the forwarding screen for the
        // current account.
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
        // A granted or disabled permission opens the VIP list directly. A permission that is
        // needed or was previously denied opens the permission screen first.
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
        // Page flag 3 and the account are passed as extras.
        b.putInt("PAGE_FLAG", 3)
        b.putParcelable("intent_extra_account", userAccount)
        intent.putExtras(b)
        startActivity(intent)
    }

    internal fun setCalendarDate(dateTime: DateTime, scrollToNow: Boolean = false) {
        // Scroll right away if today is already shown, otherwise remember to scroll later
        if (scrollToNow) {
            if (currentDate.isToday()) {
                scrollToNow()
            } else {
                shouldScrollToNow = true
            }
        }

        currentDate = dateTime
        setTitle(dateTime)
        // Always loads from the network, then passes the date to the header.
        presenter?.getCallHandlingCalendarsEvents(currentDate, true, true)
        binding.scheduleHeader.currentDate = dateTime
    }

    private fun scrollToNow() {
        val activity = activity ?: return
        val window = activity.windowManager ?: return
        val display = window.defaultDisplay
        val size = Point()
        display?.getSize(size)
        val screenHeight = size.y
        val delta = (screenHeight / 2)
        // Places the indicator near mid-screen. For example, a 2000 px screen with dayHeight 100
        // and the indicator bottom at 1500 gives 1500 − (1000 − 100) = 600.
        val targetY = binding.calendarDayView.getCurrentIndicatorBottom() - (delta - binding.calendarDayView.dayHeight)
        ViewAnimation.scrollWithDuration(binding.scrollView, targetY, 200) {
        }
    }

    internal fun scrollToEvent(eventView: EventView) {
        if (activity != null && activity!!.windowManager != null) {
            // Scrolls so that the event's top sits at the top of the scroll view, over 200 ms.
            ViewAnimation.scrollWithDuration(binding.scrollView, eventView.y.toInt(), 200) {
            }
        }
    }

    internal fun setFabVisibility(visibility: Boolean, animated: Boolean) {

        // Showing is delayed and debounced through displayFabButtonRunnable. Hiding is immediate
        // and cancels any pending show, so a hide always wins over an earlier show request.
        if (visibility) {
            Log.d("Fab", "Fab need visible")
            fabVisibilityHandler.removeCallbacks(displayFabButtonRunnable)
            fabVisibilityHandler.postDelayed(displayFabButtonRunnable, FAB_VISIBILITY_DELAY)
        } else {
            Log.d("Fab", "Fab need invisible")
            fabVisibilityHandler.removeCallbacks(displayFabButtonRunnable)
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

        // Every day-view mode is ended before the default call-handling screen opens under request
        // code 19.
        if (binding.calendarDayView.isEditingMode)
            binding.calendarDayView.onExitEditingMode()
        if (binding.calendarDayView.isPreviewingMode)
            binding.calendarDayView.onExitPreviewingMode()
        if (binding.calendarDayView.isCreatingMode)
            binding.calendarDayView.onExitCreatingMode()

        context?.let {
            startActivityForResult(StandardCallHandlingActivity.newIntent(it, userAccount, defaultCallHandling = defaultCallHandling), 19)
        }

    }

    override fun onAccountChanged(account: UserAccount) {
        // The presenter switches accounts, and clearing isFirstLoaded makes the next fetchEvents a
        // full load.
        userAccount = account
        presenter?.onAccountChanged(account)
        isFirstLoaded = false
    }

    // Updates the view, snack bars, calendar and event bottom sheet after a call-instruction screen returns.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // An OK result drops the preview copy and its unsaved flag, ends any mode, and clears
            // lastFetchDate so that the next fetch goes to the network.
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
            lastFetchDate = null

            when (requestCode) {
                INTENT_ADD_EVENT -> {
                    // Buttons stay hidden while the success snack bar shows. Its callback sets or
                    // clears snackBarIsPresented, which displayFabButtonRunnable reads.
                    setFabVisibility(false, false)
                    binding.container.showSnackBar(
                            getString(R.string.call_instruction_create_success),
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

                    // When the add screen returns the new event's start in millis, the host and
                    // the day view jump to that date, and the week view focuses it if shown.
                    if (data != null && data.hasExtra("bundle_event")) {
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
                1 -> {
                    if (context != null && view != null) {
                        // Reloads the default handling from cache when a context and view exist,
                        // then shows the update message.
                        presenter?.getDefaultCallHandling(false)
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
                        // A deletion shows the delete message. Otherwise the update message shows,
                        // and the view jumps to the returned start date like the add case.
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
                    // Like request code 1, except that the buttons are not hidden before the snack
                    // bar.
                    if (context != null && view != null) {
                        presenter?.getDefaultCallHandling(false)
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

            // Any OK result ends previewing in both views.
            if (binding.calendarDayView.isPreviewingMode) {
                binding.calendarDayView.onExitPreviewingMode()
            }

            if (binding.weekViewLayout.weekView.isPreviewingMode) {
                onExitPreviewingMode()
            }
        } else {
            // Among cancelled results, only the edit screen's are examined. A drag-dismissed edit
            // restores the sheet from the returned event: it becomes the preview copy again and
            // its priority is copied into the matching timeline event.
            if (requestCode == 18) {
                if (data != null) {
                    if (data.hasExtra("bundle_event")) {
                        val callInstructionExtras = data.getBundleExtra("bundle_event")
                        if (callInstructionExtras != null) {
                            val editingEvent = callInstructionExtras.getParcelable<CallHandlingCalendarEvent>("extra_editing_event")
                            if (editingEvent != null) {
                                val isDragDismiss = callInstructionExtras.getBoolean("drag_dismiss", false)
                                if (isDragDismiss) {
                                    previewingCallHandlingEvent = editingEvent
                                    val event = Event.fromCallHandlingCalendar(editingEvent)
                                    binding.calendarDayView.events.forEach {
                                        if (it.id == event.id
                                        ) {
                                            // The sheet's event takes the timeline's overlap size,
                                            // so it is drawn like the event it stands for.
                                            event.overlapSize = it.overlapSize
                                            it.priority = editingEvent.priority
                                        }
                                    }
                                    binding.eventBottomSheet.eventList = binding.calendarDayView.events
                                    binding.eventBottomSheet.event = event
                                    val isChanged = callInstructionExtras.getBoolean("extra_editing_event_changed", false)
                                    // The save button shows only if the edit screen reports a
                                    // change. The sheet collapses and fades in over 300 ms, and
                                    // the view moves to the event's day when it is not the shown
                                    // one.
                                    binding.eventBottomSheet.setShowSaveButton(isChanged)
                                    standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                                    binding.eventBottomSheet.animate().alpha(1f).duration = 300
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
                        // An explicit discard drops the copy and the unsaved flag, then leaves
                        // whichever mode is active.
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
                    // Without data, the week view's preview is ended only when the day view has no
                    // mode active.
                    if (binding.calendarDayView.isPreviewingMode) {
                        binding.calendarDayView.onExitPreviewingMode()
                    } else if (binding.calendarDayView.isEditingMode) {
                        binding.calendarDayView.onExitEditingMode()
                    } else if (binding.weekViewLayout.weekView.isPreviewingMode) {
                        onExitPreviewingMode()
                    }
                }
            }
            // Every cancelled result reloads the shown day and the default handling from cache.
            reloadData()
        }
    }

    override fun reloadData() {
        // Neither load asks for the network.
        presenter?.getCallHandlingCalendarsEvents(currentDate, false, true)
        presenter?.getDefaultCallHandling(false)
    }

    private fun onEventEdited() {
        binding.calendarDayView.onExitEditingMode()
    }

    override fun onCallHandlingEventsLoaded(calendars: List<CallHandlingCalendarEvent>, dateTime: DateTime) {
        // Returns early without a view.
        val calendarDayView = binding.calendarDayView ?: return
        // Editing state 2 means the user is currently changing an event's time; keep the view untouched.
        if (calendarDayView.isEditingMode && calendarDayView.editingState == 2) {
            return
        }
        // Priorities shown in the timeline are saved before the list is rebuilt; the block below
        // re-applies them.
        val currentEvents = binding.calendarDayView.events.toMutableList()
        events.clear()
        // The cache gets copies taken before the overlay below, so cachedEvents keeps the loaded
        // values while the displayed events carry the unsaved edits.
        cachedEvents = calendars.map { it.getCopy() }.toMutableList()

        // toMutableList copies only the list, so the overlay writes reach the objects inside
        // calendars as well.
        val events = calendars.toMutableList()

        previewingCallHandlingEvent?.let {
            // The preview copy's fields replace those of the loaded event with the same id, so
            // unsaved sheet edits survive a periodic reload.
            val editingEvent = events.firstOrNull { e -> e.id == it.id }
            if (editingEvent != null) {
                editingEvent.callHandling = it.callHandling
                editingEvent.effectiveCallHandling = it.effectiveCallHandling
                editingEvent.subject = it.subject
                editingEvent.callHandlingCalendarId = it.callHandlingCalendarId
                editingEvent.startDateTime = it.startDateTime
                editingEvent.endDateTime = it.endDateTime
                editingEvent.allDay = it.allDay
                editingEvent.forwardingInstruction = it.forwardingInstruction
            }

            // Every other event keeps the priority currently shown, which may have been shifted by
            // the plus and minus buttons.
            currentEvents.forEach { e ->
                if (e.id != it.id) {
                    val currentEvent = events.firstOrNull { event -> e.id == event.id }
                    currentEvent?.let { currentCallHandlingCalendarEvent ->
                        currentCallHandlingCalendarEvent.effectiveCallHandling?.priority = e.priority
                    }
                }
            }
        }
        // this.events is the field; the local events above shadows it.
        events.forEach { event ->
            this.events.add(Event.fromCallHandlingCalendar(event))
        }

        binding.calendarDayView?.dateTime = dateTime
        binding.calendarDayView?.events = this.events
        binding.scheduleHeader.allDayEvents = events.filter { it.allDay }
        // The edited event is previewed again under its id after the new list is set.
        previewingCallHandlingEvent?.let {
            binding.calendarDayView?.requestPreviewingEvent(it.id)
        }
        // A pending scroll to now runs one second after today's events are set.
        if (currentDate.isToday() && shouldScrollToNow) {
            shouldScrollToNow = false
            Handler(Looper.getMainLooper()).postDelayed({
                scrollToNow()
            }, one_second_in_millisecond)
        }

        // The week view is redrawn unless it is previewing.
        if (binding.weekViewLayout.isVisible) {
            if (!binding.weekViewLayout.weekView.isPreviewingMode) {
                binding.weekViewLayout.weekView.notifyDatasetChanged()
            }
        }

        initCalendarDayView()
    }

    private fun insertEditingEventIntoEventList(
        editingEvent: CallHandlingCalendarEvent,
        events: List<CallHandlingCalendarEvent>,
    ): List<CallHandlingCalendarEvent> {
        val newList = events.toMutableList()
        val currentEvent = newList.firstOrNull {
            it.id == editingEvent.id
        }
        if (currentEvent != null) {
            val index = events.indexOf(currentEvent)
            newList.add(index, editingEvent.getCopy())
            newList.remove(currentEvent)
        } else {
            newList.add(editingEvent.getCopy())
        }
        return newList
    }

    private fun openStandardCallHandlingActivity(defaultCallHandling: DefaultCallHandling) {
        (activity ?: return).also {
            startActivityForResult(
                StandardCallHandlingActivity.newIntent(
                    it,
                    this.userAccount,
                    false,
                    defaultCallHandling,
                ),
                1,
            )
        }
    }

    private fun openCalendarCallHandlingActivity() {
        (activity ?: return)
    }

    override fun setUserInteractionEnabled(enable: Boolean) {
        // The presenter uses this to re-enable input after a save.
        binding.calendarDayView?.userInteractionEnabled = enable
    }

    private fun showDiscardConfirmationDialog(callback: ((Boolean) -> Unit)) {
        // The dialog cannot be cancelled, so one of its two buttons always answers. "Discard"
        // passes true and "cancel" passes false. Without a context, the callback is never called.
        context?.let {
            MaterialAlertDialogBuilder(it).setMessage(R.string.instruction_discard_change_text)
                .setCancelable(false)
                .setNegativeButton(resources.getString(R.string.discard)) { _, _ ->
                    callback.invoke(true)
                }.setPositiveButton(resources.getString(R.string.cancel)) { _, _ ->
                    callback.invoke(false)
                }.show()
        }
    }

    private fun startAutomaticUpdateCurrentIndicator() {
        // Posts the indicator update one minute out, replacing any pending one.
        handler.removeCallbacks(updateCurrentIndicatorViewRunnable)
        handler.postDelayed(updateCurrentIndicatorViewRunnable, one_minute_in_millisecond)
        Log.d("DayViewFragment", "StartAutomaticUpdateCurrentIndicator")
    }

    private fun stopAutomaticUpdateCurrentIndicator() {
        handler.removeCallbacks(this.updateCurrentIndicatorViewRunnable)
        Log.d("DayViewFragment", "StopAutomaticUpdateCurrentIndicator")
    }

    private fun startAutomaticDismissCreatingEvent() {
        // Arms the five-second editing timeout, replacing any pending one.
        handler.removeCallbacks(dismissCreatingEventRunnable)
        handler.postDelayed(dismissCreatingEventRunnable, 5_000)
    }

    private fun startAutomaticRefreshCalendarEvent() {
        // Every start restarts the full minute, so frequent starts keep pushing the next reload
        // back.
        handler.removeCallbacks(this.refreshCalendarEventRunnable)
        handler.postDelayed(this.refreshCalendarEventRunnable, one_minute_in_millisecond)
        Log.d("DayViewFragment", "StartAutomaticRefreshCalendarEvent")
    }

    internal fun stopAutomaticRefreshCalendarEvent() {
        handler.removeCallbacks(this.refreshCalendarEventRunnable)
        Log.d("DayViewFragment", "StopAutomaticRefreshCalendarEvent")
    }

    private fun shouldEnablePreviewingEvent(callback: (Boolean, Boolean) -> Unit) {
        // The callback gets (allowed, changes discarded): (true, false) with no unsaved changes,
        // (true, true) after discarding, and (false, false) when the user keeps editing.
        if (binding.eventBottomSheet.hasChanged) {
            showDiscardConfirmationDialog {
                if (it) {
                    this.previewingCallHandlingEvent = null
                    binding.eventBottomSheet.hasChanged = false
                    binding.calendarDayView.onExitPreviewingMode()
                    callback.invoke(true, true)
                } else {
                    callback.invoke(false, false)
                }
            }
        } else {
            callback.invoke(true, false)
        }

        // The popover closes right away, before any dialog answer.
        dismissSecretaryPopupView()
    }

    // Leaves the current day view mode; asks before discarding unsaved preview changes.
    private fun shouldEnableOptionsItemSelected(callback: ((enable: Boolean) -> Unit)) {
        // Calls back with false only when the user keeps unsaved preview changes. Editing and
        // creating end without asking.
        when {
            binding.calendarDayView.isPreviewingMode -> {
                if (!binding.eventBottomSheet.hasChanged) {
                    binding.calendarDayView.onExitPreviewingMode()
                    callback.invoke(true)
                    return
                }

                showDiscardConfirmationDialog { isPositive ->
                    if (isPositive) {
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

            binding.calendarDayView.isEditingMode -> {
                binding.calendarDayView.onExitEditingMode()
                callback.invoke(true)
            }

            binding.calendarDayView.isCreatingMode -> {
                binding.calendarDayView.onExitCreatingMode()
                callback.invoke(true)
            }

            else -> callback.invoke(true)
        }
    }

    private fun isFullyVisible(view: View): Boolean {
        val scrollBounds = Rect()
        binding.scrollView.getDrawingRect(scrollBounds)
        val top = scrollBounds.top + binding.scheduleHeader.getHeight()
        val bottom = scrollBounds.bottom - binding.eventBottomSheet.getContentHeight()

        val top2 = view.getY().toInt()
        val bottom2 = top2 + view.getHeight()

        val rect = Rect()
        view.getDrawingRect(rect)
        binding.scrollView.offsetDescendantRectToMyCoords(view, rect)
        return top < rect.top && bottom > rect.bottom
    }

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
        // Called only when the host activity handles configuration changes itself. Landscape shows
        // the week view full screen; portrait restores the day view and ends its preview.
        super.onConfigurationChanged(newConfig)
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
                binding.calendarDayView.onExitPreviewingMode()
            }

        }
    }

    private fun initEvents() {


    }

    internal fun openGreetings() {
        // Records the "greetings" menu event, then opens the greeting screen.
        val b = Bundle()
        b.putString("menu", "greetings")
        trackEvent("schedule_menu_item", b)
        startActivity(GreetingActivity.newIntent(requireContext(), userAccount))
    }

    internal fun openTransferCalls() {
        // Opens the sub-screen activity with the transfer-call fragment class and the account as
        // extras.
        val b = Bundle()
        b.putString("menu", "transfer_call")
        trackEvent("schedule_menu_item", b)
        val intent = Intent(activity, SubScreenActivity_::class.java)
        intent.putExtra("FRAGMENT", TransferCallFragment_::class.java)
        intent.putExtra("intent_extra_account", userAccount)
        startActivity(intent)
    }

    private fun showVipContact() {
        // Opens the VIP list for the current account.
        val intent = Intent(activity, VipListActivity::class.java)
        intent.putExtra("intent_extra_account", userAccount)
        startActivity(intent)
    }
}
