/*
 * Runs a three-step screen for creating or editing an appointment calendar: choosing a calendar
 * account, filling in the configuration, and a summary. The adapter draws the steps, and this
 * fragment passes the adapter's actions to the presenter and pushes the presenter's results back
 * into the adapter. appointmentCalendarId picks the mode: non-zero edits the stored calendar, zero
 * creates a new one. Linking a calendar account opens the provider's sign-in URL in a Chrome
 * Custom Tab and sets observeOnLinkCalendar. A finished navigation, or a return to onResume, then
 * asks the presenter to validate the state token, and the outcome arrives through the
 * onLinkAccount callbacks.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tomergoldst.tooltips.ToolTipsManager
import com.tomergoldst.tooltips.dismissAll
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.ext.showSnackBar
import de.miverix.android.common.ext.toast
import de.miverix.android.common.interfaces.DismissTooltipFragment
import de.miverix.android.databinding.FragmentSettingNewAppointmentMakingBinding
import it.sephiroth.android.library.xtooltip.Tooltip
import java.util.Calendar
import java.util.Locale
import th.co.velravo.rest.client.calendar.setting.account.addaccount.CalendarProviderUtils
import th.co.velravo.rest.client.calendar.setting.model.LocalCallHandlingCalendar
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.model.AppointmentMakingModel
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.model.CalendarAccountModel
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.util.AppointmentStartTime
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.util.AppointmentStatus
import th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking.adapter.NewAppointmentMakingAdapter
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.OfficeHourOfDayModel
import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.appointment.AppointmentCalendarRequest
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.Provider

/**
 * Acts as the contract's View for the presenter, receives ToolTipsManager dismissal events, and
 * lets its host dismiss tooltips through DismissTooltipFragment.
 */
class NewAppointmentMakingFragment : BaseFragment(), NewAppointmentMakingContract.View,
    ToolTipsManager.TipListener, DismissTooltipFragment {

    /**
     * Inflated once in onCreate, and its root is returned by every onCreateView, so the binding
     * exists before any view callback touches it.
     */
    private lateinit var binding: FragmentSettingNewAppointmentMakingBinding

    /**
     * Every call goes through ?., so actions and loads are silently skipped until a presenter is
     * assigned.
     */
    override var presenter: NewAppointmentMakingContract.Presenter? = null

    /**
     * Holds the last value passed to setLoadingIndicator, and provider sign-in buttons ignore taps
     * while it is true.
     */
    private var isLoading: Boolean = false

    /**
     * Set once by connectCustomTabsService, and onDestroy uses it to unbind.
     */
    private var customTabsConnection: CustomTabsServiceConnection? = null

    /**
     * Set only after the Custom Tabs service connects. Until then presentWebViewDialog builds its
     * intent with a null session, and no navigation events reach the callback.
     */
    private var customTabsSession: CustomTabsSession? = null

    /**
     * Zero means create mode and non-zero means edit mode. initRecyclerView reads it, so it must
     * be set before onViewCreated runs.
     */
    override var appointmentCalendarId: Int = 0

    /**
     * The entry whose id matches appointmentCalendarId, found in onAppointmentCalendarsLoaded. It
     * stays null in create mode and until the list arrives, and setData does nothing while it is
     * null.
     */
    private var appointmentCalendar: AppointmentCalendar? = null

    private var appointmentCalendars: List<AppointmentCalendar>? = null

    /**
     * Built in initRecyclerView. It owns the step models, the calendar account list adapter and
     * the configuration step's view holder, which the presenter callbacks write into.
     */
    internal var adapter: NewAppointmentMakingAdapter? = null

    /**
     * Comes from onCalendarProvidersLoaded. While it is null, the link-account sheet opens with no
     * provider buttons.
     */
    private var calendarProviders: List<Provider>? = null

    /**
     * Created at the end of onViewCreated and only ever used to dismiss all its tips.
     */
    private var mToolTipsManager: ToolTipsManager? = null

    /**
     * The time-range tooltip currently shown. It is reset to null when hidden, so showTooltip only
     * dismisses a live one.
     */
    internal var tooltip: Tooltip? = null


    /**
     * True only in edit mode when the adapter reports changes. A missing adapter yields false.
     */
    fun canAbortEditing(): Boolean {
        return appointmentCalendarId != 0 && adapter?.hasChanged == true
    }

    companion object {
        fun newInstance() = NewAppointmentMakingFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentSettingNewAppointmentMakingBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        return binding.root
    }

    /**
     * Non-cancelable, so the user must press a button. The button labelled cancel only closes the
     * dialog, while the one labelled ok finishes the host activity and drops the edits.
     */
    fun confirmationExitDialog() {
        view?.hideKeyboard()
        val confirmationText = getString(R.string.confirmation_unsaved_changes_text)
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(confirmationText)
            .setCancelable(false)
            .setPositiveButton(R.string.cancel) { dialog, whichButton -> }
            .setNegativeButton(R.string.ok) { dialog, whichButton ->
                activity?.finish()
            }.show()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is built before any presenter request, so results that are written through
        // adapter?. have a target.
        initRecyclerView()
        connectCustomTabsService()

        // Providers feed the link-account sheet, and the calendars come back through
        // onCalendarAccountLoaded.
        presenter?.fetchCalendarProviders(account)
        presenter?.getCalendars(account)

        // The same load is asked for with the first argument false and then true. The switch
        // handler later repeats only the true form.
        presenter?.getAppointmentCalendars(false, account, false, null, null)
        presenter?.getAppointmentCalendars(true, account, false, null, null)

        // Created last. dismiss and onTipDismissed do nothing before this line runs.
        mToolTipsManager = ToolTipsManager(this)
    }

    override fun onResume() {
        super.onResume()
        // Back from the provider's sign-in page: the link's outcome is asked for.
        if (observeOnLinkCalendar) presenter?.validateStateTokenResult(account)
    }

    // Steps: 8 -> choose calendar account, 9 -> create config, 10 -> export
    private fun initRecyclerView() {

        // The three models sit at fixed indices: 0 choose calendar, 1 configuration, 2 summary.
        // expandStep and proceedNextStep index them directly. Only the first step starts open, and
        // in edit mode all three start done, which lets the user jump between steps.
        val chooseCalendarModel = AppointmentMakingModel()
        chooseCalendarModel.viewType = NewAppointmentMakingAdapter.CHOOSE_CALENDAR_STEP
        chooseCalendarModel.isActive = true
        chooseCalendarModel.isDone = appointmentCalendarId != 0

        val createConfigModel = AppointmentMakingModel()
        createConfigModel.viewType = NewAppointmentMakingAdapter.CREATE_CONFIG_STEP
        createConfigModel.isDone = appointmentCalendarId != 0

        val exportModel = AppointmentMakingModel()
        exportModel.viewType = NewAppointmentMakingAdapter.SUMMARY_STEP
        exportModel.isDone = appointmentCalendarId != 0

        val newAppointmentMakingModels =
            listOf(chooseCalendarModel, createConfigModel, exportModel)

        // viewLifecycleOwner exists only once the view is created, which is why this runs from
        // onViewCreated and not from onCreate.
        adapter = NewAppointmentMakingAdapter(
            requireContext(),
            account,
            childFragmentManager,
            viewLifecycleOwner,
            newAppointmentMakingModels
        )

        adapter?.actionListener = newAppointmentMakingActionListener
        // A calendar loaded before the configuration step's views were made is put into them then.
        adapter?.onCreateConfigViewCreated = { setData() }
        binding.recycleView.apply {
            adapter = this@NewAppointmentMakingFragment.adapter
            layoutManager = LinearLayoutManager(activity)
            setNestedScrollingEnabled(false)
        }
    }

    /**
     * Unbinds the connection made in connectCustomTabsService. The null check skips this when
     * connecting was never attempted.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (customTabsConnection != null) {
            activity?.unbindService(customTabsConnection!!)
        }
    }

    /**
     * Forwards every user action from the adapter's steps. Most handlers call the presenter with
     * the screen's account.
     */
    private val newAppointmentMakingActionListener: NewAppointmentMakingAdapter.NewAppointmentMakingActionListener =
        object : NewAppointmentMakingAdapter.NewAppointmentMakingActionListener {
            override fun checkBookingURL(url: String) {
                // The presenter reports the check's result to a CheckBookingUrlCallback that holds
                // this fragment.
                presenter?.checkExternalURL(account, url, CheckBookingUrlCallback(this@NewAppointmentMakingFragment))
            }

            // Edit mode updates the stored calendar and closes the screen through the trailing
            // block. Create mode hands the request, hours and isDurationMode to the presenter with
            // a SaveAppointmentItemCallback.
            override fun onClickSaveAppointment(
                request: AppointmentCalendarRequest,
                timeHour: List<OfficeHourOfDayModel>,
                isDurationMode: Boolean
            ) {
                Log.d("making",timeHour.toString() )
                if (appointmentCalendarId != 0) {
                    // The status is forced to ACTIVE only when the stored calendar had no linked
                    // calendar and one is now chosen in the adapter. For example, stored calendar
                    // null with a chosen calendar gives "ACTIVE", while a stored calendar with any
                    // choice keeps the stored status.
                    val status =
                        if (appointmentCalendar?.calendar == null) {
                            if (adapter?.calendar != null)
                                AppointmentStatus.ACTIVE.toString()
                            else appointmentCalendar?.status
                        } else appointmentCalendar?.status
                    request.status = status
                    request.priority = appointmentCalendar?.priority

                    // isDurationMode is not passed on this path. The trailing block, which the
                    // presenter invokes, finishes the host activity.
                    presenter?.updateAppointment(
                        account,
                        appointmentCalendarId,
                        request,
                        timeHour
                    ) {
                        activity?.finish()
                    }
                } else {
                    presenter?.createAppointmentCalendar(account, request, timeHour, isDurationMode, SaveAppointmentItemCallback(this@NewAppointmentMakingFragment))
                }
            }

            override fun onClickDoneButton() {
                activity?.finish()
            }

            override fun onClickNextStepChooseCalendar(step: Int) {
                proceedNextStep(step)
            }

            override fun onStepperItemClicked(step: Int) {
                expandStep(step)
            }

            // Relays the presenter's visible and enabled flags, in that order, back to the
            // adapter.
            override fun checkShowExternal(callBack: (Boolean, Boolean) -> Unit) {
                presenter?.getVisibleExternalView { isVisible, isEnabled ->
                    callBack(isVisible, isEnabled)
                }
            }

            // Anchors a tip above the given view, at most half the screen wide (1080 px wide gives
            // 540), for 3000 ms with no overlay. Any earlier tip is dismissed first.
            override fun showTooltip(layout: View) {
                val displayMetrics = resources.displayMetrics
                tooltip?.dismiss()
                tooltip = Tooltip.Builder(requireContext())
                    .anchor(layout, 0, 0, false)
                    .text(
                        requireContext().getString(
                            R.string.appointment_oba_create_config_time_rage_tool_tip
                        )
                    )
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(true)
                    .styleId(R.style.ToolTipAltStyle)
                    .showDuration(3000)
                    .overlay(false)
                    .create()

                // Clearing the field on hide keeps the next showTooltip from dismissing a tip that
                // is already gone.
                tooltip?.doOnHidden { tooltip = null }
                    ?.doOnFailure { }
                    ?.doOnShown { }
                    ?.show(
                        layout,
                        Tooltip.Gravity.TOP,
                        true
                    )
            }

            override fun onClickAddCalendar() {
                showLinkAccountBottomSheet()
            }

            // Builds a full request from the stored calendar so the update changes only the
            // status. A missing linked calendar sends id 0. When the update completes, the list is
            // reloaded so the switches reflect the server.
            override fun onSwitchChanged(
                isActive: Boolean,
                appointmentCalendar: AppointmentCalendar,
                timeHour: List<OfficeHourOfDayModel>
            ) {
                val request = AppointmentCalendarRequest(
                    appointmentCalendar.calendar?.id ?: 0,
                    account.phoneServiceId,
                    appointmentCalendar.name,
                    appointmentCalendar.appointmentMinDuration,
                    appointmentCalendar.appointmentMaxDuration
                )

                request.status = (if (isActive) AppointmentStatus.ACTIVE else AppointmentStatus.INACTIVE).toString()
                request.priority = appointmentCalendar.priority
                request.externalBookingUri = appointmentCalendar.externalBookingUri
                request.enabledExternalBooking = appointmentCalendar.enabledExternalBooking

                // A zero time is sent as null: preparationTime 0 becomes null, while 15 stays 15.
                // followUpTime below follows the same rule.
                request.preparationTime =
                    if (appointmentCalendar.preparationTime == 0) null else appointmentCalendar.preparationTime

                request.followUpTime =
                    if (appointmentCalendar.followUpTime == 0) null else appointmentCalendar.followUpTime

                request.appointmentStartTime = appointmentCalendar.appointmentStartTime
                request.locationFixed = appointmentCalendar.locationFixed
                request.defaultLocation = appointmentCalendar.defaultLocation
                request.infoToCaller = appointmentCalendar.infoToCaller
                request.infoToAgent = appointmentCalendar.infoToAgent

                presenter?.updateAppointment(account,
                    appointmentCalendar.id,
                    request,
                    timeHour
                ) {
                    presenter?.getAppointmentCalendars(true, account, false, null, null)
                }

            }

            // Shares the URL as plain text through the system chooser; it does not open it.
            // Request code 0 is used for the result.
            override fun openLink(url: String) {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, url)
                    type = "text/plain"
                }

                val shareIntent = Intent.createChooser(sendIntent, requireContext().getString(R.string.share_via))
                startActivityForResult(shareIntent, 0)
            }

            override fun getNewBaseUrl(callback: (String) -> Unit) {
                presenter?.getNewBaseUrl {
                    callback.invoke(it)
                }
            }
        }

    /**
     * When every step is done: edit mode opens only the tapped step, while create mode always
     * opens the summary whatever was tapped. Otherwise the tapped step opens only if a calendar is
     * chosen and the step is not the summary. Either way the list animates and rebinds.
     */
    private fun expandStep(step: Int) {
        view?.hideKeyboard()

        adapter?.let { nonNullAdapter ->
            nonNullAdapter.appointmentMakingModels?.let {
                if (it.all { model -> model.isDone }) {
                    if (appointmentCalendarId != 0) {
                        it.forEachIndexed { i, model ->
                            model.isActive = step == i
                        }
                    } else {
                        // Relies on exactly three models. Index 2 is the summary.
                        it[0].isActive = false
                        it[1].isActive = false
                        it[2].isActive = true
                    }
                    // The transition must start before notifyDataSetChanged so the expand and
                    // collapse animate over 250 ms.
                    TransitionManager.beginDelayedTransition(
                        binding.recycleView,
                        AutoTransition().setDuration(250)
                    )
                    adapter?.notifyDataSetChanged()
                } else {
                    it.forEachIndexed { i, model ->
                        if (adapter?.calendar != null && step != 2)
                            model.isActive = step == i
                    }
                    TransitionManager.beginDelayedTransition(
                        binding.recycleView,
                        AutoTransition().setDuration(250)

                    )
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Marks the finished step done and opens the next one. Finishing the configuration (step 1)
     * also marks the summary done. For example, steps 0 then 1 make all three done, so
     * expandStep(2) takes the all-done branch and opens the summary in create mode. Step 2 has no
     * next step, so nothing expands.
     */
    internal fun proceedNextStep(step: Int) {
        adapter?.let { adapter ->
            adapter.appointmentMakingModels?.let {
                if (step < it.size) {

                    it[step].apply {
                        isDone = true
                    }
                    if (step == 1) {
                        it[step + 1].apply {
                            isDone = true
                        }
                    }
                }
                if (step + 1 < it.size) {
                    expandStep(step + 1)
                }
            }
        }
    }

    /**
     * Binds only to the Chrome package. If that service is not found, the session stays null and
     * sign-in tabs open without navigation callbacks. With no context, the connection is still
     * stored but nothing is bound.
     */
    private fun connectCustomTabsService() {
        if (customTabsConnection != null) return
        customTabsConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(
                name: ComponentName,
                client: CustomTabsClient
            ) {
                createCustomTabsSession(client)
            }

            // The stored session is kept on disconnect. Nothing is reset here.
            override fun onServiceDisconnected(componentName: ComponentName) {
            }
        }

        context?.let {
            CustomTabsClient.bindCustomTabsService(
                it, "com.android.chrome", customTabsConnection!!
            )
        }
    }

    /**
     * Logs each navigation event. Every NAVIGATION_FINISHED asks for token validation, so a
     * sign-in flow with several page loads triggers several validations, plus the one in onResume.
     */
    private fun createCustomTabsSession(client: CustomTabsClient) {
        customTabsSession = client.newSession(object : CustomTabsCallback() {
            override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
                Log.d("CalendarLogin", "onNavigationEvent: Code = $navigationEvent")
                when (navigationEvent) {
                    TAB_HIDDEN -> Log.d("CalendarLogin", "TAB_HIDDEN")
                    TAB_SHOWN -> Log.d("CalendarLogin", "TAB_SHOWN")
                    NAVIGATION_FAILED -> Log.d("CalendarLogin", "NAVIGATION_FAILED")
                    NAVIGATION_ABORTED -> Log.d("CalendarLogin", "NAVIGATION_ABORTED")
                    NAVIGATION_STARTED -> Log.d("CalendarLogin", "NAVIGATION_STARTED")
                    NAVIGATION_FINISHED -> {
                        Log.d("CalendarLogin", "NAVIGATION_FINISHED")
                        presenter?.validateStateTokenResult(account)
                    }
                }
            }
        })
    }

    /**
     * Does nothing once detached. Assigning flags replaces any the builder set, leaving only
     * FLAG_ACTIVITY_NO_HISTORY, so the tab does not stay in history after the user leaves it.
     */
    internal fun presentWebViewDialog(url: String) {
        activity ?: return
        val customTabsIntent = CustomTabsIntent.Builder(customTabsSession).build().apply {
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        }
        customTabsIntent.launchUrl(requireActivity(), Uri.parse(url))
    }

    /**
     * The flag is cleared before the activity check, so onResume stops validating even when
     * detached. REORDER_TO_FRONT brings the existing screen back over the custom tab, and
     * calendars are then reloaded to show the new account.
     */
    override fun onLinkAccountSuccess(calendarAccountId: Int) {
        observeOnLinkCalendar = false
        if (activity == null) return
        val intent = Intent(activity, NewAppointmentMakingActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
        presenter?.getCalendars(account)
    }

    /**
     * Same return to the screen as on success, but without reloading calendars. It only rebinds
     * the step list.
     */
    override fun onLinkAccountFailed() {
        observeOnLinkCalendar = false
        if (activity == null) return
        val intent = Intent(activity, NewAppointmentMakingActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Handled like success: return to the screen and reload calendars.
     */
    override fun onAccountAlreadyLinked(calendarAccountId: Int) {
        observeOnLinkCalendar = false
        if (activity == null) return
        val intent = Intent(activity, NewAppointmentMakingActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
        presenter?.getCalendars(account)
    }

    /**
     * Flattens the accounts into rows: a 111 row per account, followed by a 112 row per calendar,
     * with one 113 row at the end. For example, two accounts, the first with two calendars, give
     * 111, 112, 112, 111, 113.
     */
    override fun onCalendarAccountLoaded(
        calendars: List<CalendarAccount>,
        callHandlingCalendars: List<LocalCallHandlingCalendar>
    ) {
        adapter?.calendarAccountAdapter?.calendarAccounts = calendars

        val calendarAccountModels = arrayListOf<CalendarAccountModel>()

        calendars.forEach {
            calendarAccountModels.add(CalendarAccountModel(111, it.id, null))
            it.calendars?.forEach { calendar ->
                calendarAccountModels.add(CalendarAccountModel(112, it.id, calendar.id))
            }
        }
        calendarAccountModels.add(CalendarAccountModel(113, null, null))

        adapter?.calendarAccountAdapter?.calendarAccountModels = calendarAccountModels
        adapter?.calendarAccountAdapter?.callHandlingCalendars = callHandlingCalendars
        adapter?.calendarAccountAdapter?.notifyDataSetChanged()

        // In edit mode, preselects the row whose calendarId matches the stored calendar. Only 112
        // rows carry a calendarId. If appointment calendars have not arrived yet, nothing matches
        // here, and onAppointmentCalendarsLoaded does the matching instead.
        if (appointmentCalendarId != 0) {
            val item = calendarAccountModels.firstOrNull {
                it.calendarId != null && it.calendarId == appointmentCalendar?.calendar?.id
            }
            item?.let {
                adapter?.setCalendarAccountResult(calendarAccountModel = item)
            }
        }
    }

    /**
     * Builds a new sheet on each call, with one button per provider except the one named
     * GOOGLE_OLD. A button gets an icon only if the utility returns a drawable.
     */
    private fun showLinkAccountBottomSheet() {
        val bottomSheetView = layoutInflater
            .inflate(
                R.layout.bottom_sheet_oba_appointment_link_account,
                null
            )

        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(bottomSheetView)
        dialog.show()

        val calendarProvidersLayout =
            bottomSheetView.findViewById<LinearLayout>(R.id.calendar_providers_layout)
        val btnCancel = bottomSheetView.findViewById<MaterialButton>(R.id.cancel_btn)

        // Clears any views the freshly inflated layout put in the container before the provider
        // buttons are added.
        calendarProvidersLayout.removeAllViews()


        calendarProviders?.forEach { providerData ->

            if (providerData.name != "GOOGLE_OLD") {
                val googleBtn =
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.calendar_sign_in_button, null) as MaterialButton
                CalendarProviderUtils.getProviderDrawable(providerData.name)?.let { drawableRes ->

                    googleBtn.apply {
                        icon = ContextCompat.getDrawable(requireContext(), drawableRes)
                        iconGravity = MaterialButton.ICON_GRAVITY_START
                    }
                }

                googleBtn.apply {
                    text = CalendarProviderUtils.getSignInButtonName(requireContext(), providerData)
                }

                googleBtn.setOnClickListener {
                    // Ignores taps while a load is running, so one login request is not sent
                    // twice.
                    if (isLoading) return@setOnClickListener

                    // Once the login info arrives, the sheet closes, observeOnLinkCalendar is set
                    // so that resume and navigation trigger validation, and the URL opens in a
                    // custom tab.
                    presenter?.getCalendarProviderLoginInfo(account, providerData) { loginUrl ->
                        dialog.dismiss()
                        observeOnLinkCalendar = true
                        loginUrl?.let { presentWebViewDialog(it.url) }
                    }
                }
                calendarProvidersLayout.addView(googleBtn)
            }
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Ignored when the view is gone. Otherwise the list replaces the previous one for the next
     * sheet.
     */
    override fun onCalendarProvidersLoaded( providers: List<Provider>) {
        if (view == null) return
        this.calendarProviders = providers
    }

    override fun onTipDismissed(view: View, anchorViewId: Int, byUser: Boolean) {
        mToolTipsManager?.dismissAll()
    }

    override fun dismiss() {
        mToolTipsManager?.dismissAll()
    }

    /**
     * Ignored without a view. The flag and the indicator's visibility change together.
     */
    override fun setLoadingIndicator(active: Boolean) {
        if (view == null) return

        isLoading = active
        if (active) {
            binding.progressIndicator.visibility = View.VISIBLE
            binding.progressIndicator.animate()
        } else {
            binding.progressIndicator.visibility = View.GONE
        }
    }

    /**
     * A null message shows nothing.
     */
    override fun showMessage(message: String?) {
        message?.let { activity?.toast(it) }
    }

    override fun showSnackBar(resId: Int) {
        val context = this.context ?: return
        view?.showSnackBar(context.getString(resId), 0)
    }

    /**
     * Copies the stored calendar into the configuration step's views. It only ever turns switches
     * on, never off. Every access goes through ?., so nothing happens before the view holder
     * exists.
     */
    private fun setData() {
        appointmentCalendar?.let { appointmentCalendar ->
            adapter?.createConfigViewHolder?.configNameInputText?.setText(appointmentCalendar.name)

            if(appointmentCalendar.enabledExternalBooking){
                adapter?.createConfigViewHolder?.switchEnableSelfBooking?.isChecked = true
                adapter?.createConfigViewHolder?.bookingUrlInputText?.setText(appointmentCalendar.externalBookingUri)
            }else{
                adapter?.createConfigViewHolder?.switchEnableSelfBooking?.isChecked = false
            }

            // Equal min and max select duration mode. For example, 30 and 30 show the duration
            // dropdown with minutesToText(30), while 30 and 60 check time range and fill both
            // dropdowns. Both null also count as equal and show 30.
            if (appointmentCalendar.appointmentMinDuration == appointmentCalendar.appointmentMaxDuration) {
                adapter?.createConfigViewHolder?.radioDuration?.isChecked = true
                adapter?.createConfigViewHolder?.radioTimeRange?.isChecked = false

                adapter?.createConfigViewHolder?.durationDropdown?.setText(
                    adapter?.minutesToText(
                        appointmentCalendar.appointmentMinDuration ?: 30
                    )
                )
            } else {
                adapter?.createConfigViewHolder?.radioDuration?.isChecked = false
                adapter?.createConfigViewHolder?.radioTimeRange?.isChecked = true

                adapter?.createConfigViewHolder?.timeRangeMinDropdown?.setText(
                    adapter?.minutesToText(
                        appointmentCalendar.appointmentMinDuration ?: 30
                    )
                )
                adapter?.createConfigViewHolder?.timeRangeMaxDropdown?.setText(
                    adapter?.minutesToText(
                        appointmentCalendar.appointmentMaxDuration ?: 60
                    )
                )
            }

            // A null preparationTime also passes the check and shows the 15-minute fallback. The
            // same holds for followUpTime below.
            if (appointmentCalendar.preparationTime != 0) {
                adapter?.createConfigViewHolder?.switchPreparationTime?.isChecked = true
                adapter?.createConfigViewHolder?.preparationTimeDropdown?.setText(
                    adapter?.minutesToText(
                        appointmentCalendar.preparationTime ?: 15
                    )
                )
            }

            if (appointmentCalendar.followUpTime != 0) {
                adapter?.createConfigViewHolder?.switchFollowUpTime?.isChecked = true
                adapter?.createConfigViewHolder?.followUpTimeDropdown?.setText(
                    adapter?.minutesToText(
                        appointmentCalendar.followUpTime ?: 15
                    )
                )
            }

            // The switch turns on when the stored start time is not ANY; a null stored value also
            // turns it on, with no dropdown text derived from it.
            if (appointmentCalendar.appointmentStartTime?.let {
                    AppointmentStartTime.fromDBtoEnum(it)
                } != AppointmentStartTime.ANY
            ) {
                adapter?.createConfigViewHolder?.switchAppointmentStartTime?.isChecked = true
                val startTime =
                    appointmentCalendar.appointmentStartTime?.let {
                        AppointmentStartTime.fromDBtoEnum(it)
                    }
                val startTimeText = startTime?.let {
                    AppointmentStartTime.fromEnumToText(requireContext(), it)
                }
                adapter?.createConfigViewHolder?.appointmentStartTimeDropdown?.setText(
                    startTimeText, false
                )

            }

            // The checkbox is checked exactly when locationFixed is false. true or null leave it
            // unchecked.
            if (appointmentCalendar.defaultLocation != null) {
                adapter?.createConfigViewHolder?.switchLocation?.isChecked = true
                adapter?.createConfigViewHolder?.locationInputLayout?.text = appointmentCalendar.defaultLocation ?: ""
                adapter?.createConfigViewHolder?.checkBoxAlwaysUseLocation?.isChecked = appointmentCalendar?.locationFixed == false
            }

            // Either text turns the section on, and a missing one is set as null text.
            if(appointmentCalendar?.infoToAgent != null || appointmentCalendar?.infoToCaller != null){
                adapter?.createConfigViewHolder?.switchAdditionalInformation?.isChecked = true
                adapter?.createConfigViewHolder?.informationToCallerInputText?.setText(appointmentCalendar?.infoToCaller)
                adapter?.createConfigViewHolder?.informationToSecretaryInputText?.setText(appointmentCalendar?.infoToAgent)
            }

            // Collects each weekday's slots as "start-end;". For example, day 1 slots 09:00-12:00
            // and 13:00-17:00 give "09:00-12:00;13:00-17:00;". Slot days 1 to 7 map Monday to
            // Sunday, and other values are dropped.
            var monday = StringBuilder()
            var tuesday = StringBuilder()
            var wednesday = StringBuilder()
            var thursday = StringBuilder()
            var friday = StringBuilder()
            var saturday = StringBuilder()
            var sunday = StringBuilder()

            appointmentCalendar?.availableSlots?.let {
                for (timeHourResponse in it) {
                    when (timeHourResponse.day) {
                        1 -> {
                            monday.append(timeHourResponse.start + "-" + timeHourResponse.end + ";")
                        }
                        2 -> {
                            tuesday.append(timeHourResponse.start + "-" + timeHourResponse.end + ";")
                        }
                        3 -> {
                            wednesday.append(timeHourResponse.start + "-" + timeHourResponse.end + ";")
                        }
                        4 -> {
                            thursday.append(timeHourResponse.start + "-" + timeHourResponse.end + ";")
                        }
                        5 -> {
                            friday.append(timeHourResponse.start + "-" + timeHourResponse.end + ";")
                        }
                        6 -> {
                            saturday.append(timeHourResponse.start + "-" + timeHourResponse.end + ";")
                        }
                        7 -> {
                            sunday.append(timeHourResponse.start + "-" + timeHourResponse.end + ";")
                        }
                    }
                }
            }

            // DAY_OF_WEEK counts Sunday as 1 through Saturday as 7. Each day's row gets that same
            // numbering (Monday 2, Sunday 1), unlike the slot days where Monday is 1.
            val week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
            // Rows are cleared first because setData can run several times, from the view-created
            // hook and from each list load, and rows would otherwise pile up.
            adapter?.createConfigViewHolder?.timeHours?.removeAllViews()
            adapter?.appendTimeHour(
                monday.toString(), getString(R.string.monday), week, 2
            )
            adapter?.appendTimeHour(
                tuesday.toString(), getString(R.string.tuesday), week, 3
            )
            adapter?.appendTimeHour(
                wednesday.toString(), getString(R.string.wednesday), week, 4
            )
            adapter?.appendTimeHour(
                thursday.toString(), getString(R.string.thursday), week, 5
            )
            adapter?.appendTimeHour(
                friday.toString(), getString(R.string.friday), week, 6
            )
            adapter?.appendTimeHour(
                saturday.toString(), getString(R.string.saturday), week, 7
            )
            adapter?.appendTimeHour(
                sunday.toString(), getString(R.string.sunday), week, 1
            )
        }
    }

    /**
     * Runs after each appointment calendar load. The full list goes to the account adapter, and in
     * edit mode the matching entry is made the stored calendar and copied into the views.
     */
    override fun onAppointmentCalendarsLoaded(appointmentCalendars: List<AppointmentCalendar>) {
        adapter?.calendarAccountAdapter?.appointmentCalendars = appointmentCalendars
        adapter?.calendarAccountAdapter?.notifyDataSetChanged()

        val item =
            appointmentCalendars.firstOrNull {
                it.id == appointmentCalendarId
            }

        if (item != null) {
            appointmentCalendar = item
            // A stored calendar without a linked calendar sets the first step back to not done, so
            // expandStep stays in its step-by-step branch until a calendar is chosen.
            if(appointmentCalendar?.calendar == null){
                adapter?.appointmentMakingModels?.get(0)?.isDone = false
            }

            val calendarAccountModel =
                adapter?.calendarAccountAdapter?.calendarAccountModels?.firstOrNull {
                    it.calendarId != null && it.calendarId == item?.calendar?.id
                }

            calendarAccountModel?.let {
                adapter?.setCalendarAccountResult(it)
            }

            adapter?.appointmentCalendar = item
            // The adapter is given a one-element list holding only the edited calendar.
            adapter?.appointmentCalendars = mutableListOf(item)
            adapter?.notifyDataSetChanged()
            setData()
        }
    }

    /**
     * Set when a provider login URL is received and cleared by each of the three link outcome
     * callbacks. onResume reads it.
     */
    internal var observeOnLinkCalendar = false


}
