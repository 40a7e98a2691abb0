/*
 * Shows a settings screen with two lists, linked calendar accounts and call-handling calendars,
 * and drives it through a presenter via the contract's View callbacks. Once the view exists, the
 * fragment wires both recycler views, drag-to-reorder and pull-to-refresh, reads one-shot launch
 * flags from its arguments and asks the presenter for appointment calendars; onResume then starts
 * the presenter and acts on the first pending flag. Presenter callbacks push loaded data into two
 * lazily built adapters and then set, from feature limits, whether add buttons or upsell layouts
 * show. A dropped drag becomes a priority update sent back to the presenter, and every result from
 * the activities it launches (request codes 99, 100 and 101) is handed to the presenter as well.
 */
package th.co.velravo.rest.client.calendar.setting.callhandling

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import de.miverix.android.R
import de.miverix.android.common.ext.showSnackBar
import de.miverix.android.databinding.FragmentCallHandlingCalendarBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import th.co.velravo.rest.client.calendar.helper.SimpleItemTouchHelperCallback
import th.co.velravo.rest.client.calendar.instruction.calendar.AddEditCallHandlingCalendarActivity
import th.co.velravo.rest.client.calendar.setting.account.addaccount.AddCalendarAccountActivity
import th.co.velravo.rest.client.calendar.setting.callhandling.adapter.CalendarAccountViewHolder
import th.co.velravo.rest.client.calendar.setting.callhandling.adapter.CalendarAccountsAdapter
import th.co.velravo.rest.client.calendar.setting.callhandling.adapter.CallHandlingCalendarAdapter
import th.co.velravo.rest.client.calendar.setting.callhandling.configuration.NewConfigurationActivity
import th.co.velravo.rest.client.calendar.setting.model.LocalCallHandlingCalendar
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.upselling.FeatureName
import th.co.velravo.rest.client.upselling.TrackingMenuName
import th.co.velravo.rest.client.upselling.UpSellingDialogFragment
import th.co.velravo.rest.client.utils.ViewAnimation
import th.co.velravo.rest.client.utils.canShowFeature
import th.co.velravo.rest.client.utils.getMaxUsageForFeature
import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Serves as the View that the presenter calls back, and as the drag-start listener that the
 * call-handling adapter uses to begin a drag through itemTouchHelper.
 */
class CallHandlingCalendarFragment : BaseFragment(), CallHandlingCalendarContract.View,
    CallHandlingCalendarAdapter.OnStartDragListener {

    /**
     * Inflated once in onCreate, not in onCreateView, so the same root view is returned each time
     * the fragment's view is created.
     */
    private lateinit var binding: FragmentCallHandlingCalendarBinding
    /**
     * Latest account list from the presenter; while it is still null, addCalendarAccount and the
     * dialog in openNewConfiguration count zero linked accounts.
     */
    private var calendarAccounts: List<CalendarAccount>? = null
    /**
     * Every use goes through a safe call, so without a presenter the loading, unlink, drag and
     * click actions do nothing.
     */
    override var presenter: CallHandlingCalendarContract.Presenter? = null
    /**
     * Assigned only in initRecycleView; setDraggingEnable and onStartDrag need that to have run
     * first, as a lateinit read before assignment throws.
     */
    private lateinit var itemTouchCallback: SimpleItemTouchHelperCallback
    private lateinit var itemTouchHelper: ItemTouchHelper
    /**
     * One-shot flags: set from arguments in onViewCreated, consumed and cleared in onResume.
     */
    private var isOpenAddCalendarAccount: Boolean = false
    private var isOpenNewConfiguration: Boolean = false
    private var isFocusOnManageCallHandlingCalendar: Boolean = false
    /**
     * Must be assigned before any path that launches an activity (add account, new configuration,
     * edit calendar), because each one passes it into the intent.
     */
    lateinit var userAccount: UserAccount
    /**
     * Own copy of the latest call-handling list, used by openNewConfiguration to count entries
     * that are not SELFHOSTED.
     */
    private var calendarList: MutableList<LocalCallHandlingCalendar> = arrayListOf()

    /**
     * Stores the raw list, then rebuilds the grouped order the account adapter shows.
     */
    private fun setCalendarAccounts(accounts: List<CalendarAccount>) {
        calendarAccounts = accounts
        updateListView(calendarAccounts)
    }

    /**
     * Built on first access, which happens in initRecycleView, so context and account are captured
     * then; it starts empty and data is set later through its properties.
     */
    private val calendarAccountAdapter by lazy {
        CalendarAccountsAdapter(
            emptyList(),
            listener,
            context, account
        )
    }

    /**
     * Receives this fragment as drag-start listener and the two member functions as click and drop
     * callbacks.
     */
    private val callHandlingCalendarAdapter by lazy {
        CallHandlingCalendarAdapter(ArrayList(), context, this,
            ::onItemClicked, ::onItemDragged)
    }

    /**
     * Only unlinking does anything; account and chip clicks are ignored.
     */
    private val listener = object : CalendarAccountsAdapter.CalendarAccountsItemListener {
        override fun onAccountItemClicked(account: CalendarAccount, position: Int) {
        }

        override fun onUnLinkAccountClicked(
            account: CalendarAccount, position: Int,
            viewHolder: CalendarAccountViewHolder?
        ) {
            context?.let {
                val builder = MaterialAlertDialogBuilder(it)
                builder.setMessage(R.string.delete_calendar_account_message)
                // Not cancelable, so the dialog closes only through one of its two buttons.
                builder.setCancelable(false)
                builder.setPositiveButton(
                    R.string.delete
                ) { _, _ ->
                    presenter?.unlinkCalendarAccount(account)
                    // The tapped row's spinner shows while the unlink runs; with no view holder
                    // there is no spinner.
                    viewHolder?.progress?.apply {
                        visibility = View.VISIBLE
                        animate()
                    }
                }

                builder.setNegativeButton(
                    R.string.cancel
                ) { _, _ -> }

                builder.show()
            }
        }

        override fun onCalendarChipItemClicked(account: CalendarAccount, chipIndex: Int) {
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentCallHandlingCalendarBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true)
        initFloatingActionButton()
        initSwipeLayout()
        // Runs before any presenter call, so the adapters and itemTouchCallback exist by the time
        // loading indicators toggle dragging.
        initRecycleView()
        initVideoView()
        initBottomSheet()
        initProTips(view)

        binding.newConfigurationLL.setOnClickListener {
            openNewConfiguration()
        }

        // The flags are only read here; acting on them waits for onResume, when the view is
        // attached.
        arguments?.apply {
            isOpenAddCalendarAccount = getBoolean("present_add_calendar_account", false)
            isOpenNewConfiguration = getBoolean("present_setup_calendar_wizard", false)
            isFocusOnManageCallHandlingCalendar =
                getBoolean("present_manage_call_handling_calendar", false)
        }

        // Appointment calendars come back through onAppointmentCalendarsLoaded, which hands them
        // to the account adapter.
        presenter?.getAppointmentCalendars(requireContext(), true, account, false, null, null)
        presenter?.getAppointmentCalendars(requireContext(), true, account, false, null, null)
    }

    private fun initProTips(view: View) {
        // Without a context the string resources cannot be read, so no tips are set.
        val context = context ?: return

        binding.calendarAccountHeaderView.proTipLL?.setProTips(
            listOf(
                context.getString(R.string.calendar_account_pro_tip_text_1),
                context.getString(R.string.calendar_account_pro_tip_text_2)
            )
        )

        binding.callHandlingCalendarHeaderView.proTipLL?.setProTips(
            listOf(
                context.getString(R.string.call_handling_calendar_pro_tip_text_1),
                context.getString(R.string.call_handling_calendar_pro_tip_text_2),
                context.getString(R.string.call_handling_calendar_pro_tip_text_3),
                context.getString(R.string.call_handling_calendar_pro_tip_text_4)
            )
        )

        // Hides the separator only in the call-handling tip view; the account tip view keeps its
        // own.
        binding.callHandlingCalendarHeaderView.proTipLL?.findViewById<View>(R.id.separatorLine)?.visibility =View.INVISIBLE
    }

    private fun initVideoView() {
    }


    /**
     * Chooses between the account section and its upsell layout, and inside the section between
     * the add-account and request-account footers. Example: with a maximum of 3, two accounts give
     * 2 < 3 and show newAccountLL; three accounts show requestAccountLL instead.
     */
    private fun checkVisibleFeatureCalendarAccount(calendarAccountSize: Int) {
        // After the view is gone there is nothing to update, so the check is skipped.
        if (view == null) return
        binding.upSellingLayoutCalendarAccount.setInitVariable(
            childFragmentManager,
            false,
            FeatureName.TARIFF_UPDATE,
            TrackingMenuName.LINK_ACCOUNT_CALENDAR
        )

        // The request footer opens the same upsell dialog, tagged with the link-account tracking
        // menu.
        binding.calendarAccountFooterView.requestAccountTextView.setOnClickListener {
            UpSellingDialogFragment(
                requireContext(),
                isOnboarding = false,
                FeatureName.TARIFF_UPDATE,
                TrackingMenuName.LINK_ACCOUNT_CALENDAR
            ).show(
                childFragmentManager, "UpSellingDialogFragment"
            )
        }



        val context = context ?: return
        // Runs on the main dispatcher, so the visibility changes that follow the feature checks
        // happen on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            val canShowCalendarAccount =
                context.canShowFeature(account, false, "showCalendar")

            val canShowCalendarAccountBookable =
                context.canShowFeature(account, false, "showCalendarBookable")

            val maxCalendarAccount = context.getMaxUsageForFeature(account, false, "showCalendar")

            if (canShowCalendarAccount) {
                binding.layoutContentCalendarAccount.visibility = View.VISIBLE
                binding.upSellingLayoutCalendarAccount.visibility = View.GONE
                // With no maximum, the footers keep whatever visibility they already had.
                maxCalendarAccount?.let {
                    if (calendarAccountSize < maxCalendarAccount) {
                        binding.calendarAccountFooterView.newAccountLL.visibility = View.VISIBLE
                        binding.calendarAccountFooterView.requestAccountLL.visibility = View.GONE
                    } else {
                        binding.calendarAccountFooterView.newAccountLL.visibility = View.GONE
                        binding.calendarAccountFooterView.requestAccountLL.visibility = View.VISIBLE
                    }
                }

            } else if (canShowCalendarAccountBookable) {
                binding.layoutContentCalendarAccount.visibility = View.GONE
                binding.upSellingLayoutCalendarAccount.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Same decision for the call-handling section. Example: with a maximum of 2, one configuration
     * shows newConfigurationLL; two or more show requestConfigurationLL, which opens the upsell
     * dialog.
     */
    private fun checkVisibleFeatureCallHandlingCalendar(callHandingCalendarSize: Int) {
        if (view == null) return
        binding.upSellingLayoutCallHandlingCalendar.setInitVariable(
            childFragmentManager,
            false,
            FeatureName.TARIFF_UPDATE,
            TrackingMenuName.CONFIG_CALL_HANDLING_CALENDAR
        )

        binding.requestConfigurationLL.setOnClickListener {
            UpSellingDialogFragment(
                requireContext(),
                isOnboarding = false,
                FeatureName.TARIFF_UPDATE,
                TrackingMenuName.CONFIG_CALL_HANDLING_CALENDAR
            ).show(
                childFragmentManager, "UpSellingDialogFragment"
            )
        }



        val context = context ?: return
        CoroutineScope(Dispatchers.Main).launch {
            val canShowCalendar =
                context.canShowFeature(account, false, "showCallHandlingCalendar")

            val canShowCalendarBookable =
                context.canShowFeature(account, false, "showCallHandlingCalendarBookable")

            val maxNewConfiguration = context.getMaxUsageForFeature(account, false, "showCallHandlingCalendar")

            if (canShowCalendar) {
                binding.layoutContentCallHandlingCalendar.visibility = View.VISIBLE
                binding.upSellingLayoutCallHandlingCalendar.visibility = View.GONE
                maxNewConfiguration?.let {
                    if (callHandingCalendarSize < maxNewConfiguration) {
                        binding.newConfigurationLL.visibility = View.VISIBLE
                        binding.requestConfigurationLL.visibility = View.GONE
                    } else {
                        binding.newConfigurationLL.visibility = View.GONE
                        binding.requestConfigurationLL.visibility = View.VISIBLE
                    }
                }

            } else if (canShowCalendarBookable) {
                binding.layoutContentCallHandlingCalendar.visibility = View.GONE
                binding.upSellingLayoutCallHandlingCalendar.visibility = View.VISIBLE
            }

        }
    }


    private fun initBottomSheet() {

        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?

    }

    override fun onResume() {
        super.onResume()
        // The presenter is started again on every resume, not only the first.
        presenter?.start()
        // Only the first true flag runs on a given resume; any later flag stays set and is handled
        // on a following resume.
        when {
            isOpenAddCalendarAccount -> {

                addCalendarAccount()
                // Cleared after the call so the add-account screen does not reopen when the
                // fragment resumes after that activity returns.
                isOpenAddCalendarAccount = false
            }

            isOpenNewConfiguration -> {
                openNewConfiguration()
                isOpenNewConfiguration = false
            }

            isFocusOnManageCallHandlingCalendar -> {
                // The 300 ms delay lets layout finish, so the header's y position is measured
                // before the scroll starts.
                Handler(Looper.getMainLooper()).postDelayed({
                    // Skips the scroll if the fragment is no longer attached to an activity.
                    if (activity?.windowManager != null) {

                        val posYCallCalendar =
                            binding.callHandlingCalendarHeaderView.root.y.toInt()

                        ViewAnimation.scrollWithDuration(
                            binding.scrollView,
                            posYCallCalendar,
                            durationTime = 200
                        ) {
                            // Cleared only when the scroll animation ends, so a resume before that
                            // scrolls again.
                            isFocusOnManageCallHandlingCalendar = false

                        }
                    }

                }, 300)

            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

    }

    //************ Option Menu Item ************//
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_call_handling_calendar, menu)
    }

    /**
     * Home goes back and reports not handled; both the FAB item and the manage-calendar item open
     * the add-account flow, then fall through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return false
            }

            R.id.fabMenu -> {
                if (activity == null) return super.onOptionsItemSelected(item)
                addCalendarAccount()
            }

            R.id.menuManageCalendar -> {
                if (activity == null) return super.onOptionsItemSelected(item)
                addCalendarAccount()
            }

            else -> {

            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun addCalendarAccount() {
        // Without an activity no intent can be built, so nothing opens.
        val activity = activity ?: return

        // Counts linked accounts that are not SELFHOSTED. Example: three accounts, one SELFHOSTED,
        // gives 2.
        val linkedAccountLeft =
            ((calendarAccounts?.filter { it.type != "SELFHOSTED" }?.size ?: 0))

        // Request code 100; the result is forwarded to the presenter in onActivityResult.
        startActivityForResult(
            AddCalendarAccountActivity.newIntent(
                activity,
                userAccount, linkedAccountLeft
            ), 100
        )

    }

    override fun onCallHandlingCalendarLoaded(callHandlingCalendars: MutableList<LocalCallHandlingCalendar>) {

        // toMutableList copies, so reordering the drag adapter's list leaves calendarList in load
        // order.
        calendarList = callHandlingCalendars.toMutableList()

        // The account adapter gets the caller's list itself, while the call-handling adapter below
        // gets a separate copy.
        calendarAccountAdapter.callHandlingCalendars = callHandlingCalendars
        calendarAccountAdapter.notifyDataSetChanged()


        callHandlingCalendarAdapter.callHandlingCalendars = callHandlingCalendars.toMutableList()

        calendarList.forEachIndexed { index, localCallHandlingCalendar ->

            Log.d(
                "CallHandlingCalendar",
                "$index. CallHandlingCalendar : ${localCallHandlingCalendar.name} priority :${localCallHandlingCalendar.priority}"
            )

        }

        // The upsell check runs after each load, using the new count.
        checkVisibleFeatureCallHandlingCalendar(callHandlingCalendars.size)
    }

    override fun onCalendarAccountLoaded(calendarAccounts: MutableList<CalendarAccount>) {
        // Grouping and ordering happen in updateListView before the adapter sees the list.
        setCalendarAccounts(calendarAccounts)

        calendarAccounts.forEachIndexed { index, calendarAccount ->
            Log.d(
                "CallHandlingCalendar",
                "$index. Calendar Account : ${calendarAccount.emailAddress} status :${calendarAccount.status}"
            )
            calendarAccount.calendars?.forEach {
                Log.d("CallHandlingCalendar", "$index. Calendar : ${it.name} status :${it.calendarStatus}")
            }

        }

        // The footer choice depends on the full account count, SELFHOSTED accounts included.
        checkVisibleFeatureCalendarAccount(calendarAccounts.size)
    }

    override fun onAppointmentCalendarsLoaded(appointmentCalendars: MutableList<AppointmentCalendar>) {
        calendarAccountAdapter.appointmentCalendars = appointmentCalendars
        calendarAccountAdapter.notifyDataSetChanged()
    }

    override fun onError(error: String?) {
        val activity = activity ?: return

        // Shown as a long toast; with no activity the error is dropped.
        Toast.makeText(activity, error, Toast.LENGTH_LONG).show()
    }



    override fun showLoadingIndicator(active: Boolean) {
        if (view == null) return

        // Dragging is switched off while anything loads, so priorities cannot be changed against a
        // list that is about to be replaced.
        if (active) {
            setDraggingEnable(false)
            binding.progressIndicator1.visibility = View.VISIBLE
            binding.progressIndicator1.animate()

            binding.progressIndicator2.visibility = View.VISIBLE
            binding.progressIndicator2.animate()
        } else {
            setDraggingEnable(true)
            binding.progressIndicator1.visibility = View.GONE
            binding.progressIndicator2.visibility = View.GONE
        }
    }

    /**
     * Touches only the account spinner and leaves dragging as it is, since the account list is not
     * draggable.
     */
    override fun showCalendarAccountLoadingIndicator(active: Boolean) {
        if (view == null) return

        if (active) {
            binding.progressIndicator1.visibility = View.VISIBLE
            binding.progressIndicator1.animate()
        } else {
            binding.progressIndicator1.visibility = View.GONE
        }
    }

    override fun showCallHandlingCalendarLoadingIndicator(active: Boolean) {
        if (view == null) return

        if (active) {
            setDraggingEnable(false)
            binding.progressIndicator2.visibility = View.VISIBLE
            binding.progressIndicator2.animate()
        } else {
            setDraggingEnable(true)
            binding.progressIndicator2.visibility = View.GONE
        }
    }

    /**
     * The callback reads this flag to allow or block drags.
     */
    private fun setDraggingEnable(enable: Boolean) {
        itemTouchCallback.draggingEnable = enable
    }

    override fun showEmptyView() {
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    /**
     * Called after the adapter has moved the item, so index to already holds the dragged calendar.
     * Moving up (from > to) gives it the priority of the item now just below it (to + 1); moving
     * down gives it the priority of the item now just above it (to − 1). Example: dragging from 1
     * to 3 takes the priority of the calendar that moved into index 2.
     */
    internal fun onItemDragged(from: Int, to: Int) {
        val calendar = callHandlingCalendarAdapter.callHandlingCalendars[to]

        val direction: String
        // Neighbour of the dropped item whose priority the dragged calendar takes over
        val toCalendar = if (from > to) {
            direction = "Up"
            callHandlingCalendarAdapter.callHandlingCalendars[to + 1]
        } else {
            direction = "Down"
            callHandlingCalendarAdapter.callHandlingCalendars[to - 1]
        }

        Log.d(
            "CallHandlingCalendar",
            "From : $from To :$to : Direction : $direction"
        )
        val fromPriority = toCalendar.priority
        Log.d("CallHandlingCalendar", "Dragged Calendar Name  : ${calendar?.name}")
        Log.d("CallHandlingCalendar", "Dragged Priority From  : ${calendar?.priority}")
        Log.d("CallHandlingCalendar", "Dragged Priority To : $fromPriority")

        val callHandlingCalendars = callHandlingCalendarAdapter.callHandlingCalendars

        // A null entry ends here without asking for an update.
        calendar?:return

        // Sends the whole reordered list along with the new priority, so the presenter sees the
        // current order.
        presenter?.updateCalendarPriority(calendar, fromPriority, callHandlingCalendars)
    }

    internal fun onItemClicked(calendar: LocalCallHandlingCalendar) {
        // Taps are ignored while the refresh spinner shows.
        if (binding.swipeRefreshLayout?.isRefreshing == true) return
        presenter?.onItemClick(calendar)

    }

    private fun initFloatingActionButton() {
    }

    private fun initRecycleView() {

        // Without a context, the lateinit touch helper fields stay unassigned.
        if (context == null) return

        binding.calendarAccountRecyclerView.setHasFixedSize(true)
        binding.calendarAccountRecyclerView.adapter = calendarAccountAdapter
        binding.calendarAccountRecyclerView.layoutManager = LinearLayoutManager(activity)

        binding.callHandlingCalendarRecyclerView.setHasFixedSize(true)
        binding.callHandlingCalendarRecyclerView.adapter = callHandlingCalendarAdapter
        binding.callHandlingCalendarRecyclerView.layoutManager = LinearLayoutManager(activity)


        // The callback wraps only the call-handling adapter, so only that list can be reordered.
        itemTouchCallback =
            SimpleItemTouchHelperCallback(callHandlingCalendarAdapter)
        itemTouchHelper = ItemTouchHelper(itemTouchCallback)
        itemTouchHelper.attachToRecyclerView(binding.callHandlingCalendarRecyclerView)

        binding.calendarAccountFooterView.newAccountTextView.setOnClickListener {
            addCalendarAccount()
        }

    }

    private fun initSwipeLayout() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            presenter?.onRefresh()
            // The swipe spinner is hidden at once; the presenter's own indicators show the reload.
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onAddEditCallHandlingCalendar(
        calendarAccount: CalendarAccount,
        callHandlingCalendar: CallHandlingCalendar?
    ) {
        val activity = activity ?: return

        // With no calendar inside the configuration there is nothing to edit, and nothing opens.
        val calendar = callHandlingCalendar?.calendar ?: return

        // Request code 99; like 100 and 101, its outcome goes to presenter.result.
        startActivityForResult(
            AddEditCallHandlingCalendarActivity.newIntent(
                activity,
                userAccount, calendarAccount, calendar, callHandlingCalendar
            ), 99
        )

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the request and result codes reach the presenter; the returned intent is not passed
        // on.
        presenter?.result(requestCode, resultCode)
    }

    override fun showSnackBar(resId: Int) {
        val context = context ?: return

        view?.showSnackBar(context.getString(resId), 0)
    }

    private fun onBackPressed() {
        activity?.onBackPressed()
    }

    /**
     * Splits accounts into SELFHOSTED, status "active" (case-insensitive) and the rest (null
     * status included), sorts each group by id descending, then reverses the joined list. Example:
     * SELFHOSTED 5 and 2, active 7, others 9 and 3 give [5,2,7,9,3], shown as [3,9,7,2,5].
     */
    private fun updateListView(calendarAccounts: List<CalendarAccount>?) {
        if (context == null) return

        calendarAccounts?.let {
            val finalList = ArrayList<CalendarAccount>()
            val skypeAccounts = arrayListOf<CalendarAccount>()

            val activeAccounts = arrayListOf<CalendarAccount>()

            val otherAccounts = arrayListOf<CalendarAccount>()


            calendarAccounts.forEach {
                when (it.type) {
                    "SELFHOSTED" -> {
                        skypeAccounts.add(it)
                    }

                    else -> {
                        when (it.status?.lowercase()) {
                            "active" -> {
                                activeAccounts.add(it)
                            }

                            else -> {
                                otherAccounts.add(it)
                            }
                        }
                    }
                }
            }
            finalList.addAll(skypeAccounts.sortedByDescending { it.id })
            finalList.addAll(activeAccounts.sortedByDescending { it.id })
            finalList.addAll(otherAccounts.sortedByDescending { it.id })

            calendarAccountAdapter.calendarAccounts = finalList.reversed()
        }
    }


    private fun openNewConfiguration() {
        // The presenter returns the calendars that have no configuration yet; the result decides
        // between the new-configuration wizard and a prompt to link another account.
        presenter?.getNonConfigurationCalendar { nonConfigurationCalendars ->

            if (!nonConfigurationCalendars.isNullOrEmpty()) {
                // Returns from the callback only; nothing opens if the fragment has no activity.
                val activity = activity ?: return@getNonConfigurationCalendar

                // Counted from calendarList, the call-handling list, whereas the add-account paths
                // count calendarAccounts.
                val linkedAccountLeft =
                    ((calendarList.filter { it.type != "SELFHOSTED" }.size ?: 0))

                // Request code 101, forwarded to the presenter like the others.
                startActivityForResult(
                    NewConfigurationActivity.newIntent(
                        activity,
                        userAccount, linkedAccountLeft
                    ), 101
                )
            } else {
                val context = context ?: return@getNonConfigurationCalendar

                val title = context.getString(R.string.calendar_new_configuration_title)
                val message = context.getString(R.string.all_calendar_were_setup_message)
                val positionButton = context.getString(R.string.link_another_calendar_account)
                val negativeButton = context.getString(R.string.cancel)

                val builder = MaterialAlertDialogBuilder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)

                // The activity is read again at click time, because the fragment may have detached
                // while the dialog was open.
                builder.setPositiveButton(
                    positionButton
                ) { _, _ ->
                    val activity = activity

                    if (activity != null) {
                        val linkedAccountLeft =
                            ((calendarAccounts?.filter { it.type != "SELFHOSTED" }?.size ?: 0))

                        startActivityForResult(
                            AddCalendarAccountActivity.newIntent(
                                activity,
                                userAccount,
                                linkedAccountLeft
                            ), 100
                        )
                    }
                }.setNegativeButton(
                    negativeButton
                ) { _, _ -> }.show()

            }
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments, so all three launch flags stay false unless
         * arguments are set afterward.
         */
        fun newInstance(): CallHandlingCalendarFragment {
            return CallHandlingCalendarFragment()
        }
    }
}
