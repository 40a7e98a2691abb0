/*
 * Combines a country code picker and an auto-complete number field in one FrameLayout, with a
 * trailing valid or error icon on the field. The init block inflates the layout, reads the focus
 * attribute, attaches the text watcher, links the field to the picker and loads the icons, in that
 * order. The picker's validity listener sets validationIcon to one of the two icons and draws it.
 * The text watcher redraws the current icon while the field is non-empty and clears it when empty.
 * Callers read numbers through the picker getters and observe edits through onTextChange.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import de.miverix.android.R
import de.miverix.android.databinding.ObaPhoneNumberViewBinding

import th.co.velravo.rest.model.callforwarding.PhoneContact

class OBAPhoneNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: ObaPhoneNumberViewBinding
    private var validationIcon: Drawable? = null
    private var errorIcon: Drawable? = null
    private var validIcon: Drawable? = null
    private var isFocusAutoCompleteText = false

    var onItemClicked: (String, PhoneContact) -> Unit = { _, _ -> }
    /**
     * Called at the end of every afterTextChanged, after the icon has been set.
     */
    var onTextChange: (Editable) -> Unit = {}

    init {
        // attachToParent is true, so the inflated layout becomes this view's child.
        binding = ObaPhoneNumberViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Runs before initAutoCompleteText, which checks isFocusAutoCompleteText to decide whether
        // to request focus.
        initAttribute(attrs)
        initAutoCompleteText()
        initCountryCodePicker()
        initIcons()
    }

    private fun initIcons() {
        validIcon = ContextCompat.getDrawable(context, R.drawable.ic_check_circle)
        validIcon?.setTint(ContextCompat.getColor(context, R.color.flag_color_green))
        errorIcon = ContextCompat.getDrawable(context, R.drawable.ic_error)
        errorIcon?.setTint(ContextCompat.getColor(context, R.color.red))
        // The field starts with the error icon until the picker reports a valid number.
        validationIcon = errorIcon
    }

    private fun initAutoCompleteText() {
        if (isFocusAutoCompleteText) {
            binding.autoNumber.requestFocus()
        }
        binding.autoNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Any non-empty text clears the errors on both the field and its layout; emptying
                // the field removes the icon.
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
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.InternationalNumberEditText)
            try {
                // Index 0 is the first attribute of the InternationalNumberEditText styleable; the
                // finally block recycles the array even if reading throws.
                isFocusAutoCompleteText = typedArray.getBoolean(0, isFocusAutoCompleteText)
            } finally {
                typedArray.recycle()
            }
        }
    }

    fun setTextNumber(number: String) {
        binding.autoNumber.setText(number)
    }

    fun setTextNumberWithCountryCode(number: String) {
        if (number.isNotEmpty()) {
            // Empty input is ignored, so the picker keeps its current country and number.
            binding.ccp.fullNumber = number
        }
    }

    fun getFullNumber(): String {
        return binding.ccp.fullNumberWithPlus
    }

    fun getNumber(): String {
        return binding.autoNumber.text.toString()
    }

    fun isNumberValid(): Boolean {
        return binding.ccp.isValidFullNumber
    }

    fun setHint(hint: String) {
        binding.textInputLayout.hint = hint
    }

    private fun initCountryCodePicker() {
        // Registration links the field to the picker whose values the number getters read; it is
        // skipped in the layout editor preview.
        if (!isInEditMode) {
            binding.ccp.registerCarrierNumberEditText(binding.autoNumber)
        }
        setCountryPreference()

        validatePhone()
    }

    private fun validatePhone() {
        binding.ccp.setPhoneNumberValidityChangeListener { isValidNumber ->
            if (isValidNumber) {
                validationIcon = validIcon
                binding.autoNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, validationIcon, null
                )
                // Remove 0 in text at start index
                val number = binding.autoNumber.text.toString()
                // For "0812" with the cursor at 4, the text becomes "812" and the cursor moves to
                // 3; a cursor at 0 stays at 0. The setText call reruns the text watcher, which
                // redraws the valid icon.
                if (number.startsWith("0")) {
                    val cursorPosition = binding.autoNumber.selectionStart
                    binding.autoNumber.setText(number.removePrefix("0"))
                    // Find the previous cursor position
                    // and make sure we arent going into a negative number space
                    val newCursorPosition =
                        if (cursorPosition - 1 >= 0) cursorPosition - 1
                        else 0
                    binding.autoNumber.setSelection(newCursorPosition)
                }
            } else {
                if (!isValidNumber) {
                    validationIcon = errorIcon
                    binding.autoNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, validationIcon, null
                    )
                }
            }
        }
    }

    private fun setCountryPreference() {
        // Both the preferred countries and the default country come from string resources.
        binding.ccp.setCountryPreference(context.getString(R.string.ccp_country_pref))
        binding.ccp.setDefaultCountryUsingNameCode(context.getString(R.string.ccp_default_country_code))
    }
}
