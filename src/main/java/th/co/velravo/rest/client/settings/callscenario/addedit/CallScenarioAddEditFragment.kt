/*
 * Edits one call scenario: a new one when no scenario id argument is given, an existing one
 * otherwise, or the fallback scenario when an argument says so. Scenarios arrive through the view
 * model's LiveData and go through render, which wires adapters, views and listeners and then fills
 * the widgets. Saving reads the widgets back through checkAllData and passes the result to add or
 * update. Before opening a form-field screen, the form is stashed in callScenarioTemp and rendered
 * again on return. Instructions are stored as enum names but shown as localized labels, translated
 * both ways by two matching methods.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit

import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.PathInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager

import com.google.android.material.card.MaterialCardView
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis
import com.tomergoldst.tooltips.ToolTipsManager
import com.tomergoldst.tooltips.dismissAll
import com.tunjid.androidx.core.text.color

import dagger.hilt.android.AndroidEntryPoint

import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.common.AutoCompleteAdapter
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.interfaces.DismissTooltipFragment
import de.miverix.android.databinding.CallScenarioAddeditFragmentBinding

import it.sephiroth.android.library.xtooltip.Tooltip

import java.time.Instant
import java.time.ZoneId

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.calendar.excuse.data.ExcusePhraseRepository
import th.co.velravo.rest.client.calendar.excuse.data.ExcusePhraseDataSource
import th.co.velravo.rest.client.settings.callscenario.Async
import th.co.velravo.rest.client.settings.callscenario.addedit.adapter.AddEditFormFieldAdapter
import th.co.velravo.rest.client.settings.callscenario.addedit.adapter.CustomForwardInstructionAdapter
import th.co.velravo.rest.client.settings.callscenario.addedit.adapter.CustomSubAccountAdapter
import th.co.velravo.rest.client.settings.callscenario.addedit.adapter.NewAddEditCallScenarioAdapter
import th.co.velravo.rest.client.settings.callscenario.addedit.model.AddEditAdapterModel
import th.co.velravo.rest.client.settings.callscenario.addedit.model.CRUDStatus
import th.co.velravo.rest.client.settings.callscenario.addedit.model.showCRUDStatus
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario
import th.co.velravo.rest.client.settings.callscenario.data.model.FormFieldList
import th.co.velravo.rest.client.settings.callscenario.data.model.StandardConfiguration
import th.co.velravo.rest.client.settings.callscenario.list.CallScenariosActivity
import th.co.velravo.rest.client.settings.callscenario.viewmodels.CallScenariosDetailViewModel
import th.co.velravo.rest.client.settings.callscenario.viewmodels.DateTimeViewModel
import th.co.velravo.rest.client.upselling.FeatureName
import th.co.velravo.rest.client.upselling.TrackingMenuName
import th.co.velravo.rest.client.upselling.UpSellingDialogFragment
import th.co.velravo.rest.model.calendar.Excuse
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Hilt injects userAccount into this fragment. The fragment is also the tooltip listener for its
 * own ToolTipsManager, and implements DismissTooltipFragment so a host can close its tooltips.
 * State that must survive a trip to another screen is not kept here but in the activity-scoped
 * view models: the stash in callScenarioTemp, isTempUse, hasChange and isExpandAdditionalField are
 * written before navigating away and read back when the view is rebuilt.
 */
@AndroidEntryPoint(Fragment::class)
class CallScenarioAddEditFragment : Hilt_CallScenarioAddEditFragment(),
    ToolTipsManager.TipListener,
    DismissTooltipFragment {
    /**
     * Mirrors the date-range toggle's checked state and is set only by that toggle's
     * checked-change listener.
     */
    private var dayCheck = false
    /**
     * Mirrors the time-range toggle's checked state and is set only by its checked-change
     * listener.
     */
    private var timeCheck = false
    /**
     * Mirrors the weekday toggle's checked state and is set only by its checked-change listener.
     */
    private var weekCheck = false
    /**
     * Copied from the isFallBack navigation argument in onCreate. When true, the title is fixed
     * and disabled, the certain-time card is hidden, and form fields with sort 1000 stay in the
     * list instead of being filtered out.
     */
    internal var isFallBack = false
    /**
     * True only when the scenarioId argument is null. It chooses between createCallScenarioTemp
     * and loadCallScenarioAsync, between add and update on save, and which form fields are listed:
     * when true, only fields without contexts are shown.
     */
    internal var isAdd = false
    /**
     * Read by the back callback and the cancel button: when true they ask for confirmation instead
     * of popping the back stack. Each listener in initListenerHasChange overwrites it with a
     * comparison of its own field only. After a stashed form is rendered, it is restored from the
     * view model's hasChange.
     */
    internal var hasChanged = false

    // Binding
    private var _binding: CallScenarioAddeditFragmentBinding? = null
    /**
     * Suggestion adapter for the reason dropdown. setExcuseSuggestionAdapter replaces it each time
     * excuses load, and getAdapter and setAdapter expose it.
     */
    private var adapter: AutoCompleteAdapter? = null

    /**
     * Non-null view of _binding. Reading it before onCreateView has inflated the layout throws a
     * NullPointerException, so every method that touches views must run after that point.
     */
    internal val binding get() = _binding!!

    // ViewModels
    internal val callScenariosDetailViewModel by activityViewModels<CallScenariosDetailViewModel>()

    /**
     * Built by setAccountsList once the accounts coroutine finishes, so it is null until then. Its
     * selectedAccount is what checkAllData writes into forwardKunde.
     */
    private var subAccountAdapter: CustomSubAccountAdapter? = null

    /**
     * A new instance is created by setFormFieldAdapter on every successful form-field load. Its
     * data list is copied into the scenario's formFieldList by both checkAllData and update.
     */
    private var addEditFormFieldAdapter: AddEditFormFieldAdapter? = null

    /**
     * Backs the forwarding-instruction dropdown. Its datas list holds enum names, not labels, and
     * the item-click listener reads that list by the clicked position.
     */
    private var customForwardInstructionAdapter: CustomForwardInstructionAdapter? = null

    /**
     * Activity-scoped, so the start and due times picked here stay available to other fragments of
     * the same activity.
     */
    internal val dateTimeViewModel by activityViewModels<DateTimeViewModel>()

    // Args
    private val args: CallScenarioAddEditFragmentArgs by navArgs()

    /**
     * Built by initAdapters from four section models. actionListener flips a model's isExpand flag
     * and redraws the whole list.
     */
    private var newAdapter: NewAddEditCallScenarioAdapter? = null
    /**
     * The account list from the last setAccountsList call.
     */
    private var accounts = listOf<UserAccount>()

    /**
     * When true, initView opens the additional-field card and scrolls to it, in the same way that
     * onResume does for the view model's isExpandAdditionalField.
     */
    private var expandAdditionalField = false

    /**
     * Format of the stored dates such as validFromDate. dtfDate is the dd/MM/yyyy form shown in
     * the date fields, and checkAllData and setDatePicker convert between the two.
     */
    internal val responseFormat = DateTimeFormat.forPattern("yyyy-MM-dd")
    internal val dtfDate = DateTimeFormat.forPattern("dd/MM/yyyy")

    /**
     * Stored time format, for example "09:00:00.000". timeFormat below is the "09:00" form shown
     * in the time fields.
     */
    private val timeResponseFormat = DateTimeFormat.forPattern("HH:mm:ss.SSS")

    private val timeFormat = DateTimeFormat.forPattern("HH:mm")

    /**
     * Mandatory-field settings filled by loadMandatory in onViewCreated.
     * updateStandardConfiguration overwrites its five flags from the checkboxes and sends it only
     * when its id is non-null.
     */
    private var standardConfiguration = StandardConfiguration()

    /**
     * The scenario currently rendered. render assigns it before building any views. In edit mode,
     * checkAllData writes the form into this same object rather than into a copy it creates.
     */
    internal var callScenario = CallScenario()

    /**
     * Transition for opening a section: vertical shared-axis motion over 200 ms. updateCardView
     * uses it when a section opens, and exitSharedAxis, a 400 ms fade-through, when a section
     * closes. The toggles and setData also use this one when they reveal their rows.
     */
    private val enterSharedAxis = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
        duration = 200L
        this.interpolator = PathInterpolator(0.0f, 0.0f, 0f, 1f)
    }

    private val exitSharedAxis = MaterialFadeThrough().apply {
        interpolator = PathInterpolator(0.0f, 0.0f, 0f, 1f)
        duration = 400
    }

    // ToolTip
    private var mToolTipsManager: ToolTipsManager? = null
    /**
     * The xtooltip bubble that is currently shown, if any. Both tooltip methods dismiss it before
     * creating a new one, and it is set back to null once hidden, so at most one bubble from this
     * field is open at a time.
     */
    private var tooltip: Tooltip? = null

    /**
     * Injected by Hilt. Its account id, phone service id and language select the excuse phrases
     * that onViewCreated loads.
     */
    @Inject
    lateinit var userAccount: UserAccount

    /**
     * Lazy because requireContext only works once the fragment is attached. Its first use is in
     * onViewCreated, which runs after attachment.
     */
    private val excusePhraseRepository: ExcusePhraseRepository by lazy {
        Injection.provideExcusePhraseRepository(requireContext())
    }

    /**
     * Returns the reason dropdown's current suggestion adapter, which is null until excuses have
     * loaded.
     */
    fun getAdapter(): AutoCompleteAdapter? {
        return adapter
    }

    /**
     * Replaces the suggestion adapter reference. The dropdown itself is only rebound in
     * setExcuseSuggestionAdapter.
     */
    fun setAdapter(adapter: AutoCompleteAdapter?) {
        this.adapter = adapter
    }

    /**
     * Sets horizontal shared-axis transitions: forward for enter and exit, backward for return and
     * reenter, with 500 ms when this screen appears and 200 ms when it leaves. It then reads the
     * navigation arguments. A present scenarioId must be numeric text, because toInt throws
     * otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Transition set up
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
            duration = 500L
            this.interpolator = PathInterpolator(0.3f, 0.00f, 0.80f, 0.15f)
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
            duration = 200L
            this.interpolator = PathInterpolator(0.3f, 0.00f, 0.80f, 0.15f)
        }
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
            duration = 200L
            this.interpolator = PathInterpolator(0.3f, 0.00f, 0.80f, 0.15f)
        }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
            duration = 500L
            this.interpolator = PathInterpolator(0.3f, 0.00f, 0.80f, 0.15f)
        }

        isFallBack = args.isFallBack
        // The view model keeps the id for its later calls. In add mode the id stays null.
        callScenariosDetailViewModel.callScenarioId = args.scenarioId?.toInt()
        if (args.scenarioId == null) {
            isAdd = true
        }
    }

    /**
     * Inflates the layout and starts the data load. It also registers the back handler, which must
     * exist before the user can press back.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        _binding = CallScenarioAddeditFragmentBinding.inflate(
            inflater
        )
        // Cleared here so that a leftover update flag from an earlier visit does not show an
        // update status when the form-field list first arrives.
        callScenariosDetailViewModel.isUpdate = false
        if (isAdd) {
            // Add mode creates an empty temporary scenario instead of loading one. The !! on the
            // next branch relies on isAdd being false only when scenarioId is present.
            callScenariosDetailViewModel.createCallScenarioTemp()
        } else {
            callScenariosDetailViewModel.loadCallScenarioAsync(args.scenarioId!!.toInt(), true)
        }
        // This fragment is registered as the manager's listener, so onTipDismissed receives the
        // manager's dismiss events.
        mToolTipsManager = ToolTipsManager(this)
        // handle on back button, AndroidX
        val callback = object : OnBackPressedCallback(
            true // default to enabled
        ) {
            // Pressing back with unsaved changes shows the same confirmation as the cancel button;
            // otherwise it leaves the screen directly.
            override fun handleOnBackPressed() {
                if (hasChanged) {
                    confirmationExitDialog()
                } else {
                    findNavController().popBackStack()
                }
            }
        }
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed, and each new view adds a fresh callback.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        return binding.root
    }

    /**
     * Loads the excuses from remote and the mandatory-field settings, then observes two view-model
     * streams: uiState for the scenario and formFiledLists for its form fields. refreshFormFiled
     * at the end starts the form-field load, and its Success branch builds the form-field list.
     * The scenario itself is rendered only from uiState Success, or from the stash in onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getExcusePhrase(userAccount, true)
        callScenariosDetailViewModel.loadMandatory {
            // setStandardConfiguration only reads its argument, so it can run before the field is
            // assigned.
            setStandardConfiguration(it)
            standardConfiguration = it
        }

        callScenariosDetailViewModel.uiState.observe(viewLifecycleOwner) { async ->
            when (async) {
                is Async.Error -> {
                    // This is a plain string comparison: only this exact errorMessage opens the
                    // confirmation dialog, and every other message is shown as a toast.
                    if (async.errorMessage == "417") {
                        MaterialAlertDialogBuilder(
                            requireContext()
                        ).apply {
                            setMessage(
                                this@CallScenarioAddEditFragment.getString(R.string.caution_formfield)
                            )

                            setNegativeButton(
                                this@CallScenarioAddEditFragment.resources.getString(
                                    R.string.cancel
                                )
                            ) { dialog: DialogInterface, _: Int ->
                                dialog.dismiss()
                            }

                            val positiveButtonText = this@CallScenarioAddEditFragment.resources.getString(
                                R.string.delete
                            )

                            setPositiveButton(positiveButtonText) { dialog: DialogInterface, _: Int ->
                                // Save the temporary scenario and, once saved, reload the form fields
                                callScenariosDetailViewModel.callScenarioTemp.value?.let { callScenario ->
                                    lifecycleScope.launch {
                                        // True is passed as the second argument, where update
                                        // passes false. The ?. call skips the join when
                                        // updateCallScenarios returns null, so in that case the
                                        // form-field fetch starts at once.
                                        callScenariosDetailViewModel.updateCallScenarios(
                                            callScenario,
                                            true
                                        )?.join()
                                        callScenariosDetailViewModel.fetchFormFieldAndSelectableFormFields()
                                    }
                                }

                                dialog.dismiss()
                            }
                        }.show()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            async.errorMessage,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }

                is Async.Loading -> {
                    // Add mode loads nothing from the server, so the loading state does not show
                    // the spinner here.
                    if (!isAdd) {
                        setLoadingIndicator(true)
                    }
                }

                is Async.Success -> {
                    // The listeners compare later edits with async.data, the server copy, even
                    // when the stash is the one rendered below.
                    initListenerHasChange(async.data)
                    callScenariosDetailViewModel.oldCallScenario = async.data

                    // After returning from a field screen, the stashed and possibly unsaved form
                    // takes precedence over the server data. hasChanged is restored afterwards
                    // because render's setText calls fire the listeners that initListenerHasChange
                    // has just attached, and those overwrite it.
                    if (callScenariosDetailViewModel.isTempUse) {
                        callScenariosDetailViewModel.callScenarioTemp.value?.let { callScenario ->
                            render(callScenario)
                            setAccountsList(callScenario)
                        }
                        hasChanged = callScenariosDetailViewModel.hasChange
                    } else {
                        val callScenario = async.data
                        render(callScenario)
                        setAccountsList(callScenario)
                    }
                }

                is Async.Message -> {
                    TODO()
                }
            }
        }

        callScenariosDetailViewModel.formFiledLists.observe(viewLifecycleOwner) { async ->
            when (async) {
                is Async.Error -> {
                    Toast.makeText(
                        requireContext(),
                        async.errorMessage,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }

                is Async.Loading -> {
                    setLoadingIndicator(true)
                }

                is Async.Success -> {
                    // The full list for the account, which is narrowed below to the fields that
                    // belong on this screen.
                    val fetchedForms: List<FormFieldList> = (async.data)
                    // Get the call scenario ID
                    val callScenarioId = args.scenarioId?.toInt()
                    // Example: fetched A (contexts [7]), B (no contexts) and C (contexts [9]).
                    // Editing scenario 7 lists A then B, while add mode lists only B. A matching
                    // field always has a non-empty contexts list, so the two parts never overlap
                    // and nothing is listed twice.
                    val filteredList = if (isAdd) {
                        // In add mode, only show form fields without contexts
                        fetchedForms.filter {
                            it.contexts.isEmpty()
                        }
                    } else {
                        // In edit mode, show both matching and context-free fields
                        val matchingForms = fetchedForms.filter { formField ->
                            formField.contexts.any {
                                it.id == callScenarioId
                            }
                        }
                        val contextFreeForms = fetchedForms.filter {
                            it.contexts.isEmpty()
                        }
                        matchingForms + contextFreeForms
                    }
                    // The list is never null here, so this only checks for emptiness. An empty
                    // result shows the empty background instead of the list.
                    if (filteredList.isNullOrEmpty()) {
                        binding.additionalFiledView.contentList.visibility = View.GONE
                        binding.additionalFiledView.emptyBg.visibility = View.VISIBLE
                    } else {
                        binding.additionalFiledView.contentList.visibility = View.VISIBLE
                        binding.additionalFiledView.emptyBg.visibility = View.GONE
                        // Outside fallback and add mode, fields with sort 1000 are dropped. For
                        // example, sorts [1, 1000, 3] become [1, 3].
                        if (!isFallBack && !isAdd) {
                            // This call fills the adapter from the previous load.
                            // setFormFieldAdapter below then replaces that adapter with a new one
                            // holding the same list, so on the first load this line does nothing
                            // because the adapter is still null.
                            addEditFormFieldAdapter?.setUpNewData(filteredList.filter { item: FormFieldList ->
                                item.sort != 1000
                            })
                        } else {
                            addEditFormFieldAdapter?.setUpNewData(filteredList)
                        }
                    }

                    // Each of these one-shot flags is set in the view model around a delete,
                    // create or update. Showing the status here and clearing the flag makes each
                    // message appear once per operation.
                    if (callScenariosDetailViewModel.isDeleted) {
                        setLoadingIndicator(false)
                        showCRUDStatus(binding.root, CRUDStatus.DELETE, requireContext())
                        callScenariosDetailViewModel.isDeleted = false
                    }

                    if (callScenariosDetailViewModel.isAdd) {
                        setLoadingIndicator(false)
                        showCRUDStatus(binding.root, CRUDStatus.CREATE, requireContext())
                        callScenariosDetailViewModel.isAdd = false
                    }

                    if (callScenariosDetailViewModel.isUpdate) {
                        setLoadingIndicator(false)
                        showCRUDStatus(binding.root, CRUDStatus.UPDATE, requireContext())
                        callScenariosDetailViewModel.isUpdate = false
                    }

                    // The same filter as above is applied again, because the adapter is rebuilt
                    // from the unfiltered list.
                    setFormFieldAdapter(
                        if (!isFallBack && !isAdd) filteredList.filter { it.sort != 1000 } else filteredList
                    )
                    setLoadingIndicator(false)
                }

                is Async.Message -> {
                    Toast.makeText(
                        requireContext(),
                        async.message,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
        // Starts the form-field load whose results the observer above handles.
        callScenariosDetailViewModel.refreshFormFiled()
    }

    /**
     * The cast requires CallScenariosActivity as the host and throws a ClassCastException under
     * any other activity. The action bar title follows isAdd.
     */
    override fun onResume() {
        super.onResume()
        val activity = requireActivity() as CallScenariosActivity
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (isAdd) {
            activity.supportActionBar?.title = getString(
                R.string.call_scenarios_add
            )
        } else {
            activity.supportActionBar?.title = getString(
                R.string.call_scenarios_edit
            )
        }

        // Render the temporary scenario while the title is still empty
        val text = binding.callScenarioTitle.text
        // After coming back from a pushed screen, the new view starts with an empty title, so the
        // stash is rendered here as well. A non-blank title means render has already filled the
        // form.
        if (text == null || text.isBlank()) {
            callScenariosDetailViewModel.callScenarioTemp.value?.let { callScenario ->
                render(callScenario)
                setAccountsList(callScenario)
            }
        }

        // The card is opened first. After layout, post animates nestedScrollView2's scrollY over
        // 400 ms to the card's bottom minus 16 px, so for a bottom of 1200 the target is 1184.
        // Running this inside post means bottom is read after layout has measured the opened card.
        if (callScenariosDetailViewModel.isExpandAdditionalField) {
            updateCardView(
                binding.additionalFiledView.cardView,
                binding.additionalFiledView.contentLayout,
                binding.additionalFiledView.icArrow
            )
            binding.additionalFiledView.cardView.post {
                val targetScroll = 16
                // Create an ObjectAnimator for smooth scrolling
                val scrollAnimation = ObjectAnimator.ofInt(
                    binding.nestedScrollView2,
                    "scrollY",
                    binding.additionalFiledView.cardView.bottom - targetScroll
                )
                scrollAnimation.duration = 400
                scrollAnimation.interpolator = AccelerateInterpolator()
                scrollAnimation.start()
            }
        }
    }

    /**
     * Configures the static parts of the form for the current callScenario: the upselling row, the
     * external-website section, the checkbox tints, the optional opening of the additional-field
     * card and the add-mode focus. render calls it after initAdapters and before the listeners are
     * attached.
     */
    private fun initView() {
        binding.externalWebView.requestUpsellingDialog.setInitVariable(
            childFragmentManager,
            false,
            FeatureName.TARIFF_UPDATE,
            TrackingMenuName.CALL_SCENARIO_EXTERNAL_WEBSITE
        )

        // In fallback mode the divider under the additional-field header is always shown. The
        // header's click listener only hides it outside fallback mode.
        if (args.isFallBack) binding.additionalFiledView.divider.visibility = View.VISIBLE

        // Set color checkbox
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_enabled)
        )
        // A ColorStateList uses the first row that matches the view's state, so checked boxes take
        // the first colour and any other enabled box takes the second.
        val colors = intArrayOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.calendar_check_box_checked
            ), // Checked state color
            ContextCompat.getColor(
                requireContext(),
                R.color.calendar_check_box_unchecked
            ) // Unchecked state color
        )
        val colorSateList = ColorStateList(states, colors)
        binding.externalWebView.apply {
            // Example: with isShowExtHandling true, bookable false and no URL, the card and the
            // add layout show while the text fields stay hidden. With a URL, the text fields show
            // instead. With bookable true, the upselling row shows and both the add layout and the
            // text fields stay hidden.
            root.visibility =
                if (callScenariosDetailViewModel.isShowExtHandling || callScenariosDetailViewModel.isShowExtHandlingBookable) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            requestUpsellingDialog.visibility =
                if (callScenariosDetailViewModel.isShowExtHandlingBookable) View.VISIBLE else View.GONE
            externalAddLayout.visibility =
                if (callScenario.externalUrl.isNullOrBlank() && !callScenariosDetailViewModel.isShowExtHandlingBookable) View.VISIBLE else View.GONE
            textfieldContainer.visibility =
                if (!callScenario.externalUrl.isNullOrBlank() && requestUpsellingDialog.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            // The set-up button gets its upselling click handler only when isShowExtHandling is
            // true.
            if (callScenariosDetailViewModel.isShowExtHandling) {
                setUpExternalButton.setOnClickListener {
                    UpSellingDialogFragment(
                        requireContext(),
                        false,
                        FeatureName.CAI_EXTERNAL_LINK,
                        TrackingMenuName.CALL_SCENARIO_EXTERNAL_WEBSITE
                    ).show(
                        parentFragmentManager,
                        "UpSellingDialogFragment"
                    )
                }
            }
        }
        // callScenario here is the field that render has just assigned.
        binding.externalWebView.urlLabelInput.setText(callScenario.externalUrl)
        binding.fieldForCallNote.checkBoxSalutation.buttonTintList = colorSateList
        binding.fieldForCallNote.checkBoxFirstname.buttonTintList = colorSateList
        binding.fieldForCallNote.checkBoxLastname.buttonTintList = colorSateList
        binding.fieldForCallNote.checkBoxCompany.buttonTintList = colorSateList
        binding.fieldForCallNote.checkBoxContactPerson.buttonTintList = colorSateList

        // Same open-and-scroll sequence as in onResume, but driven by this fragment's own flag.
        if (expandAdditionalField) {
            updateCardView(
                binding.additionalFiledView.cardView,
                binding.additionalFiledView.contentLayout,
                binding.additionalFiledView.icArrow
            )
            binding.additionalFiledView.cardView.post {
                val targetScroll = 16
                // Create an ObjectAnimator for smooth scrolling
                val scrollAnimation = ObjectAnimator.ofInt(
                    binding.nestedScrollView2,
                    "scrollY",
                    binding.additionalFiledView.cardView.bottom - targetScroll
                )
                scrollAnimation.duration = 400
                scrollAnimation.interpolator = AccelerateInterpolator()
                scrollAnimation.start()
            }
        }

        // When new scenario show keyboard
        if (isAdd) {
            // In add mode, the title gets focus and the soft keyboard. The add-field button is
            // disabled with a white icon tint, and the reason field shows the required-field error
            // before any input.
            binding.callScenarioTitle.requestFocus()
            showSoftKeyboard(binding.callScenarioTitle)
            binding.additionalFiledView.addBtn.isEnabled = false
            binding.additionalFiledView.addBtn.iconTint = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            binding.reasonLayout.error = getString(
                R.string.free_trial_error_required_field
            )
        }
        // Hides the spinner that the Loading state may have shown.
        setLoadingIndicator(false)
    }

    /**
     * Creates a new form-field adapter whose edit and delete callbacks are bound to this fragment,
     * loads the given list into it, and attaches it to the section's RecyclerView. A null list
     * shows as empty.
     */
    private fun setFormFieldAdapter(formFiled: List<FormFieldList>?) {
        addEditFormFieldAdapter = AddEditFormFieldAdapter(isAdd, object :
            AddEditFormFieldAdapter.AdditionalFieldAdapterActionListener {
            // Stashes the current form with checkAllData and marks the stash as in use, so the
            // return trip renders it and hasChanged survives. In add mode the scenario id passed
            // on is null; otherwise it is the current argument.
            override fun onClickEdit(additionalField: FormFieldList, additionalFieldId: Int) {
                callScenariosDetailViewModel.callScenarioTemp.value = checkAllData()
                callScenariosDetailViewModel.isExpandAdditionalField = true
                callScenariosDetailViewModel.isTempUse = true
                callScenariosDetailViewModel.hasChange = hasChanged
                if (isAdd) {
                    val action =
                        CallScenarioAddEditFragmentDirections.actionCallScenarioAddEditFragmentToCallScenarioFieldAddEditFragment(
                            additionalFieldId.toString(),
                            null,
                        )
                    findNavController().navigate(action)
                } else {
                    val action =
                        CallScenarioAddEditFragmentDirections.actionCallScenarioAddEditFragmentToCallScenarioFieldAddEditFragment(
                            additionalFieldId.toString(),
                            args.scenarioId,
                        )
                    findNavController().navigate(action)
                }
            }

            // Asks for confirmation and, on yes, deletes the field in a coroutine. The resulting
            // refresh reaches the formFiledLists observer, which shows the delete status once
            // isDeleted is set.
            override fun onClickDelete(additionalField: FormFieldList, additionalFieldId: Int) {
                val builder: AlertDialog =
                    MaterialAlertDialogBuilder(requireContext())
                        .setMessage(getString(R.string.formfield_deleted_caution))
                        .setPositiveButton(
                            getText(R.string.yes)
                        ) { _, _ ->
                            lifecycleScope.launch {
                                callScenariosDetailViewModel.deleteFormField(additionalField)
                            }
                        }
                        .setNegativeButton(
                            getString(R.string.cancel)
                        ) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setCancelable(false)
                        .create()
                builder.show()
            }
        })

        // A null list is treated as empty.
        addEditFormFieldAdapter?.setUpNewData(formFiled.orEmpty())
        val additionalRecyclerView = binding.additionalFiledView.recyclerView

        // Nested scrolling is turned off so the outer scroll view scrolls the whole page and the
        // list never scrolls on its own. setHasFixedSize is false because the list's height
        // follows its item count.
        additionalRecyclerView.setHasFixedSize(false)
        additionalRecyclerView.adapter = addEditFormFieldAdapter
        additionalRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        additionalRecyclerView.isNestedScrollingEnabled = false
    }

    /**
     * Builds the section adapter and the instruction dropdown for the given scenario. The
     * dropdown's items are enum names and the adapter turns them into rows.
     */
    private fun initAdapters(callScenario: CallScenario) {
        val externalWebsiteModel = AddEditAdapterModel()
        externalWebsiteModel.viewType = NewAddEditCallScenarioAdapter.EXTERNAL_WEBSITE_VIEW_TYPE
        val callNotesModel = AddEditAdapterModel()
        callNotesModel.viewType = NewAddEditCallScenarioAdapter.FIELD_FOR_CALL_NOTES
        val additionalFieldModel = AddEditAdapterModel()
        additionalFieldModel.viewType = NewAddEditCallScenarioAdapter.ADDITIONAL_FIELD_VIEW_TYPE
        val certainTimeModel = AddEditAdapterModel()
        certainTimeModel.viewType = NewAddEditCallScenarioAdapter.CERTAIN_TIME_VIEW_TYPE

        val models: MutableList<AddEditAdapterModel> = mutableListOf()
        models.add(externalWebsiteModel)
        models.add(callNotesModel)
        models.add(additionalFieldModel)
        models.add(certainTimeModel)
        // The order in which the models are added sets the order of the sections.
        newAdapter = NewAddEditCallScenarioAdapter(models)
        newAdapter?.actionListener = actionListener
        val fallBackItem = listOf(
            ForwardingInstruction.ALWAYS.name,
            ForwardingInstruction.VIPS.name,
            ForwardingInstruction.NEVER.name,
            ForwardingInstruction.FORWARD_SINGLE_PERSON.name,
            ForwardingInstruction.ACCOUNT_SWITCH.name,
            ForwardingInstruction.PROVIDE_INFORMATION.name,
            ForwardingInstruction.CERTAIN_TIMES.name,
        )
        // The fallback scenario gets seven instructions without NONE. Any other scenario gets the
        // same seven plus NONE, which setTextForwardingInstruction shows with the fallback's icon
        // and colour.
        val items = if (args.isFallBack) {
            fallBackItem
        } else {
            listOf(
                ForwardingInstruction.ALWAYS.name,
                ForwardingInstruction.VIPS.name,
                ForwardingInstruction.NEVER.name,
                ForwardingInstruction.FORWARD_SINGLE_PERSON.name,
                ForwardingInstruction.ACCOUNT_SWITCH.name,
                ForwardingInstruction.PROVIDE_INFORMATION.name,
                ForwardingInstruction.CERTAIN_TIMES.name,
                ForwardingInstruction.NONE.name
            )
        }

        // The dropdown adapter also receives the fallback instruction as text and the
        // showExHandling flag from the arguments.
        customForwardInstructionAdapter = CustomForwardInstructionAdapter(
            requireContext(),
            items,
            args.fallbackForwardingInstruction.toString(),
            args.showExHandling
        )

        binding.forwardingInstructionDropdown.setAdapter(customForwardInstructionAdapter)

        // The dropdown starts with the NEVER label. setData, which render calls later, replaces it
        // with the scenario's own instruction.
        setTextForwardingInstruction(ForwardingInstruction.NEVER.name, callScenario)
    }

    /**
     * Loads the accounts in a lifecycleScope coroutine, shows the name of the account stored in
     * forwardKunde, and builds the sub-account adapter with that account preselected.
     */
    private fun setAccountsList(callScenario: CallScenario) {
        lifecycleScope.launch {
            val account = callScenariosDetailViewModel.getAccountsAsync()

            val subAccountName = accountIdToName(callScenario, account)

            // Passing false as the second argument sets the text without filtering, so the
            // dropdown does not pop open. An unmatched id leaves the field empty.
            binding.subAccountInput.setText(subAccountName, false)// Default
            accounts = account
            // Label rule: "male" gives "Mister", "female" gives "Ms", and anything else, including
            // null, gives "Mister". For example, a female account with names A and B becomes "Ms A
            // B". accountIdToName uses the same rule.
            val accountsName = account.map { userAccount ->
                when (userAccount.salutationType) {
                    "male" -> {
                        "Mister ${userAccount.firstName} ${userAccount.lastName}"
                    }

                    "female" -> {
                        "Ms ${userAccount.firstName} ${userAccount.lastName}"
                    }

                    else -> {
                        "Mister ${userAccount.firstName} ${userAccount.lastName}"
                    }
                }
            }
            subAccountAdapter = CustomSubAccountAdapter(
                requireContext(),
                R.layout.custom_dropdown_text_call_scenario,
                account
            )
            // Preselects the account whose id equals forwardKunde, so checkAllData keeps it if the
            // user does not pick another.
            val defaultId = callScenario.forwardKunde
            defaultId?.toInt()?.let { id ->
                subAccountAdapter?.selectedAccount = account.firstOrNull { it.userAccountId == id }
            }
            ArrayAdapter(
                requireContext(),
                R.layout.custom_dropdown_text_call_scenario,
                accountsName
            )

            binding.subAccountInput.setAdapter(subAccountAdapter)
        }
    }

    /**
     * Get a list of excuses.
     **/
    fun getExcusePhrase(userAccount: UserAccount, isRemote: Boolean) {
        // The last argument of the callback decides what happens next: a successful load fills the
        // reason suggestions, and a failure with a non-null message is shown as a toast. The call
        // passes through isRemote unchanged.
        excusePhraseRepository.getExcusePhrase(
            userAccount.userAccountId,
            userAccount.phoneServiceId,
            userAccount.language,
            isRemote,
            object : ExcusePhraseDataSource.LoadExcusessCallback<Excuse> {

                override fun onExcusesLoaded(result: List<Excuse>) {
                    setExcuseSuggestionAdapter(result)
                }

                override fun onError(failureMsg: String?) {
                    if (failureMsg != null) {
                        Toast.makeText(
                            requireContext(),
                            failureMsg,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            }
        )
    }

    /**
     * Turns loaded excuses into reason suggestions and sets a default reason. It does nothing when
     * the view is gone or the list is empty.
     */
    fun setExcuseSuggestionAdapter(messageList: List<Excuse>) {
        // The repository callback may arrive after the view is destroyed. Reading binding then
        // would throw, so the method returns first.
        if (view == null) {
            return
        }
        if (messageList.isEmpty()) {
            return
        }
        // Replace missing excuses with empty strings
        val tempMessageList = mutableListOf<String>()
        for (excuse in messageList) {
            // A null excuse text becomes an empty string. Blank entries are removed from the
            // suggestions below, but not from tempMessageList.
            val sentence = excuse.excuse ?: ""
            tempMessageList.add(sentence)
        }
        adapter = AutoCompleteAdapter(
            requireContext(),
            R.layout.custom_dropdown_text_call_scenario,
            android.R.id.text1,
            tempMessageList.filter { it.isNotBlank() }
        )
        binding.reasonDropdown.setAdapter(adapter)

        val text = binding.reasonDropdown.text
        // Only an empty reason receives the first excuse as its default, so a typed or loaded
        // reason is kept.
        if (text == null || text.isBlank()) {
            binding.reasonDropdown.setText(tempMessageList[0], false)
        }
    }

    // Disable all View
    internal fun disableAllView() {
        // Only the direct children of container are changed. Setting isEnabled on a ViewGroup does
        // not reach its descendants.
        val viewGroup = binding.container
        for (i in 0 until viewGroup.childCount) {
            with(viewGroup.getChildAt(i)) {
                isEnabled = false
                isFocusable = false
                isClickable = false
                isLongClickable = false
            }
        }
    }

    /**
     * A null flag counts as false and leaves its checkbox unchecked.
     */
    private fun setStandardConfiguration(it: StandardConfiguration) {
        binding.fieldForCallNote.checkBoxSalutation.isChecked = it.salutationMandatory == true
        binding.fieldForCallNote.checkBoxFirstname.isChecked = it.firstnameMandatory == true
        binding.fieldForCallNote.checkBoxLastname.isChecked = it.lastnameMandatory == true
        binding.fieldForCallNote.checkBoxCompany.isChecked = it.companyMandatory == true
        binding.fieldForCallNote.checkBoxContactPerson.isChecked = it.contactMandatory == true
    }

    /**
     * Each listener replaces hasChanged with its own comparison, so the flag follows the last
     * field the user touched. For example, changing the description sets it to true, and then
     * retyping the reason back to its loaded value sets it to false. Comparisons use the
     * callScenario passed in, which is the server copy from uiState.
     */
    private fun initListenerHasChange(callScenario: CallScenario) {
        binding.callScenarioDetail.doAfterTextChanged { text ->
            hasChanged = text.toString() != callScenario.description
        }

        binding.reasonDropdown.doAfterTextChanged { text ->
            hasChanged = text.toString() != callScenario.message
        }

        // A change in the rich text editor's enable state is treated as a change in itself.
        binding.richText.customRichText.setOnStateEnableChange { isEnable: Boolean ->
            hasChanged = isEnable
        }
        binding.forwardingInstructionDropdown.setOnItemClickListener { parent, view, position, id ->
            val selectedItem = customForwardInstructionAdapter?.datas?.get(position)!! // Get selected item
            // This also resets the reason text to the loaded message, so a reason typed before
            // switching the instruction is replaced.
            setTextForwardingInstruction(selectedItem, callScenario)
            hasChanged = callScenario.forwardingInstruction != selectedItem

            // Clear the sub account unless account switch is selected
            if (selectedItem != ForwardingInstruction.ACCOUNT_SWITCH.name) {
                binding.subAccountInput.setText("", false)
            } else {
                binding.subAccount.error = getString(R.string.free_trial_error_required_field)
            }
        }
    }

    /**
     * Attaches the length limits, the focus hint, the section headers, the navigation buttons, the
     * toggles and the pickers for the scenario passed in. render calls it on every render, and the
     * date and time pickers are preset from newCallScenario's stored values.
     */
    private fun initListener(newCallScenario: CallScenario) {
        binding.callScenarioTitle.addTextChangedListener(object : TextWatcher {
            // Title limit: up to 50 characters are allowed, and the counter appears from 40. For
            // example, 45 characters show the counter, while 51 show the limit error and disable
            // save.
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                if (length > 50) {
                    binding.callScenarioTitleLayout.isCounterEnabled = false
                    binding.callScenarioTitleLayout.error = getString(R.string.limit_charecter)
                    binding.actionButtonsView.saveButton.isEnabled = false
                } else {
                    binding.callScenarioTitleLayout.isCounterEnabled = length >= 40
                    binding.callScenarioTitleLayout.error = null
                    binding.actionButtonsView.saveButton.isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.callScenarioDetail.addTextChangedListener(object : TextWatcher {
            // Description limit: up to 200 characters, with the counter shown from 150. For
            // example, 201 characters disable save.
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                if (length > 200) {
                    binding.filledTextField.isCounterEnabled = false
                    binding.filledTextField.error = getString(R.string.limit_charecter)
                    binding.actionButtonsView.saveButton.isEnabled = false
                } else {
                    binding.filledTextField.isCounterEnabled = length >= 150
                    binding.filledTextField.error = null
                    binding.actionButtonsView.saveButton.isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The hint is placed as real grey text rather than as a hint. Focusing clears it only
        // while the text still equals the hint string, and leaving an empty field puts it back.
        // checkAllData saves that hint text as an empty description.
        binding.callScenarioDetail.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (binding.callScenarioDetail.text.toString() == getString(R.string.call_scenario_detail_hint)
                ) {
                    binding.callScenarioDetail.setText("")
                }
            } else {
                val text = binding.callScenarioDetail.text
                if (text == null || text.isBlank()) {
                    binding.callScenarioDetail.setText(
                        color(
                            getString(R.string.call_scenario_detail_hint),
                            Color.parseColor("#8c8c8c")
                        )
                    )
                }
            }
        }

        binding.reasonDropdown.addTextChangedListener(object : TextWatcher {
            // Reason limit: up to 350 characters, with the counter shown from 250.
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                if (length > 350) {
                    binding.reasonLayout.isCounterEnabled = false
                    binding.reasonLayout.error = getString(R.string.limit_charecter)
                    binding.actionButtonsView.saveButton.isEnabled = false
                } else {
                    binding.reasonLayout.isCounterEnabled = length >= 250
                    binding.reasonLayout.error = null
                    binding.actionButtonsView.saveButton.isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Each header opens or closes its own card through updateCardView.
        binding.externalWebView.headerLayout.setOnClickListener {
            updateCardView(
                binding.externalWebView.cardView,
                binding.externalWebView.contentLayout,
                binding.externalWebView.icArrow
            )
        }

        // The divider is shown when the additional-field section opens. When the section closes,
        // the divider is hidden only outside fallback mode, which matches initView.
        binding.additionalFiledView.headerLayout.setOnClickListener {
            updateCardView(
                binding.additionalFiledView.cardView,
                binding.additionalFiledView.contentLayout,
                binding.additionalFiledView.icArrow
            )
            if (binding.additionalFiledView.contentLayout.visibility == View.VISIBLE) {
                binding.additionalFiledView.divider.visibility = View.VISIBLE
            } else if (!args.isFallBack) {
                binding.additionalFiledView.divider.visibility = View.GONE
            }
        }

        binding.fieldForCallNote.headerLayout.setOnClickListener {
            updateCardView(
                binding.fieldForCallNote.cardView,
                binding.fieldForCallNote.contentLayout,
                binding.fieldForCallNote.icArrow
            )
        }
        // Opening or closing this section also refills the time and date fields from callScenario
        // through setDateTime, which replaces any picks that have not been saved.
        binding.certainTimeView.headerLayout.setOnClickListener {
            updateCardView(
                binding.certainTimeView.cardView,
                binding.certainTimeView.contentLayout,
                binding.certainTimeView.icArrow
            )
            setDateTime()
        }

        // Stashes the form like the edit callback does, then opens the bottom sheet with the
        // scenario id and the fallback flag.
        binding.additionalFiledView.addBtn.setOnClickListener {
            callScenariosDetailViewModel.callScenarioTemp.value = checkAllData()
            callScenariosDetailViewModel.isExpandAdditionalField = true
            callScenariosDetailViewModel.hasChange = hasChanged
            val action =
                CallScenarioAddEditFragmentDirections.actionCallScenarioAddEditFragmentToAdditionalFieldBottomSheetFragment(
                    args.scenarioId,
                    isFallBack
                )
            // navigateSafely skips the call when the current destination has no such action, for
            // example on a second tap after the sheet has already opened.
            findNavController().navigateSafely(action)
        }

        // position indexes the filtered list that the dropdown showed, not the full account list.
        // The shown text is whatever setSelectAccountAndGetShowData returns for the chosen
        // account.
        binding.subAccountInput.setOnItemClickListener { _, _, position, _ ->
            binding.subAccount.error = null
            val subAccount = subAccountAdapter?.filteredData?.get(position)!!
            binding.subAccountInput.setText(
                subAccountAdapter?.setSelectAccountAndGetShowData(subAccount),
                false
            )
        }

        // This listener also fires on programmatic changes, as in setData. The range error row is
        // shown here and hidden later by checkStartDate when the dates are in order.
        binding.certainTimeView.toggleDay.setOnCheckedChangeListener { _, isChecked ->
            dayCheck = isChecked
            if (isChecked) {
                TransitionManager.beginDelayedTransition(
                    binding.certainTimeView.day,
                    enterSharedAxis
                )

                binding.certainTimeView.day.visibility = View.VISIBLE
                binding.certainTimeView.DateRangeError.visibility = View.VISIBLE
            } else {
                binding.certainTimeView.day.visibility = View.GONE
                binding.certainTimeView.DateRangeError.visibility = View.GONE
            }
        }
        binding.certainTimeView.toggleTime.setOnCheckedChangeListener { _, isChecked ->
            timeCheck = isChecked
            if (isChecked) {
                TransitionManager.beginDelayedTransition(
                    binding.certainTimeView.time2,
                    enterSharedAxis
                )

                binding.certainTimeView.time2.visibility = View.VISIBLE
                binding.certainTimeView.timeRangeError.visibility = View.VISIBLE
            } else {
                binding.certainTimeView.time2.visibility = View.GONE
                binding.certainTimeView.timeRangeError.visibility = View.GONE
            }
        }
        binding.certainTimeView.toggleWeekdays.setOnCheckedChangeListener { _, isChecked ->
            weekCheck = isChecked
            if (isChecked) {
                TransitionManager.beginDelayedTransition(
                    binding.certainTimeView.week,
                    enterSharedAxis
                )

                binding.certainTimeView.week.visibility = View.VISIBLE
            } else {
                binding.certainTimeView.week.visibility = View.GONE
            }
        }

        // checkCanSave reports its result synchronously through the callback. On success, the form
        // is read again by checkAllData and passed to add or update, depending on the mode.
        binding.actionButtonsView.saveButton.setOnClickListener {
            checkCanSave { canSave ->
                if (canSave) {
                    if (isAdd) {
                        add(checkAllData())
                    } else {
                        update(checkAllData())
                    }
                }
            }
        }
        // Opens the delete confirmation for the rendered scenario.
        binding.actionButtonsView.deleteButton.setOnClickListener {
            delete()
        }
        // Same behaviour as the back callback in onCreateView.
        binding.actionButtonsView.cancelButton.setOnClickListener {
            if (hasChanged) {
                confirmationExitDialog()
            } else {
                findNavController().popBackStack()
            }
        }
        // On a user tap the button toggles before its click listener runs, so the checked-change
        // listener above has already run. This listener then shows startDate and validates again,
        // so the error row matches the current dates.
        binding.certainTimeView.toggleDay.setOnClickListener {
            if (!binding.certainTimeView.toggleDay.isChecked) {
                binding.certainTimeView.startDate.visibility = View.GONE
                binding.certainTimeView.DateRangeError.visibility = View.GONE
            } else {
                binding.certainTimeView.startDate.visibility = View.VISIBLE
                checkStartDate()
            }
        }
        // Same sequence for the time toggle, using checkStartTime.
        binding.certainTimeView.toggleTime.setOnClickListener {
            if (!binding.certainTimeView.toggleTime.isChecked) {
                binding.certainTimeView.startTime.visibility = View.GONE
                binding.certainTimeView.timeRangeError.visibility = View.GONE
            } else {
                binding.certainTimeView.startTime.visibility = View.VISIBLE
                checkStartTime()
            }
        }
        binding.certainTimeView.toggleWeekdays.setOnClickListener {
            if (!binding.certainTimeView.toggleWeekdays.isChecked) {
                binding.certainTimeView.week.visibility = View.GONE
            } else {
                binding.certainTimeView.week.visibility = View.VISIBLE
            }
        }
        // Sets the grey HTML hint of the rich text editor.
        setRichText(binding)

        // The pickers are preset from the scenario passed to this method, not from later edits.
        setDatePicker(
            binding.certainTimeView.startDate,
            true,
            newCallScenario.validFromDate
        )
        setDatePicker(
            binding.certainTimeView.dueDate,
            false,
            newCallScenario.validToDate
        )

        setTimePicker(
            binding.certainTimeView.startTime,
            true,
            newCallScenario.validFromTime
        )
        setTimePicker(
            binding.certainTimeView.dueTime,
            false,
            newCallScenario.validToTime
        )

        // Shows the information bubble above the icon.
        binding.richText.informationIcon.setOnClickListener {
            showTooltip(binding.richText.informationIcon)
        }

        // Shows the external-website bubble above the URL field.
        binding.externalWebView.urlLabelInput.setOnClickListener {
            showExternalHandlingTooltip(binding.externalWebView.urlLabelInput)
        }
        // Tapping a day row flips that day's checkbox, so the whole row acts as a toggle.
        binding.certainTimeView.mondayLayout.setOnClickListener {
            binding.certainTimeView.mondayCheckbox.isChecked =
                !binding.certainTimeView.mondayCheckbox.isChecked
        }

        binding.certainTimeView.tuesdayLayout.setOnClickListener {
            binding.certainTimeView.tuesdayCheckbox.isChecked =
                !binding.certainTimeView.tuesdayCheckbox.isChecked
        }

        binding.certainTimeView.wednesdayLayout.setOnClickListener {
            binding.certainTimeView.wednesdayCheckbox.isChecked =
                !binding.certainTimeView.wednesdayCheckbox.isChecked
        }

        binding.certainTimeView.thursdayLayout.setOnClickListener {
            binding.certainTimeView.thursdayCheckbox.isChecked =
                !binding.certainTimeView.thursdayCheckbox.isChecked
        }

        binding.certainTimeView.fridayLayout.setOnClickListener {
            binding.certainTimeView.fridayCheckbox.isChecked =
                !binding.certainTimeView.fridayCheckbox.isChecked
        }

        binding.certainTimeView.saturdayLayout.setOnClickListener {
            binding.certainTimeView.saturdayCheckbox.isChecked =
                !binding.certainTimeView.saturdayCheckbox.isChecked
        }

        binding.certainTimeView.sundayLayout.setOnClickListener {
            binding.certainTimeView.sundayCheckbox.isChecked =
                !binding.certainTimeView.sundayCheckbox.isChecked
        }
    }

    private fun render(callScenario: CallScenario) {
        // Assigned first because initView, setDateTime and checkAllData read this field rather
        // than the argument.
        this.callScenario = callScenario
        try {
            // setData runs last, so values are filled only after the dropdowns exist and the
            // listeners are attached. The length watchers therefore react to the loaded text, and
            // the name check sees the loaded name, which equals callScenario.name, so no check
            // runs for it.
            initAdapters(this.callScenario)
            initView()
            initListener(this.callScenario)
            setValidateName()

            setData(this.callScenario)
        } catch (error: Exception) {
            // A failed render retries with callScenarioTemp when the stash is in use and was not
            // itself the scenario that failed, restoring hasChanged afterwards; otherwise the
            // scenario is fetched again by id. In add mode without a stash nothing is retried.
            if (callScenariosDetailViewModel.isTempUse) {
                callScenariosDetailViewModel.callScenarioTemp.value?.takeIf { it !== callScenario }?.let {
                    initListenerHasChange(callScenario)
                    render(it)
                    hasChanged = callScenariosDetailViewModel.hasChange
                }
            } else {
                args.scenarioId?.let { id -> callScenariosDetailViewModel.loadCallScenarioAsync(id.toInt(), true) }
            }
        }
    }

    /**
     * Saves a new scenario and leaves the screen when the create coroutine ends. Views are
     * disabled first so a second tap cannot start another create.
     */
    internal fun add(callScenario: CallScenario) {
        disableAllView()
        setLoadingIndicator(true)
        val createJob = lifecycleScope.launch {
            callScenariosDetailViewModel.createNewCallScenarioAsync(callScenario)
            callScenariosDetailViewModel.isExpandAdditionalField = false
            callScenariosDetailViewModel.isCallScenarioAdd.value = false
        }
        // This runs at once, without waiting for the create job.
        updateStandardConfiguration()
        lifecycleScope.launch {
            // Leave the screen once the create job is done
            createJob.join()
            // join returns only once createJob has finished, so the screen is left after the create
            // call returns.
            if (createJob.isCompleted) {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Copies the five checkbox states into standardConfiguration and sends it to the view model.
     * Add and update both call this when saving.
     */
    internal fun updateStandardConfiguration() {
        with(standardConfiguration) {
            salutationMandatory = binding.fieldForCallNote.checkBoxSalutation.isChecked
            firstnameMandatory = binding.fieldForCallNote.checkBoxFirstname.isChecked
            lastnameMandatory = binding.fieldForCallNote.checkBoxLastname.isChecked
            companyMandatory = binding.fieldForCallNote.checkBoxCompany.isChecked
            contactMandatory = binding.fieldForCallNote.checkBoxContactPerson.isChecked
        }
        // The id is non-null only when the configuration from loadMandatory carried one. Without
        // it, a toast appears instead of a request.
        if (standardConfiguration.id != null) {
            callScenariosDetailViewModel.updateStandardConfiguration(standardConfiguration)
        } else {
            Toast.makeText(
                requireContext(),
                "UpdateStandardConfiguraion is null",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Converts HTML to plain text. On API 24 and later it uses the flag-based fromHtml; older
     * versions use the single-argument form.
     */
    private fun htmlToString(s: String): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(s, Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_MODE_LEGACY).toString()
        } else {
            Html.fromHtml(s).toString()
        }
    }

    /**
     * Builds the scenario to save from the widgets. In add mode it starts from a fresh
     * CallScenario; in edit mode it writes into the rendered one. The edit callback and the add
     * button also use it to stash the form before navigating.
     */
    internal fun checkAllData(): CallScenario {
        val callScenario: CallScenario
        // In add mode, fields that are not set below keep their CallScenario defaults.
        if (isAdd) {
            callScenario = CallScenario()
        } else {
            callScenario = this.callScenario
        }
        val form = addEditFormFieldAdapter?.data
        // The form-field list is replaced only when an adapter exists, so a null adapter keeps the
        // scenario's current list.
        if (form != null) {
            callScenario.formFieldList = form
        }
        with(callScenario) {
            // The label text is turned back into an enum name. A label that matches none of the
            // known labels yields VIPS.
            forwardingInstruction =
                getSaveValueForwardingInstruction(binding.forwardingInstructionDropdown.text.toString())
            name = binding.callScenarioTitle.text.toString()
            description = if (binding.callScenarioDetail.text.toString() == getString(R.string.call_scenario_detail_hint)) {
                ""
            } else {
                binding.callScenarioDetail.text.toString()
            }
            message = binding.reasonDropdown.text.toString()

            info = binding.richText.customRichText.getHtmlText()
            loginData = binding.externalWebView.usernameTextInput.text.toString()
            password = binding.externalWebView.passwordTextInput.text.toString()

            val selectedAccount = subAccountAdapter?.selectedAccount
            // forwardKunde is set only for ACCOUNT_SWITCH with an account chosen. Every other
            // combination clears it to null.
            forwardKunde = if (getSaveValueForwardingInstruction(
                    binding.forwardingInstructionDropdown.text.toString()
                ) == ForwardingInstruction.ACCOUNT_SWITCH.name &&
                selectedAccount != null
            ) {
                selectedAccount.userAccountId
            } else {
                null
            }

            // With the weekday toggle off, all seven days are saved as valid.
            if (binding.certainTimeView.toggleWeekdays.isChecked) {
                // isLimitToCertainTime is only ever set to true in this method. With all three
                // toggles off, it keeps the value the scenario already had.
                isLimitToCertainTime = true
                validSunday = binding.certainTimeView.sundayCheckbox.isChecked
                validMonday = binding.certainTimeView.mondayCheckbox.isChecked
                validTuesday = binding.certainTimeView.tuesdayCheckbox.isChecked
                validWednesday = binding.certainTimeView.wednesdayCheckbox.isChecked
                validThursday = binding.certainTimeView.thursdayCheckbox.isChecked
                validFriday = binding.certainTimeView.fridayCheckbox.isChecked
                validSaturday = binding.certainTimeView.saturdayCheckbox.isChecked
            } else {
                validSunday = true
                validMonday = true
                validTuesday = true
                validWednesday = true
                validThursday = true
                validFriday = true
                validSaturday = true
            }

            if (binding.certainTimeView.toggleTime.isChecked) {
                isLimitToCertainTime = true
                // For example, "09:00" becomes "09:00:00.000". parseLocalTime throws when the
                // field is not in HH:mm form.
                validFromTime = timeFormat
                    .parseLocalTime(binding.certainTimeView.startTime.text.toString())
                    .toString(timeResponseFormat)
                validToTime = timeFormat
                    .parseLocalTime(binding.certainTimeView.dueTime.text.toString())
                    .toString(timeResponseFormat)
            } else {
                validFromTime = null
                validToTime = null
            }
            if (binding.certainTimeView.toggleDay.isChecked) {
                isLimitToCertainTime = true
                // For example, a dd/MM/yyyy entry is printed again in yyyy-MM-dd form. A field in
                // any other form throws.
                validFromDate = dtfDate
                    .parseLocalDate(binding.certainTimeView.startDate.text.toString())
                    .toString(responseFormat)
                validToDate = dtfDate
                    .parseLocalDate(binding.certainTimeView.dueDate.text.toString())
                    .toString(responseFormat)
            } else {
                validFromDate = null
                validToDate = null
            }
        }

        return callScenario
    }

    /**
     * Loads the HTML hint string, tints it grey, and sets it as the rich text editor's hint. API
     * 24 and later use the flag-based fromHtml.
     */
    private fun setRichText(binding: CallScenarioAddeditFragmentBinding) {
        val s = requireContext()
            .getString(R.string.hint_call_Scenario_html)
        val htmlText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            color(
                Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY),
                Color.parseColor("#8c8c8c")
            )
        } else {
            @Suppress("DEPRECATION")
            color(Html.fromHtml(s), Color.parseColor("#8c8c8c"))
        }
        binding.richText.customRichText.setHint(htmlText)
    }

    /**
     * Shows a bubble with the information text above the given view for 3000 ms, with an arrow and
     * no overlay, after closing any earlier bubble.
     */
    private fun showTooltip(layout: View) {
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        tooltip?.apply {
            dismiss()
        }

        // The width is capped at half the screen, so a 1080 px wide display allows at most 540 px.
        tooltip = Tooltip.Builder(requireContext())
            .anchor(layout, 0, 0, false)
            .text(requireContext().getString(R.string.certain_caller_info))
            .maxWidth(displayMetrics.widthPixels / 2)
            .arrow(true)
            .styleId(R.style.ToolTipAltStyle)
            .showDuration(3000L)
            .overlay(false)
            .create()
        // doOnHidden clears the field, so the next call does not dismiss a bubble that is already
        // gone.
        tooltip
            ?.doOnHidden {
                tooltip = null
            }
            ?.doOnFailure { }
            ?.doOnShown { }
            ?.show(layout, Tooltip.Gravity.TOP, true)
    }

    /**
     * Same as showTooltip, but with the external-website hint text.
     */
    private fun showExternalHandlingTooltip(layout: View) {
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        tooltip?.apply {
            dismiss()
        }

        tooltip = Tooltip.Builder(requireContext())
            .anchor(layout, 0, 0, false)
            .text(requireContext().getString(R.string.hint_external_website))
            .maxWidth(displayMetrics.widthPixels / 2)
            .arrow(true)
            .styleId(R.style.ToolTipAltStyle)
            .showDuration(3000L)
            .overlay(false)
            .create()
        tooltip
            ?.doOnHidden {
                tooltip = null
            }
            ?.doOnFailure { }
            ?.doOnShown { }
            ?.show(layout, Tooltip.Gravity.TOP, true)
    }

    /**
     * Attaches a Material date picker to the given field. isStart chooses the title and default
     * selection, and s is the stored yyyy-MM-dd value used for the preset.
     */
    internal fun setDatePicker(textView: TextView, isStart: Boolean, s: String?) {
        // A null or blank value means today. Otherwise the value is parsed as yyyy-MM-dd.
        val date = if (s.isNullOrBlank()) {
            LocalDate()
        } else {
            LocalDate.parse(s, responseFormat)
        }

        // DateValidatorPointForward.now() allows only today and later days to be picked.
        val constraints = CalendarConstraints.Builder().apply {
            setValidator(DateValidatorPointForward.now())
        }
        if (isStart) {
            textView.setOnClickListener {
                // s is captured when the listener is set, so the preselection does not follow
                // later picks unless render runs again.
                val builder = if (s.isNullOrBlank()) {
                    MaterialDatePicker.Builder.datePicker()
                        .setTitleText(requireContext().getString(R.string.start_date))
                        .setTheme(R.style.ThemeOverlay_App_MaterialCalendar)
                        .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                        .setCalendarConstraints(constraints.build())
                } else {
                    // With a stored date, the picker opens on that date plus one day.
                    MaterialDatePicker.Builder.datePicker()
                        .setTitleText(requireContext().getString(R.string.start_date))
                        .setTheme(R.style.ThemeOverlay_App_MaterialCalendar)
                        .setSelection(date.plusDays(1).toDate().time)
                        .setCalendarConstraints(constraints.build())
                }

                val picker = builder.build()
                picker.addOnPositiveButtonClickListener {
                    // The picked millis are turned into a date in the system zone and printed as
                    // dd/MM/yyyy, then the range is checked again.
                    val localDate = Instant.ofEpochMilli(it)
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate()
                    textView.text = dtfDate.print(
                        org.joda.time.LocalDate(
                            localDate.year,
                            localDate.monthValue,
                            localDate.dayOfMonth
                        )
                    )
                    checkStartDate()
                }
                picker.show(parentFragmentManager, "This is calendar")
            }
        } else {
            textView.setOnClickListener {
                val builder = if (s.isNullOrBlank()) {
                    // Without a stored due date, the picker opens two days after today.
                    MaterialDatePicker.Builder.datePicker()
                        .setTitleText(requireContext().getString(R.string.due_date))
                        .setTheme(R.style.ThemeOverlay_App_MaterialCalendar)
                        .setSelection(
                            LocalDate()
                                .plusDays(2)
                                .toDate().time
                        ) // Default to 2 days from now
                        .setCalendarConstraints(constraints.build())
                } else {
                    MaterialDatePicker.Builder.datePicker()
                        .setTitleText(requireContext().getString(R.string.due_date))
                        .setTheme(R.style.ThemeOverlay_App_MaterialCalendar)
                        .setSelection(date.plusDays(1).toDate().time)
                        .setCalendarConstraints(constraints.build())
                }

                val picker = builder.build()
                picker.addOnPositiveButtonClickListener {
                    val localDate = Instant.ofEpochMilli(it)
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate()
                    textView.text = dtfDate.print(
                        org.joda.time.LocalDate(
                            localDate.year,
                            localDate.monthValue,
                            localDate.dayOfMonth
                        )
                    )
                    // The due picker runs the same range check as the start picker.
                    checkStartDate()
                }
                picker.show(parentFragmentManager, "This is calendar")
            }
        }
    }

    /**
     * A start date equal to or later than the due date shows the error row (compareTo of 0 or
     * more). checkCanSave uses isAfter, so equal dates show this error but still allow saving.
     * Either field not in dd/MM/yyyy form throws.
     */
    internal fun checkStartDate() {
        if ((
            dtfDate.parseLocalDate(binding.certainTimeView.startDate.text.toString())
                .compareTo(dtfDate.parseLocalDate(binding.certainTimeView.dueDate.text.toString()))
            ) >= 0
        ) {
            binding.certainTimeView.DateRangeError.visibility = View.VISIBLE
        } else {
            binding.certainTimeView.DateRangeError.visibility = View.GONE
        }
    }

    /**
     * Equal start and end times, for example both "09:00", show the error row. checkCanSave blocks
     * only when the start is strictly after the end.
     */
    private fun checkStartTime() {
        if ((
            timeFormat.parseLocalTime(binding.certainTimeView.startTime.text.toString())
                .compareTo(timeFormat.parseLocalTime(binding.certainTimeView.dueTime.text.toString()))
            ) >= 0
        ) {
            binding.certainTimeView.timeRangeError.visibility = View.VISIBLE
        } else {
            binding.certainTimeView.timeRangeError.visibility = View.GONE
        }
    }

    /**
     * Attaches a 24-hour Material time picker to the given field. The stored time in HH:mm:ss.SSS
     * form sets the preset. Without one, the start defaults to 9:00 and the end to 18:00.
     */
    private fun setTimePicker(textView: TextView, isStart: Boolean, time: String?) {
        val formatter = DateTimeFormat.forPattern("HH:mm:ss.SSS")
        val dtf = DateTimeFormat.forPattern("HH:mm")

        // A blank value falls back to the current time here, but the presets below use the fixed
        // defaults in that case.
        val localTime = if (time.isNullOrBlank()) {
            LocalTime()
        } else {
            formatter.parseLocalTime(time)
        }

        if (isStart) {
            val picker = MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_24H)
                .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                .setTitleText(R.string.start_time)
                .apply {
                   if (time.isNullOrBlank()) {
                       setHour(9)
                       setMinute(0)
                   } else {
                       setHour(localTime.hourOfDay)
                       setMinute(localTime.minuteOfHour)
                   }
               }

            picker.build().apply {
                addOnPositiveButtonClickListener {
                    // Builds a LocalTime from the picker's hour and minute. It is kept in
                    // DateTimeViewModel and shown in HH:mm form.
                    val date = LocalTime("$hour:$minute")

                    dateTimeViewModel.startTime = date
                    textView.text = date.toString("HH:mm")

                    // Validate
                    checkStartTime()
                    // Rebuilds the picker around the choice: the shown text is turned back into
                    // the stored form, so "14:30" becomes "14:30:00.000", and a new picker preset
                    // to 14:30 replaces this click listener.
                    setTimePicker(
                        binding.certainTimeView.startTime,
                        true,
                        dtf.parseLocalTime(binding.certainTimeView.startTime.text.toString()).toString(formatter)
                    )
                }

                // Each tap shows this same picker instance until a positive click replaces it.
                textView.setOnClickListener {
                    show(this@CallScenarioAddEditFragment.parentFragmentManager, "This is calendar")
                }
            }
        } else {
            val picker = MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_24H)
                .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                .setTitleText(R.string.end_time)
                .apply {
                    if (time.isNullOrBlank()) {
                        setHour(18)
                        setMinute(0)
                    } else {
                        setHour(localTime.hourOfDay)
                        setMinute(localTime.minuteOfHour)
                    }
                }

            picker.build().apply {
                addOnPositiveButtonClickListener {
                    // The end picker follows the same steps and keeps its value as dueTime.
                    val date = LocalTime("$hour:$minute")

                    dateTimeViewModel.dueTime = date
                    textView.text = date.toString("HH:mm")

                    // Validate
                    checkStartTime()
                    setTimePicker(
                        binding.certainTimeView.dueTime,
                        false,
                        dtf.parseLocalTime(binding.certainTimeView.dueTime.text.toString()).toString(formatter)
                    )
                }

                textView.setOnClickListener {
                    show(this@CallScenarioAddEditFragment.parentFragmentManager, "This is calendar")
                }
            }
        }
    }

    /**
     * Copies the scenario into the widgets and applies the fallback and add-mode rules for the
     * delete button, the certain-time card and the title. The toggles' checked-change listeners
     * fire here because isChecked is set from code.
     */
    private fun setData(callScenario: CallScenario) {
        // The delete button is hidden only while editing the fallback scenario.
        binding.actionButtonsView.deleteButton.visibility = if (args.isFallBack && !isAdd) View.GONE else View.VISIBLE
        binding.certainTimeView.root.visibility = if (isFallBack) View.GONE else View.VISIBLE
        binding.callScenarioTitle.isEnabled = !isFallBack
        // The fallback scenario always shows a fixed title string in a disabled field, whatever
        // its stored name is.
        binding.callScenarioTitle.setText(if (isFallBack) getString(R.string.call_scenarios_fallback_title) else callScenario.name)
        if (callScenario.description.isNullOrBlank()) {
            binding.callScenarioDetail.setText(
                color(
                    getString(R.string.call_scenario_detail_hint),
                    Color.parseColor("#8c8c8c")
                )
            )
        } else {
            // Line breaks are removed from the stored description before it is shown.
            binding.callScenarioDetail.setText(callScenario.description?.replace("\n", ""))
        }
        setTextForwardingInstruction(callScenario.forwardingInstruction, callScenario)
        binding.reasonDropdown.setText(
            callScenario.message,
            false
        )

        // The rich text content comes from the stashed callScenarioTemp, not from the argument.
        // Without a stash, the editor stays unchanged, and a blank stashed info greys the
        // separator line.
        callScenariosDetailViewModel.callScenarioTemp.value?.let {
            if (it.info.isNullOrBlank()) {
                binding.richText.separatorLine.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.edit_text_bottom_line_inactive_color
                    )
                )
            } else {
                it.info?.let { info ->
                    binding.richText.customRichText.setDefaultText(
                        info.replace("<p></p>", "")
                    )
                }
            }
        }

        binding.externalWebView.usernameTextInput.setText(callScenario.loginData)
        binding.externalWebView.passwordTextInput.setText(callScenario.password)

        // A null day flag shows as unchecked.
        binding.certainTimeView.mondayCheckbox.isChecked = callScenario.validMonday ?: false
        binding.certainTimeView.tuesdayCheckbox.isChecked = callScenario.validTuesday ?: false
        binding.certainTimeView.wednesdayCheckbox.isChecked = callScenario.validWednesday ?: false
        binding.certainTimeView.thursdayCheckbox.isChecked = callScenario.validThursday ?: false
        binding.certainTimeView.fridayCheckbox.isChecked = callScenario.validFriday ?: false
        binding.certainTimeView.saturdayCheckbox.isChecked = callScenario.validSaturday ?: false
        binding.certainTimeView.sundayCheckbox.isChecked = callScenario.validSunday ?: false

        // Each toggle follows whether its "from" value exists, and its checked-change listener
        // reacts at once.
        binding.certainTimeView.toggleDay.isChecked = callScenario.validFromDate != null
        binding.certainTimeView.toggleTime.isChecked = callScenario.validFromTime != null

        // Applies the checkboxes from the most recently loaded mandatory settings.
        setStandardConfiguration(standardConfiguration)

        // Each existing range opens its row and fills both range fields. setDateTime runs once for
        // each existing range and fills dates and times together.
        if (callScenario.validFromDate != null) {
            TransitionManager.beginDelayedTransition(
                binding.certainTimeView.day,
                enterSharedAxis
            )
            binding.certainTimeView.day.visibility = View.VISIBLE
            setDateTime()
        }
        if (callScenario.validFromTime != null) {
            TransitionManager.beginDelayedTransition(
                binding.certainTimeView.time2,
                enterSharedAxis
            )
            binding.certainTimeView.time2.visibility = View.VISIBLE
            setDateTime()
        }
        // The weekday toggle stays off for null and for three fixed strings. Any other value turns
        // it on and shows the day row.
        if (callScenario.validWeekdays == "MDMDFSS" || callScenario.validWeekdays == null || callScenario.validWeekdays == "-------" || callScenario.validWeekdays == "_______") {
            binding.certainTimeView.toggleWeekdays.isChecked = false
            binding.certainTimeView.week.visibility = View.GONE
        } else {
            TransitionManager.beginDelayedTransition(
                binding.certainTimeView.week,
                enterSharedAxis
            )
            binding.certainTimeView.toggleWeekdays.isChecked = true
            binding.certainTimeView.week.visibility = View.VISIBLE
        }
    }

    /**
     * Attaches a watcher that runs the name check for each changed title. Each render adds another
     * watcher of this kind.
     */
    private fun setValidateName() {
        binding.callScenarioTitle.addTextChangedListener(object : TextWatcher {
            private var validationJob: Job? = null

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Cancelling the previous job means only the newest check keeps running. While
                // typing "Sa", "Sal", "Sale", earlier checks that are still running are cancelled.
                validationJob?.cancel() // Cancel the previous validation job if it exists

                // Surrounding spaces are removed, so "  Sale " is checked as "Sale".
                val query = s.toString().trim()

                // Launch a new validation job only for a changed, non-empty name
                if (query.isNotEmpty() && query != callScenario.name) {
                    validationJob = lifecycleScope.launch {
                        checkCallScenarioName(query)
                    }
                }
            }
        })
    }

    /**
     * Validates the form and reports the result through the callback. It also sets or clears the
     * error text on the title, reason and sub-account fields.
     */
    private fun checkCanSave(callback: (Boolean) -> Unit) {
        // All three required fields are checked before deciding, so every empty field shows its
        // message at the same time.
        val isTitleEmpty = binding.callScenarioTitle.text.isNullOrEmpty()
        if (isTitleEmpty) {
            binding.callScenarioTitleLayout.error =
                requireContext().getString(R.string.free_trial_error_required_field)
        } else {
            binding.callScenarioTitleLayout.error = null
        }

        // Check if Reason field is empty
        val isReasonEmpty = binding.reasonDropdown.text.isNullOrEmpty()
        if (isReasonEmpty) {
            binding.reasonLayout.error =
                requireContext().getString(R.string.free_trial_error_required_field)
        } else {
            binding.reasonLayout.error = null
        }

        // The sub-account error is set whenever the field is empty, even while the field is
        // hidden. Only the ACCOUNT_SWITCH check below blocks saving because of it.
        if (binding.subAccountInput.text.isNullOrEmpty()) {
            binding.subAccount.error =
                requireContext().getString(R.string.free_trial_error_required_field)
        } else {
            binding.subAccount.error = null
        }

        val isSwitchAccountSelected = getSaveValueForwardingInstruction(
            binding.forwardingInstructionDropdown.text.toString()
        ) == ForwardingInstruction.ACCOUNT_SWITCH.name
        val hasNoAccountSelected = binding.subAccountInput.text.isNullOrBlank()

        // Check if start date is after due date when toggle is checked
        val isDateInvalid = if (binding.certainTimeView.toggleDay.isChecked) {
            val startDate = dtfDate.parseLocalDate(binding.certainTimeView.startDate.text.toString())
            val dueDate = dtfDate.parseLocalDate(binding.certainTimeView.dueDate.text.toString())
            // isAfter is false for equal dates, so a range that starts and ends on the same day
            // passes here.
            startDate.isAfter(dueDate)
        } else {
            false
        }

        // Check if start Time is after due Time when toggle is checked
        val isTimeInvalid = if (binding.certainTimeView.toggleTime.isChecked) {
            val startTime = timeFormat.parseLocalTime(binding.certainTimeView.startTime.text.toString())
            val dueTime = timeFormat.parseLocalTime(binding.certainTimeView.dueTime.text.toString())
            startTime.isAfter(dueTime)
        } else {
            false
        }
        // ACCOUNT_SWITCH without an account blocks saving before any other check is considered.
        if (isSwitchAccountSelected && hasNoAccountSelected) {
            callback(false)
        } else {
            val isValidData =
                (!binding.callScenarioTitle.text.isNullOrEmpty() && !binding.reasonDropdown.text.isNullOrEmpty()) &&
                    !isDateInvalid &&
                    !isTimeInvalid
            if (isValidData) {
                callback(true)
            } else {
                // When the basic checks fail, saving is blocked.
                callback(false)
            }
        }
    }

    // Loading Indicator
    internal fun setLoadingIndicator(active: Boolean) {
        // Toggles only the visibility of progressIndicator.
        if (active) {
            binding.progressIndicator.visibility = View.VISIBLE
            binding.progressIndicator.animate()
        } else {
            binding.progressIndicator.visibility = View.GONE
        }
    }

    /**
     * Any dismissed tip closes all tips of mToolTipsManager. The xtooltip bubble in tooltip is not
     * affected.
     */
    override fun onTipDismissed(view: View, anchorViewId: Int, byUser: Boolean) {
        mToolTipsManager?.dismissAll()
    }

    /**
     * Called by hosts through DismissTooltipFragment and closes only the tips of mToolTipsManager.
     */
    override fun dismiss() {
        mToolTipsManager?.dismissAll()
    }

    /**
     * Fills both range rows from callScenario and then checks both ranges. When a range is not
     * stored, it uses defaults.
     */
    private fun setDateTime() {
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd")
        val dtf = DateTimeFormat.forPattern("dd/MM/yyyy")
        val timeFormatter = DateTimeFormat.forPattern("HH:mm:ss.SSS")
        val timeDtf = DateTimeFormat.forPattern("HH:mm")
        // For example, "13:00:00.000" is shown as "13:00". This branch expects validToTime to be
        // set whenever validFromTime is. Without stored times, the fields show 09:00 and 18:00.
        if (callScenario.validFromTime != null) {
            val startTinme = timeFormatter.parseLocalTime(callScenario.validFromTime)
            binding.certainTimeView.startTime.setText(startTinme.toString(timeDtf))
            val timeDue = timeFormatter.parseLocalTime(callScenario.validToTime)
            binding.certainTimeView.dueTime.setText(timeDue.toString(timeDtf))
        } else {
            binding.certainTimeView.startTime.setText("09:00")
            binding.certainTimeView.dueTime.setText("18:00")
        }

        // This branch expects validToDate whenever validFromDate is set. Without stored dates, the
        // fields show today and tomorrow, which passes checkStartDate.
        if (callScenario.validFromDate != null) {
            val startRange = formatter.parseLocalDate(callScenario.validFromDate)
            binding.certainTimeView.startDate.setText(startRange.toString(dtf))
            val endRange = formatter.parseLocalDate(callScenario.validToDate)
            binding.certainTimeView.dueDate.setText(endRange.toString(dtf))
        } else {
            binding.certainTimeView.startDate.setText(LocalDate().toString(dtf))
            binding.certainTimeView.dueDate.setText(LocalDate().plusDays(1).toString(dtf))
        }
        checkStartDate()
        checkStartTime()
    }

    /**
     * The keyboard is requested only when the view actually accepts focus. SHOW_IMPLICIT marks the
     * request as implicit rather than forced.
     */
    private fun showSoftKeyboard(view: View) {
        if (view.requestFocus()) {
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    // Navigate only when the action's destination exists in the current graph
    private fun NavController.navigateSafely(
        direction: NavDirections
    ) {
        // Looks up the action on the current destination. A missing action or destination becomes
        // 0 through orEmpty, and 0 skips navigation. A non-zero id must also be a node of the
        // current graph, which is the destination itself when it is a NavGraph or else its parent.
        currentDestination
            ?.getAction(direction.actionId)
            ?.destinationId
            .orEmpty()
            .run {
                takeIf {
                    this != 0 && (currentDestination as? NavGraph ?: currentDestination?.parent)?.findNode(
                        this
                    ) != null
                }
            }?.let {
                navigate(direction)
            }
    }

    /**
     * Returns the receiver, or the given default, 0 unless another value is passed, when the
     * receiver is null.
     */
    private fun Int?.orEmpty(i: Int = 0) = this ?: i

    // ForwardingInstruction
    private fun setTextForwardingInstruction(textInput: String?, callScenario: CallScenario) {
        // Each call first restores the reason field that the NONE branch locks: it is enabled
        // again, the helper text is cleared, the bottom margin is set to 0, and the text is set
        // back to the loaded message.
        binding.reasonDropdown.isEnabled = true
        binding.reasonLayout.isEnabled = true
        binding.reasonLayout.helperText = null
        val layoutParams = binding.reasonLayout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = 0
        binding.reasonLayout.layoutParams = layoutParams
        binding.reasonDropdown.setText(callScenario.message, false)

        // ACCOUNT_SWITCH, CERTAIN_TIMES, PROVIDE_INFORMATION and EXTERNAL_HANDLING do not set the
        // reason field's visibility, so it keeps its previous state. ACCOUNT_SWITCH is the only
        // branch that shows the sub-account field.
        when (textInput) {
            ForwardingInstruction.ALWAYS.name -> {
                binding.forwardingInstructionLayout.startIconDrawable =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_call_scenario_forwarding_all
                    )
                binding.forwardingInstructionDropdown.setText(
                    requireContext().getText(
                        R.string.instruction_type_forwarding
                    ),
                    false
                )
                binding.reasonLayout.visibility = View.VISIBLE
                binding.subAccount.visibility = View.GONE
                binding.richText.informationIcon.visibility = View.INVISIBLE

                // Color
                binding.forwardingInstructionLayout.setStartIconTintList(ColorStateList.valueOf(Color.parseColor("#2A8D44")))
            }

            ForwardingInstruction.VIPS.name -> {
                binding.forwardingInstructionLayout.startIconDrawable =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_call_scenario_forwarding_vip
                    )
                binding.forwardingInstructionDropdown.setText(
                    requireContext().getText(R.string.instruction_type_forwarding_only_vip),
                    false
                )
                binding.reasonLayout.visibility = View.VISIBLE
                binding.subAccount.visibility = View.GONE
                binding.richText.informationIcon.visibility = View.INVISIBLE

                // Color
                binding.forwardingInstructionLayout.setStartIconTintList(ColorStateList.valueOf(Color.parseColor("#FBDA46")))
            }

            ForwardingInstruction.NEVER.name -> {
                binding.forwardingInstructionLayout.startIconDrawable =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_call_scenario_forwarding_none
                    )
                binding.forwardingInstructionDropdown.setText(
                    requireContext().getText(
                        R.string.instruction_type_donot_forwarding
                    ),
                    false
                )
                binding.reasonLayout.visibility = View.VISIBLE
                binding.subAccount.visibility = View.GONE
                binding.richText.informationIcon.visibility = View.INVISIBLE

                // Color
                binding.forwardingInstructionLayout.setStartIconTintList(ColorStateList.valueOf(Color.parseColor("#C7001B")))
            }

            ForwardingInstruction.FORWARD_SINGLE_PERSON.name -> {
                binding.forwardingInstructionLayout.startIconDrawable =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_call_scenario_forwarding_certain_caller
                    )
                binding.forwardingInstructionDropdown.setText(
                    requireContext().getText(R.string.instruction_type_forwarding_only_certain_person),
                    false
                )
                binding.reasonLayout.visibility = View.VISIBLE
                binding.subAccount.visibility = View.GONE
                binding.richText.informationIcon.visibility = View.VISIBLE

                // Color
                binding.forwardingInstructionLayout.setStartIconTintList(ColorStateList.valueOf(Color.parseColor("#fab005")))
            }

            ForwardingInstruction.ACCOUNT_SWITCH.name -> {
                binding.forwardingInstructionLayout.startIconDrawable =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_call_scenario_forwarding_switch_account
                    )
                binding.forwardingInstructionDropdown.setText(
                    requireContext().getText(R.string.instruction_type_switch_account),
                    false
                )
                binding.subAccount.visibility = View.VISIBLE

                // Color
                binding.forwardingInstructionLayout.setStartIconTintList(ColorStateList.valueOf(Color.parseColor("#1c7ed6")))
                binding.richText.informationIcon.visibility = View.INVISIBLE
            }

            ForwardingInstruction.CERTAIN_TIMES.name -> {
                binding.forwardingInstructionLayout.startIconDrawable =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_call_scenario_forwarding_all
                    )
                binding.forwardingInstructionDropdown.setText(
                    requireContext().getText(R.string.instruction_type_certain_time),
                    false
                )
                binding.subAccount.visibility = View.GONE

                // Color
                binding.forwardingInstructionLayout.setStartIconTintList(ColorStateList.valueOf(Color.parseColor("#2A8D44")))
                binding.richText.informationIcon.visibility = View.INVISIBLE
            }

            ForwardingInstruction.PROVIDE_INFORMATION.name -> {
                binding.forwardingInstructionLayout.startIconDrawable =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_call_scenario_forwarding_none
                    )
                binding.forwardingInstructionDropdown.setText(
                    requireContext().getText(R.string.instruction_type_provide_info),
                    false
                )
                binding.subAccount.visibility = View.GONE

                // Color
                binding.forwardingInstructionLayout.setStartIconTintList(ColorStateList.valueOf(Color.parseColor("#C7001B")))
                binding.richText.informationIcon.visibility = View.INVISIBLE
            }

            // NONE shows its own label, then takes its icon and tint from the fallback instruction
            // passed in the arguments.
            ForwardingInstruction.NONE.name -> {
                binding.forwardingInstructionDropdown.setText(
                    requireContext().getText(R.string.instruction_type_same_as_fallback),
                    false
                )
                setIconAndColorFromFallback(args.fallbackForwardingInstruction.toString())
            }

            ForwardingInstruction.EXTERNAL_HANDLING.name -> {
                binding.forwardingInstructionLayout.startIconDrawable =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_forwarding_external_handling
                    )
                binding.forwardingInstructionDropdown.setText(
                    requireContext().getText(R.string.instruction_type_external_handling),
                    false
                )
                binding.subAccount.visibility = View.GONE

                // Color
                binding.forwardingInstructionLayout.setStartIconTintList(ColorStateList.valueOf(Color.parseColor("#9569BA")))
                binding.richText.informationIcon.visibility = View.INVISIBLE

                // Disables the instruction layout, so with this instruction no other one can be
                // picked here. The reset at the top of this method does not change this layout's
                // enabled state.
                binding.forwardingInstructionLayout.isEnabled = false
            }

            else -> {
                // Null or unknown names take the NEVER label, icon and tint.
                binding.forwardingInstructionLayout.startIconDrawable =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_call_scenario_forwarding_none
                    )
                binding.forwardingInstructionDropdown.setText(
                    requireContext().getText(
                        R.string.instruction_type_donot_forwarding
                    ),
                    false
                )
                binding.reasonLayout.visibility = View.VISIBLE
                binding.subAccount.visibility = View.GONE
                binding.richText.informationIcon.visibility = View.INVISIBLE

                // Color
                binding.forwardingInstructionLayout.setStartIconTintList(ColorStateList.valueOf(Color.parseColor("#C7001B")))
            }
        }
    }

    // Set new color and icon if ForwardingInstruction it NONE
    private fun setIconAndColorFromFallback(forwardingInstruction: String) {
        // The reason field is locked to the fallback scenario's message, with helper text and a 16
        // px bottom margin. Layout params are in pixels, so the margin does not scale with
        // density.
        binding.reasonDropdown.isEnabled = false
        binding.reasonLayout.isEnabled = false
        val layoutParams = binding.reasonLayout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = 16
        binding.reasonLayout.layoutParams = layoutParams
        binding.reasonLayout.helperText = getString(R.string.text_helper_fallback)
        binding.reasonDropdown.setText(
            args.fallBackScenario?.message,
            false
        )

        // Only the icon, tint and field visibility follow the fallback instruction. The dropdown
        // keeps the NONE label that the caller has already set.
        when (forwardingInstruction) {
            ForwardingInstruction.ALWAYS.name -> {
                binding.forwardingInstructionLayout.startIconDrawable =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_call_scenario_forwarding_all
                    )
                binding.reasonLayout.visibility = View.VISIBLE
                binding.subAccount.visibility = View.GONE
                binding.richText.informationIcon.visibility = View.INVISIBLE

                // Color
                binding.forwardingInstructionLayout.setStartIconTintList(ColorStateList.valueOf(Color.parseColor("#2A8D44")))
            }

            ForwardingInstruction.VIPS.name -> {
                binding.forwardingInstructionLayout.startIconDrawable =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_call_scenario_forwarding_vip
                    )

                binding.reasonLayout.visibility = View.VISIBLE
                binding.subAccount.visibility = View.GONE
                binding.richText.informationIcon.visibility = View.INVISIBLE

                // Color
                binding.forwardingInstructionLayout.setStartIconTintList(ColorStateList.valueOf(Color.parseColor("#FBDA46")))
            }

            ForwardingInstruction.NEVER.name -> {
                binding.forwardingInstructionLayout.startIconDrawable =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_call_scenario_forwarding_none
                    )
                binding.reasonLayout.visibility = View.VISIBLE
                binding.subAccount.visibility = View.GONE
                binding.richText.informationIcon.visibility = View.INVISIBLE

                // Color
                binding.forwardingInstructionLayout.setStartIconTintList(ColorStateList.valueOf(Color.parseColor("#C7001B")))
            }

            ForwardingInstruction.FORWARD_SINGLE_PERSON.name -> {
                binding.forwardingInstructionLayout.startIconDrawable =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_call_scenario_forwarding_certain_caller
                    )
                binding.reasonLayout.visibility = View.VISIBLE
                binding.subAccount.visibility = View.GONE
                binding.richText.informationIcon.visibility = View.INVISIBLE

                // Color
                binding.forwardingInstructionLayout.setStartIconTintList(ColorStateList.valueOf(Color.parseColor("#fab005")))
            }

            ForwardingInstruction.ACCOUNT_SWITCH.name -> {
                binding.forwardingInstructionLayout.startIconDrawable =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_call_scenario_forwarding_switch_account
                    )
                binding.subAccount.visibility = View.GONE

                // Color
                binding.forwardingInstructionLayout.setStartIconTintList(ColorStateList.valueOf(Color.parseColor("#1c7ed6")))
                binding.richText.informationIcon.visibility = View.INVISIBLE
            }

            ForwardingInstruction.CERTAIN_TIMES.name -> {
                binding.forwardingInstructionLayout.startIconDrawable =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_call_scenario_forwarding_all
                    )
                binding.subAccount.visibility = View.GONE

                // Color
                binding.forwardingInstructionLayout.setStartIconTintList(ColorStateList.valueOf(Color.parseColor("#2A8D44")))
                binding.richText.informationIcon.visibility = View.INVISIBLE
            }

            ForwardingInstruction.PROVIDE_INFORMATION.name -> {
                binding.forwardingInstructionLayout.startIconDrawable =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_call_scenario_forwarding_none
                    )
                binding.subAccount.visibility = View.GONE

                // Color
                binding.forwardingInstructionLayout.setStartIconTintList(ColorStateList.valueOf(Color.parseColor("#C7001B")))
                binding.richText.informationIcon.visibility = View.INVISIBLE
            }

            ForwardingInstruction.EXTERNAL_HANDLING.name -> {
                binding.forwardingInstructionLayout.startIconDrawable =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_forwarding_external_handling
                    )
                binding.subAccount.visibility = View.GONE

                // Color
                binding.forwardingInstructionLayout.setStartIconTintList(ColorStateList.valueOf(Color.parseColor("#9569BA")))
                binding.richText.informationIcon.visibility = View.INVISIBLE
            }

            else -> {
                binding.forwardingInstructionLayout.startIconDrawable =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_call_scenario_forwarding_none
                    )
                binding.reasonLayout.visibility = View.VISIBLE
                binding.subAccount.visibility = View.GONE
                binding.richText.informationIcon.visibility = View.INVISIBLE

                // Color
                binding.forwardingInstructionLayout.setStartIconTintList(ColorStateList.valueOf(Color.parseColor("#C7001B")))
            }
        }
    }

    /**
     * Reverses setTextForwardingInstruction: the shown label is matched against each instruction
     * label and the first match wins. Labels that match none of them, including an empty field,
     * map to VIPS.
     */
    private fun getSaveValueForwardingInstruction(textInput: String): String {
        return when {
            textInput == requireContext().getText(R.string.instruction_type_forwarding) -> {
                ForwardingInstruction.ALWAYS.name
            }

            textInput == requireContext().getText(R.string.instruction_type_forwarding_only_vip) -> {
                ForwardingInstruction.VIPS.name
            }

            textInput == requireContext().getText(R.string.instruction_type_donot_forwarding) -> {
                ForwardingInstruction.NEVER.name
            }

            textInput == requireContext().getText(R.string.instruction_type_forwarding_only_certain_person) -> {
                ForwardingInstruction.FORWARD_SINGLE_PERSON.name
            }

            textInput == requireContext().getText(R.string.instruction_type_switch_account) -> {
                ForwardingInstruction.ACCOUNT_SWITCH.name
            }

            textInput == requireContext().getText(R.string.instruction_type_certain_time) -> {
                ForwardingInstruction.CERTAIN_TIMES.name
            }

            textInput == requireContext().getText(R.string.instruction_type_provide_info) -> {
                ForwardingInstruction.PROVIDE_INFORMATION.name
            }

            textInput == requireContext().getText(R.string.instruction_type_same_as_fallback) -> {
                ForwardingInstruction.NONE.name
            }

            textInput == requireContext().getText(R.string.instruction_type_external_handling) -> {
                ForwardingInstruction.EXTERNAL_HANDLING.name
            }

            else -> {
                ForwardingInstruction.VIPS.name
            }
        }
    }

    /**
     * Opens a closed section or closes an open one. The card animates with the matching
     * transition, and the arrow icon changes to match.
     */
    private fun updateCardView(cardView: MaterialCardView, layout: LinearLayout, icon: ImageView) {
        // Any state other than VISIBLE counts as closed, so INVISIBLE also opens.
        if (layout.visibility != View.VISIBLE) {
            TransitionManager.beginDelayedTransition(
                cardView,
                enterSharedAxis
            )
            layout.visibility = View.VISIBLE

            icon.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_ch_vector_arrow_up_icon
                )
            )
        } else {
            TransitionManager.beginDelayedTransition(
                cardView,
                exitSharedAxis
            )
            layout.visibility = View.GONE

            icon.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_ch_vector_arrow_down_icon
                )
            )
        }
    }

    /**
     * Saves an edited scenario with the current form fields and leaves the screen once the update
     * job finishes. For the fallback scenario, the name and sort are fixed before sending.
     */
    internal fun update(newCallScenario: CallScenario) {
        // Every form field is marked isSelect before the list is attached to the scenario.
        addEditFormFieldAdapter?.data?.forEach { it.isSelect = true }
        if (addEditFormFieldAdapter?.data != null) {
            newCallScenario.formFieldList = addEditFormFieldAdapter!!.data
        }
        disableAllView()
        setLoadingIndicator(true)
        updateStandardConfiguration()
        if (args.isFallBack) {
            // The fallback scenario is always saved with the name "DEFAULT" and sort 1000,
            // whatever the title field shows.
            newCallScenario.name = "DEFAULT"
            newCallScenario.sort = 1000
        }
        lifecycleScope.launch {
            // A child job inside the outer coroutine. The flags below are reset and
            // additionalFields is emptied while the update is still running.
            val updateJob = launch {
                callScenariosDetailViewModel.updateCallScenarios(newCallScenario, false)
            }
            callScenariosDetailViewModel.isCallScenarioAdd.value = false
            callScenariosDetailViewModel.isExpandAdditionalField = false
            callScenariosDetailViewModel.isCallScenarioAdd.value = false
            callScenariosDetailViewModel.additionalFields.value = ArrayList()
            // The screen is left only after the update call returns; join also returns if updateJob is
            // cancelled.
            updateJob.join()
            // this will be run after job is done
            if (updateJob.isCompleted) {
                // Cleared here so the formFiledLists observer does not show a second update
                // status.
                callScenariosDetailViewModel.isUpdate = false
                showCRUDStatus(binding.root, CRUDStatus.UPDATE, requireContext())
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Turns forwardKunde into a label using the same salutation rule as setAccountsList.
     */
    private fun accountIdToName(callScenario: CallScenario, accounts: List<UserAccount>): String {
        val defaultId = callScenario.forwardKunde
        // With no matching id the field stays empty.
        val account = accounts.firstOrNull { defaultId != null && it.userAccountId == defaultId } ?: return ""
        return when (account.salutationType) {
            "male" -> {
                "Mister ${account.firstName} ${account.lastName}"
            }

            "female" -> {
                "Ms ${account.firstName} ${account.lastName}"
            }

            else -> {
                "Mister ${account.firstName} ${account.lastName}"
            }
        }
    }

    /**
     * Asks for confirmation, then deletes the rendered scenario and leaves the screen after the
     * delete coroutine completes. The dialog is not cancelable, so the user must tap a button.
     */
    private fun delete() {
        val builder: AlertDialog =
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(getString(R.string.deleted_callScenario_label))
                .setPositiveButton(
                    requireContext().getString(R.string.delete)
                ) { _, _ ->
                    val deleteJob = lifecycleScope.async {
                        callScenariosDetailViewModel.deleteCallScenarioAsync(callScenario)
                    }

                    lifecycleScope.launch {
                        // Leave the screen once the delete job is done
                        deleteJob.await()
                        // await returns only after the delete coroutine completes, and rethrows if
                        // that coroutine failed, in which case the screen is not left.
                        findNavController().popBackStack()
                    }
                }
                .setNegativeButton(
                    requireContext().getString(R.string.cancel)
                ) { dialog, _ ->
                    dialog.dismiss()
                }
                .setCancelable(false)
                .create()
        builder.show()
    }

    // confirm dialog to exit (unsave change)
    private fun confirmationExitDialog() {
        // Hides the keyboard, then asks whether to discard unsaved changes.
        view?.let { hideKeyboard(it) }
        val text = getString(R.string.confirmation_unsaved_changes_text)
        // The positive button is labelled cancel and only closes the dialog. The negative button,
        // labelled ok, leaves the screen. The dialog is not cancelable, so tapping outside it does
        // nothing.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(text)
            .setCancelable(false)
            .setPositiveButton(
                R.string.cancel
            ) { _, _ ->
            }
            .setNegativeButton(
                R.string.ok
            ) { _, _ ->
                findNavController().popBackStack()
            }
            .show()
    }

    /** The hints are tinted through the text library's colour span. */
    private fun color(text: CharSequence, color: Int): CharSequence = text.color(color)

    /**
     * Converts density-independent pixels to pixels. For example, 16 on a screen with density 2.0
     * gives 32.
     */
    private fun Int.toDp(context: Context): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics,
    ).toInt()

    /**
     * Listens for section header taps from NewAddEditCallScenarioAdapter.
     */
    private val actionListener = object : NewAddEditCallScenarioAdapter.NewAddEditActionListener {
        // Flips the tapped section's isExpand flag. notifyDataSetChanged then redraws every row,
        // not just the tapped one.
        override fun onClickHeadLayout(position: Int) {
            newAdapter?.models?.let { models ->
                models[position].isExpand = !models[position].isExpand
                newAdapter?.notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         * Tag string for this fragment.
         */
        const val TAG = "AddEdit"
        /**
         * Creates an instance with no arguments. navArgs reads the arguments when they are first
         * used, so an instance made this way needs its arguments set before onCreate.
         */
        fun newInstance() = CallScenarioAddEditFragment()
    }
}
