/*
 * Wraps a phone-number auto-complete field, a ccp country picker and a text input layout into one
 * view that suggests contacts, checks the typed number and shows a tick or error icon at the end
 * of the field. setVisibleCCP picks the check. With the picker shown, the ccp's validity listener
 * decides, and when it reports invalid, the text watcher tries the DISA regex instead. With the
 * picker hidden, each non-empty edit is checked against the internal-number patterns. The shared
 * validationIcon field holds the last verdict, and every passing check also strips one leading
 * zero from the text.
 */
package th.co.velravo.rest.client.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import de.miverix.android.R
import de.miverix.android.databinding.ViewCallForwardingNumberAutoCompleteTextBinding

import th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreachentry.adapter.AutoCompleteTextViewAdapter
import th.co.velravo.rest.model.callforwarding.PhoneContact

class CallForwardingNumberAutoCompleteText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var binding: ViewCallForwardingNumberAutoCompleteTextBinding

    /**
     * Receives the ccp's default country code, not the selected one, together with the tapped
     * suggestion cast to PhoneContact.
     */
    var onItemClicked: (countryCode: String, phoneContact: PhoneContact) -> Unit = {_,_ -> }
    var onTextChange: (Editable?) -> Unit = {}
    /**
     * The setter hands the adapter to the field before storing it, so the getter returns what the
     * field shows.
     */
    var adapter: AutoCompleteTextViewAdapter? = null
        set(value) {
            binding.autoNumber.setAdapter(value)
            field = value
        }

    /**
     * Starts false. It is only updated by validateDISANumber, which runs on a non-empty text
     * change after the ccp has reported the number invalid, while the picker is shown.
     */
    var isDISANumberValid = false
        private set

    /**
     * Starts true. It is re-checked when setVisibleCCP(false) is called with non-empty text, and
     * on every non-empty text change while the picker is hidden.
     */
    var isInternalNumberValid = true
        private set

    /**
     * Set by the ccp validity listener: true while the ccp considers the full number invalid. In
     * picker mode, it makes the text watcher run validateDISANumber.
     */
    private var isCheckCustomRegex = false
    private var isFocusAutoCompleteText = false
    /**
     * Last verdict icon, reapplied on every non-empty edit. It starts as errorIcon once initIcons
     * runs.
     */
    private var validationIcon: Drawable? = null
    private var validIcon: Drawable? = null
    private var errorIcon: Drawable? =  null
    /**
     * Only read by onInterceptTouchEvent; it blocks touches but does not change the enabled state
     * of the children.
     */
    private var isEnable = true
    private var isVisibleCCP = true
    /**
     * The picker's default country, not the one the user selected; getCountryCode returns the
     * selection.
     */
    val defaultCode: String
        get() {
            return binding.ccp.defaultCountryCode
        }
    /**
     * initAttribute must run before initAutoCompleteText, because the latter reads the focus flag
     * the attributes set.
     */
    init {
        binding = ViewCallForwardingNumberAutoCompleteTextBinding.inflate(LayoutInflater.from(context), this, true)
        initAttribute(attrs)
        initAutoCompleteText()
        initCountryCodePicker()
        initIcons()
    }

    /**
     * Both icons are tinted once here and swapped by reference afterwards, so a verdict change
     * never reloads a drawable.
     */
    private fun initIcons() {
        validIcon = ContextCompat.getDrawable(context, R.drawable.ic_check_circle)
        validIcon?.setTint(ContextCompat.getColor(context, R.color.flag_color_green))
        errorIcon = ContextCompat.getDrawable(context, R.drawable.ic_error)
        errorIcon?.setTint(ContextCompat.getColor(context, R.color.red))
        validationIcon = errorIcon
    }

    private fun initAutoCompleteText() {
        binding.autoNumber.inputType = 144
        if(isFocusAutoCompleteText)
            binding.autoNumber.requestFocus()
        // Suggestions from the adapter appear after the first typed character.
        binding.autoNumber.threshold = 1
        binding.autoNumber.onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
            val phone = parent.getItemAtPosition(position)
            val code = binding.ccp.getDefaultCountryCode()
            onItemClicked(code, phone as PhoneContact)
        }

        binding.autoNumber.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Reads the field's own text rather than s. A non-empty value clears both error
            // messages and redraws the current icon before any revalidation. An empty value
            // removes the icon, so no verdict is shown for blank input. onTextChange runs last in
            // both cases.
            override fun afterTextChanged(s: Editable?) {
                val valueAutoCompleteText = binding.autoNumber.text
                if(valueAutoCompleteText.isNotEmpty()){
                    binding.autoNumber.error = null
                    binding.textInputLayout.error = null
                    binding.autoNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, validationIcon, null)
                    // In picker mode nothing is checked here unless the ccp last reported invalid;
                    // otherwise the ccp listener owns the verdict.
                    if(!isVisibleCCP) validateInternalNumber()
                    else if(isCheckCustomRegex) validateDISANumber()
                }else{
                    binding.autoNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }
                onTextChange(s)
            }

        })
    }

    /**
     * A null attrs returns early, leaving autofocus off.
     */
    private fun initAttribute(attrs: AttributeSet?) {
        attrs ?: return
        context.obtainStyledAttributes(attrs, R.styleable.InternationalNumberEditText).run {
            try {
                // Index 0 of the InternationalNumberEditText styleable is read as the autofocus
                // flag; recycle in finally frees the typed array even if the read throws.
                isFocusAutoCompleteText = getBoolean(0, isFocusAutoCompleteText)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Switches validation mode. Non-empty text is revalidated at once with the check for the new
     * mode, so the icon never shows a verdict from the old mode.
     */
    fun setVisibleCCP(newValue: Boolean) {
        if(!newValue) binding.ccp.visibility = View.GONE
        else binding.ccp.visibility = View.VISIBLE
        isVisibleCCP = newValue
        if(binding.autoNumber.text.isNotEmpty()){
            if(!newValue) validateInternalNumber()
            else validateCCPNumber()
        }
    }

    fun setTextNumber(number: String) {
        binding.autoNumber.setText(number)
    }

    /**
     * An empty string is ignored, so the current picker state and text stay as they are.
     */
    fun setTextNumberWithCountryCode(number: String) {
        if(number.isNotEmpty())
            binding.ccp.setFullNumber(number)
    }

    /**
     * Both this and isNumberValid rely on the field being registered with the ccp in
     * initCountryCodePicker.
     */
    fun getFullNumber() = binding.ccp.fullNumberWithPlus

    fun getNumber() = binding.autoNumber.text.toString()

    fun getCountryCode() = binding.ccp.selectedCountryCode

    fun setCountryCode(code: Int) {
        binding.ccp.setCountryForPhoneCode(code)
    }

    fun isNumberValid() = binding.ccp.isValidFullNumber

    private fun initCountryCodePicker() {
        if (!isInEditMode) {
            // Skipped in the layout editor preview, where the picker is not linked to the field.
            binding.ccp.registerCarrierNumberEditText(binding.autoNumber)
        }

        // The preference and default country are set before the validity listener is registered.
        setCountryPreference()
        validatePhone()
    }

    /**
     * In internal mode, the listener only records whether the ccp considers the number invalid and
     * leaves the icon alone, since validateInternalNumber sets the icon there.
     */
    private fun validatePhone() {
        binding.ccp.setPhoneNumberValidityChangeListener { isValidNumber ->
            Log.d("PhoneValidate", "ccp:$isValidNumber")
            if(!isVisibleCCP) {
                isCheckCustomRegex = !isValidNumber
                return@setPhoneNumberValidityChangeListener
            }
            when(isValidNumber){
                true -> {
                    isCheckCustomRegex = false
                    validationIcon = validIcon
                    binding.autoNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, validationIcon, null)
                    val valueAutoCompleteText = binding.autoNumber.text.toString()
                    // Removing one leading zero lets the national trunk prefix disappear. Example:
                    // "0812345678" with the cursor at 10 becomes "812345678" with the cursor at 9;
                    // a cursor at 0 would give -1, so it is clamped to 0. setText re-enters the
                    // text watcher, which revalidates the shortened text.
                    if(valueAutoCompleteText.startsWith("0")){
                        val pos = binding.autoNumber.selectionStart
                        binding.autoNumber.setText(valueAutoCompleteText.removePrefix("0"))
                        var newPos = pos - 1
                        if(newPos < 0) newPos = 0
                        binding.autoNumber.setSelection(newPos)
                    }
                }
                false -> {
                    isCheckCustomRegex = true
                    validationIcon = errorIcon
                    binding.autoNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, validationIcon, null)
                }
            }
        }
    }

    /**
     * Same verdict handling as the ccp listener, but it polls isValidFullNumber directly and
     * leaves isCheckCustomRegex unchanged. It is used when switching back to picker mode.
     */
    private fun validateCCPNumber(){
        val isValidNumber = binding.ccp.isValidFullNumber
        when (isValidNumber) {
            true -> {
                validationIcon = validIcon
                binding.autoNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, validationIcon, null)
                val valueAutoCompleteText = binding.autoNumber.text.toString()
                if(valueAutoCompleteText.startsWith("0")){
                    val pos = binding.autoNumber.selectionStart
                    binding.autoNumber.setText(valueAutoCompleteText.removePrefix("0"))
                    var newPos = pos - 1
                    if(newPos < 0) newPos = 0
                    binding.autoNumber.setSelection(newPos)
                }
            }
            false -> {
                validationIcon = errorIcon
                binding.autoNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, validationIcon, null)
            }
        }
    }

    /**
     * Prefixes "+" and the selected country code to the typed text with all whitespace removed.
     * The result must have 7 to 11 digits, then "S", then 2 to 6 digits. Example: code 66 and text
     * "8123 4567S12" give "+6681234567S12": 10 digits, then S12, so it matches. The country code
     * digits count toward the 7 to 11.
     */
    private fun validateDISANumber() {
        val regexAllCountry = """^\+\d{7,11}S\d{2,6}$""".toRegex()

        val getCountryIso = "+${binding.ccp.selectedCountryCode}"

        val value = getNumber()
        val removeAllWhiteSpace = value.replace("\\s".toRegex(), "")
        val validRegex = getCountryIso.plus(removeAllWhiteSpace)
        val isRegexValid = validRegex.matches(regexAllCountry)
        if(isRegexValid){
            isDISANumberValid = true
            validationIcon = validIcon
            binding.autoNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, validationIcon, null)
            val valueAutoCompleteText = binding.autoNumber.text.toString()
            if(valueAutoCompleteText.startsWith("0")){
                val pos = binding.autoNumber.selectionStart
                binding.autoNumber.setText(valueAutoCompleteText.removePrefix("0"))
                var newPos = pos - 1
                if(newPos < 0) newPos = 0
                binding.autoNumber.setSelection(newPos)
            }
        }else if(!isRegexValid) {
            // A failed match also resets the public flag, so isDISANumberValid tracks the latest
            // DISA check, not the best one.
            isDISANumberValid = false
            validationIcon = errorIcon
            binding.autoNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, validationIcon, null)
        }
    }

    /**
     * Matches the raw typed text with no country code and no whitespace removal. Any one pattern
     * is enough. Example: "5123" passes the fourth pattern (5 and three digits); "7101234" passes
     * the sixth (710 and four digits); "7551" passes the fifth.
     */
    private fun validateInternalNumber() {
        val regex1 = """^87\d{3}$""".toRegex()        // 1. ตัวอย่างเช่น 87811, 87277, 87446
        val regex2 = """^89\d{5,6}$""".toRegex()      // 2. ตัวอย่างเช่น 8924545
        val regex3 = """^88\d{5,6}$""".toRegex()      // 3. ตัวอย่างเช่น 8854545
        val regex4 = """^5\d{3,4}$""".toRegex()       // 4. ตัวอย่างเช่น 51234, 54567, 54444
        val regex5 = """^755\d+$""".toRegex()         // 5. ตัวอย่างเช่น 7556
        val regex6 = """^710\d{4,15}$""".toRegex()

        val isRegexValid = (getNumber().matches(regex1) ||
                getNumber().matches(regex2) ||
                getNumber().matches(regex3) ||
                getNumber().matches(regex4) ||
                getNumber().matches(regex5) ||
                getNumber().matches(regex6))
        Log.d("PhoneValidate", "internal:$isRegexValid")
        if(isRegexValid) {
            isInternalNumberValid = true
            validationIcon = validIcon
            binding.autoNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, validationIcon, null)
            val valueAutoCompleteText = binding.autoNumber.text.toString()
            if(valueAutoCompleteText.startsWith("0")){
                val pos = binding.autoNumber.selectionStart
                binding.autoNumber.setText(valueAutoCompleteText.removePrefix("0"))
                var newPos = pos - 1
                if(newPos < 0) newPos = 0
                binding.autoNumber.setSelection(newPos)
            }
        }else if(!isRegexValid) {
            // Public flag mirrors the latest internal check; it starts true and only changes when
            // this method runs.
            isInternalNumberValid = false
            validationIcon = errorIcon
            binding.autoNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, validationIcon, null)
        }
    }

    /**
     * The message stays until the next non-empty edit clears it in afterTextChanged.
     */
    fun setError(error: String) {
        binding.textInputLayout.error = error
    }
    fun setEnable(enable: Boolean) {
        isEnable = enable
    }

    private fun setCountryPreference() {
        binding.ccp.setCountryPreference(resources.getString(R.string.ccp_country_pref))
        binding.ccp.setDefaultCountryUsingNameCode(resources.getString(R.string.ccp_default_country_code))
    }

    /**
     * Returning true while disabled keeps every touch from reaching the field and the picker.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return !isEnable
    }

}
