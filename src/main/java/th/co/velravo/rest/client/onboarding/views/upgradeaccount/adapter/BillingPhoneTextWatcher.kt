/*
 * Validates the stepper2 billing phone after each edit. A number is accepted only if it passes the
 * field's isNumberValid check and the adapter's shared PhoneNumberUtil parses it and classifies it
 * as MOBILE. Every other outcome shows the same number error. While checkBoxSameData is unchecked,
 * it then sets the shared save button from whether the full number differs from the stored one.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.text.Editable
import android.text.TextWatcher

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

import de.miverix.android.R

import java.util.Locale

/**
 * Text Watcher - stepper2: Billing Phone Number
 * */
class BillingPhoneTextWatcher(
    private val viewHolder: UpgradeAccountViewHolder.UpgradeAccountStepper2,
    private val adapter: UpgradeAccountAdapter
) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun afterTextChanged(p0: Editable?) {
        if (viewHolder.autoCompletePhoneNumber.isNumberValid()) {
            val fullNumber = viewHolder.autoCompletePhoneNumber.getFullNumber()
            try {
                // The default locale's country is the region used for numbers without a leading +.
                // parse throws when the text cannot be read as a number, and the catch turns that
                // into the error.
                val number: Phonenumber.PhoneNumber = adapter.phoneNumberUtil.parse(fullNumber, Locale.getDefault().country)
                when (adapter.phoneNumberUtil.getNumberType(number)) {
                    PhoneNumberUtil.PhoneNumberType.MOBILE -> viewHolder.autoCompletePhoneNumber.binding.textInputLayout.error = null
                    else -> viewHolder.autoCompletePhoneNumber.binding.textInputLayout.error = adapter.context.getString(R.string.reachability_number_error_text)
                }
            } catch (exception: Exception) {
                viewHolder.autoCompletePhoneNumber.binding.textInputLayout.error = adapter.context.getString(R.string.reachability_number_error_text)
            }
        } else {
            viewHolder.autoCompletePhoneNumber.binding.textInputLayout.error = adapter.context.getString(R.string.reachability_number_error_text)
        }

        // save button state - only while same data is not checked
        if (!viewHolder.checkBoxSameData.isChecked) {
            viewHolder.saveBtn.isEnabled =
                adapter.customer?.billingAddress?.phoneNumber != viewHolder.autoCompletePhoneNumber.getFullNumber()
        }
    }
}
