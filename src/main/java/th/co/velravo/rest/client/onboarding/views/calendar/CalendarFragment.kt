/*
 * Runs one onboarding wizard page that links a cloud calendar account and then sets up call
 * handling for it. Progress is shown as two main steps in `adapter`, plus three sub-steps in
 * `subAdapter`, which is nested inside the main list. Tapping sign-in asks the presenter for a
 * login URL and opens it in a Custom Tab. Either a finished navigation in that tab or `onResume`
 * asks the presenter to validate the result. The presenter then reports through the link
 * callbacks, after which `onCalendarAccountLoaded` advances the steps. Picking a forwarding option
 * and an excuse phrase, with no request loading, sends `createCallHandlingCalendar`; its success
 * shows a one-second overlay before the listener moves on.
 */
package th.co.velravo.rest.client.onboarding.views.calendar

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.common.AutoCompleteAdapter
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.ext.showSnackBar
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.FragmentOnBoardingCalendarBinding

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.component.RefreshableFragment
import th.co.velravo.rest.client.onboarding.views.calendar.adapter.CalendarAdapter
import th.co.velravo.rest.client.onboarding.views.calendar.adapter.SubCalendarAdapter
import th.co.velravo.rest.client.onboarding.views.calendar.model.CalendarModel
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardActivity
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardFragment
import th.co.velravo.rest.client.preferences.LocalPreferencesDataSource
import th.co.velravo.rest.client.upselling.FeatureName
import th.co.velravo.rest.client.upselling.TrackingMenuName
import th.co.velravo.rest.client.upselling.UpSellingDialogFragment
import th.co.velravo.rest.client.utils.canShowFeature
import th.co.velravo.rest.client.utils.getMaxUsageForFeature
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.Excuse
import th.co.velravo.rest.model.calendar.Provider
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.onboarding.OnboardingSubModule

/**
 * `onboardingModule` holds the submodules whose names and statuses decide which steps start as
 * done. `listener` receives the page title and each step advance or reset.
 */
class CalendarFragment(
    var onboardingModule: OnboardingModule,
    private val listener: OnboardingAssistantSetupWizardFragment.OnBoardingSetupWizardActionListener,
) : BaseFragment(), CalendarContract.View, RefreshableFragment {
    // The fragment manager rebuilds a shown page with this constructor after recreation. The pager
    // drops it and builds the page anew with its module, listener and presenter.
    constructor() : this(OnboardingModule(0, 0, "", "", 0, 0, "", 0, false, listOf()), OnboardingAssistantSetupWizardFragment.OnBoardingSetupWizardActionListener.NONE)

    private val localPref: LocalPreferencesDataSource by lazy { Injection.provideLocalPreferenceDataSource(requireContext()) }
    /**
     * Handles actions from the nested sub-step list; its step numbers are the 0-based sub-step
     * indices.
     */
    private val subCalendarAccountActionListener =
        object : SubCalendarAdapter.SubCalendarAccountActionListener {
            // Stores the choice first, then marks sub-step index 0 done and opens index 1.
            override fun onForwardingOptionSelected(forwardingInstruction: ForwardingInstruction) {
                forwardingOptionSelected(forwardingInstruction)
                subProceedNextStep(1)
            }

            override fun onExcusePhraseSelected(excusePhrase: String) {
                // Returns from the whole method without sending anything if there is no account,
                // no forwarding type or no excuse phrase stored in `subAdapter`, or if a request
                // is loading. The phrase passed in is not read.
                subAdapter?.calendarAccount?.let { calendarAccount ->
                    val currentForwardingType = forwardingType ?: return
                    val excuse = subAdapter?.excusePhrase ?: return
                    if (isLoading) return
                    presenter?.createCallHandlingCalendar(calendarAccount, currentForwardingType, excuse)
                }
            }

            override fun onStepperItemClicked(step: Int) =
                subExpandStep(step)

            override fun onDoneButtonTapped() {
            }
        }


    /**
     * Created in `onCreate`, so it is set before any view or presenter callback reads it.
     */
    private lateinit var binding: FragmentOnBoardingCalendarBinding
    override var presenter: CalendarContract.Presenter? = null

    /**
     * Mirrors the last `setLoadingIndicator` call made while a view existed. Sign-in, unlink and
     * call-handling requests are ignored while it is true.
     */
    private var isLoading = false

    /**
     * Bound in `onViewCreated` and unbound in `onDestroy`. The session stays null until the
     * service connects, and `presentWebViewDialog` then builds its tab without one.
     */
    private var customTabsConnection: CustomTabsServiceConnection? = null
    private var customTabsSession: CustomTabsSession? = null

    /**
     * Set by either listener's forwarding choice and required before any call-handling request is
     * sent.
     */
    private var forwardingType: ForwardingInstruction? = null

    /**
     * Set by the "unlink and abort" dialog button; it makes the next unlink success finish the
     * activity.
     */
    private var abortConfiguration = false
    /**
     * True from the moment a login URL is opened until one of the three link-result callbacks
     * runs. While it is true, every `onResume` asks the presenter to validate again.
     */
    private var observeOnLinkCalendar = false
    private var adapter: CalendarAdapter? = null
    private var subAdapter: SubCalendarAdapter? = null
    /**
     * Compared against `maxUsageCalendar` (1 when unknown) to decide whether sign-in shows the
     * up-selling dialog.
     */
    private var sizeWithoutSelfHost = 1
    /**
     * These three are filled only by `getVisibleFeatureAndUpSelling`. Until that runs, up-selling
     * is off and the usage limit is treated as 1.
     */
    private var canShowCalendarFeature = false
    private var canShowCalendarUpSelling = false
    private var maxUsageCalendar: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated once per fragment instance, and `onCreateView` hands back this
        // same root each time.
        binding = FragmentOnBoardingCalendarBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initRecycleView()
        // Binding the Custom Tabs service here lets a session usually exist before the first
        // sign-in tap.
        connectCustomTabsService()
    }

    /**
     * Builds the two main steps, with step 1 active. Each `isDone` is true only when the matching
     * submodule exists with status "COMPLETED"; a missing submodule compares null with the string
     * and yields false.
     */
    private fun initRecycleView() {
        val context = this.context ?: return
        val calendarInitialModel = CalendarModel().apply {
            viewType = CalendarAdapter.ADD_ACCOUNT_STEP_1
            isActive = true
            isDone = onboardingModule.modules.firstOrNull { it.name == "OAM_SHARE_CLOUD_CALENDAR" }?.status == "COMPLETED"
        }
        val calendarInitialModelCallForwarding = CalendarModel().apply {
            viewType = CalendarAdapter.ADD_ACCOUNT_STEP_2
            isDone = onboardingModule.modules.firstOrNull { it.name == "OAM_SETUP_CALL_HANDLING_CALENDAR" }?.status == "COMPLETED"
        }

        val calendarModels = mutableListOf<CalendarModel>(
            calendarInitialModel,
            calendarInitialModelCallForwarding,
        )
        // The main adapter gets the child fragment manager and this listener, which later nests
        // `subAdapter` through `setAdapterToRecyclerView`.
        adapter = CalendarAdapter(context, calendarModels, onboardingModule, this.childFragmentManager).apply {
            actionListener = addAccountActionListener
        }
        binding.recycleView?.apply {
            adapter = this@CalendarFragment.adapter
            layoutManager = LinearLayoutManager(this@CalendarFragment.activity)
            isNestedScrollingEnabled = false
        }
        // The results come back through `onExcusePhraseLoaded` and `onCalendarProvidersLoaded`.
        presenter?.getExcusePhrase(false)

        presenter?.fetchCalendarProviders()
        // `subAdapter` is created here, but it is attached only when the main adapter calls
        // `setAdapterToRecyclerView`.
        initSubRecyclerView()
    }

    private fun initSubRecyclerView() {
        // Builds three sub-steps: choose when to handle calls, internal or external, and the
        // number. Only the first starts active and none starts done.
        val calendarModelCallWhenLinked = CalendarModel().apply {
            viewType = SubCalendarAdapter.SUB_CALENDAR_STEP_2
            isActive = true
        }
        val calendarModelCallInternOrExtern = CalendarModel().apply {
            viewType = SubCalendarAdapter.SUB_CALENDAR_STEP_3
        }
        val calendarModelEnterNumber = CalendarModel().apply {
            viewType = SubCalendarAdapter.SUB_CALENDAR_STEP_4
        }

        val calendarModels = mutableListOf<CalendarModel>(
            calendarModelCallWhenLinked,
            calendarModelCallInternOrExtern,
            calendarModelEnterNumber,
        )
        subAdapter = SubCalendarAdapter(requireContext(), calendarModels).apply {
            actionListener = subCalendarAccountActionListener
        }
    }

    /**
     * Each return to this page refreshes the title, the check mark and the calendar state. It also
     * re-validates a pending login, then redraws with the current `onboardingModule`, since that
     * var can be replaced from outside.
     */
    override fun onResume() {
        super.onResume()
        listener.setTextTitle(getString(R.string.calendar_settings))
        if (observeOnLinkCalendar) {
            presenter?.validateStateTokenResult()
        }
        checkStepDone()
        checkCalendar()
        adapter?.onboardingModule = onboardingModule
        adapter?.notifyDataSetChanged()
    }

    /**
     * Any earlier connection is unbound first, so calling this again does not keep two bindings.
     */
    private fun connectCustomTabsService() {
        customTabsConnection?.let { activity?.unbindService(it) }
        customTabsConnection = object : CustomTabsServiceConnection() {
            override fun onServiceDisconnected(name: ComponentName) = Unit
            override fun onCustomTabsServiceConnected(
                name: ComponentName,
                client: CustomTabsClient
            ) =
                createCustomTabsSession(client)
        }
        context?.let {
            // The bind targets the Chrome package only. If the bind does not succeed, no session
            // is created and tabs open without navigation callbacks.
            CustomTabsClient.bindCustomTabsService(
                it,
                "com.android.chrome",
                customTabsConnection!!
            )
        }
    }

    /**
     * Does nothing without a view, so `isLoading` is not updated while the view is gone.
     */
    override fun setLoadingIndicator(active: Boolean) {
        if (view == null) return

        isLoading = active
        if (active) {
            with(binding.progressIndicator) {
                this.visibility = View.VISIBLE
                this.animate()
            }
        } else {
            binding.progressIndicator.visibility = View.GONE
        }
    }

    override fun onError(error: String?) {
        // A null message is dropped silently.
        error ?: return
        activity?.toast(error)
    }

    override fun showMessage(message: String?) {
        message ?: return
        activity?.toast(message)
    }

    override fun showSnackBar(resId: Int) {
        val context = context ?: return
        view?.showSnackBar(context.getString(resId), 0)
    }

    /**
     * Each excuse becomes one entry, and a null text becomes an empty string; for example, excuses
     * "A" and null give ["A", ""]. The result goes only to the sub list's autocomplete.
     */
    override fun onExcusePhraseLoaded(excuses: List<Excuse>) {
        if (view == null) return

        val context = this.context ?: return

        val excusePhase = mutableListOf<String>()
        excuses.forEach {
            excusePhase.add(it.excuse ?: "")
        }

        subAdapter?.autoCompleteAdapter = AutoCompleteAdapter(
            context,
            R.layout.excues_phase_item_list,
            android.R.id.text1,
            excusePhase
        )
    }

    /**
     * Clearing the flag stops `onResume` from validating again. The reorder flag brings the
     * existing wizard activity to the front over the login tab. Without an activity the method
     * returns before calendars are fetched.
     */
    override fun onLinkAccountSuccess(calendarAccountId: Int) {
        observeOnLinkCalendar = false
        activity?.let {
            val intent = Intent(it, OnboardingAssistantSetupWizardActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(intent)
        } ?: return
        // The fetched account arrives in `onCalendarAccountLoaded`, which advances step 1.
        presenter?.getCalendars(calendarAccountId, false)
    }

    /**
     * Same return to the wizard as on success, but only the list is redrawn.
     */
    override fun onLinkAccountFailed() {
        observeOnLinkCalendar = false
        activity?.let {
            val intent = Intent(it, OnboardingAssistantSetupWizardActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(intent)
        } ?: return
        adapter?.notifyDataSetChanged()
    }

    override fun onAccountAlreadyLinked(calendarAccountId: Int) {
        observeOnLinkCalendar = false
        activity?.let {
            val intent = Intent(it, OnboardingAssistantSetupWizardActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(intent)
        } ?: return
        // This flag makes the following `onCalendarAccountLoaded` redraw instead of advancing the
        // step and notifying the listener.
        adapter?.accountWasAlreadyLinked = true
        presenter?.getCalendars(calendarAccountId, false)
    }

    /**
     * Opens the login URL in a Custom Tab tied to `customTabsSession`, so its navigation events
     * reach `createCustomTabsSession`'s callback.
     */
    private fun presentWebViewDialog(url: String) {
        val activity = activity ?: return
        val webViewUrl = Uri.parse(url)
        val customTabIntent = CustomTabsIntent.Builder(customTabsSession)
            .build()
        // The assignment replaces the intent's flags. With no history, the tab is dropped once the
        // user leaves it, for example when the wizard is reordered to the front.
        customTabIntent.intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        customTabIntent.launchUrl(activity, webViewUrl)
    }

    /**
     * Only `NAVIGATION_FINISHED` acts; every page that finishes loading in the tab triggers a
     * validation. All other events are only logged.
     */
    private fun createCustomTabsSession(client: CustomTabsClient) {
        customTabsSession = client.newSession(object : CustomTabsCallback() {
            override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
                Log.d("CalendarLogin", "onNavigationEvent: Code = $navigationEvent");
                when (navigationEvent) {
                    NAVIGATION_STARTED -> Log.d("CalendarLogin", "NAVIGATION_STARTED")
                    NAVIGATION_FINISHED -> {
                        Log.d("CalendarLogin", "NAVIGATION_FINISHED")
                        presenter?.validateStateTokenResult()
                    }
                    NAVIGATION_FAILED -> Log.d("CalendarLogin", "NAVIGATION_FAILED")
                    NAVIGATION_ABORTED -> Log.d("CalendarLogin", "NAVIGATION_ABORTED")
                    TAB_SHOWN -> Log.d("CalendarLogin", "TAB_SHOWN")
                    TAB_HIDDEN -> Log.d("CalendarLogin", "TAB_HIDDEN")
                }
            }
        })
    }

    override fun onCalendarAccountLoaded(
        calendarAccount: CalendarAccount?,
        sizeWithoutSelfHost: Int,
        isLinked: Boolean,
        isMoreThanOne: Boolean,
    ) {
        // The size is stored whenever a view exists. The steps change only for a non-null account
        // with `isLinked` false.
        if (view == null) return

        this.sizeWithoutSelfHost = sizeWithoutSelfHost

        if (calendarAccount != null && !isLinked) {

            adapter?.calendarAccount = calendarAccount
            subAdapter?.calendarAccount = calendarAccount

            // Unless the account was flagged as already linked, main step 1 is marked done and
            // step 2 opens (proceedNextStep(1) → index 0 done, expandStep(1)). The share-calendar
            // submodule id is then reported as done.
            if (adapter?.accountWasAlreadyLinked != true) {
                proceedNextStep(1)
                onboardingModule.modules.find {
                    it.name == "OAM_SHARE_CLOUD_CALENDAR"
                }?.let {
                    listener.nextStep(it.id, true, false, false)
                }
            } else adapter?.notifyDataSetChanged()

        }
    }

    /**
     * Undoes the linking: both submodules are reported incomplete, and the account, excuse and
     * forwarding choice are cleared from the adapters. Both main steps and all sub-steps are
     * reset, then both lists are redrawn.
     */
    override fun onUnlinkCalendarAccountSuccess() {
        updateStatusIncompleteModule()
        adapter?.calendarAccount = null
        subAdapter?.calendarAccount = null
        subAdapter?.excusePhrase = null
        subAdapter?.selectedForwardingInstruction = null
        // Index 0 and index 1 are the two main steps built in `initRecycleView`.
        adapter?.addCalendarAccountModels?.get(0)?.isDone = false
        adapter?.addCalendarAccountModels?.get(1)?.isDone = false
        subAdapter?.addCalendarAccountModels?.forEach {
            it.isDone = false
            it.isActive = false
        }
        adapter?.notifyDataSetChanged()
        subAdapter?.notifyDataSetChanged()
        // Set only by the unlink-and-abort dialog choice: 101 tells unlinked and aborted.
        if (abortConfiguration) {
            activity?.let {
                it.setResult(101)
                it.finish()
            }
        }
    }

    override fun onCreateCallHandlingCalendarSuccess() {
        if (view == null) return

        // Trace: subProceedNextStep(2) → index 1 done, index 2 done, main step index 1 done, then
        // subExpandStep(2). The listener is told only after the overlay's one-second delay.
        subProceedNextStep(2)
        showCompleteBg {
            onboardingModule.modules.find {
                it.name == "OAM_SETUP_CALL_HANDLING_CALENDAR"
            }?.let {
                listener.nextStep(it.id, true, false, false)
            }
        }
    }

    override fun onCalendarProvidersLoaded(providers: List<Provider>) {
        if (view == null) return
        // Only row 0, the sign-in step that shows the providers, is redrawn.
        adapter?.calendarProviders = providers
        adapter?.notifyItemChanged(0)
    }

    private fun forwardingOptionSelected(forwardingInstruction: ForwardingInstruction) {
        forwardingType = forwardingInstruction
    }

    /**
     * `step` is a 0-based index into the main models. Index 1 cannot open without a linked
     * account; otherwise exactly one model becomes active. Example: expandStep(1) with an account
     * → model 0 inactive, model 1 active, and a 250 ms transition.
     */
    private fun expandStep(step: Int) {
        view?.hideKeyboard()

        val models = adapter?.addCalendarAccountModels ?: return
        if (step == 1 && adapter?.calendarAccount == null) return

        models.forEachIndexed { index, calendarModel ->
            calendarModel.isActive = (step == index)
        }

        val transition: Transition = AutoTransition()
        transition.duration = 250L
        TransitionManager.beginDelayedTransition(binding.recycleView, transition)
        adapter?.notifyDataSetChanged()
    }

    /**
     * `step` is 1-based. proceedNextStep(1) marks model 0 done and opens index 1.
     * proceedNextStep(2) marks model 1 done and opens nothing, because index 2 is past the two
     * models.
     */
    private fun proceedNextStep(step: Int) {
        val index = step - 1

        val models = adapter?.addCalendarAccountModels ?: return
        if (index < models.size) {
            models[index].isDone = true
            if (index == 2) {
                models[step].isDone = true
            }
        }
        if ((index + 1) < models.size) {
            expandStep(index + 1)
        }
    }

    /**
     * Once every sub-step is done, the last one (index 2) is kept open whatever step was tapped.
     * The transition starts on the outer list, because the sub list lives inside it.
     */
    private fun subExpandStep(step: Int) {
        view?.hideKeyboard()

        val models = subAdapter?.addCalendarAccountModels ?: return
        if (models.all { it.isDone }) {
            models.forEachIndexed { index, calendarModel ->
                calendarModel.isActive = (2 == index)
            }
            val transition: Transition = AutoTransition()
            transition.duration = 250L
            TransitionManager.beginDelayedTransition(binding.recycleView, transition)
            subAdapter?.notifyDataSetChanged()
        } else {
            models.forEachIndexed { index, calendarModel ->
                calendarModel.isActive = (step == index)
            }

            val transition: Transition = AutoTransition()
            transition.duration = 250L
            TransitionManager.beginDelayedTransition(binding.recycleView, transition)
            subAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * `step` is 1-based. subProceedNextStep(1) marks index 0 done and opens index 1. For step 2,
     * index 1 also marks index 2 and the main call-handling step done, so the sub-steps count as
     * finished.
     */
    private fun subProceedNextStep(step: Int) {
        val index = step - 1

        val models = subAdapter?.addCalendarAccountModels ?: return
        if (index < models.size) {
            models[index].isDone = true
            if (index == 1) {
                models[step].isDone = true
                adapter?.addCalendarAccountModels?.get(1)?.isDone = true
            }
        }
        if ((index + 1) < models.size) {
            subExpandStep(index + 1)
        }
    }

    /**
     * *********************
     * * ACTIVITY ACTION ***
     * *********************
     */
    fun confirmationExitDialog() {
        // The dialog cannot be dismissed by tapping outside, so a button must be chosen.
        // "Continue" only closes it. "Unlink and abort" sets `abortConfiguration` and unlinks; the
        // activity finishes with 101 only after the unlink succeeds, and without a linked account
        // only the flag is set. "Abort" finishes at once with 102 and keeps the account.
        val context = this.context ?: return
        val message = context.getString(R.string.calendar_configuration_not_finish)
        val confirmText = context.getString(R.string.calendar_configuration_unlink_confirm_text)
        val cancelText = context.getString(R.string.continue_configuration)
        val abortText = context.getString(R.string.unlink_and_abort_text)
        val abortConfigurationText = context.getString(R.string.abort_configuration)
        MaterialAlertDialogBuilder(context)
            .setTitle(message)
            .setMessage(confirmText)
            .setCancelable(false)
            .setPositiveButton(cancelText) { _, _ -> }
            .setNeutralButton(abortText) { _, _ ->
                abortConfiguration = true
                adapter?.calendarAccount?.let {
                    presenter?.unlinkCalendarAccount(it)
                }
            }
            .setNegativeButton(abortConfigurationText) { _, _ ->
                activity?.let {
                    it.setResult(102)
                    it.finish()
                }
            }
            .show()
    }

    /**
     * True when no account is held, or when the account was flagged as already linked (a null
     * adapter also gives true). It is false only for an account linked during this session.
     */
    fun canAbortConfiguration(): Boolean {
        return adapter?.calendarAccount == null || adapter?.accountWasAlreadyLinked != false
    }

    override fun onDestroy() {
        super.onDestroy()
        customTabsConnection?.let { activity?.unbindService(it) }
    }

    /**
     * *********************
     * * ANIMATION ***
     * *********************
     */
    fun showCompleteBg(callback: () -> Unit) {
        // Shows the completion overlay over the page.
        binding.layoutCompleteBg.visibility = View.VISIBLE
        // After one second the overlay is hidden and the callback runs, both on the main
        // thread.
        binding.layoutCompleteBg.postDelayed(
            {
                binding.layoutCompleteBg.visibility = View.INVISIBLE
                callback.invoke()
            },
            TimeUnit.SECONDS.toMillis(1)
        )
    }

    /**
     * *********************
     * * CHECK STATUS ***
     * *********************
     */
    private fun checkStepDone() {
        // The check mark follows only the whole module's status, not the step models.
        if (view == null) return

        if (this@CalendarFragment.onboardingModule.status == "COMPLETED") {
            binding.imgCheckDone.visibility = View.VISIBLE
        } else {
            binding.imgCheckDone.visibility = View.INVISIBLE
        }
    }

    fun checkCloudCalendar(callback: (Boolean, Boolean) -> Unit) {
        // When `presenter` is null, the callback never runs.
        presenter?.checkShareCloudCalendar(account, callback)
    }

    override fun refresh() {
        // Refreshes only the check mark; the step lists are left as they are.
        checkStepDone()
    }

    private fun checkCalendar() {
        // Asks the presenter for calendars with no account id.
        presenter?.getCalendars(null, true)
    }

    /**
     * Each of the two submodules whose status is not already "INCOMPLETE" has its id reported as
     * incomplete, while the completed list stays empty. Example: share calendar "COMPLETED" with
     * id 5 and call handling "INCOMPLETE" with id 6 → incomplete [5]. The listener is called even
     * when both lists are empty.
     */
    private fun updateStatusIncompleteModule() {
        if (view == null) return

        val moduleCompletedIds = mutableListOf<Int>()
        val moduleIncompleteIds = mutableListOf<Int>()
        // calendar module
        onboardingModule.modules.find {
            it.name == "OAM_SHARE_CLOUD_CALENDAR"
        }?.let {
            if (it.status != "INCOMPLETE") {
                moduleIncompleteIds.add(it.id)
            }
        }
        // call handling
        onboardingModule.modules.find {
            it.name == "OAM_SETUP_CALL_HANDLING_CALENDAR"
        }?.let {
            if (it.status != "INCOMPLETE") {
                moduleIncompleteIds.add(it.id)
            }
        }
        listener.nextStepWithBody(moduleCompletedIds, moduleIncompleteIds, false, false)
    }

    private fun initListener() {

    }

    /**
     * Initialized when the fragment is constructed, so it already exists when `initRecycleView`
     * attaches it.
     */
    private val addAccountActionListener = object : CalendarAdapter.AddCalendarAccountActionListener {
        override fun onCalendarSignInButtonTapped(provider: Provider) {
            if (isLoading) return

            // Elvis binds tighter than `>=`, so this reads size >= (max ?: 1). For example, with
            // up-selling allowed, no max and a size of 1, the dialog shows; with a max of 2 the
            // login proceeds.
            if (canShowCalendarUpSelling && sizeWithoutSelfHost >= maxUsageCalendar ?: 1) {
                UpSellingDialogFragment(
                    requireContext(),
                    true,
                    FeatureName.TARIFF_UPDATE,
                    TrackingMenuName.LINK_ACCOUNT_CALENDAR
                ).show(
                    childFragmentManager,
                    "UpSellingDialogFragment"
                )
            } else {
                presenter?.getCalendarProviderLoginInfo(provider) {
                    // A null login info opens nothing and leaves the flag unchanged.
                    it?.let { info -> observeOnLinkCalendar = true; presentWebViewDialog(info.url) }
                }
            }
        }

        override fun onUnlinkButtonTapped(calendarAccount: CalendarAccount?) {
            if (isLoading) return

            calendarAccount ?: return
            presenter?.unlinkCalendarAccount(calendarAccount)
        }

        override fun onForwardingOptionSelected(forwardingInstruction: ForwardingInstruction) {
            forwardingOptionSelected(forwardingInstruction)
            // Marks main step 2 done; there is no further main step to open.
            proceedNextStep(2)
        }

        override fun onExcusePhraseSelected(excusePhrase: String) {
            // Same rules as the sub list's handler, but the excuse phrase is read from the main
            // adapter.
            adapter?.calendarAccount?.let { calendarAccount ->
                val currentForwardingType = forwardingType ?: return
                val excuse = adapter?.excusePhrase ?: return
                if (isLoading) return
                presenter?.createCallHandlingCalendar(calendarAccount, currentForwardingType, excuse)
            }
        }

        override fun onDoneButtonTapped() {
            adapter?.calendarAccount?.let { calendarAccount ->
                val currentForwardingType = forwardingType ?: return
                val excuse = adapter?.excusePhrase ?: return
                if (isLoading) return
                presenter?.createCallHandlingCalendar(calendarAccount, currentForwardingType, excuse)
            }
        }

        override fun onStepperItemClicked(step: Int) = expandStep(step)

        // Inside `apply`, `adapter` and `layoutManager` are the inner list's own properties, while
        // `subAdapter` and `activity` come from the fragment.
        override fun setAdapterToRecyclerView() {
            adapter?.recyclerView?.apply {
                adapter = subAdapter
                layoutManager = LinearLayoutManager(activity)
                isNestedScrollingEnabled = false
            }
        }

        // Without a view, the callback is never called. The coroutine runs on the main thread in a
        // scope not tied to the fragment. It stores the three values in the fields read by the
        // sign-in tap, then checks the view again before calling back, passing 1 when no maximum
        // is known.
        override fun getVisibleFeatureAndUpSelling(callBack: (Boolean, Boolean, Int, Int) -> Unit) {
            view ?: return
            val context = requireContext()
            CoroutineScope(Dispatchers.Main).launch {
                canShowCalendarFeature = context.canShowFeature(account, false, "showCalendar")
                canShowCalendarUpSelling = context.canShowFeature(account, false,"showCalendarBookable")
                maxUsageCalendar = context.getMaxUsageForFeature(account, false, "showCalendar")
                if (view == null) return@launch
                callBack(canShowCalendarFeature, canShowCalendarUpSelling, sizeWithoutSelfHost, maxUsageCalendar ?: 1)
            }
        }
    }


    companion object {
        /**
         * Builds the page with its module and listener; the presenter is not set here.
         */
        fun newInstance(
            onboardingModule: OnboardingModule,
            listener: OnboardingAssistantSetupWizardFragment.OnBoardingSetupWizardActionListener,
        ) =
            CalendarFragment(onboardingModule, listener)

        const val CALENDAR_LAST_LINK_ID = "calendar_last_link_id"
    }
}
