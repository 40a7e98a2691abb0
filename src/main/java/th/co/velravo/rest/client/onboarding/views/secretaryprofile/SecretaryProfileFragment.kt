/*
 * Shows a two-step onboarding page. The first step edits the caller greeting and the second edits
 * the default call-handling instruction, and both are expandable rows of a SecretaryViewAdapter.
 * When the view is created, the fragment builds the adapter and fills its map from placeholder
 * codes to readable labels. It then asks the presenter for profiles, templates, the company name
 * and excuse phrases, and the answers come back through the View callbacks, which turn codes into
 * readable text and push it into views the adapter holds. Which row is open or done lives in the
 * adapter's secretaryModels, index 0 for greeting and 1 for instruction, and is rewritten by
 * checkStepDone, expandStep and proceedNextStep.
 */
package th.co.velravo.rest.client.onboarding.views.secretaryprofile

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.google.android.material.chip.ChipDrawable
import com.google.android.material.snackbar.Snackbar

import de.miverix.android.R
import de.miverix.android.common.AutoCompleteAdapter
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.databinding.FragmentOnBoardingSecretaryProfileBinding
import de.miverix.android.settings.utils.LocaleHelper

import kotlin.collections.first

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.calendar.CallHandlingCalendarUtil
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.component.RefreshableFragment
import th.co.velravo.rest.client.feedback.secretary.MessageToSecretaryActivity
import th.co.velravo.rest.client.onboarding.views.secretaryprofile.adapter.SecretaryModel
import th.co.velravo.rest.client.onboarding.views.secretaryprofile.adapter.SecretaryViewAdapter
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardFragment.OnBoardingSetupWizardActionListener
import th.co.velravo.rest.client.preferences.LocalPreferencesDataSource
import th.co.velravo.rest.client.settings.greeting.GreetingsUtils
import th.co.velravo.rest.client.settings.greeting.ModalBottomSheet
import th.co.velravo.rest.client.settings.greeting.adapter.GreetingTemplateAdapter
import th.co.velravo.rest.client.settings.language.UILanguageUtils
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.calendar.Excuse
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling

/**
 * onboardingModule carries the OAM_GREETING and OAM_DEFAULT_INSTRUCTION statuses read when
 * checking and saving steps, and listener is the wizard that receives titles, button refreshes and
 * nextStep calls.
 */
class SecretaryProfileFragment(
    var onboardingModule: OnboardingModule, private val listener: OnBoardingSetupWizardActionListener
) : BaseFragment(), SecretaryProfileContract.View, RefreshableFragment {
    // The fragment manager rebuilds a shown page with this constructor after recreation. The pager
    // drops it and builds the page anew with its module, listener and presenter.
    constructor() : this(OnboardingModule(0, 0, "", "", 0, 0, "", 0, false, listOf()), OnBoardingSetupWizardActionListener.NONE)

    /**
     * Every presenter call is null-safe, so while no presenter is set the loads and saves are
     * skipped without error.
     */
    override var presenter: SecretaryProfileContract.Presenter? = null

    /**
     * Kept so a repeated tap does not stack a second sheet while the first is still added.
     */
    private var requestCompanyNameDialog: ModalBottomSheet? = null

    /**
     * Created in initRecycleView; callbacks that find it null do nothing, so answers arriving
     * before it exists are dropped.
     */
    internal var adapter: SecretaryViewAdapter? = null

    /**
     * Inflated in onCreate, so onCreateView can return its root directly.
     */
    private lateinit var binding: FragmentOnBoardingSecretaryProfileBinding

    lateinit var chip: ChipDrawable

    /**
     * At most one snackbar is shown by this fragment; each new one dismisses the previous.
     */
    private var snackBar: Snackbar? = null

    private var defaultCallHandling: DefaultCallHandling? = null

    /**
     * Company name from local preferences, used by onCompanyNameLoaded only when the presenter
     * returns an empty name.
     */
    private var defaultCompanyName: String? = null

    /**
     * Mirrors whether the greeting's save and cancel buttons are visible.
     */
    private var isEnableSaveGreeting = false

    /**
     * Lazy because requireContext throws before attachment; the first read happens in
     * initSecretaryProfiles, after the view exists.
     */
    private val localPreferencesDataSource: LocalPreferencesDataSource by lazy {
        Injection.provideLocalPreferenceDataSource(requireContext())
    }

    private fun initViews() {
    }

    /**
     * Builds exactly two rows, greeting first and open, instruction second, which is what every
     * hard-coded index 0 and 1 below relies on. Does nothing when the fragment has no context.
     */
    private fun initRecycleView() {
        context?.let {
            var secretaryModels: MutableList<SecretaryModel> = mutableListOf<SecretaryModel>().also { models ->
                val greetingStep = SecretaryModel()
                greetingStep.viewType = SecretaryViewAdapter.SECRETARY_STEP_1
                greetingStep.isActive = true
                models.add(greetingStep)

                val instructionStep = SecretaryModel()
                instructionStep.viewType = SecretaryViewAdapter.SECRETARY_STEP_2
                models.add(instructionStep)
            }
            adapter = SecretaryViewAdapter(
                it, secretaryModels, onboardingModule
            )
            adapter?.let {adapterSelf->
                adapterSelf.actionListener = secretaryAdapterActionListener
                binding.recycleView.adapter = adapterSelf
                var linearLayoutManager = LinearLayoutManager(activity)
                binding.recycleView.layoutManager = linearLayoutManager
                binding.recycleView.isNestedScrollingEnabled = false
                // Runs only once the adapter exists, because the code map and clickable chips live
                // on the adapter.
                initReplacedMap()
            }
        }
    }

    /**
     * Pairs each code with the label at the same index, so the two string arrays must share order
     * and the readable array needs at least as many entries. Each code is keyed in both bracket
     * forms: code C with label L yields "[C]" and "<C>", both mapping to "[L]".
     */
    private fun initReplacedMap() {
        adapter?.let {
            val chipCodes = requireContext().resources.getStringArray(R.array.greetings_chip_code)
            val chipReadable = resources.getStringArray(R.array.greetings_chip_readable)

            // The first readable label is the company name until onCompanyNameLoaded sets one;
            // first() throws if the array is empty.
            it.companyName = chipReadable.first()
            var i = 0
            chipCodes.forEach { code ->
                it.codesToReadableMap["[${code}]"] = "[${chipReadable[i]}]"
                it.codesToReadableMap["<${code}>"] = "[${chipReadable[i]}]"
                // Every chip except these two codes is added to clickableChips.
                if (code != BEARBEITER_CODE && code != EMPLOYEE_CODE) {
                    it.clickableChips.add(code)
                }
                i++
            }

            // Account values replace the chip labels for their codes only when present, still
            // wrapped in brackets; onGreetingTextLoaded strips them when rendering.
            if (!account.salutation.isNullOrEmpty()) {
                it.codesToReadableMap["[$ACCOUNT_SALUTATION_CODE]"] = "[${account.salutation}]"
                it.codesToReadableMap["<$ACCOUNT_SALUTATION_CODE>"] = "[${account.salutation}]"
            }

            if (!account.firstName.isNullOrEmpty()) {
                it.codesToReadableMap["[$ACCOUNT_FIRST_NAME_CODE]"] = "[${account.firstName}]"
                it.codesToReadableMap["<$ACCOUNT_FIRST_NAME_CODE>"] = "[${account.firstName}]"
            }

            if (!account.lastName.isNullOrEmpty()) {
                it.codesToReadableMap["[$ACCOUNT_LAST_NAME_CODE]"] = "[${account.lastName}]"
                it.codesToReadableMap["<$ACCOUNT_LAST_NAME_CODE>"] = "[${account.lastName}]"
            }
        }

    }

    private fun initListener() {
        binding.containerLayout.setOnClickListener {
            hideKeyboard()
        }
    }

    /**
     * The greeting profile and the excuse phrase are each requested twice, once with false and
     * once with true as the second argument.
     */
    private fun initSecretaryProfiles() {
        presenter?.getSecretaryProfiles(account, false)
        presenter?.getSecretaryProfiles(account, true)
        val language = LocaleHelper.getLanguage(context)
        // The !! throws if LocaleHelper yields no language.
        val languageId = UILanguageUtils.getLanguageId(language!!)
        presenter?.getGreetingTemplates(languageId)
        // The company name is requested two seconds later on the main looper; its callback
        // re-renders templates and reloads the greeting, and returns early if the view is gone by
        // then.
        Handler(Looper.getMainLooper()).postDelayed({
            presenter?.getCompanyName(account, true)
        }, 2000)

        // defaultCompanyName is set only for a non-empty stored value, otherwise it keeps its
        // previous value.
        localPreferencesDataSource.getPreference(
            account.userAccountId, "greeting_company_name_key", account.company
        ) { preference ->
            if (!preference.value.isNullOrEmpty()) defaultCompanyName = preference.value
        }

        presenter?.getExcusePhrase(account, false)
        presenter?.getExcusePhrase(account, true)
    }

    private fun requestChangeCompanyNameDialog() {

        // Returns early while a sheet is already added or when there is no activity to host it.
        if (requestCompanyNameDialog?.isAdded == true) return
        val fm = activity?.supportFragmentManager ?: return

        // The sheet gets the adapter's current company name; its request callback opens
        // MessageToSecretaryActivity for the CALLER_GREETING case.
        adapter?.let {
            requestCompanyNameDialog = ModalBottomSheet(
                companyName = it.companyName, callbackRequest = {
                    startActivity(
                        MessageToSecretaryActivity.newIntent(
                            requireContext(), account, "CALLER_GREETING"
                        )
                    )
                })
            requestCompanyNameDialog?.show(fm, "ModalBottomSheet")
        }
    }

    /**
     * Acts only after the greeting was edited: caches plainGreetingText for undo, drops focus,
     * reloads the saved greeting (onGreetingTextLoaded then clears hasChanged and hides the
     * buttons) and shows the undo snackbar.
     */
    private fun onClickCancel() {
        adapter?.let { viewAdapter->
            if (viewAdapter.hasChanged) {
                viewAdapter.cachedEditingText = SpannableString(viewAdapter.plainGreetingText)
                viewAdapter.edtGreeting?.clearFocus()
                presenter?.getSecretaryProfiles(account, false)
                showDiscardedChangedSnackBar()
            }
        }
    }

    override fun setLoadingGreetingIndicator(active: Boolean) {
        // Presenter callbacks can arrive after the view is destroyed; the view check makes them
        // no-ops then.
        view ?: return
        if (active) {
            adapter?.progressGreetingIndicator?.visibility = View.VISIBLE
            adapter?.progressGreetingIndicator?.animate()
        } else {
            adapter?.progressGreetingIndicator?.visibility = View.GONE
        }
    }

    override fun setSwipeRefreshing(active: Boolean) {
    }

    /**
     * plainGreetingText keeps the raw codes for saving, while readableGreetingText replaces every
     * map key, ignoring case. For account and company codes the value goes through
     * GreetingsUtils.stripTags first; other chip codes are replaced by their bracketed label as
     * stored.
     */
    override fun onGreetingTextLoaded(greetingText: String) {
        view ?: return
        adapter?.let {
            // Tests the raw text for the bare code, so either bracket form counts.
            it.companyNameIsExisted = greetingText.contains(COMPANY_NAME_CODE)

            it.plainGreetingText = greetingText
            it.readableGreetingText = greetingText
            it.codesToReadableMap.forEach { (key, value) ->
                val codeRemoveTag = GreetingsUtils.stripTags(key)
                when (codeRemoveTag) {
                    ACCOUNT_SALUTATION_CODE, ACCOUNT_FIRST_NAME_CODE, ACCOUNT_LAST_NAME_CODE, COMPANY_NAME_CODE -> {
                        it.readableGreetingText =
                            it.readableGreetingText?.replace(key, GreetingsUtils.stripTags(value), true)
                    }

                    else -> it.readableGreetingText = it.readableGreetingText?.replace(key, value, true)
                }
            }
            it.edtGreeting?.setText(it.readableGreetingText)

            // Freshly loaded text counts as unchanged, so the save and cancel buttons are hidden.
            it.hasChanged = false
            setEditingEnable(false)
        }
    }

    /**
     * Raw templates are kept in greetingTemplates so onCompanyNameLoaded can re-render them after
     * the map changes; the dropdown gets readable forms. An empty list only clears
     * greetingTemplates and leaves the dropdown as it was.
     */
    override fun onGreetingTemplateLoaded(templates: List<String>) {
        view ?: return
        adapter?.let {
            it.greetingTemplates.clear()
            if (templates.isNotEmpty()) {
                it.greetingTemplates.addAll(templates)
                val tmpTemplates = mutableListOf<String>()
                val strippedTmpTemplates = mutableListOf<String>()
                templates.forEach { template ->
                    var readableGreeting = template
                    it.codesToReadableMap.forEach { (key, value) ->
                        readableGreeting = readableGreeting.replace(key, GreetingsUtils.stripTags(value), true)
                        // Adds every map value once per template, so 3 templates and 10 map
                        // entries give 30 highlighted texts, with repeats.
                        strippedTmpTemplates.add(GreetingsUtils.stripTags(value))
                    }
                    tmpTemplates.add(readableGreeting)
                }
                // The dropdown adapter is created on the first load; later loads swap its lists in
                // place and notify.
                context?.let { context ->
                    if (it.templateAdapter == null) {
                        it.templateAdapter = GreetingTemplateAdapter(
                            context, R.layout.greeting_template_item, tmpTemplates
                        )
                        it.templateDropDown?.setAdapter(it.templateAdapter)
                        it.templateAdapter?.highlightedTexts = strippedTmpTemplates
                    } else {
                        it.templateAdapter?.templates = tmpTemplates
                        it.templateAdapter?.highlightedTexts = strippedTmpTemplates
                    }
                    it.templateAdapter?.notifyDataSetChanged()
                }

            }
        }
    }

    /**
     * An empty name falls back to the stored preference, and if that is unset the current
     * companyName stays. The company entry is stored without the brackets the other map values
     * get.
     */
    override fun onCompanyNameLoaded(companyName: String) {
        view ?: return
        adapter?.let {
            if (companyName.isNotEmpty()) {
                it.companyName = companyName
            } else {
                defaultCompanyName?.let { company -> it.companyName = company }
            }
            it.codesToReadableMap["[$COMPANY_NAME_CODE]"] = it.companyName
            it.codesToReadableMap["<$COMPANY_NAME_CODE>"] = it.companyName
            // A copy is passed because onGreetingTemplateLoaded clears greetingTemplates before
            // refilling it from its argument; passing the same list would empty it.
            val list: MutableList<String> = mutableListOf()
            list.addAll(it.greetingTemplates)
            onGreetingTemplateLoaded(list)

            it.edtGreeting?.isEnabled = true
            // Reloading the greeting reruns the replacement so the new name shows in the editor.
            presenter?.getSecretaryProfiles(account, false)
        }
    }

    override fun showMessage(message: String) {
        activity?.makeToast(message)
    }

    override fun showSnackBar(messageId: Int) {
        view?.let { v ->
            snackBar?.dismiss()
            snackBar = Snackbar.make(v, messageId, Snackbar.LENGTH_LONG)
            snackBar?.show()
        }
    }

    override fun refresh() {
        // Refreshing only re-derives which rows are open and done from onboardingModule.
        checkStepDone()
    }

    override fun setExcuseSuggestionAdapter(messageList: List<Excuse>) {
        view ?: return
        // An empty list leaves both the prefill and the current suggestions untouched.
        if(messageList.isEmpty()){
            return
        }
        // Null excuses become empty strings, so suggestion positions still match messageList.
        val excuseList: MutableList<String> = mutableListOf()
        for (item in messageList) {
            excuseList.add(item.excuse ?: "")
        }
        adapter?.let {
            // Prefills only into an empty excuse field when no default call handling has been
            // loaded into editingInstruction.
            if (it.instructionBox?.binding?.atvExcuse?.text?.length == 0 && it.editingInstruction == null && messageList.isNotEmpty()) {
                val prefillExcuse = messageList.first().excuse
                if (prefillExcuse != null) {
                    // Override old saved excuse text if has
                    it.instructionBox?.setPrefillExcuseText(prefillExcuse)

                    // Sync the old and new excuse text with the prefilled value.
                    it.oldExcuseText = prefillExcuse
                    it.newExcuseText = prefillExcuse
                }
            }

            // Suggestions are replaced on every non-empty load, even when no prefill happened.
            it.instructionBox?.adapter = (
                AutoCompleteAdapter(
                    requireActivity(), R.layout.excues_phase_item_list, android.R.id.text1, excuseList
                )
            )
        }
    }

    override fun onDefaultCallHandlingLoaded(defaultCallHandling: DefaultCallHandling) {
        view ?: return
        adapter?.let {
            // Setting editingInstruction also stops later excuse loads from prefilling the field.
            it.editingInstruction = CallHandlingCalendarUtil.convertToInstructionData(defaultCallHandling)
            setEditingDefaultEnable(false)
        }
    }

    /**
     * The Snackbar with undo option if user click on undo, content in EditText will restored back.
     */
    private fun showDiscardedChangedSnackBar() {
        // Undo restores only a non-empty cached text, into plainGreetingText, and marks the
        // greeting changed again; a missing or empty cache makes undo do nothing.
        view?.let {
            snackBar?.dismiss()
            snackBar = Snackbar.make(it, R.string.discarded_change, Snackbar.LENGTH_LONG).setAction(R.string.undo) {
                adapter?.let { adapt ->
                    val oldEditingText = adapt.cachedEditingText
                    if (oldEditingText != null) {
                        if (oldEditingText.isNotEmpty()) {
                            adapt.plainGreetingText = oldEditingText.toString()
                            adapt.edtGreeting?.requestFocus()
                            adapt.hasChanged = true
                        }
                    }
                }
            }.setActionTextColor(Color.YELLOW)
            snackBar?.show()
        }
    }

    private fun setEditingEnable(isEnable: Boolean) {
        // Also records the state in isEnableSaveGreeting.
        adapter?.buttonsRl?.visibility = if (isEnable) View.VISIBLE else View.GONE
        isEnableSaveGreeting = isEnable
    }

    private fun setEditingDefaultEnable(isEnable: Boolean) {
        adapter?.buttonsDefaultRl?.visibility = if (isEnable) View.VISIBLE else View.GONE
    }

    /**
     * Shows the greeting's completion background for one second, then hides it and runs callback.
     * With no view or adapter the callback never runs, so the wizard is not advanced.
     */
    fun showCompleteBgSec1(callback: () -> Unit) {
        view ?: return
        adapter?.let {
            it.bgGreeting?.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed({
                it.bgGreeting?.visibility = View.GONE
                callback()
            }, 1000)
        }
    }

    /**
     * Same as showCompleteBgSec1, for the instruction row's background.
     */
    fun showCompleteBgSec2(callback: () -> Unit) {
        view ?: return
        adapter?.let {
            it.bgDefault?.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed({
                it.bgDefault?.visibility = View.GONE
                callback()
            }, 1000)
        }
    }

    override fun onResume() {
        super.onResume()
        listener.setTextTitle(getString(R.string.secretary_profile))
        checkStepDone()
        adapter?.let {
            // onboardingModule is a public var, so the adapter is handed the current one before it
            // redraws.
            it.onboardingModule = onboardingModule
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page resets to greeting open and instruction closed, using the fixed two-row
        // layout.
        adapter?.let { a ->
            a.secretaryModels?.let {
                it[0].isActive = true
                it[1].isActive = false
                a.notifyDataSetChanged()
            }
        }
    }

    /**
     * Greeting COMPLETED: marked done and kept open unless the instruction row is open; otherwise
     * the greeting is expanded. Instruction COMPLETED: done and closed; otherwise opened only if
     * the greeting row is closed. Example: greeting COMPLETED, instruction pending, both rows
     * closed gives greeting open, so the instruction stays closed. A missing module counts as not
     * completed.
     */
    fun checkStepDone() {
        view ?: return
        adapter?.let {
            it.secretaryModels?.let { ims ->
                val stepGreeting = onboardingModule.modules.find { it.name == "OAM_GREETING" }
                if (stepGreeting?.status == "COMPLETED") {
                    ims[0].isDone = true
                    if (!ims[1].isActive) {
                        ims[0].isActive = true
                    }
                } else {
                    expandStep(0)
                }

                val stepDefaultInstruction = onboardingModule.modules.find { it.name == "OAM_DEFAULT_INSTRUCTION" }
                if (stepDefaultInstruction?.status == "COMPLETED") {
                    ims[1].isDone = true
                    ims[1].isActive = false
                } else if (!ims[0].isActive) {
                    expandStep(1)
                }
                it.notifyDataSetChanged()
            }
        }
    }

    /**
     * Only clears focus from the excuse field; expandStep uses the View extension of the same name
     * instead.
     */
    fun hideKeyboard() {
        adapter?.instructionBox?.binding?.atvExcuse?.clearFocus()
    }

    /**
     * The excuse check runs only when the instruction data check returned true, so instructionBox
     * is non-null at the !!. Only a valid form sends the update, and newTypeName and newExcuseText
     * must then be non-null. The callback runs whenever the adapter exists and reports whether the
     * form was valid.
     */
    fun onSaveDefaultClick(callback: (isDefaultSuccessfullySaved: Boolean) -> Unit) {
        adapter?.let {
            val isTypeChanged = it.oldTypeName == it.newTypeName
            val isExcuseChanged = it.oldExcuseText == it.newExcuseText

            val validPhrase = it.instructionBox?.validateInstructionData() == true && it.instructionBox?.validExcusePhrase()!!

            val isDefaultSuccess = true == validPhrase

            if (isDefaultSuccess) {
                presenter?.updateDefaultInstruction(
                    account, DefaultCallHandling(it.newTypeName!!, it.newExcuseText!!)
                )
            }

            callback.invoke(isDefaultSuccess)
        }
    }

    // The view adapter action callback
    private val secretaryAdapterActionListener = object : SecretaryViewAdapter.SecretaryAdapterActionListener {
        override fun onStepperItemClicked(step: Int) {
            expandStep(step)
            // The wizard re-evaluates its button after the open row changes.
            listener.updateEnableButton()
        }

        override fun onRequestCompanyNameChange() {
            requestChangeCompanyNameDialog()
        }

        override fun onCancelGreeting() {
            onClickCancel()
        }

        override fun setEditingEnable(isEnable: Boolean) {
            this@SecretaryProfileFragment.setEditingEnable(isEnable)
        }

        override fun setEditingDefaultEnable(isEnable: Boolean) {
            this@SecretaryProfileFragment.setEditingDefaultEnable(isEnable)
        }

        // The update is sent without waiting for its result; the completion animation and wizard
        // step follow regardless. If either module is missing from modules, the wizard is not
        // notified.
        override fun onSaveGreeting(plainGreetingText: String) {
            view ?: return
            presenter?.updateGreeting(account, plainGreetingText)
            onboardingModule.modules.find { it.name == "OAM_GREETING" }?.let { step3 ->
                showCompleteBgSec1 {
                    onboardingModule.modules.find { it.name == "OAM_DEFAULT_INSTRUCTION" }?.let { step4 ->
                        if (step4.status != "COMPLETED") {
                            listener.nextStep(step3.id, true, false, true)
                            proceedNextStep(1)
                        } else {
                            listener.nextStep(step3.id, true, true, true)
                        }
                    }
                }
            }
        }

        // Only a valid form leads to the animation and the wizard step.
        override fun onSaveDefault() {
            view ?: return
            onSaveDefaultClick { isDefaultSuccess ->
                if (isDefaultSuccess) {
                    onboardingModule.modules.find { it.name == "OAM_DEFAULT_INSTRUCTION" }?.let { step4 ->
                        showCompleteBgSec2 {
                            onboardingModule.modules.find { it.name == "OAM_GREETING" }?.let { step3 ->
                                if (step3.status != "COMPLETED") {
                                    listener.nextStep(step4.id, true, false, true)
                                    proceedNextStep(0)
                                } else {
                                    listener.nextStep(step4.id, true, true, true)
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun onCancelDefault() {
            // Cancelling the instruction reloads the saved default from the presenter.
            presenter?.getSecretaryProfiles(account, false)
        }
    }

    /**
     * Exactly the given row becomes open and all others close; a step outside the list closes
     * every row. The change is animated over 250 ms.
     */
    fun expandStep(step: Int) {
        view?.hideKeyboard()
        adapter?.let {
            it.secretaryModels?.let { ims ->
                for (i in ims.indices) {
                    ims[i].isActive = step == i
                }
                TransitionManager.beginDelayedTransition(
                    binding.recycleView, AutoTransition().setDuration(250L)
                )
                it.notifyDataSetChanged()
            }
        }
    }

    /**
     * With the two rows, the other row is marked done and the given step is expanded: 0 marks row
     * 1 done and opens row 0, while 1 marks row 0 done and opens row 1. A step of 2 marks row 1
     * done and opens nothing.
     */
    internal fun proceedNextStep(step: Int) {
        if (step == 0) {
            val nextStep = step + 1
            adapter?.let {
                it.secretaryModels?.let { ims ->
                    if (nextStep < ims.size) {
                        ims[nextStep].isDone = true
                    }
                    if (step < ims.size) {
                        expandStep(step)
                    }
                }
            }
        } else {
            val previousStep = step - 1
            adapter?.let {
                it.secretaryModels?.let { ims ->
                    if (previousStep < ims.size) {
                        ims[previousStep].isDone = true
                    }
                    val nextStep = previousStep + 1
                    if (nextStep < ims.size) {
                        expandStep(nextStep)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated here without a parent, so onCreateView returns the same root every time.
        binding = FragmentOnBoardingSecretaryProfileBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Marks this fragment as contributing to the options menu.
        setHasOptionsMenu(true)
        return binding.root
    }

    /**
     * Order matters: the listener and adapter must exist before the presenter is asked for data,
     * since answers are written into the adapter and dropped while it is null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListener()
        initRecycleView()
        initSecretaryProfiles()
    }

    companion object {
        /**
         * Codes that account fields and the company name replace inside greeting text, in both
         * bracket forms.
         */
        const val COMPANY_NAME_CODE = "COMPANYNAME"
        const val ACCOUNT_FIRST_NAME_CODE = "ACCOUNT_FIRSTNAME"
        const val ACCOUNT_LAST_NAME_CODE = "ACCOUNT_LASTNAME"
        const val ACCOUNT_SALUTATION_CODE = "ACCOUNT_SALUTATION"

        private const val ESTIMATED_SPACE_HEIGHT_NEEDED_TO_SCROLL_TO_TITLE = 300

        private const val SCROLLING_MARGIN_TOP = 100

        private const val VIEW_ANIMATION_DURATION = 300
        /**
         * Chip codes excluded from clickableChips.
         */
        private const val BEARBEITER_CODE = "BEARBEITER"
        private const val EMPLOYEE_CODE = "EMPLOYEE"
        /**
         * Builds the page with its module and wizard listener; the presenter is assigned
         * separately.
         */
        fun newInstance(
            onboardingModule: OnboardingModule, listener: OnBoardingSetupWizardActionListener,
        ): SecretaryProfileFragment {
            return SecretaryProfileFragment(onboardingModule, listener)
        }
    }
}
