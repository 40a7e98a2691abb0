/*
 * Shows a bottom sheet that asks the user whether to send a request and reports the answer through
 * a Boolean callback. The request button reports true, and the close icon reports false; each then
 * dismisses the sheet. onDismiss reports false on every dismissal, including those that follow a
 * button.
 */
package th.co.velravo.rest.client.settings.invoicedata

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.miverix.android.R
import de.miverix.android.databinding.ModalBottomSheetInvocieDataBinding

class ModalBottomSheet(private val callbackRequest: (Boolean) -> Unit) : BottomSheetDialogFragment() {
    // The fragment manager rebuilds a shown sheet with this constructor after recreation. Its
    // callback is gone then, so onCreate closes it again, and the tick that opened it asks anew.
    constructor() : this({})

    /**
     * Inflated in onCreate, which runs before onCreateView hands back its root, so every later
     * lifecycle step can read it.
     */
    lateinit var binding : ModalBottomSheetInvocieDataBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, for the themed bottom sheet
        // overlay to apply.
        setStyle(STYLE_NORMAL,R.style.ThemeOverlay_Demo_BottomSheetDialog)
        binding = ModalBottomSheetInvocieDataBinding.inflate(layoutInflater)
        if (savedInstanceState != null) dismiss()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.icClose.setOnClickListener {
            callbackRequest(false)
            dismiss()
        }
        binding.btnRequest.setOnClickListener {
            callbackRequest(true)
            dismiss()
        }
    }

    /**
     * This runs for every dismissal, whether from a button, a swipe or a tap outside, so the
     * callback can run again after a button has already reported.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callbackRequest(false)
    }

    companion object {
        const val TAG = "ModalBottomSheet"
    }
}
