/*
 * Validates the company phone number on each change: saving is enabled when the text differs from
 * the stored number, and the input layout shows an error unless the widget accepts the number and
 * the phone number library classifies it as mobile, fixed line or either.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.text.Editable
import android.text.TextWatcher
import com.google.i18n.phonenumbers.PhoneNumberUtil
import de.miverix.android.R
import java.util.Locale

class PhoneNumberWatcher(
        private val viewHolder: AboutYourCompanyViewHolder.CompanyInformation,
        private val adapter: AboutYourCompanyAdapter
    ) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // The save-state check and the validity check below are independent, so an unchanged but
        // invalid number shows the error while saving stays disabled.
        if (!viewHolder.autoCompletePhoneNumber.binding.autoNumber?.text.isNullOrEmpty()) {
            // Stored number: contract phone, then contract mobile, then the account's mobile
            viewHolder.setSaveState(
                viewHolder.autoCompletePhoneNumber.binding.autoNumber.text.toString() != adapter.customer?.contractAddress?.phoneNumber ?: adapter.customer?.contractAddress?.mobileNumber ?: adapter.account.mobile
            )
        }
        if (viewHolder.autoCompletePhoneNumber.isNumberValid()) {
            // The default locale's country, such as "DE" for a German locale, is the region used
            // to read a number written without an international prefix.
            val regionCode = Locale.getDefault().country
            val fullNumber = viewHolder.autoCompletePhoneNumber.getFullNumber()
            try {
                val phone = adapter.phoneNumberUtil.parse(fullNumber, regionCode)
                val numberType = adapter.phoneNumberUtil.getNumberType(phone)
                // Only these three types pass; TOLL_FREE, VOIP and every other
                // type get the error.
                if (numberType == PhoneNumberUtil.PhoneNumberType.MOBILE || numberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE || numberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE) {
                    viewHolder.autoCompletePhoneNumber.binding.textInputLayout.error = null
                } else {
                    viewHolder.autoCompletePhoneNumber.binding.textInputLayout.error =
                        adapter.context.getString(R.string.reachability_number_error_text)
                }
            } catch (nfe: Exception) {
                // parse throws on text it cannot read as a number; any such exception gives the
                // same error as a rejected type.
                viewHolder.autoCompletePhoneNumber.binding.textInputLayout.error =
                    adapter.context.getString(R.string.reachability_number_error_text)
            }
        } else {
            viewHolder.autoCompletePhoneNumber.binding.textInputLayout.error =
                adapter.context.getString(R.string.reachability_number_error_text)
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }
    }
