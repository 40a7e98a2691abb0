/*
 * Runs a three-step wizard for linking a calendar account to call handling. The steps are models
 * in a RecyclerView adapter, and the presenter answers requests through the View callbacks below.
 * Provider sign-in opens in a Chrome Custom Tab through a bound service session. When the tab
 * finishes a navigation, or the fragment resumes with observeOnLinkCalendar set, the presenter is
 * asked to validate the state token, which leads to a link result callback. Step progress is kept
 * as isActive/isDone flags on the adapter's models, and the host activity is finished with result
 * code 100, 101 or 102 depending on the exit path.
 */
package th.co.velravo.rest.client.calendar.setting.account.addaccount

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
import androidx.transition.TransitionManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.common.AutoCompleteAdapter
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.ext.showSnackBar
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.FragmentAddCalendarAccountBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import th.co.velravo.rest.client.calendar.setting.account.addaccount.adapter.AddCalendarAccountAdapter
import th.co.velravo.rest.client.calendar.setting.account.addaccount.model.AddCalendarAccountModel
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.upselling.FeatureName
import th.co.velravo.rest.client.upselling.TrackingMenuName
import th.co.velravo.rest.client.upselling.UpSellingDialogFragment
import th.co.velravo.rest.client.utils.canShowFeature
import th.co.velravo.rest.client.utils.getMaxUsageForFeature
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.Excuse
import th.co.velravo.rest.model.calendar.Provider

class AddCalendarAccountFragment : BaseFragment(), AddCalendarAccountContract.View {

    /**
     * Nullable, and every call goes through ?., so presenter requests made while it is null are
     * silently skipped.
     */
    override var presenter: AddCalendarAccountContract.Presenter? = null

    /**
     * Mirrors the last value passed to setLoadingIndicator; while true, sign-in, unlink and final
     * create taps return early.
     */
    private var isLoading: Boolean = false
    private var adapter: AddCalendarAccountAdapter? = null
    private var customTabsConnection: CustomTabsServiceConnection? = null
    private var customTabsSession: CustomTabsSession? = null
    private lateinit var binding: FragmentAddCalendarAccountBinding

    /**
     * True from the moment a sign-in URL is opened until a link result callback clears it, so
     * onResume knows to re-check the login outcome.
     */
    var observeOnLinkCalendar = false
    /**
     * Set when a forwarding option is chosen; onDoneButtonTapped stops without creating anything
     * while this is null.
     */
    private var forwardingType: ForwardingInstruction? = null
    /**
     * Set by the exit dialog's unlink-and-abort button so that a later unlink success finishes the
     * activity with 101.
     */
    private var abortConfiguration = false
    /**
     * Compared against the feature's max usage before sign-in; it falls back to 0 when there are
     * no arguments or the key is absent.
     */
    var sizeWithoutSelfHost: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sizeWithoutSelfHost = arguments?.getInt("size_without_self_host") ?: 0
        // The binding is created once per fragment instance, and onCreateView returns the same
        // root each time.
        binding = FragmentAddCalendarAccountBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListener()
        initRecycleView()
        connectCustomTabsService()
    }

    private fun initListener() {

    }

    private fun initRecycleView() {
        val context = context ?: return

        // Three steps at list indices 0, 1 and 2, with only the first opened; proceedNextStep
        // numbers them from 1, expandStep from 0.
        val firstStep = AddCalendarAccountModel().apply { viewType = AddCalendarAccountAdapter.ADD_ACCOUNT_STEP_1; isActive = true }
        val secondStep = AddCalendarAccountModel().apply { viewType = AddCalendarAccountAdapter.NEW_ADD_ACCOUNT_STEP_2 }
        val thirdStep = AddCalendarAccountModel().apply { viewType = AddCalendarAccountAdapter.ADD_ACCOUNT_STEP_4 }

        val data = listOf(firstStep, secondStep, thirdStep)

        adapter = AddCalendarAccountAdapter(context, data, childFragmentManager).apply {
            actionListener = addAccountActionListener
        }

        binding.recycleView?.apply {
            adapter = this@AddCalendarAccountFragment.adapter
            layoutManager = LinearLayoutManager(activity)
            isNestedScrollingEnabled = false
        }

        // Results come back through onExcusePhraseLoaded and onCalendarProvidersLoaded; nothing is
        // requested if the fragment has no context.
        presenter?.getExcusePhrase(false)
        presenter?.fetchCalendarProviders()
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the custom tab re-checks the login result, in case no
        // NAVIGATION_FINISHED event triggered it.
        if (observeOnLinkCalendar) {
            presenter?.validateStateTokenResult()
        }
    }

    private val addAccountActionListener =
        object : AddCalendarAccountAdapter.AddCalendarAccountActionListener {

            override fun onCalendarSignInButtonTapped(provider: Provider) {
                if (isLoading) return
                if (view == null) return // fragment view not available

                CoroutineScope(Dispatchers.Main).launch {
                    val context = context ?: requireContext()

                    // A null max usage is treated as 1, so with sizeWithoutSelfHost = 1 the
                    // upselling dialog is shown, and with 0 the sign-in proceeds.
                    val maxUsage = context.getMaxUsageForFeature(account, false, "showCalendar")

                    if (context.let { sizeWithoutSelfHost } >= (maxUsage ?: 1)) {
                        UpSellingDialogFragment(context, false, FeatureName.TARIFF_UPDATE, TrackingMenuName.LINK_ACCOUNT_CALENDAR)
                            .show(childFragmentManager, "UpSellingDialogFragment")
                    } else {

                        // A null login info is ignored; otherwise the flag is raised before the
                        // tab opens so the resume check is armed.
                        presenter?.getCalendarProviderLoginInfo(provider) {
                            if (it != null) {

                                observeOnLinkCalendar = true

                                presentWebViewDialog(it.url)

                            }
                        }
                    }
                }
            }

            override fun onUnlinkButtonTapped(calendarAccount: CalendarAccount?) {
                if (isLoading) return
                calendarAccount?.let { presenter?.unlinkCalendarAccount(it) }
            }

            override fun onForwardingOptionSelected(forwardingInstruction: ForwardingInstruction) {
                // The choice is stored first because onDoneButtonTapped reads forwardingType
                // later.
                forwardingOptionSelected(forwardingInstruction)
                adapter?.subProceedNextStep(1)
            }

            override fun onExcusePhraseSelected(excusePhrase: String) {
                adapter?.subProceedNextStep(2)
            }

            override fun onDoneButtonTapped(isSkip: Boolean) {
                // Skipping finishes with 100 without creating anything; otherwise the account,
                // forwarding type and excuse must all be present, and any missing one makes the
                // tap do nothing.
                if (isSkip) {
                    activity?.apply {
                        setResult(100)
                        finish()
                    }
                } else {
                    val calendarAccount = adapter?.calendarAccount ?: return
                    val forwardingType = forwardingType ?: return

                    val excuse = adapter?.subAddCalendarAccountAdapter?.excusePhrase ?: return

                    if (isLoading) return
                    presenter?.createCallHandlingCalendar(
                        calendarAccount,
                        forwardingType,
                        excuse
                    )
                }
            }

            override fun onStepperItemClicked(step: Int) {
                // Opening the second step (index 1) also turns its switch on.
                if (step == 1) adapter?.switchStep2?.isChecked = true
                expandStep(step)
            }

            override fun onSubStepCompleted() {
                // Marks step 2 (index 1) done and expands index 2.
                proceedNextStep(2)
            }

            override fun getVisibleFeatureAndUpSelling(callBack: (showCalendar: Boolean,showCalendarBookable: Boolean) -> Unit) {
                // With no view the callback is never invoked, so the caller gets no answer at all.
                if (view == null) return // fragment view not available
                CoroutineScope(Dispatchers.Main).launch {
                    val context = context ?: requireContext()

                    // Both checks run on the main-dispatcher coroutine, and the callback receives
                    // the results there.
                    val showCalendar = context.canShowFeature(account, false, "showCalendar")
                    val showCalendarBookable = context.canShowFeature(account, false, "showCalendarBookable")

                    callBack(showCalendar,showCalendarBookable)
                }
            }

        }

    private fun connectCustomTabsService() {
        // The session is created only once the service connects; until then customTabsSession is
        // null, and the tab is built without a session.
        customTabsConnection = object : CustomTabsServiceConnection() {

            override fun onCustomTabsServiceConnected(
                componentName: ComponentName,
                customTabsClient: CustomTabsClient
            ) {
                createCustomTabsSession(customTabsClient)
            }

            override fun onServiceDisconnected(name: ComponentName) {
            }
        }

        context?.let {
            CustomTabsClient.bindCustomTabsService(
                it,
                "com.android.chrome",
                customTabsConnection!!
            )
        }
    }

    override fun setLoadingIndicator(active: Boolean) {
        if (view == null) return // fragment view not available
        // Returning early above leaves isLoading unchanged when there is no view.
        isLoading = active

        if (active) {
            binding.progressIndicator.visibility = View.VISIBLE
            binding.progressIndicator.animate()

        } else {
            binding.progressIndicator.visibility = View.GONE

        }
    }

    override fun onError(error: String) {
        error?.let { activity?.toast(it) }
    }

    override fun showMessage(message: String) {
        message?.let { activity?.toast(message) }
    }

    override fun showSnackBar(resId: Int) {
        context?:return
        view?.showSnackBar(requireContext().getString(resId), 0)

    }

    override fun onExcusePhraseLoaded(excuses: List<Excuse>) {
        val context = context ?: return
        // A missing excuse text becomes an empty entry, so the list keeps one item per Excuse.
        val excusePhraseList = ArrayList<String>().apply { excuses.forEach { add(it.excuse ?: "") } }
        adapter?.autoCompleteAdapter = AutoCompleteAdapter(context, R.layout.excues_phase_item_list, android.R.id.text1, excusePhraseList)
    }

    override fun onLinkAccountSuccess(calendarAccountId: Int) {
        observeOnLinkCalendar = false
        val activity = activity ?: return
        // REORDER_TO_FRONT brings an existing AddCalendarAccountActivity instance back in front of
        // the custom tab instead of starting a new one.
        startActivity(Intent(activity, AddCalendarAccountActivity::class.java
        ).apply { flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT })

        presenter?.getCalendars(calendarAccountId)
    }

    override fun onLinkAccountFailed() {
        observeOnLinkCalendar = false
        val activity = activity ?: return
        startActivity(Intent(activity, AddCalendarAccountActivity::class.java
        ).apply { flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT })

        adapter?.notifyDataSetChanged()
    }

    override fun onAccountAlreadyLinked(calendarAccountId: Int) {
        observeOnLinkCalendar = false

        val activity = activity ?: return
        startActivity(Intent(activity, AddCalendarAccountActivity::class.java
        ).apply { flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT })

        // This makes onCalendarAccountLoaded only refresh the list instead of advancing to the
        // next step.
        adapter?.accountWasAlreadyLinked = true

        presenter?.getCalendars(calendarAccountId)
    }

    override fun onCalendarAccountLoaded(calendarAccount: CalendarAccount) {
        adapter?.calendarAccount = calendarAccount

        // A newly linked account opens step 2, while an already linked one just redraws.
        if (adapter?.accountWasAlreadyLinked == true) {
            adapter?.notifyDataSetChanged()
        } else {
            proceedNextStep(1) // Expand (Open) next step
        }
    }

    override fun onUnlinkCalendarAccountSuccess() {
        adapter?.calendarAccount = null
        // Step 1 is no longer done once its account is removed.
        adapter?.addCalendarAccountModels?.get(0)?.isDone = false
        adapter?.notifyDataSetChanged()

        // Only the exit dialog's unlink-and-abort path sets this, so a plain unlink keeps the
        // wizard open.
        if (abortConfiguration) {
            activity?.apply {
                setResult(101)
                finish()
            }
        }
    }

    override fun onCreateCallHandlingCalendarSuccess() {
        activity?.apply {
            setResult(100)
            finish()
        }
    }

    override fun onCalendarProvidersLoaded(providers: List<Provider>) {
        adapter?.calendarProviders = providers
        // Only the first item is rebound to pick up the provider list.
        adapter?.notifyItemChanged(0)
    }

    private fun forwardingOptionSelected(forwardingInstruction: ForwardingInstruction) {
        forwardingType = forwardingInstruction
    }

    /**
     * step is a list index, and exactly the model at that index becomes active; an out-of-range
     * index leaves none active. Nothing changes until an account is set on the adapter.
     */
    private fun expandStep(step: Int) {

        view?.hideKeyboard()

        val addCalendarAccountModels = adapter?.addCalendarAccountModels ?: return
        adapter?.calendarAccount ?: return

        addCalendarAccountModels.forEachIndexed { index, addCalendarAccountModel ->
            addCalendarAccountModel.isActive = step == index
        }

        // Animates the expand and collapse over 250 ms before the full rebind.
        TransitionManager.beginDelayedTransition(
            binding.recycleView,
            AutoTransition().setDuration(250)
        )
        adapter?.notifyDataSetChanged()
    }

    /**
     * Expand (Open) next step
     * Ex proceedNextStep(1) to expand next step (2)
     */
    private fun proceedNextStep(step: Int) {
        // Example: proceedNextStep(1) gives newStep 0, marks index 0 done and expands index 1.
        // proceedNextStep(3) marks index 2 done, and nextStep 3 is not below the size 3, so
        // nothing expands.
        val newStep = step - 1//from int to list index

        val addCalendarAccountModels = adapter?.addCalendarAccountModels ?: return

        // Mark current step as done
        if (newStep < addCalendarAccountModels.size) {
            addCalendarAccountModels[newStep].isDone = true
        }

        val nextStep = newStep + 1
        if (nextStep < addCalendarAccountModels.size) {
            // Expand next step
            expandStep(nextStep)
        }
    }

    internal fun presentWebViewDialog(url: String) {
        val activity = activity ?: return

        val customTabsIntent = CustomTabsIntent.Builder(customTabsSession)
            .build()
        // NO_HISTORY keeps the login tab out of the back stack once the user leaves it. The
        // assignment also replaces any flags already on the intent.
        customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY

        customTabsIntent.launchUrl(activity, Uri.parse(url))

    }

    private fun createCustomTabsSession(customTabsClient: CustomTabsClient) {
        customTabsSession = customTabsClient.newSession(object : CustomTabsCallback() {
            override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
                Log.d("CalendarLogin", "onNavigationEvent: Code = $navigationEvent")
                when (navigationEvent) {
                    TAB_SHOWN -> {
                        Log.d("CalendarLogin", "TAB_SHOWN")
                    }

                    TAB_HIDDEN -> {
                        Log.d("CalendarLogin", "TAB_HIDDEN")
                    }

                    NAVIGATION_STARTED -> {
                        Log.d("CalendarLogin", "NAVIGATION_STARTED")
                    }

                    NAVIGATION_FINISHED -> {
                        Log.d("CalendarLogin", "NAVIGATION_FINISHED")
                        // Each finished page load in the tab asks the presenter to validate the
                        // state token, so this can run several times per login. The other events
                        // are only logged.
                        presenter?.validateStateTokenResult()
                    }

                    NAVIGATION_ABORTED -> {
                        Log.d("CalendarLogin", "NAVIGATION_ABORTED")
                    }

                    NAVIGATION_FAILED -> {
                        Log.d("CalendarLogin", "NAVIGATION_FAILED")
                    }
                }
            }
        })
    }

    /**
     * Offers three exits: continue (dismiss only), unlink and abort (finishes with 101 after the
     * unlink succeeds), or abort without unlinking (finishes with 102).
     */
    fun confirmationExitDialog() {
        val context = context ?: return

        MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.calendar_configuration_not_finish))
            .setMessage(context.getString(R.string.calendar_configuration_unlink_confirm_text))
            .setCancelable(false)
            .setPositiveButton(context.getString(R.string.continue_configuration)) { _, _ ->
            }
            .setNeutralButton(context.getString(R.string.unlink_and_abort_text)) { _, _ ->
                abortConfiguration = true

                // The abort flag is already set before this check, so with no account nothing is
                // unlinked and the activity stays open.
                val calendarAccount = adapter?.calendarAccount ?: return@setNeutralButton

                presenter?.unlinkCalendarAccount(calendarAccount)
            }
            .setNegativeButton(context.getString(R.string.abort_configuration)) { dialog, which ->
                activity?.apply {
                    // Finishes immediately and keeps any linked account.
                    setResult(102)
                    finish()
                }
            }
            .show()
    }

    fun canAbortConfiguration(): Boolean {
        // Returns false only when an account is set and was linked during this wizard rather than
        // already linked. With a null adapter, or no account, it returns true.
        return if (adapter?.calendarAccount != null && adapter?.accountWasAlreadyLinked == false) {
            false
        } else {
            true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (customTabsConnection != null) {
            // Releases the service binding made in connectCustomTabsService.
            activity?.unbindService(customTabsConnection!!)
        }
    }

    companion object {

        fun newInstance(): AddCalendarAccountFragment {
            // No arguments are attached, so sizeWithoutSelfHost stays 0 for instances made here.
            return AddCalendarAccountFragment()
        }
    }
}
