/*
 * Shows a bottom sheet asking the user to agree to WhatsApp use and reports the choice through a
 * Boolean callback. The body text contains a clickable privacy phrase that opens WebViewActivity
 * with a URL and title taken from string resources. The save button reports true, while the close
 * icon and the cancel button report false. Every dismissal also reports false through onDismiss.
 * The binding is inflated in onCreate, so onCreateView only returns its root.
 */
package th.co.velravo.rest.client.settings.notification.reachability.addedit

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.miverix.android.R
import de.miverix.android.databinding.ModalBottomSheetCallnoteNotiWhatsappBinding
import de.miverix.android.selfsetup.ui.WebViewActivity

/**
 * The callback gets true only from the save button. Close, cancel and every dismissal pass false.
 */
class ModalWhatsAppBottomSheet(private val callback: (isAgree: Boolean) -> Unit) :
    BottomSheetDialogFragment() {
    // The fragment manager rebuilds a shown sheet with this constructor after recreation. Its
    // callback is gone then, so onCreate closes it again, and the tap that opened it asks anew.
    constructor() : this({})

    /**
     * Inflated in onCreate, which runs before onCreateView, so onCreateView can return its root.
     */
    lateinit var binding: ModalBottomSheetCallnoteNotiWhatsappBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which happens after onCreate, so the
        // theme overlay applies to this sheet.
        setStyle(
            DialogFragment.STYLE_NORMAL, R.style.ThemeOverlay_Demo_BottomSheetDialog
        )
        binding = ModalBottomSheetCallnoteNotiWhatsappBinding.inflate(layoutInflater)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Despite its name, the string carries a ClickableSpan over the privacy phrase.
        val boldSpan = SpannableString(requireContext().getString(R.string.modal_privacy_detail))
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(p0: View) {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("type", "url")
                intent.putExtra("url", requireContext().resources.getString(R.string.share_contacts_data_protection_conditions))
                // The fromHtml overload with a mode flag exists from API 24 (N) on; older devices
                // use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.putExtra("title", Html.fromHtml(getString(R.string.share_contacts_data_protection_text),
                        Html.FROM_HTML_MODE_LEGACY))
                } else {
                    intent.putExtra("title", Html.fromHtml(getString(R.string.share_contacts_data_protection_text)))
                }
                startActivity(intent)
            }
        }

        // The span runs from the first index of the modal_privacy text inside modal_privacy_detail
        // to that index plus its length. For example, with "privacy policy" at index 9 it covers
        // 9..23. The phrase must appear in the detail text for the range to be valid.
        boldSpan.setSpan(
            clickableSpan,
            boldSpan.indexOf(requireContext().getString(R.string.modal_privacy)),
            boldSpan.indexOf(requireContext().getString(R.string.modal_privacy)) + requireContext().getString(
                R.string.modal_privacy
            ).length,
            0
        )
        binding.textModal.text = boldSpan
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        binding.textModal.movementMethod = LinkMovementMethod.getInstance()

        binding.icClose.setOnClickListener {
            callback.invoke(false)
            this.dismiss()
        }
        binding.cancelButton.setOnClickListener {
            callback.invoke(false)
            this.dismiss()
        }
        binding.saveButton.setOnClickListener {
            callback.invoke(true)
            this.dismiss()
        }
    }

    /**
     * Any way of closing the sheet, including back, an outside tap or the buttons' dismiss calls,
     * ends here and reports false.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback.invoke(false)
    }

    companion object {
        const val TAG = "ModalWhatsAppBottomSheet"
    }
}
