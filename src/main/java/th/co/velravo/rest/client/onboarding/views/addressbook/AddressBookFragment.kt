/*
 * Runs the address-book step of the onboarding wizard as a fragment with a one-item list, whose
 * adapter reports clicks back through actionListener. "Accept" needs both contact permissions and
 * "select contact" needs only read access plus the contact picker; both paths end by enabling
 * contact sync through ContactSyncManager, saving which button was used in local preferences,
 * restyling the button and, if the step is not yet completed, showing a one-second overlay before
 * telling the wizard listener to advance. The fragment's account, adapter and contactSyncManager
 * are shared across these callbacks. onResume rebuilds the button state from the stored sync
 * setting each time the page shows.
 */
package th.co.velravo.rest.client.onboarding.views.addressbook

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.onegravity.contactpicker.contact.ContactDescription
import com.onegravity.contactpicker.contact.ContactSortOrder
import com.onegravity.contactpicker.core.ContactPickerActivity
import com.onegravity.contactpicker.picture.ContactPictureType
import de.miverix.android.R
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.FragmentOnBoardingAddressbookBinding
import de.miverix.android.selfsetup.ui.WebViewActivity
import java.util.concurrent.TimeUnit
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.contact.ContactSyncManager
import th.co.velravo.rest.client.contact.permission.ContactPermissionActivity
import th.co.velravo.rest.client.feedback.tracking.TrackingManager
import th.co.velravo.rest.client.feedback.tracking.data.local.TrackableFunction
import th.co.velravo.rest.client.onboarding.views.addressbook.adapter.AddressBookAdapter
import th.co.velravo.rest.client.onboarding.views.addressbook.adapter.AddressBookModel
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardFragment
import th.co.velravo.rest.client.preferences.LocalPreferencesDataSource
import th.co.velravo.rest.model.feedback.TrackingProperty
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Takes the wizard's module and listener. The module's modules list is searched by the name
 * "OAM_SHARE_ADDRESS_BOOK" to read this step's id and status, and the listener receives the page
 * title and nextStep calls.
 */
class AddressBookFragment(var onboardingModule: OnboardingModule, private val listener: OnboardingAssistantSetupWizardFragment.OnBoardingSetupWizardActionListener) : BaseFragment(), AddressBookContract.View {
    // The fragment manager rebuilds a shown page with this constructor after recreation. The pager
    // drops it and builds the page anew with its module, listener and presenter.
    constructor() : this(OnboardingModule(0, 0, "", "", 0, 0, "", 0, false, listOf()), OnboardingAssistantSetupWizardFragment.OnBoardingSetupWizardActionListener.NONE)

    /**
     * Inflated once per fragment instance in onCreate, so onCreateView hands back the same root
     * every time it runs.
     */
    private lateinit var binding: FragmentOnBoardingAddressbookBinding
    override var presenter: AddressBookContract.Presenter? = null
    /**
     * Stays null until onViewCreated; every use goes through ?., so sync reads and writes made
     * earlier do nothing and their callbacks never run.
     */
    private var contactSyncManager: ContactSyncManager? = null
    /**
     * Set in initRecycleView; checkToChangeStyleButtonAccept reaches the step's buttons and models
     * through it.
     */
    private var adapter: AddressBookAdapter? = null

    /**
     * Lazy because requireContext throws before the fragment is attached; the first use comes only
     * from click, result or resume callbacks.
     */
    private val localPref: LocalPreferencesDataSource by lazy {
        Injection.provideLocalPreferenceDataSource(requireContext())
    }

    companion object {
        const val SELECT_SINGLE_CONTACT_REQUEST_CODE = 23123
        const val SELECT_MULTIPLE_CONTACT_REQUEST_CODE = 23124
        /**
         * Preference key recording which button turned sync on; SELECT_ALL_CONTACT and
         * SELECT_SOME_CONTACT are the values written, and STOP_SYNC is only the default used when
         * reading.
         */
        const val SELECTED_BUTTON_NAME = "selected_button_name"
        const val SELECT_ALL_CONTACT = "select_all_contact"
        const val SELECT_SOME_CONTACT = "select_some_contact"
        const val STOP_SYNC = "stop_sync"

        fun newInstance(onboardingModule: OnboardingModule, listener: OnboardingAssistantSetupWizardFragment.OnBoardingSetupWizardActionListener): AddressBookFragment {
            return AddressBookFragment(onboardingModule, listener)
        }
    }

    // Click handlers of the address book item
    private val actionListener = object : AddressBookAdapter.AddressBookAdapterActionListener {
        // Does nothing, so taps on the stepper have no effect on this page.
        override fun onStepperItemClicked(position: Int) {

        }

        override fun onClickTextLearnMore() {
            // Checks that the fragment is attached, so requireContext below cannot throw after
            // detaching.
            if (activity != null) {
                startActivity(LearnMoreActivity.newIntent(requireContext()))
            }
        }

        override fun onClickTextTermConditions() {
            if (activity != null) {
                // WebViewActivity receives three extras: "type" set to "url", the address from
                // resources, and a title parsed from HTML.
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra("type", "url")
                intent.putExtra("url", requireContext().resources.getString(R.string.share_contacts_conditions_general))

                // Uses the flag overload of Html.fromHtml on API 24 and later, where it exists;
                // older devices use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.putExtra("title", Html.fromHtml(getString(R.string.share_contacts_terms_and_condition_text), Html.FROM_HTML_MODE_LEGACY))
                } else {
                    intent.putExtra("title", Html.fromHtml(getString(R.string.share_contacts_terms_and_condition_text)))
                }

                startActivity(intent)
            }
        }

        override fun onClickTextDataProlicy() {
            if (activity != null) {
                // context is nullable, but the activity check above means the fragment is attached
                // here.
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("type", "url")
                intent.putExtra("url", requireContext().resources.getString(R.string.share_contacts_data_protection_conditions))

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.putExtra("title", Html.fromHtml(getString(R.string.share_contacts_data_protection_text), Html.FROM_HTML_MODE_LEGACY))
                } else {
                    intent.putExtra("title", Html.fromHtml(getString(R.string.share_contacts_data_protection_text)))
                }

                startActivity(intent)
            }
        }

        override fun onClickBtnAccept() {
            // The full-sync path needs read and write contact permissions.
            requestPermissions()
        }

        override fun onClickSelectContactButton() {
            // The partial path needs only read access, then opens the multi-contact picker.
            requestPermissionsForSelectSome()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentOnBoardingAddressbookBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the application context, so the manager holds no reference to the hosting activity.
        contactSyncManager = Injection.provideContactSyncManager(requireContext().applicationContext)
        initRecycleView()
    }

    private fun initRecycleView() {
        val model = AddressBookModel()
        model.viewType = AddressBookAdapter.ADDRESS_BOOK_STEP_1
        model.isActive = true

        // Finds this step's module status. isDone is true only for the exact status "COMPLETED"; a
        // missing module gives null, which makes it false.
        val currentStatusModules = onboardingModule.modules.firstOrNull {
            it.name == "OAM_SHARE_ADDRESS_BOOK"
        }
        model.isDone = currentStatusModules?.status == "COMPLETED"

        // A single model; checkToChangeStyleButtonAccept edits models[0] and relies on this list
        // holding exactly one item.
        val list = listOf(model)

        adapter = AddressBookAdapter(requireContext(), list, onboardingModule).apply {
            this.actionListener = this@AddressBookFragment.actionListener
        }
        binding.recycleView.apply {
            this.adapter = this@AddressBookFragment.adapter
            layoutManager = LinearLayoutManager(activity)
            isNestedScrollingEnabled = false
        }
    }


    private fun selectSingleContact() {
        // Opens the system picker limited to contacts with phone numbers; any result comes back
        // with SELECT_SINGLE_CONTACT_REQUEST_CODE.
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        startActivityForResult(intent, SELECT_SINGLE_CONTACT_REQUEST_CODE)
    }

    private fun selectMultipleContact() {
        // Opens the contact picker library's activity with round badges, a "check all" option,
        // address descriptions of the work type and automatic sort order; its result returns to
        // onActivityResult.
        val intent = Intent(requireContext(), ContactPickerActivity::class.java)
            .putExtra(
                "EXTRA_CONTACT_BADGE_TYPE",
                ContactPictureType.ROUND.name
            )
            .putExtra(
                "EXTRA_SHOW_CHECK_ALL",
                true
            )
            .putExtra(
                "EXTRA_CONTACT_DESCRIPTION",
                ContactDescription.ADDRESS.name
            )
            .putExtra(
                "EXTRA_CONTACT_DESCRIPTION_TYPE",
                ContactsContract.CommonDataKinds.Email.TYPE_WORK
            )
            .putExtra(
                "EXTRA_CONTACT_SORT_ORDER",
                ContactSortOrder.AUTOMATIC.name
            )
        startActivityForResult(
            intent,
            SELECT_MULTIPLE_CONTACT_REQUEST_CODE
        )
    }

    // Check permission and callback
    private fun requestPermissions() {
        // Both permissions must already be granted to skip straight to enabling sync; if either is
        // missing, ContactPermissionActivity is shown instead of the system dialog.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED
        ) {
            onPermissionGranted()
        } else {
            showRequestPermission()
        }
    }

    private fun showRequestPermission() {
        val intent = Intent(activity, ContactPermissionActivity::class.java)
        intent.putExtra("intent_extra_account", account)
        // The result arrives in requestContactPermissionActivity below.
        requestContactPermissionActivity.launch(intent)
    }

    // ----------------- Share all contact ---------------

    private val requestContactPermissionActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            onPermissionGranted()
        }
    }

    /**
     * A grant leads to the same path as Accept; a refusal shows the settings snackbar and turns
     * sync off.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                onPermissionGranted()
            } else {
                onPermissionDisabled()
            }
        }

    /**
     * The order matters. Sync is enabled first, and the callback stores the returned account
     * before the preference is saved. Only after the save are the button restyled, the syncing
     * snackbar shown and, if needed, the wizard advanced.
     */
    private fun onPermissionGranted() {

        updateSyncEnable(account, true) { account ->

            this.account = account

            localPref.savePreference(
                account.userAccountId,
                SELECTED_BUTTON_NAME,
                SELECT_ALL_CONTACT
            ) {
                checkToChangeStyleButtonAccept()
                Snackbar.make(requireView(), R.string.sync_state_syncing, Snackbar.LENGTH_LONG)
                    .show()

                val currentStatusModules =
                    onboardingModule.modules.firstOrNull {
                        it.name == "OAM_SHARE_ADDRESS_BOOK"
                    }
                currentStatusModules?.let {
                    // If the step is already COMPLETED, the overlay and nextStep are skipped, so a
                    // repeat grant on a finished step only restyles the page.
                    if (it.status != "COMPLETED") {
                        showCompleteBg {
                            listener.nextStep(it.id, true, true, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * The denial path shows the snackbar with a settings shortcut, then turns sync off, which is
     * tracked as "sync_later".
     */
    private fun onPermissionDisabled() {

        contactPermissionWasDenied()

        updateSyncEnable(account, false) { account ->
            this.account = account
        }
    }


    // Shows the completion background for one second, then runs the callback
    fun showCompleteBg(callback: () -> Unit) {
        // Shows the overlay right away; the delayed task is posted to this same view.
        binding.layoutCompleteBg.visibility = View.VISIBLE
        // After a one-second delay, the overlay is hidden and the callback runs, both on the
        // main thread.
        binding.layoutCompleteBg.postDelayed({
            binding.layoutCompleteBg.visibility = View.INVISIBLE
            callback.invoke()
        }, TimeUnit.SECONDS.toMillis(1))
    }

    //--------------------- select Some contact ---------------------

    private fun requestPermissionsForSelectSome() {
        // Only read access is checked here, since the picker only reads contacts.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGrantedSelectSome()
        } else {
            requestPermissionLauncherSelectSome.launch(Manifest.permission.READ_CONTACTS)
        }
    }

    /**
     * A refusal here has the same effect as one on the full-sync path: the snackbar is shown and
     * sync is disabled.
     */
    private val requestPermissionLauncherSelectSome: androidx.activity.result.ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                onPermissionGrantedSelectSome()
            } else {
                onPermissionDisabledSelectSome()
            }
        }

    private fun onPermissionGrantedSelectSome() {
        selectMultipleContact()
    }

    private fun onPermissionDisabledSelectSome() {
        contactPermissionWasDenied()
        updateSyncEnable(account, false) { account ->
            this.account = account
        }
    }

    /**
     * Gives no callback at all when contactSyncManager is still null.
     */
    fun checkContactSyncEnable(account: UserAccount, callback: (Boolean) -> Unit) {
        contactSyncManager?.getContactSyncEnable(account.userAccountId, callback)
    }

    private fun updateSyncEnable(
        userAccount: UserAccount,
        enable: Boolean,
        callback: (UserAccount) -> Unit
    ) {
        // Writes the setting returned by the manager onto the passed account before handing that
        // same account object to the callback.
        contactSyncManager?.setContactSyncEnable(userAccount.userAccountId, enable) { setting ->
            userAccount.setting = setting
            callback(userAccount)
        }

        // The tracking event is sent right after the request, without waiting for the manager's
        // callback, and even when the manager is null. enable=true sends action "sync_enabled" and
        // false sends "sync_later"; source is always "wizard".
        val action = if (enable) "sync_enabled" else "sync_later"
        TrackingManager.getInstance(requireContext()).tracking(
            userAccount,
            TrackableFunction.APP_CONTACT_SYNC,
            listOf(
                TrackingProperty("action", action),
                TrackingProperty("source", "wizard")
            )
        )

    }

    private fun contactPermissionWasDenied() {
        // The action button opens the system app-details settings page for the package
        // "de.miverix.android", where the user can grant the permission by hand.
        Snackbar.make(requireView(), R.string.no_permission, Snackbar.LENGTH_LONG)
            .setAction(R.string.settings) {
                val appUri =
                    Uri.fromParts("package", "de.miverix.android", null)
                val appSettingsIntent = Intent()
                appSettingsIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                appSettingsIntent.data = appUri
                startActivity(appSettingsIntent)
            }
            .setActionTextColor(Color.YELLOW)
            .show()
    }


    //--------------------- Select Multiple contact ----------------------------------

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the multi-contact picker with RESULT_OK are handled; a cancelled
        // picker or any other request code does nothing here.
        if (requestCode == SELECT_MULTIPLE_CONTACT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data?.hasExtra("RESULT_CONTACT_DATA") == true) {
                val datasContact =
                    data.getSerializableExtra("RESULT_CONTACT_DATA") as List<*>?
                val groupData =
                    data.getSerializableExtra("RESULT_GROUP_DATA") as List<*>?

                // show toast if not yet selected
                if (datasContact.isNullOrEmpty() && groupData.isNullOrEmpty()) {
                    activity?.toast("Please select contact")
                } else {
                    // This repeats the onPermissionGranted sequence but saves SELECT_SOME_CONTACT
                    // as the chosen button.
                    updateSyncEnable(account, true) { account ->

                        this.account = account

                        localPref.savePreference(
                            account.userAccountId,
                            SELECTED_BUTTON_NAME,
                            SELECT_SOME_CONTACT
                        ) {
                            checkToChangeStyleButtonAccept()
                            Snackbar.make(requireView(), R.string.sync_state_syncing, Snackbar.LENGTH_LONG)
                                .show()
                            val currentStatusModules =
                                onboardingModule.modules.firstOrNull {
                                    it.name == "OAM_SHARE_ADDRESS_BOOK"
                                }
                            currentStatusModules?.let {
                                if (it.status != "COMPLETED") {
                                    showCompleteBg {
                                        listener.nextStep(it.id, true, true, true)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val title = getString(R.string.address_book_settings)
        // The title is set again on every resume, so it is restored when the wizard returns to
        // this page.
        listener.setTextTitle(title)
        checkStepDone()
    }

    // Toggle button style
    internal fun checkToChangeStyleButtonAccept() {

        // The sync state is read asynchronously. When sync is on, the stored choice is read next,
        // and each of its three possible values gives the same disabled "syncing" button with the
        // separator and select button hidden.
        checkContactSyncEnable(account) {
            if (it) {

                // STOP_SYNC is the default if nothing was saved, so an account with sync on but no
                // saved choice falls into the last branch.
                localPref.getPreference(account.userAccountId, SELECTED_BUTTON_NAME, STOP_SYNC) { locaPreference ->
                    if (locaPreference.value == SELECT_ALL_CONTACT) {
                        adapter?.btnAccept?.text = getString(R.string.syncing_contact)
                        adapter?.btnAccept?.isEnabled = false
                        adapter?.separatorButtonText?.visibility = View.GONE
                        adapter?.selectContactButton?.visibility = View.GONE
                        adapter?.models?.let { models ->
                            models[0].isDone = true
                            adapter?.notifyDataSetChanged()
                        }
                    } else if (locaPreference.value == SELECT_SOME_CONTACT) {
                        adapter?.btnAccept?.text = getString(R.string.syncing_contact)
                        adapter?.btnAccept?.isEnabled = false
                        adapter?.separatorButtonText?.visibility = View.GONE
                        adapter?.selectContactButton?.visibility = View.GONE
                        adapter?.models?.let { models ->
                            models[0].isDone = true
                            adapter?.notifyDataSetChanged()
                        }
                    } else {
                        adapter?.btnAccept?.text = getString(R.string.syncing_contact)
                        adapter?.btnAccept?.isEnabled = false
                        adapter?.separatorButtonText?.visibility = View.GONE
                        adapter?.selectContactButton?.visibility = View.GONE
                        adapter?.models?.let { models ->
                            models[0].isDone = true
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }
            } else {
                // With sync off, Accept is re-enabled with its sync-all label and the step is
                // marked not done.
                adapter?.btnAccept?.isEnabled = true
                adapter?.btnAccept?.text = getString(R.string.text_btn_sync_all_contact)
                adapter?.models?.let { models ->
                    models[0].isDone = false
                    adapter?.notifyDataSetChanged()
                }
                val currentStatusModules =
                    onboardingModule.modules.firstOrNull {
                        it.name == "OAM_SHARE_ADDRESS_BOOK"
                    }
                currentStatusModules?.let {
                    // Any status other than "INCOMPLETE", including "COMPLETED", makes the wizard
                    // receive nextStep with the flags false, false, true. For example, a completed
                    // step whose sync was later turned off triggers the call on resume.
                    if (it.status != "INCOMPLETE") {
                        listener.nextStep(it.id, false, false, true)
                    }
                }
            }
        }
    }

    // ------------- checkStepDone ------------
    private fun checkStepDone() {
        // This page's done state comes entirely from the stored sync setting, through
        // checkToChangeStyleButtonAccept.
        checkToChangeStyleButtonAccept()
    }
}
