package th.co.velravo.rest.client.calendar.dayview

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import de.miverix.android.R
import de.miverix.android.calendars.weekview.MonthLoader
import de.miverix.android.callinstruction.OnMonthViewListener
import de.miverix.android.common.interfaces.RefreshableFragment
import de.miverix.android.databinding.FragmentDayViewBinding
import de.miverix.android.main.MainActivity
import java.util.Random
import org.joda.time.DateTime
import th.co.velravo.rest.client.calendar.dayview.utils.DrawerTodayIcon
import th.co.velravo.rest.client.calendar.instruction.component.EventBottomActionBar
import th.co.velravo.rest.client.calendar.instruction.event.AddEditCallHandlingEventActivity
import th.co.velravo.rest.client.component.BaseFragment

class DayViewFragment : BaseFragment(), DayViewContract.View, OnMonthViewListener, RefreshableFragment, MonthLoader.MonthChangeListener {

    private lateinit var binding: FragmentDayViewBinding
    private var calendarPickerDidAppear = false
    private lateinit var eventBottomActionBar: EventBottomActionBar

    private var currentDate: DateTime = DateTime()

    private val random: Random = Random()

    companion object {

        fun newInstance(): DayViewFragment {
            return DayViewFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        eventBottomActionBar = binding.eventBottomActionBar
        eventBottomActionBar.visibility = View.INVISIBLE

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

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

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val mainActivity = (activity as? MainActivity)

            if (resources.getBoolean(R.bool.isTablet)) {
                // Tablet
                val orientation = resources.configuration.orientation
                binding.weekViewLayout.weekViewMonthLabel.visibility = View.INVISIBLE
            } else {

                // Full screen is entered only on phones, and only when the selected navigation
                // menu has id 4.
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
            // The week view is set up only in landscape; portrait hides its layout instead.
            initWeekView()
        } else {
            // Portrait Orientation

            val mainActivity = (activity as? MainActivity)
            mainActivity?.lockDrawer(false)
            binding.weekViewLayout.visibility = View.INVISIBLE
            binding.appBarLayout.visibility = View.VISIBLE
            binding.refreshLayout.visibility = View.VISIBLE
            // Portrait undoes what the landscape phone branch may have set, so coming back from
            // landscape restores the toolbar, drawer and window decorations.
            mainActivity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            mainActivity?.showToolBar()

        }


        binding.overlayLL.setOnClickListener {
            if (calendarPickerDidAppear) {
                (activity as? MainActivity)?.toggleCalendarDatePicker()
            }
        }
        // Kept clickable so the overlay takes taps even while the picker is not shown; the
        // listener then does nothing.
        binding.overlayLL.isClickable = true

    }

    private fun initFabButton() {
        // If the fragment has no context, neither button gets a listener or icon.
        context?.let { context ->
            binding.floatingAddButton.setOnClickListener {
                // Taps are ignored while the day view is editing or previewing, so the add screen
                // never opens over either mode.
                if (binding.calendarDayView.isEditingMode()) return@setOnClickListener
                if (binding.calendarDayView.isPreviewingMode()) return@setOnClickListener

                startActivityForResult(
                        AddEditCallHandlingEventActivity.newIntent(
                                context,
                                userAccount,
                                false,
                                null,
                                currentDate
                        ),
                        17
                )
                setFabVisibility(false, false)
            }

            binding.floatingTodayButton.setOnClickListener {
                todayButtonTapped()
                binding.floatingTodayButton.hide()
            }

            // The cast throws if this drawable resource is not a layer list.
            val drawable = ContextCompat.getDrawable(context, R.drawable.drawer_icon_drawable) as LayerDrawable
            val time = DateTime.now()
            // The day number is read once, here; on the 7th the icon shows "7".
            val icon = DrawerTodayIcon.createIcon(context, drawable, time.dayOfMonth.toString())
            binding.floatingTodayButton.setImageDrawable(icon)
            // The today button starts hidden and hides again once tapped.
            binding.floatingTodayButton.hide()
        }
    }

    /**
     * Returns a random Color.
     *
     * @return a random *but completely non-transparent*  color.
     */
    private fun randomColor(): Int {
        // Alpha is fixed at 255; nextInt(256) gives each channel 0 to 255, upper bound excluded.
        return Color.argb(
                255,
                random.nextInt(256),
                random.nextInt(256),
                random.nextInt(256)
        )
    }
}
