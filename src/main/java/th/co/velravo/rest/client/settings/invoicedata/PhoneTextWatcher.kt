/*
 * Validates the phone field after every edit with PhoneNumberUtil and shows the result as an error
 * on the phone input's layout. Three cases get the same error text: text the phone widget rejects,
 * numbers that fail to parse, and number types other than mobile or fixed-line. While the
 * same-data checkbox is unchecked, it also sets the save button and the fragment's change flag by
 * whether the full number differs from the stored billing phone number.
 */
package th.co.velravo.rest.client.settings.invoicedata

import android.text.Editable
import android.text.TextWatcher

import com.google.i18n.phonenumbers.PhoneNumberUtil

import de.miverix.android.R

import java.util.Locale

class PhoneTextWatcher(private val fragment: InvoiceDataFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // The widget's own validity check gates parsing, so only numbers it accepts reach
        // PhoneNumberUtil.
        if (fragment.binding.content.autoCompletePhoneNumber.isNumberValid()) {
            val number = fragment.binding.content.autoCompletePhoneNumber.getFullNumber()
            try {
                val phoneNumber =
                    fragment.phoneNumberUtil.parse(number, Locale.getDefault().country)
                val numberType = fragment.phoneNumberUtil.getNumberType(phoneNumber)

                // Only mobile and fixed-line numbers are accepted
                when (numberType) {
                    PhoneNumberUtil.PhoneNumberType.MOBILE,
                    PhoneNumberUtil.PhoneNumberType.FIXED_LINE,
                    -> {
                        fragment.binding.content.autoCompletePhoneNumber.binding.textInputLayout.error =
                            null
                    }

                    else -> {
                        fragment.binding.content.autoCompletePhoneNumber.binding.textInputLayout.error =
                            fragment.requireContext().getString(R.string.reachability_number_error_text)
                    }
                }
            } catch (e: Exception) {
                fragment.binding.content.autoCompletePhoneNumber.binding.textInputLayout.error =
                    fragment.requireContext().getString(R.string.reachability_number_error_text)
            }
        } else {
            fragment.binding.content.autoCompletePhoneNumber.binding.textInputLayout.error =
                fragment.requireContext().getString(R.string.reachability_number_error_text)
        }

        // When the checkbox is checked, neither field is touched. The save button follows only
        // whether the number changed, not whether it passed validation.
        if (!fragment.binding.content.checkBoxSameData.isChecked) {
            fragment.binding.content.saveBtn.isEnabled =
                fragment.customer?.billingAddress?.phoneNumber != fragment.binding.content.autoCompletePhoneNumber.getFullNumber()
            fragment.hasChanged =
                fragment.customer?.billingAddress?.phoneNumber != fragment.binding.content.autoCompletePhoneNumber.getFullNumber()
        }
    }

    override fun beforeTextChanged(
        text: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
    }
}
