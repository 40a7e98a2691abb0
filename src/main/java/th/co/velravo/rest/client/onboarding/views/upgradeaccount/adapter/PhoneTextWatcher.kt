/*
 * Validates the phone field after each edit in three stages: the field's own check, parsing with
 * libphonenumber, then the number type. An error is shown whenever a stage fails. Save is then
 * enabled when the full number differs from the stored contract phone number.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.text.Editable
import android.text.TextWatcher

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

import de.miverix.android.R

import java.util.Locale

class PhoneTextWatcher(private val stepper: UpgradeAccountViewHolder.UpgradeAccountStepper1, private val adapter: UpgradeAccountAdapter): TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The field's own validity check gates parsing, so numbers it rejects never reach
        // libphonenumber.
        if (stepper.autoCompletePhoneNumber.isNumberValid()) {
            val fullNumber: String = stepper.autoCompletePhoneNumber.getFullNumber()

            try {
                val number: Phonenumber.PhoneNumber =
                    adapter.phoneNumberUtil.parse(fullNumber, Locale.getDefault().country)
                // Only MOBILE and FIXED_LINE clear the error. Every other type, including
                // FIXED_LINE_OR_MOBILE and UNKNOWN, shows it.
                when (adapter.phoneNumberUtil.getNumberType(number)) {
                    PhoneNumberUtil.PhoneNumberType.MOBILE,
                    PhoneNumberUtil.PhoneNumberType.FIXED_LINE -> {
                        stepper.autoCompletePhoneNumber.binding.textInputLayout.error =
                            null
                    }
                    else -> {
                        stepper.autoCompletePhoneNumber.binding.textInputLayout.error =
                            adapter.context.getString(R.string.reachability_number_error_text)
                    }
                }
            } catch (e: Exception) {
                stepper.autoCompletePhoneNumber.binding.textInputLayout.error =
                    adapter.context.getString(R.string.reachability_number_error_text)
            }
        } else {
            stepper.autoCompletePhoneNumber.binding.textInputLayout.error =
                adapter.context.getString(R.string.reachability_number_error_text)
        }
        // Save is decided separately from validation, so a changed but invalid number still
        // enables it.
        stepper.saveBtn.isEnabled = adapter.customer?.contractAddress?.phoneNumber != stepper.autoCompletePhoneNumber.getFullNumber()
    }
}
