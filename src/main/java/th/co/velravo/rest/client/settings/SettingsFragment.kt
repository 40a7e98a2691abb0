/*
 * Shows the settings screen as a list of groups, each holding its entries, built from the
 * navigation menu that the presenter publishes, and opens the screen that belongs to each entry.
 * The view observes the presenter's menu LiveData and asks for the account's visible features. It
 * marks menus enabled on the disk executor and hands the enabled groups back to SettingsAdapter on
 * the main thread. Taps return through actionListener: a group toggle is saved through the
 * presenter while ignoreLiveData holds off menu updates, and an entry tap is routed by its id in
 * onSubMenuSelected. The language picker restarts the app after a change, contact sharing is
 * routed by permission state, and a password check guards the change-password screen.
 */
package th.co.velravo.rest.client.settings

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Html
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miverix.android.R
import de.miverix.android.common.ext.toast
import de.miverix.android.common.permission.PermissionUtil
import de.miverix.android.common.ui.dialogs.ProgressDialog
import de.miverix.android.databinding.NewSettingsFragmentBinding
import de.miverix.android.main.MainActivity
import de.miverix.android.selfsetup.ui.WebViewActivity
import de.miverix.android.settings.utils.LocaleHelper
import th.co.velravo.rest.client.account.security.SecurePasswordManager
import th.co.velravo.rest.client.calendar.instruction.standard.StandardCallHandlingActivity
import th.co.velravo.rest.client.calendar.setting.callhandling.CallHandlingCalendarActivity
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.contact.permission.ContactPermissionActivity
import th.co.velravo.rest.client.contact.settings.ContactSyncSettingActivity
import th.co.velravo.rest.client.feedback.secretary.MessageToSecretaryActivity
import th.co.velravo.rest.client.forwarding.automatic.ForwardingAutomaticActivity
import th.co.velravo.rest.client.incomingcall.setup.IncomingCallActivity
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.client.onboarding.OnboardingAssistantActivity
import th.co.velravo.rest.client.settings.account.password.ChangePasswordActivity
import th.co.velravo.rest.client.settings.account.recovery.contacts.AccountRecoveryContactsActivity
import th.co.velravo.rest.client.settings.adapter.SettingsAdapter
import th.co.velravo.rest.client.settings.application.imprint.ImprintActivity
import th.co.velravo.rest.client.settings.application.notification.AppNotificationActivity
import th.co.velravo.rest.client.settings.application.troubleshooting.TroubleShootingActivity
import th.co.velravo.rest.client.settings.appointmentmaking.AppointmentMakingActivity
import th.co.velravo.rest.client.settings.businessdetail.BusinessDetailActivity
import th.co.velravo.rest.client.settings.businessterminology.BusinessTerminologyActivity
import th.co.velravo.rest.client.settings.callscenario.list.CallScenariosActivity
import th.co.velravo.rest.client.settings.companyculture.CompanyCultureActivity
import th.co.velravo.rest.client.settings.companyinformation.CompanyInformationActivity
import th.co.velravo.rest.client.settings.dialog.MoreInfoDialogFragment
import th.co.velravo.rest.client.settings.emails.EmailServiceActivity
import th.co.velravo.rest.client.settings.employeelist.EmployeeListActivity
import th.co.velravo.rest.client.settings.faxes.FaxNumbersActivity
import th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreach.PhoneNumberWeCanReachActivity
import th.co.velravo.rest.client.settings.greeting.GreetingActivity
import th.co.velravo.rest.client.settings.infodoc.InfoDocumentActivity
import th.co.velravo.rest.client.settings.invoicedata.InvoiceDataActivity
import th.co.velravo.rest.client.settings.language.UILanguageActivity
import th.co.velravo.rest.client.settings.locationinformation.LocationInformationActivity
import th.co.velravo.rest.client.settings.notification.callnote.CallNotesNotificationActivity
import th.co.velravo.rest.client.settings.paymentdata.PaymentDataActivity
import th.co.velravo.rest.client.settings.phonepassword.PhonePasswordActivity
import th.co.velravo.rest.client.settings.privacy.GoogleAnalyticsActivity
import th.co.velravo.rest.client.settings.redirects.LandlineNumbersActivity
import th.co.velravo.rest.client.settings.secretary.information.current.CurrentInformationActivity
import th.co.velravo.rest.client.settings.secretary.information.important.ImportantInformationActivity
import th.co.velravo.rest.client.settings.secretary.numbers.SecretaryPhoneNumbersActivity
import th.co.velravo.rest.client.settings.secretarycheatsheet.SecretaryCheatSheetActivity
import th.co.velravo.rest.client.settings.taxinformation.TaxInformationActivity
import th.co.velravo.rest.client.settings.utils.searchsetting.SearchSettingActivity
import th.co.velravo.rest.client.settings.voicemails.VoicemailNumbersActivity
import th.co.velravo.rest.client.settings.waitingqueue.WaitingQueueActivity
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.client.utils.ViewAnimation
import th.co.velravo.rest.client.whatsnew.WhatsNewActivity
import th.co.velravo.rest.model.document.DocumentNotificationType
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.VisibleFeature

/**
 * Acts as the View of SettingsContract. Every presenter call is null-safe, so with no presenter no
 * menu observer is registered and the list stays empty.
 */
class SettingsFragment : BaseFragment(), SettingsContract.View {

    /**
     * Created in onViewCreated; until then setLoadingIndicator does nothing.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Its selectedPosition marks the expanded row. onResume and scrollToExpandedPosition read it
     * as a child index of the RecyclerView.
     */
    var adapter: SettingsAdapter? = null
    /**
     * Holds only the enabled groups of the last applied list. It is passed to the search screen
     * and stays null until the first list is applied.
     */
    var navigationsMenu : List<NavigationMenu>? = null
    /**
     * Written on the main thread in the menu observer before generateSettings runs, and read on
     * the disk thread inside generateSettings.
     */
    private var visibleFeatures: List<VisibleFeature>? = null
    override var presenter: SettingsContract.Presenter? = null
    private lateinit var binding: NewSettingsFragmentBinding
    /**
     * True from a group toggle until 1000 after the presenter finishes saving it, and reset by
     * onAccountChanged. While it is true, menu updates are dropped both when they arrive and when
     * their built list returns.
     */
    private var ignoreLiveData : Boolean = false
    /**
     * Created on first use in generateSettings. It supplies the disk thread that builds the list
     * and the main thread that receives it.
     */
    private val appExecutors: AppExecutors by lazy {
        AppExecutors()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated once per fragment instance with no parent, so onCreateView returns this same
        // root each time the view is created again.
        binding = NewSettingsFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so that onOptionsItemSelected receives the search item.
        setHasOptionsMenu(true)
        progressDialog = ProgressDialog(parentFragmentManager)
        // Must run after the view exists, because the menu observer is tied to viewLifecycleOwner.
        initRecycleView()
        // Language codes for the picker; languageClicked sees an empty array until this line runs.
        languages = requireContext().resources.getStringArray(R.array.settings_langauges)
    }

    override fun onResume() {
        super.onResume()
        // When the screen resumes, scrolls back to the expanded group at once, without the 300
        // delay that scrollToExpandedPosition adds.
        adapter?.let {
            if(it.selectedPosition != null) {
                // The core-ktx get operator returns the child view at that index, so the position
                // is used as an index among the current children.
                val positionViewHolder =
                    binding.recycleView[it.selectedPosition!!]

                if (activity != null && activity?.windowManager != null) {
                    // Scrolls the outer scroll view to the child's y coordinate, with 200 as the
                    // duration and an empty completion block.
                    ViewAnimation.scrollWithDuration(
                        binding.scrollView,
                        positionViewHolder.y.toInt(),
                        200
                    ) {

                    }
                }
            }
        }
    }

    private fun initRecycleView(){
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recycleView.setHasFixedSize(false)
        // The RecyclerView does not scroll by itself; the enclosing scrollView does. That is why
        // scrolling to a row uses the row's y in scrollView.
        binding.recycleView.isNestedScrollingEnabled = false
        binding.recycleView.layoutManager = layoutManager
        adapter = SettingsAdapter(requireContext(), actionListener)
        binding.recycleView.adapter = adapter
        // Observed with viewLifecycleOwner, so the observer stops when the view is destroyed and
        // is added again on the next onViewCreated.
        presenter?.getNavigationMenuLiveData()?.observe(viewLifecycleOwner, {
            // Skips updates during the toggle window, so the adapter keeps the rows the user just
            // changed.
            if(ignoreLiveData){
                return@observe
            }

            // An empty menu leaves the previous rows in place instead of clearing them.
            if(it.isEmpty()){
                return@observe
            }

            // visibleFeatures must be stored before generateSettings runs, because
            // generateSettings reads the field and not a parameter.
            presenter?.getVisibleFeatures(account.userAccountId) { visibleFeatures ->
                this@SettingsFragment.visibleFeatures = visibleFeatures
                generateSettings(it) { navigations ->
                    // a toggle tapped while this list was built is newer than it: the rows stay
                    if (ignoreLiveData) return@generateSettings
                    // The adapter and the search list get the same filtered groups; a group with
                    // no enabled entry is hidden.
                    adapter?.settings = navigations.filter { menu -> menu.isEnable }
                    navigationsMenu = navigations.filter { menu -> menu.isEnable }
                    adapter?.notifyDataSetChanged()
                    // The scroll waits 300 so the new rows can be laid out first.
                    scrollToExpandedPosition()
                }
            }
        })
    }

    /**
     * Builds a two-level tree from the flat list: the settings root's children are groups, and
     * their children are entries. It mutates the NavigationMenu objects from the LiveData in
     * place, then delivers the groups on the main thread. Example: features [X], with X mapped to
     * ids 10 and 11, enable menus 10 and 11. A group whose children are 10 and 12 (12 disabled)
     * ends enabled.
     */
    private fun generateSettings(navigations: List<NavigationMenu>, callback: (List<NavigationMenu>) -> Unit){
        appExecutors.diskIO.execute {
            // Features only switch menus on. A menu not covered keeps the isEnable it already had,
            // and a null or empty feature list enables nothing here.
            if (!visibleFeatures.isNullOrEmpty()) {
                // For each feature name in the map that the account has, each listed id is enabled
                // on the first menu with that id; ids missing from the list are skipped.
                NavigationMenu.featureToNavigationMenuMap.forEach { featureMap ->
                    visibleFeatures?.firstOrNull { it.name == featureMap.key }?.let {
                        featureMap.value.forEach { navigationId ->
                            navigations.firstOrNull { navigation -> navigation.id == navigationId }
                                ?.let { menu ->
                                    menu.isEnable = true
                                }
                        }
                    }
                }
            }

            //Always enabled
            navigations.firstOrNull { it.id == NavigationMenu.RECOMMEND_APP_ID }?.isEnable = true
            //Always hidden
            navigations.firstOrNull { it.id == NavigationMenu.TUTORIAL_ID }?.isEnable = false

            //Submenus with group titles
            val settingsMenu = navigations.firstOrNull { it.id == NavigationMenu.SETTINGS_ID }
            // Groups are the menus whose parentId is the root's id. With no settings root, the
            // steps below are skipped and an empty list is delivered.
            settingsMenu?.subMenus = navigations.filter { it.parentId == settingsMenu.id }
            // Each group's earlier isEnable value is overwritten. A group with no entries gets
            // false, since any on an empty list is false.
            settingsMenu?.subMenus?.forEach { menu ->
                menu.subMenus =
                    navigations.filter { it.parentId == menu.id }
                //A group is enabled when any of its entries is enabled
                menu.isEnable =  menu.subMenus?.any { it.isEnable } ?: false
            }

            // The callback touches the adapter, so it is posted to the main thread.
            appExecutors.mainThread.execute {
                callback.invoke(settingsMenu?.subMenus ?: emptyList())
            }
        }
    }

    /**
     * Posts the scroll 300 later on the main looper, so it runs after the layout that
     * notifyDataSetChanged or a group expansion has queued. selectedPosition is read when the
     * scroll runs, not when it is posted.
     */
    fun scrollToExpandedPosition(){
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            adapter?.let {
                if(it.selectedPosition != null && binding.recycleView != null) {
                    val positionViewHolder =
                        binding.recycleView[it.selectedPosition!!]

                    // Skips the scroll when the fragment is no longer attached to an activity.
                    if (activity != null && activity?.windowManager != null) {
                        ViewAnimation.scrollWithDuration(
                            binding.scrollView,
                            positionViewHolder.y.toInt(),
                            200
                        ) {

                        }
                    }
                }
            }

        },300)
    }

    /**
     * Receives adapter events; initRecycleView creates the adapter with this listener.
     */
    private val actionListener : SettingsAdapter.SettingActionListener = object: SettingsAdapter.SettingActionListener{
        override fun onSettingMenuClicked(clickedMenu: NavigationMenu?, changedItem: List<NavigationMenu>, position: Int) {
            // Set before the save starts, so an update that arrives during the save cannot replace
            // the rows this tap changed.
            ignoreLiveData = true
            // changedItem is the list the adapter passes for the tap. If the presenter never
            // invokes the callback, the flag stays set until onAccountChanged.
            presenter?.onNavigationItemSelected(changedItem){
                // Keeps ignoring updates for 1000 more after the save completes.
                Handler(Looper.getMainLooper()).postDelayed({
                    ignoreLiveData = false
                },1000)

            }
            // Runs right away rather than after the save, so the expanded group is brought into
            // view.
            scrollToExpandedPosition()
        }

        override fun onSettingSubMenuClicked(submenu: NavigationMenu, position: Int) {
            // Opens the entry's screen here first, then lets the presenter react to the same
            // selection.
            this@SettingsFragment.onSubMenuSelected(submenu)
            presenter?.onSubMenuSelected(submenu)
        }

        override fun onLaunchMoreDialog(setting: NavigationMenu) {
            launchMoreDialog(setting)
        }

    }

    /**
     * Maps an entry id to its screen, and ids not listed do nothing. Most cases open an activity
     * with the current account; the rest verify a password, check a permission, show a dialog or
     * switch the main navigation.
     */
    private fun onSubMenuSelected(submenu: NavigationMenu){
        when(submenu.id) {
            NavigationMenu.APPOINTMENT_MAKING_CALENDAR_ID -> {
                startActivity(
                    AppointmentMakingActivity.newIntent(
                        requireContext(),
                        account
                    )
                )
            }
            NavigationMenu.WAITING_QUEUE_ID -> {
                startActivity(
                    WaitingQueueActivity.newIntent(
                        requireContext(),
                        account
                    )
                )
            }
            NavigationMenu.UI_LANGUAGE_ID -> {
                startActivity(
                    UILanguageActivity.newIntent(
                        requireContext(),
                        account
                    )
                )
            }

            NavigationMenu.IMPRINT_ID -> {
                startActivity(
                    ImprintActivity.newIntent(
                        requireContext(),
                        account
                    )
                )
            }
            // Opens the change-password screen only after the stored password verifies.
            NavigationMenu.PASSWORD_ID -> {
                validateUserAccount(account)
            }
            NavigationMenu.ACCOUNT_RECOVERY_CONTACTS_ID -> {
                startActivity(
                    AccountRecoveryContactsActivity.newIntent(
                        requireContext(),
                        account
                    )
                )
            }
            NavigationMenu.TELEPHONE_PASSWORD_ID -> {
                startActivity(PhonePasswordActivity.newIntent(requireContext(),account))
            }
            NavigationMenu.GREETING_ID -> {
                startActivity(GreetingActivity.newIntent(requireContext(), account))
            }
            NavigationMenu.DEFAULT_INSTRUCTION_ID -> {
                // Opens the standard handling screen with false and a newly built
                // DefaultCallHandling.
                startActivity(
                    StandardCallHandlingActivity.newIntent(
                        requireContext(),
                        account,
                        false,
                        DefaultCallHandling()
                    )
                )
            }
            NavigationMenu.CALL_SCENARIO_ID -> {
                startActivity(CallScenariosActivity.newIntent(requireContext(),account))
            }
            NavigationMenu.EMPLOYEE_LIST_ID -> {
                startActivity(EmployeeListActivity.newIntent(requireContext(),account))
            }
            NavigationMenu.MESSAGE_TO_SECRETARY_ID -> {
                startActivity(MessageToSecretaryActivity.newIntent(requireContext(),account))
            }
            NavigationMenu.SECRETARY_CHEAT_SHEET_ID -> {
                startActivity(SecretaryCheatSheetActivity.newIntent(requireContext(), account))
            }
            NavigationMenu.INFO_DOCS_ID -> {
                startActivity(InfoDocumentActivity.newIntent(requireContext(), account))
            }
            NavigationMenu.CURRENT_INFO -> {
                startActivity(CurrentInformationActivity.newIntent(requireContext(), account))
            }
            NavigationMenu.IMPORTANT_INFO -> {
                startActivity(ImportantInformationActivity.newIntent(requireContext(), account))
            }
            NavigationMenu.COMPANY_INFO_ID -> {
                startActivity(CompanyInformationActivity.newIntent(requireContext(), account))
            }
            NavigationMenu.BUSINESS_DETAILS -> {
                startActivity(BusinessDetailActivity.newIntent(requireContext(), account))
            }
            NavigationMenu.COMPANY_CULTURE_ID -> {
                startActivity(CompanyCultureActivity.newIntent(requireContext(), account))
            }
            NavigationMenu.BUSINESS_TERMINOLOGY_ID -> {
                startActivity(BusinessTerminologyActivity.newIntent(requireContext(), account))
            }
            NavigationMenu.LOCATION_INFO_ID -> {
                startActivity(LocationInformationActivity.newIntent(requireContext(), account))
            }
            NavigationMenu.FORWARDING_LANDLINE_NUMBER_ID -> {
                startActivity(LandlineNumbersActivity.newIntent(requireContext(), account))
            }
            NavigationMenu.VOICEMAILS_ID -> {
                startActivity(VoicemailNumbersActivity.newIntent(requireContext(), account))
            }
            NavigationMenu.FAX_NUMBERS_ID -> {
                startActivity(FaxNumbersActivity.newIntent(requireContext(), account))
            }
            NavigationMenu.PHONE_NUMBER_WE_CAN_REACH_ID -> {
                startActivity(PhoneNumberWeCanReachActivity.newIntent(requireContext(), account))
            }
            // Opens the same activity as PHONE_NUMBER_WE_CAN_REACH_ID, with an extra true
            // argument.
            NavigationMenu.EMERGENCY_NUMBERS_ID -> {
                startActivity(PhoneNumberWeCanReachActivity.newIntent(requireContext(), account, true))
            }
            NavigationMenu.SECRETARY_NUMBERS_ID -> {
                startActivity(SecretaryPhoneNumbersActivity.newIntent(requireContext(), account))
            }
            NavigationMenu.HOW_TO_SETUP_FORWARDING_ID -> {
                startActivity(ForwardingAutomaticActivity.newIntent(requireContext(), account, false))
            }
            NavigationMenu.APP_NOTIFICATION_ID -> {
                startActivity(AppNotificationActivity.newIntent(requireContext(), account))
            }
            // The three notification entries share one activity and differ only in the
            // DocumentNotificationType they pass.
            NavigationMenu.CALL_NOTES_NOTIFICATION_ID -> {
                startActivity(CallNotesNotificationActivity.newIntent(requireContext(), account,
                    DocumentNotificationType.CALLNOTES))
            }
            NavigationMenu.VOICE_NOTIFICATION_ID -> {
                startActivity(CallNotesNotificationActivity.newIntent(requireContext(), account,
                    DocumentNotificationType.VOICEMAILS))
            }
            NavigationMenu.FAX_NOTIFICATION_ID -> {
                startActivity(CallNotesNotificationActivity.newIntent(requireContext(), account,
                    DocumentNotificationType.FAXES))
            }
            NavigationMenu.INVOICE_DATA -> {
                startActivity(InvoiceDataActivity.newIntent(requireContext(), account))
            }
            NavigationMenu.TAX_INFORMATION -> {
                startActivity(TaxInformationActivity.newIntent(requireContext(), account))
            }
            NavigationMenu.PAYMENT_DATA -> {
                startActivity(PaymentDataActivity.newIntent(requireContext(), account))
            }
            NavigationMenu.EMAILS_ID -> {
                startActivity(EmailServiceActivity.newIntent(requireContext(), account))
            }
            NavigationMenu.LINK_CLOUD_ACCOUNT_ID -> {
                // The three calendar entries open CallHandlingCalendarActivity with different
                // trailing boolean flags.
                startActivity(CallHandlingCalendarActivity.newIntent(requireContext(),account, false))
            }
            NavigationMenu.SETUP_CALL_HANDLING_CALENDAR_ID -> {
                startActivity(CallHandlingCalendarActivity.newIntent(requireContext(),account, false, false, true))
            }
            NavigationMenu.CALENDAR_WIZARD_ID -> {
                startActivity(CallHandlingCalendarActivity.newIntent(requireContext(),account, false, true))
            }
            NavigationMenu.INCOMING_CALL_PREVIEW_ID -> {
                startActivity(IncomingCallActivity.newIntent(requireContext(), account))
            }
            NavigationMenu.GOOGLE_ANALYTICS_ID -> {
                startActivity(GoogleAnalyticsActivity.newIntent(requireContext(), account))
            }
            // Opens the terms page in WebViewActivity with type url, the address from a string
            // resource, and the title parsed from an HTML string resource.
            NavigationMenu.TERM_N_CONDITIONS_ID -> {
                if (activity != null) {
                    val intent = Intent(requireContext(), WebViewActivity::class.java)
                    intent.putExtra("type", "url")
                    intent.putExtra(
                        "url",
                        resources.getString(R.string.share_contacts_conditions_general)
                    )
                    // Html.fromHtml with a mode flag exists from API 24 (N); older versions use
                    // the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.putExtra(
                            "title", Html.fromHtml(
                                getString(R.string.share_contacts_terms_and_condition_text),
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        )
                    } else {
                        intent.putExtra(
                            "title", Html.fromHtml(
                                getString(R.string.share_contacts_terms_and_condition_text)
                            )
                        )
                    }
                    startActivity(intent)
                }
            }
            // Same WebViewActivity setup as the terms entry, with the data protection address and
            // title.
            NavigationMenu.DATA_PROTECTION_ID -> {
                if (activity != null) {
                    val intent = Intent(requireContext(), WebViewActivity::class.java)
                    intent.putExtra("type", "url")
                    intent.putExtra(
                        "url",
                        resources.getString(R.string.share_contacts_data_protection_conditions)
                    )
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.putExtra(
                            "title", Html.fromHtml(
                                getString(R.string.share_contacts_data_protection_text),
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        )
                    } else {
                        intent.putExtra(
                            "title", Html.fromHtml(
                                getString(R.string.share_contacts_data_protection_text)
                            )
                        )
                    }
                    startActivity(intent)
                }
            }
            // Routes by the current READ_CONTACTS state instead of opening a screen directly.
            NavigationMenu.SHARE_CONTACTS_ID -> requestContactPermission()
            // Switches the main navigation to the address book. In the presenter's callback, the
            // host, cast to MainActivity, is told about the selected entry.
            NavigationMenu.MY_VIPS -> presenter?.setSelectedNavigationMenu(NavigationMenu.ADDRESS_BOOK_ID){
                val mainActivity = activity as MainActivity?
                mainActivity?.onNavigationMenuSelected(submenu)
            }
            NavigationMenu.TROUBLESHOOTING_ID -> {
                startActivity(
                    TroubleShootingActivity.newIntent(
                        requireContext(),
                        account
                    )
                )
            }
            NavigationMenu.REPORT_BUG_ID -> {
                // Marks feedback as the selected menu. In the callback, it puts feedback type
                // PROBLEM on the host activity's intent before it navigates.
                presenter?.setSelectedNavigationMenu(NavigationMenu.FEEDBACK_ID){
                    val mainActivity = activity as MainActivity?
                    mainActivity?.also {
                        mainActivity.intent.putExtra("intent_extra_feedback_type", "PROBLEM")
                        mainActivity.onNavigationMenuSelected(submenu)
                    }
                }
            }
            NavigationMenu.APP_LANGUAGE_ID -> {
                languageClicked()
            }

            NavigationMenu.APP_LICENSE_ID -> {
                // The title is set on the library activity class before that activity starts.
                OssLicensesMenuActivity.setActivityTitle(getString(R.string.app_licenses))
                startActivity(Intent(requireContext(), OssLicensesMenuActivity::class.java))
            }
            NavigationMenu.WHATS_NEWS_ID -> {
                startActivity(
                    WhatsNewActivity.newIntent(
                        requireContext(),
                        account
                    )
                )
            }
            NavigationMenu.TEST_ON_BOARDING -> {
                startActivity(
                    OnboardingAssistantActivity.newIntent(
                        requireContext(),
                        account
                    )
                )
            }
        }
    }

    /**
     * Filled from R.array.settings_langauges in onViewCreated; its indices match the readable
     * names shown in the picker.
     */
    private var languages = arrayOf<String>()

    /**
     * Shows a single-choice dialog of languages with the current one checked; on apply it stores
     * the new locale and restarts. Example: with codes [a, b, c] and b current, index 1 is
     * preselected. Applying 1 logs the event and returns, and applying 2 sets locale c and
     * restarts.
     */
    private fun languageClicked() {
        val language = LocaleHelper.getLanguage(context)
        val readableLanguages = ArrayList<String>()
        var selectedItem = 0
        languages.forEachIndexed { index, languages ->
            val readable = LocaleHelper.getHumanReadableLanguage(languages)
            readableLanguages.add(readable)
            // selectedItem stays 0 when no code matches.
            if (language == languages) {
                selectedItem = index
            }
        }
        val readableLanguagesArray = readableLanguages.toTypedArray()
        val selectedLanguage = selectedItem
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.select_language)
            .setNegativeButton(R.string.cancel) { _, _ ->}
            .setPositiveButton(R.string.apply) { dialog, _->
                val listView = (dialog as AlertDialog).listView
                // The choice listener is null, so the checked row is read from the dialog's list
                // view when Apply is pressed.
                val checkedItem = listView.checkedItemPosition
                val selectedLang = languages[checkedItem]
                val bundle = Bundle()
                bundle.putString("language",languages[checkedItem])
                // Logged on every apply, including when the language did not change.
                trackEvent("setting_change_language",bundle)

                // selectedLanguage is the index that was checked when the dialog opened.
                if(selectedLanguage == checkedItem) return@setPositiveButton

                LocaleHelper.setLocale(context,selectedLang)
                // Restarts so that screens are created again under the new locale.
                restartApplication()
            }
            .setSingleChoiceItems(readableLanguagesArray, selectedItem, null)
            .show()
    }

    /**
     * The three not-granted states all lead to the same permission screen. Only a granted
     * permission opens the sync settings, with isShareByLastContactAccess false.
     */
    fun requestContactPermission() {
        PermissionUtil.checkPermission(activity,Manifest.permission.READ_CONTACTS, object: PermissionUtil.PermissionAskListener{
            override fun onNeedPermission() {
                showRequestPermission()
            }

            override fun onPermissionPreviouslyDenied() {
                showRequestPermission()
            }

            override fun onPermissionDisabled() {
                showRequestPermission()
            }

            override fun onPermissionGranted() {
                showShareContact(false)
            }
        })
    }

    private fun showRequestPermission() {
        val intent = Intent(activity, ContactPermissionActivity::class.java)
        // Passes PAGE_FLAG 2 and the account, cast to Parcelable for the extra.
        intent.putExtra("PAGE_FLAG", 2)
        intent.putExtra("intent_extra_account", account as Parcelable)
        startActivity(intent)
    }

    private fun showShareContact(isShareByLastContactAccess: Boolean) {
        startActivity(ContactSyncSettingActivity.newIntent(requireContext(), account, isShareByLastContactAccess))
    }

    /**
     * Checks the account's stored password, or an empty string when it is null, before a change is
     * allowed; nothing happens when the fragment has no activity. The loading dialog shows during
     * the check and is hidden on both outcomes.
     */
    private fun validateUserAccount(account: UserAccount) {
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            setLoadingIndicator(true)
            val mPasswordManager = SecurePasswordManager(fragmentActivity)

            mPasswordManager.verifyCurrentAccountPassword(
                account, account.password.orEmpty(),
                object : SecurePasswordManager.VerifyAccountPasswordCallBack {
                    override fun onSuccess(data: Any) {
                        setLoadingIndicator(false)
                        openChangePasswordActivity(account)
                    }

                    override fun onError(errorMessage: String) {
                        setLoadingIndicator(false)
                        // Shows the verifier's error text as a toast.
                        showMessage(errorMessage)
                    }
                })
        }
    }

    private fun openChangePasswordActivity(account: UserAccount) {
        startActivity(
            ChangePasswordActivity.newIntent(requireContext(), account)
        )
    }

    private fun launchMoreDialog(setting: NavigationMenu){
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        MoreInfoDialogFragment(setting).show(childFragmentManager, "MoreInfoDialogFragment")
    }

    /**
     * Check for search action and launch [SearchSettingActivity]
     * */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_search -> {
                val intent = Intent(requireContext(), SearchSettingActivity::class.java)
                // Passes the enabled groups from the last applied list, or null before any list
                // has arrived.
                intent.putParcelableArrayListExtra("NAVIGATION_MENU_LIST", navigationsMenu?.let { ArrayList(it) })
                intent.putExtra("intent_extra_account", account as Parcelable)
                startActivity(intent)
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setLoadingIndicator(isActive: Boolean) {
        // Callbacks such as the password check may finish after the view is gone; then nothing is
        // shown or dismissed.
        if (view == null) {
            return
        }
        val dialog = progressDialog ?: return

        if (isActive) {
            dialog.show()
        } else {
            dialog.dismiss()
        }
    }

    override fun showMessage(text: String) {
        // No toast is shown when the fragment is detached.
        activity?.toast(text)
    }

    override fun onAccountChanged(newAccount: UserAccount) {
        super.onAccountChanged(newAccount)
        // A new account clears any pending toggle window, so its menu updates are applied.
        ignoreLiveData = false
    }

    override fun restartApplication() {
        // Marks the dashboard as selected before relaunching. Then it starts the package's launch
        // activity in a new task that clears the old one; CLEAR_TASK takes effect only together
        // with NEW_TASK. With no launch intent, nothing is started.
        presenter?.setSelectedNavigationMenu(NavigationMenu.DASHBOARD_ID){}
        val mStartActivity = requireActivity().baseContext.packageManager
            .getLaunchIntentForPackage(requireActivity().baseContext.packageName)
        if (mStartActivity != null) {
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(mStartActivity)
        }
    }

    companion object {

        /**
         * Creates the fragment with no arguments bundle.
         */
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }

}
