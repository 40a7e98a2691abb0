/*
 * Combines a country code picker and a phone number text field into one view that shows a validity
 * icon at the end of the field. The picker is registered to the field and reports validity
 * changes. Each change swaps the stored icon between check and error, and strips a leading zero
 * once the number is valid. A text watcher shows that stored icon whenever the field is non-empty
 * and forwards every edit to onTextChange. Callers read the typed digits, the full number with
 * plus, or the validity from the picker.
 */
package th.co.velravo.rest.client.livetest.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import de.miverix.android.R
import de.miverix.android.databinding.LivetestSetupPhoneNumberViewBinding

import kotlin.math.max

import th.co.velravo.rest.model.callforwarding.PhoneContact

class LiveTestSetupPhoneNumberView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    FrameLayout(context, attrs, defStyle) {

    lateinit var binding: LivetestSetupPhoneNumberViewBinding
    private var isFocusAutoCompleteText = false
    private var validIcon: Drawable? = null
    private var errorIcon: Drawable? = null

    private var validationIcon: Drawable? = null
    var onItemClicked: (String, PhoneContact) -> Unit = { _, _ -> }
    var onTextChange: (s: Editable) -> Unit = {}

    /**
     * Order matters: the binding must exist before any init step uses it, and the focus flag must
     * be read from XML before initAutoCompleteText checks it.
     */
    init {
        val layoutView = LayoutInflater.from(context)
        binding =
            LivetestSetupPhoneNumberViewBinding.inflate(layoutView, this, true)
        initAttribute(attrs)
        initAutoCompleteText()
        initCountryCodePicker()
        initIcons()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun initIcons() {
        validIcon = ContextCompat.getDrawable(context, R.drawable.ic_check_circle)
        validIcon?.setTint(ContextCompat.getColor(context, R.color.flag_color_green))
        errorIcon = ContextCompat.getDrawable(context, R.drawable.ic_error)
        errorIcon?.setTint(ContextCompat.getColor(context, R.color.red))
        // Starts as the error icon, so non-empty text shows an error until the picker reports a
        // valid number.
        validationIcon = errorIcon
    }

    private fun initAutoCompleteText() {
        if (isFocusAutoCompleteText)
            binding.autoNumber.requestFocus()
        binding.autoNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Shows whichever icon the last validity event chose; an empty field shows no
                // icon.
                if (binding.autoNumber.text.toString().isNotEmpty()) {
                    binding.autoNumber.error = null
                    binding.textInputLayout.error = null
                    binding.autoNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, validationIcon, null
                    )
                } else {
                    binding.autoNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, null, null
                    )
                }
                onTextChange(s)
            }
        })
    }

    fun getDefaultCode(): String {
        return binding.ccp.defaultCountryCode
    }

    private fun initAttribute(attrs: AttributeSet?) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(
                attrs, R.styleable.InternationalNumberEditText
            )
            try {
                // Index 0 is the first attribute in the InternationalNumberEditText styleable;
                // without attrs the flag stays false.
                isFocusAutoCompleteText = array.getBoolean(
                    0,
                    isFocusAutoCompleteText
                )
            } finally {
                array.recycle()
            }
        }
    }

    fun setTextNumber(number: String) {
        binding.autoNumber.setText(number)
    }

    fun setTextNumberWithCountryCode(number: String) {
        // Hands the full number, including its country code, to the picker instead of writing raw
        // text into the field as setTextNumber does.
        binding.ccp.fullNumber = number
    }

    fun getFullNumber(): String = binding.ccp.fullNumberWithPlus

    fun getNumber(): String = binding.autoNumber.text.toString()
    fun isNumberValid(): Boolean = binding.ccp.isValidFullNumber

    private fun initCountryCodePicker() {
        // Skipped when the view is rendered in the layout editor preview.
        if (!isInEditMode) binding.ccp.registerCarrierNumberEditText(binding.autoNumber)
        setCountryPreference()
        validatePhone()
    }

    private fun validatePhone() {
        binding.ccp.setPhoneNumberValidityChangeListener { valid ->
            if (valid) {
                validationIcon = validIcon
                binding.autoNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, validationIcon, null
                )
                val currentNumber = binding.autoNumber.text.toString()
                // Strip a leading trunk zero and keep the cursor in place
                if (currentNumber.startsWith("0")) {
                    // Example: text 0812345678 with the cursor at 10 becomes 812345678 with the
                    // cursor at 9; a cursor at 0 stays at 0 because of max.
                    val cursorPosition = max(binding.autoNumber.selectionStart - 1, 0)
                    // setText re-runs the text watcher, which shows the check icon again because
                    // validationIcon was already switched above.
                    binding.autoNumber.setText(currentNumber.removePrefix("0"))
                    binding.autoNumber.setSelection(cursorPosition)
                }
            } else if (!valid) {
                validationIcon = errorIcon
                binding.autoNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, validationIcon, null
                )
            }
        }
    }

    private fun setCountryPreference() = binding.ccp.run {
        setCountryPreference(context.getString(R.string.ccp_country_pref))
        // The same code is used for both the default country and the current selection, so
        // getDefaultCode matches the country shown at start.
        setDefaultCountryUsingNameCode(context.getString(R.string.ccp_default_country_code))
        setCountryForNameCode(context.getString(R.string.ccp_default_country_code))
    }
}
