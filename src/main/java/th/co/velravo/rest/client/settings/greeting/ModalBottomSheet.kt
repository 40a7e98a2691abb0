/*
 * Shows a bottom sheet that offers a company greeting request. The close icon dismisses it, and
 * the request button runs the caller's callback and then dismisses it. The content binding is
 * inflated in onCreate and returned from onCreateView, so it depends on onCreate running first, as
 * the fragment lifecycle ensures. The texts come from string resources and are set in
 * onViewCreated.
 */
package th.co.velravo.rest.client.settings.greeting

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.miverix.android.R
import de.miverix.android.databinding.ModalBottomSheetContentBinding

class ModalBottomSheet(
    private val companyName: String,
    private val callbackRequest: () -> Unit
) : BottomSheetDialogFragment() {
    // The fragment manager rebuilds a shown sheet with this constructor after recreation. Its
    // company name and callback are gone then, so onCreate closes it, and the tap that opened it
    // opens it again.
    constructor() : this("", {})

    lateinit var binding: ModalBottomSheetContentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, for it to take effect.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Demo_BottomSheetDialog)
        binding = ModalBottomSheetContentBinding.inflate(layoutInflater)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val text = String.format(getString(R.string.request_change_company_text), companyName)
        val spannableString = SpannableString(text)
        val startIndex = text.indexOf(companyName, 0, true)
        spannableString.setSpan(
            StyleSpan(android.graphics.Typeface.BOLD),
            startIndex,
            startIndex + companyName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.textModalGreeting.text = getString(R.string.request_change_company_text_new)
        binding.btnRequest.text = getString(R.string.request_custom_greeting_new)

        binding.icClose.setOnClickListener {
            dismiss()
        }

        binding.btnRequest.setOnClickListener {
            // The callback runs before dismiss, so it executes while the sheet is still attached.
            callbackRequest.invoke()
            dismiss()
        }
    }

    companion object {
        const val TAG = "ModalBottomSheet"
    }
}
