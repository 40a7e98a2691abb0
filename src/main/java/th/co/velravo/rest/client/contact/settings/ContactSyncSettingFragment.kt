/*
 * Shows the contact-sync settings screen, with the account list and policy links, and routes user
 * actions to a presenter that does the sync work. The presenter supplies the list adapter and
 * receives start, sync and apply-changes calls at fixed lifecycle points. onResume checks the
 * contacts permission and picks between the account list and a no-permission panel. Clicks open
 * the system app settings, a learn-more screen or a web view. Removal of sync is reported to a
 * shared helper as a map.
 */
package th.co.velravo.rest.client.contact.settings

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.PermissionChecker
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson

import de.miverix.android.R
import de.miverix.android.common.ui.recycleview.DividerItemDecoration
import de.miverix.android.databinding.ShareContactFragmentBinding
import de.miverix.android.main.FlutterHelper
import de.miverix.android.selfsetup.ui.WebViewActivity

import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.onboarding.views.addressbook.LearnMoreActivity
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The presenter is lateinit and must be assigned before onViewCreated, because initViews asks it
 * for the adapter and initArguments may ask it to sync.
 */
class ContactSyncSettingFragment : BaseFragment(), ContactSyncSettingContract.View {
    companion object {
        fun newInstance(): ContactSyncSettingFragment {
            return ContactSyncSettingFragment()
        }
    }

    /**
     * The binding is inflated in onCreate, not in onCreateView, so each onCreateView call returns
     * the same view tree.
     */
    private lateinit var binding: ShareContactFragmentBinding
    override lateinit var presenter: ContactSyncSettingContract.Presenter

    private var isFetching: Boolean = false

    private val gson = Gson()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShareContactFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Turning on the options menu is what lets onOptionsItemSelected receive the home, sync and
     * disable items.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true);
        return binding.root
    }

    /**
     * initArguments runs last, so a forced sync starts only after the adapter is attached and the
     * listeners are set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
        initArguments()
    }

    /**
     * A missing bundle or a missing key reads as false, and no sync is started.
     */
    private fun initArguments() {
        arguments?.let { bundle ->
            val isForceSynced = bundle.getBoolean("intent_extra_force_synced", false)
            if (isForceSynced) {
                presenter.syncContacts(account)
            }
        }
    }

    /**
     * Each handled item returns false, so the selection is not reported as consumed; any other id
     * goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                false
            }
            R.id.sync_contact -> {
                // The sync starts only while the fragment is attached to an activity; when
                // detached the item is silently ignored.
                activity?.let {
                    presenter.syncContacts(account)
                }
                false
            }
            R.id.disable_sync -> {
                false
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    private fun initViews() {
        // String.format fills the format placeholder in each text resource with the app name.
        binding.shareContactDes.setText(
            String.format(
                getString(R.string.share_contact_short_description),
                getString(th.co.velravo.rest.R.string.app_name)
            )
        )
        binding.shareContactTextview.setText(
            String.format(
                getString(R.string.share_contact_permission_title),
                getString(th.co.velravo.rest.R.string.app_name)
            )
        )

        // The views are reached through safe calls because the binding exposes them as nullable,
        // which happens when a view is absent from some layout variant.
        binding.accountsRecyclerview?.layoutManager = LinearLayoutManager(context)
        binding.accountsRecyclerview?.adapter = presenter.getContactSyncAdapter()
        binding.accountsRecyclerview?.addItemDecoration(
            DividerItemDecoration(
                context,
                1
            )
        )
        // Fixed size tells RecyclerView that adapter changes do not alter the list's own bounds,
        // so item updates skip a relayout of the parent.
        binding.accountsRecyclerview?.setHasFixedSize(true)

        /**
         * Create a SpannableString and apply the UnderlineSpan to it
         */
        val spanString = SpannableString(getString(R.string.share_contacts_learn_more_button))
        spanString.setSpan(UnderlineSpan(), 0, spanString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.learnMoreButton?.apply {
            setText(createUnderlineText(getString(R.string.share_contacts_learn_more_button)))
        }

        binding.privacyButton?.apply {
            setText(createUnderlineText(getString(R.string.term_n_conditions)))
        }

        binding.termOfServiceButton?.apply {
            setText(createUnderlineText(getString(R.string.data_protection_policy)))
        }

        binding.accountTextview?.apply {
            setText(getString(R.string.account))
        }

    }

    /**
     * The span runs from 0 to the text length and is exclusive at both ends, so text later
     * inserted at either edge is not underlined; an empty string gets a zero-length span.
     */
    private fun createUnderlineText(text: String): SpannableString {
        val spanString = SpannableString(text)
        spanString.setSpan(UnderlineSpan(), 0, spanString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanString
    }

    private fun initListeners() {
        // Opens the system details page for the package so the user can grant the contacts
        // permission there; onResume re-checks the permission when the user returns.
        binding.btnGotoSetting.setOnClickListener { view ->
            val packageName = "de.miverix.android"

            // Build URI based on package name
            val uri = Uri.fromParts("package", packageName, null)

            // Open the settings screen and pass in the URI of your app's process
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = uri

            startActivity(intent)
        }

        binding.learnMoreButton?.setOnClickListener { view ->
            startActivity(LearnMoreActivity.newIntent(requireContext()))
        }

        // WebViewActivity receives type "url", the page address and a title parsed from HTML,
        // using the legacy-mode parser on API 24 and up and the one-argument form below that.
        binding.privacyButton?.setOnClickListener { view ->
            Intent(
                requireContext(),
                WebViewActivity::class.java
            ).apply {
                putExtra("type", "url")
                putExtra(
                    "url",
                    requireContext().resources.getString(R.string.share_contacts_conditions_general)
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    putExtra("title", Html.fromHtml(getString(R.string.share_contacts_terms_and_condition_text), Html.FROM_HTML_MODE_LEGACY))
                } else {
                    putExtra("title", Html.fromHtml(getString(R.string.share_contacts_terms_and_condition_text)))
                }
            }.let {
                startActivity(it)
            }
        }

        // Builds the same kind of web-view intent as the privacy link, with the data protection
        // address and title.
        binding.termOfServiceButton?.setOnClickListener { view ->
            Intent(
                context,
                WebViewActivity::class.java
            ).apply {
                putExtra("type", "url")
                putExtra(
                    "url",
                    requireContext().resources.getString(R.string.share_contacts_data_protection_conditions)
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    putExtra("title", Html.fromHtml(getString(R.string.share_contacts_data_protection_text), Html.FROM_HTML_MODE_LEGACY))
                } else {
                    putExtra("title", Html.fromHtml(getString(R.string.share_contacts_data_protection_text)))
                }
            }.let {
                startActivity(it)
            }
        }

    }

    fun setLoadingIndicator(active: Boolean, percent: Int?, message: String?) {

    }

    override fun showLoadingIndicator(active: Boolean) {
    }

    override fun showMessage(message: String) {
    }

    private fun onBackPressed() {
        activity?.let {
            it.onBackPressed()
        }
    }

    /**
     * The permission is checked on every resume, so a grant made in system settings shows the
     * account list as soon as the screen returns; a detached fragment skips the check and the
     * presenter start.
     */
    override fun onResume() {
        super.onResume()
        val context = context ?: return
        val checkSelfPermission =
            PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
        if (checkSelfPermission != PermissionChecker.PERMISSION_GRANTED) {
            binding.accountsRecyclerview?.visibility = View.GONE
            binding.rlNoPermission.visibility = View.VISIBLE
        } else {
            binding.accountsRecyclerview?.visibility = View.VISIBLE
            binding.rlNoPermission.visibility = View.GONE
        }

        // The presenter is started after visibility is set, on every resume, not only the first.
        presenter.start()
    }

    /**
     * Pending setting changes are handed to the presenter only when the fragment is destroyed, not
     * when it is paused.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.applyChangedIfNeeded()
    }

    /**
     * With no context nothing is shown and the callback never runs; since the dialog is
     * cancelable, dismissing it with back or an outside tap also calls neither branch.
     */
    override fun showDisableContactSyncConfirmation(callback : (isApply : Boolean) -> Unit) {
        val context = context ?: return
        MaterialAlertDialogBuilder(
            context
        ).setCancelable(true)
            .setTitle(resources.getString(R.string.share_contacts_disable_confirmation_title))
            .setMessage(resources.getString(R.string.share_contacts_disable_confirmation_detail))
            .setNegativeButton(
                resources.getString(R.string.notification_no)
            ) { dialog, which ->
                callback(false)
            }
            .setPositiveButton(resources.getString(R.string.yes)) { dialog, which ->
                callback(true)
            }
            .show()
    }

    override fun onRemoveSyncContacts(account: UserAccount) {
        // The map pairs the fixed status "remove_sync_contacts" with the account's id, so the
        // receiver can tell which account stopped syncing.
        val dataJson = mapOf(
            "syncStatus" to "remove_sync_contacts",
            "userAccountId" to account.userAccountId
        )
        // Only the helper a screen made (the main screen does) is told. Made here it would register with
        // this resumed screen and throw, as on a settings screen restored without the main screen.
        FlutterHelper.instance?.onContactSyncProgressUpdated(dataJson)
    }
}
