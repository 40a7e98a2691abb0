package th.co.velravo.rest.client.settings.notification.callnote

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import de.miverix.android.R
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.CallNotesNotificationFragmentBinding
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.settings.notification.adapter.DocumentNotificationsAdapter
import th.co.velravo.rest.client.settings.notification.adapter.LanguageDropDownAdapter
import th.co.velravo.rest.client.settings.notification.callnote.views.WebHookBottomSheet
import th.co.velravo.rest.client.settings.notification.data.local.CallNoteNotificationType
import th.co.velravo.rest.client.settings.notification.reachability.addedit.AddEditReachabilityActivity
import th.co.velravo.rest.client.settings.notification.reachability.target.NotificationTargetActivity
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.callforwarding.WebHookTestResponse
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.DocumentNotificationType
import th.co.velravo.rest.model.phoneservice.Language
import java.io.File

/**
 * Where the documents of one type (call notes, voice messages or faxes) are delivered: the list of
 * targets with edit, delete and web-hook test, adding a target (picked from the existing ones or
 * newly created), push on/off and, for call notes, which calls are sent and in which language.
 */
class CallNotesNotificationFragment : BaseFragment(), CallNotesNotificationContract.View {

    override var presenter: CallNotesNotificationContract.Presenter? = null
    private lateinit var binding: CallNotesNotificationFragmentBinding
    private var notificationType = DocumentNotificationType.CALLNOTES
    private var adapter: DocumentNotificationsAdapter? = null
    private var whatsAppUsed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CallNotesNotificationFragmentBinding.inflate(layoutInflater)
        (arguments?.getSerializable("intent_extra_document_notification_type") as DocumentNotificationType?)?.let {
            notificationType = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = DocumentNotificationsAdapter(actionListener)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter
        binding.proTipsLayout.visibility = View.GONE
        // Which calls are sent and their language are settings of call notes alone.
        binding.callNotesNotificationLl.visibility =
            if (notificationType == DocumentNotificationType.CALLNOTES) View.VISIBLE else View.GONE

        binding.swipeRefreshLayout.setOnRefreshListener {
            presenter?.getDocumentNotification(account, notificationType, true)
            binding.swipeRefreshLayout.isRefreshing = false
        }
        binding.addButton.setOnClickListener { addTarget() }
        // Clicks only: a switch set from a loaded state must not send that state back.
        binding.appNotificationSwitch.setOnClickListener {
            presenter?.updateAppNotificationEnable(binding.appNotificationSwitch.isChecked)
        }
        binding.radioTypeAllIncoming.setOnClickListener {
            presenter?.updateCallNoteNotificationType(account, CallNoteNotificationType.ALL_CALLS)
        }
        binding.radioTypeOnlyTaken.setOnClickListener {
            presenter?.updateCallNoteNotificationType(account, CallNoteNotificationType.TAKEN_NOTES)
        }
        binding.callNoteLanguageDropdown.setOnItemClickListener { parent, _, position, _ ->
            (parent.adapter.getItem(position) as Language?)?.let {
                binding.callNoteLanguageDropdown.setText(it.name, false)
                presenter?.updateCallNoteNotificationLanguage(account, it)
            }
        }

        presenter?.getVisibleFeature(account)
        // The targets from the server, kept for "add" to offer the ones not in use yet.
        presenter?.getReachabilityList(account)
        presenter?.getAppNotificationEnable(account)
        presenter?.getDocumentNotification(account, notificationType, false)
        presenter?.getDocumentNotification(account, notificationType, true)
    }

    /**
     * With targets that no notification of this type uses yet, the user picks one of them (or
     * creates one there); without any, the new target is created at once.
     */
    private fun addTarget() {
        presenter?.hasAvailableReachability(account, notificationType) { available ->
            if (!isAdded) return@hasAvailableReachability
            if (available) {
                startActivityForResult(
                    NotificationTargetActivity.newIntent(
                        requireContext(), account, notificationType, whatsAppUsed,
                        presenter?.whatsAppShow ?: false, presenter?.webHookShow ?: false
                    ), REQUEST_TARGET
                )
            } else {
                startActivityForResult(
                    AddEditReachabilityActivity.newIntent(
                        requireContext(), account, notificationType, null, null, whatsAppUsed,
                        presenter?.whatsAppShow ?: false, presenter?.webHookShow ?: false
                    ), REQUEST_ADD_EDIT
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_TARGET -> when (resultCode) {
                // An existing target was picked: it gets a notification of this type.
                NotificationTargetActivity.RESULT_SELECTED ->
                    data?.getParcelableExtra<Reachability>("intent_extra_reachability")?.let {
                        presenter?.createDocumentNotification(account, notificationType, it)
                    }
                // A target was created together with its notification.
                NotificationTargetActivity.RESULT_ADDED ->
                    presenter?.getDocumentNotification(account, notificationType, true)
            }
            REQUEST_ADD_EDIT -> if (resultCode == Activity.RESULT_OK) {
                presenter?.getDocumentNotification(account, notificationType, true)
            }
        }
    }

    private val actionListener = object : DocumentNotificationsAdapter.DocumentNotificationsActionListener {
        override fun onEditButtonClicked(documentNotification: DocumentNotification, position: Int) {
            startActivityForResult(
                AddEditReachabilityActivity.newIntent(
                    requireContext(), account, notificationType, documentNotification.notificationId,
                    documentNotification.reachability, whatsAppUsed,
                    presenter?.whatsAppShow ?: false, presenter?.webHookShow ?: false
                ), REQUEST_ADD_EDIT
            )
        }

        override fun onDeleteButtonClicked(documentNotification: DocumentNotification, position: Int) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.notification_delete_confirmation_text)
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .setPositiveButton(R.string.ok) { _, _ ->
                    presenter?.deleteCallNoteNotification(account, notificationType, documentNotification)
                }
                .show()
        }

        override fun onTestWebhookButtonClicked(documentNotification: DocumentNotification, position: Int) {
            presenter?.testWebhookNotification(account, notificationType, documentNotification)
        }
    }

    override fun showSnackBar(message: String) {
        if (view == null) return
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(resId: Int) {
        showSnackBar(getString(resId))
    }

    override fun showMessage(message: String?) {
        if (!message.isNullOrEmpty()) activity?.toast(message)
    }

    override fun onAppNotificationLoaded(isEnable: Boolean) {
        binding.appNotificationSwitch.isChecked = isEnable
    }

    override fun onDocumentNotificationLoaded(documentNotifications: List<DocumentNotification>) {
        whatsAppUsed = documentNotifications.any { it.reachability?.type == "WHATSAPP" }
        adapter?.datasource = documentNotifications
        adapter?.notifyDataSetChanged()
    }

    override fun onCallNoteNotificationTypeLoaded(type: CallNoteNotificationType) {
        when (type) {
            CallNoteNotificationType.ALL_CALLS -> binding.radioTypeAllIncoming.isChecked = true
            CallNoteNotificationType.TAKEN_NOTES -> binding.radioTypeOnlyTaken.isChecked = true
        }
    }

    override fun onDocumentNotificationUpdated(documentNotification: DocumentNotification) {
        showSnackBar(R.string.notification_update_sucess_text)
    }

    override fun onDocumentNotificationCreated(documentNotification: DocumentNotification) {
        showSnackBar(R.string.notification_update_sucess_text)
    }

    override fun onCallNoteLanguagesLoaded(currentLanguage: Int, languages: List<Language>) {
        binding.callNoteLanguageDropdown.setAdapter(
            LanguageDropDownAdapter(requireContext(), android.R.layout.simple_list_item_1, languages)
        )
        languages.firstOrNull { it.id == currentLanguage }?.let {
            binding.callNoteLanguageDropdown.setText(it.name, false)
        }
    }

    override fun setLoadingIndicator(active: Boolean) {
        if (view == null) return
        binding.progressIndicator.visibility = if (active) View.VISIBLE else View.GONE
        // No row acts while a request runs.
        adapter?.setListenerEnable(!active)
    }

    override fun onReachabilityListLoaded(reachabilityList: List<Reachability>) {
    }

    override fun onWebhookNotificationTested(
        success: Boolean, notification: DocumentNotification, testedResult: WebHookTestResponse?
    ) {
        // The rows hide their progress again.
        adapter?.notifyDataSetChanged()
        if (testedResult == null || !isAdded) return
        WebHookBottomSheet(notification, testedResult, webHookSheetListener)
            .show(childFragmentManager, WebHookBottomSheet.TAG)
    }

    private val webHookSheetListener = object : WebHookBottomSheet.WebHookBottomSheetActionsListener {
        override fun onDismissButtonClicked() {
        }

        override fun onCopyToClipBoardButtonClicked(notification: DocumentNotification, webHookTestResponse: WebHookTestResponse) {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(notification.reachability?.name, ServiceGenerator.gson.toJson(webHookTestResponse)))
            activity?.toast(getString(R.string.self_setup_copied_success))
        }

        override fun onDownloadAsJSONButtonClicked(notification: DocumentNotification, webHookTestResponse: WebHookTestResponse) {
            val directory = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: requireContext().filesDir
            File(directory, "webhook_test_${notification.notificationId}.json")
                .writeText(ServiceGenerator.gson.toJson(webHookTestResponse))
            activity?.toast(getString(R.string.info_doc_saved_to_external))
        }
    }

    companion object {
        private const val REQUEST_TARGET = 1
        private const val REQUEST_ADD_EDIT = 2

        fun newInstance() = CallNotesNotificationFragment()
    }
}
