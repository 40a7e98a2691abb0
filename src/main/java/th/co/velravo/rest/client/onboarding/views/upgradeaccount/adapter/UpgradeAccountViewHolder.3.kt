package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.content.Context
import android.graphics.Color
import android.util.Patterns
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hbb20.CountryCodePicker
import de.miverix.android.R
import java.util.Locale
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.AddressAutocomplete
import th.co.velravo.rest.model.onboarding.OnboardingModule

class UpgradeAccountViewHolder {

    companion object {
        /**
         * These are shared by every holder and must be assigned before the first updateView().
         * Otherwise reading them throws UninitializedPropertyAccessException, and Color.parseColor
         * throws on a string it cannot parse.
         */
        private lateinit var verticalLineColor: String
        private lateinit var verticalLineDoneColor: String
    }

    class UpgradeAccountStepper2(private val view: View) : RecyclerView.ViewHolder(view) {

        lateinit var addressInputLayout: AddressAutocomplete
        lateinit var zipInputText: TextInputEditText
        lateinit var zipInputLayout: TextInputLayout
        lateinit var ccp: CountryCodePicker
        lateinit var cityInputLayout: TextInputLayout
        lateinit var cityDropdown: AutoCompleteTextView
        lateinit var autoCompletePhoneNumber: OBAPhoneNumberView
        lateinit var layoutHideInvoice: RelativeLayout
        lateinit var layoutShowInvoice: LinearLayout
        lateinit var layoutCityZip: LinearLayout

        lateinit var firstnameInputText: TextInputEditText
        lateinit var firstnameInputLayout: TextInputLayout
        lateinit var lastnameInputText: TextInputEditText
        lateinit var lastnameInputLayout: TextInputLayout
        lateinit var emailInputText: TextInputEditText
        lateinit var emailInputLayout: TextInputLayout
        lateinit var companyChip: Chip
        lateinit var saveBtn: MaterialButton

        /**
         * Sets or clears the error on every field first, then invokes callBack exactly once,
         * synchronously, with whether all required fields pass.
         */
        fun checkCanSave(context: Context, callBack : (isCanSave: Boolean) -> Unit) {
            if (firstnameInputText.text.isNullOrEmpty()) {
                firstnameInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                firstnameInputLayout.error = null
            }

            if (lastnameInputText.text.isNullOrEmpty()) {
                lastnameInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                lastnameInputLayout.error = null
            }

            if (addressInputLayout.binding.streetAutoComplete.text.isEmpty()) {
                addressInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                addressInputLayout.error = null
            }

            if (cityDropdown.text.isNullOrEmpty()) {
                cityInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                cityInputLayout.error = null
            }

            if (zipInputText.text.isNullOrEmpty()) {
                zipInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                zipInputLayout.error = null
            }

            if (emailInputText.text.isNullOrEmpty()) {
                emailInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                emailInputLayout.error = null
            }

            // This second check decides the final email error and overwrites the one above. An
            // empty address also fails the pattern, so an empty field still ends with the
            // required-field message.
            if (isEmailValid(emailInputText.text.toString())) {
                emailInputLayout.error = null
            } else {
                emailInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            }

            if (autoCompletePhoneNumber.isNumberValid()) {
                val fullNumber = autoCompletePhoneNumber.getFullNumber()

                try {
                    // The device locale's country is the default region. It is used only when the
                    // number has no leading "+" international prefix.
                    val phoneNumber = PhoneNumberUtil.getInstance().parse(
                        fullNumber,
                        Locale.getDefault().country
                    )
                    // Any type other than MOBILE or FIXED_LINE gets the error, including
                    // FIXED_LINE_OR_MOBILE and VOIP.
                    val phoneNumberType = PhoneNumberUtil.getInstance().getNumberType(phoneNumber)
                    // Only mobile and fixed-line numbers are accepted
                    if (phoneNumberType == PhoneNumberUtil.PhoneNumberType.MOBILE || phoneNumberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE) {
                        autoCompletePhoneNumber.binding.textInputLayout.error = null
                    } else {
                        autoCompletePhoneNumber.binding.textInputLayout.error = context.getString(R.string.reachability_number_error_text)
                    }

                } catch (e: Exception) {
                    autoCompletePhoneNumber.binding.textInputLayout.error = context.getString(R.string.reachability_number_error_text)
                }
            } else {
                // A number that fails isNumberValid() is flagged without being parsed.
                autoCompletePhoneNumber?.binding?.textInputLayout?.error = context.getString(R.string.reachability_number_error_text)
            }

            // The callback result is computed from the field contents alone: emptiness, the email
            // pattern and isNumberValid(). The error texts set above are not read here.
            if (firstnameInputText.text.isNullOrEmpty() || lastnameInputText.text.isNullOrEmpty() ||
                addressInputLayout.binding.streetAutoComplete.text.isEmpty() || cityDropdown.text.isNullOrEmpty() ||
                zipInputText.text.isNullOrEmpty() || emailInputText.text.isNullOrEmpty() || !isEmailValid(emailInputText.text.toString())
                || autoCompletePhoneNumber.getFullNumber().isEmpty() || !autoCompletePhoneNumber.isNumberValid()){
                callBack.invoke( false)

            } else {
                callBack.invoke(true)
            }
        }

        private fun isEmailValid(email: CharSequence?): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }

        private lateinit var bulletInactive: MaterialButton
        private lateinit var bulletDone: MaterialButton
        private lateinit var bulletActive: MaterialButton
        private lateinit var bulletActiveDone: MaterialButton
        private lateinit var contentLayout: FrameLayout
        private lateinit var titleTextView: TextView
        lateinit var verticalLine: View
        private var isActive: Boolean = false
        private var isDone: Boolean = false

        lateinit var layoutCompleteBg: RelativeLayout
        lateinit var textBackToCompany: TextView

        /**
         * There are four states from isActive and isDone. The content is shown only while active,
         * and the line uses the done colour whenever isDone is set.
         */
        fun updateView(onboardingModule: OnboardingModule) {
            if (isActive) {
                titleTextView.requestFocus()
                if (isDone) {
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.VISIBLE

                    bulletDone.visibility = View.VISIBLE
                    contentLayout.visibility = View.VISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineDoneColor))
                } else {
                    bulletActive.visibility = View.VISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE

                    bulletDone.visibility = View.VISIBLE
                    contentLayout.visibility = View.VISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineColor))
                }
            } else {
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineDoneColor))
                } else {
                    bulletInactive.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineColor))
                }
                // GONE collapses the step body so inactive steps take no height. The bullets use
                // INVISIBLE instead, so each keeps its slot in the layout.
                contentLayout.visibility = View.GONE
            }

        }
    }
}
