/*
 * Shows the outcome of one webhook test in a bottom sheet: the reachability name, HTTP status,
 * request URL and error text. Each value row stays hidden unless its field is non-null. onCreate
 * inflates the binding, onCreateView returns its root and onViewCreated fills it, so the binding
 * must exist before the view is asked for. Its buttons pass the notification and the test response
 * to an optional listener. Only the close button dismisses the sheet itself.
 */
package th.co.velravo.rest.client.settings.notification.callnote.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.miverix.android.R
import de.miverix.android.databinding.WebhookBottomSheetDialogBinding
import th.co.velravo.rest.model.callforwarding.WebHookTestResponse
import th.co.velravo.rest.model.document.DocumentNotification

class WebHookBottomSheet(
    private val notification: DocumentNotification,
    private val webHookTestResponse: WebHookTestResponse,
    private val listener : WebHookBottomSheetActionsListener? = null
) : BottomSheetDialogFragment() {

    // The fragment manager rebuilds a shown sheet with this constructor after recreation. Its test
    // result and listener are gone then, so onCreate closes it again.
    constructor() : this(DocumentNotification(), WebHookTestResponse())

    /**
     * Set in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: WebhookBottomSheetDialogBinding

    interface WebHookBottomSheetActionsListener{
        fun onDismissButtonClicked()
        fun onCopyToClipBoardButtonClicked(
            notification: DocumentNotification,
            webHookTestResponse: WebHookTestResponse
        )
        fun onDownloadAsJSONButtonClicked(
            notification: DocumentNotification,
            webHookTestResponse: WebHookTestResponse
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before the dialog is created, so the sheet uses this theme
        // overlay.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Demo_BottomSheetDialog)
        // Inflated without a parent, because onCreateView returns this root as is.
        binding = WebhookBottomSheetDialogBinding.inflate(layoutInflater)
        // The binding is inflated before this check, so onCreateView still has a root to return
        // while the sheet closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
    }

    private fun initViews(){
        // Each title gets a trailing colon, so a title T is shown as "T:".
        binding.webhookNameTitleTextview.text = "${getString(R.string.reachability_webhook_tested_result_title)}:"
        binding.webhookStatusTitleTextview.text = "${getString(R.string.webhook_status)}:"
        binding.webhookRequestUrlTitleTextview.text = "${getString(R.string.webhook_request_url)}:"
        binding.webhookErrorMessageTitleTextview.text = "${getString(R.string.webhook_error_message)}:"
        // The ?. calls skip views that the binding types as nullable. View binding does this for
        // views missing from some layout variants.
        binding.webhookStatusTextview?.visibility = View.GONE
        binding.webhookRequestUrlTextview?.visibility = View.GONE
        binding.webhookErrorMessageTextview?.visibility = View.GONE
        // The name is set only when both the reachability and its name are non-null. Otherwise the
        // layout's own text stays.
        notification.reachability?.let {
            it.name?.let { name ->
                binding.webhookNameTextview?.text = name
            }
        }
        // An HTTP code such as 404 is shown as the text "404", and only then is its row made
        // visible.
        webHookTestResponse.responseHTTPCode?.let {
            binding.webhookStatusTextview?.text = it.toString()
            binding.webhookStatusTextview?.visibility = View.VISIBLE
        }
        webHookTestResponse.requestURL?.let {
            binding.webhookRequestUrlTextview?.text = it
            binding.webhookRequestUrlTextview?.visibility = View.VISIBLE
        }
        webHookTestResponse.error?.let {
            binding.webhookErrorMessageTextview?.text = it
            binding.webhookErrorMessageTextview?.visibility = View.VISIBLE
        }
        // Both buttons are fixed at two lines, so they keep the same height whatever their label
        // length.
        binding.copyButton?.setLines(2)
        binding.downloadButton?.setLines(2)
    }

    private fun initListeners(){
        // Close tells the listener first and then dismisses the sheet.
        binding.closeButton?.setOnClickListener{
            listener?.onDismissButtonClicked()
            dismiss()
        }
        // Copy and download leave the sheet open. With no listener they do nothing.
        binding.copyButton?.setOnClickListener {
            listener?.onCopyToClipBoardButtonClicked(notification,webHookTestResponse)
        }
        binding.downloadButton?.setOnClickListener {
            listener?.onDownloadAsJSONButtonClicked(notification,webHookTestResponse)
        }
    }


    companion object {
        /**
         * A constant to use as the tag when showing the sheet.
         */
        const val TAG = "WebHookBottomSheet"
    }

}
