/*
 * Wraps an inflated layout holding the autoNumber autocomplete field and the ccp picker, and
 * classifies every edit as an internal short number, a mobile or landline number, or an invalid
 * entry, with a tinted check or error icon at the field's end. On each edit, afterTextChanged
 * first tries the internal patterns in validateInternalNumber; only if none match does it parse
 * ccp's full number with libphonenumber. Both paths share validationIcon, typeOfNumber and the
 * internal flags, which callers read after edits. Results also reach callers through the
 * onTextChange and onItemClicked callbacks, and setEnable blocks touches.
 */
package th.co.velravo.rest.client.component

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.AdapterView
import android.widget.FrameLayout
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.google.i18n.phonenumbers.PhoneNumberUtil
import de.miverix.android.R
import de.miverix.android.databinding.ViewCallForwardingNumberAutoCompleteTextBinding
import th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreachentry.adapter.AutoCompleteTextViewAdapter
import th.co.velravo.rest.model.callforwarding.PhoneContact
import java.util.Locale

class PhoneNumberInputText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    lateinit var binding: ViewCallForwardingNumberAutoCompleteTextBinding
    /**
     * The setter forwards to autoNumber before storing, so it relies on binding having been
     * inflated in init.
     */
    var adapter: AutoCompleteTextViewAdapter? = null
        set(value) {
            binding.autoNumber.setAdapter(value)
            field = value
        }
    private val phoneNumberUtil = PhoneNumberUtil.getInstance()
    private var validationIcon: Drawable? = null
    private var validIcon: Drawable? = null
    private var errorIcon: Drawable? = null
    private var isFocusAutoCompleteText: Boolean = false
    /**
     * Set by both validation paths; unrecognised libphonenumber types also map to INTERNAL_TYPE,
     * and a parse failure leaves the previous value in place.
     */
    var typeOfNumber: String = INTERNAL_TYPE
        private set
    /**
     * Publicly writable, but every edit overwrites it in validateInternalNumber.
     */
    var isInternalNumber: Boolean = false
    var isInternalNumberValid = false
        private set
    private var isVisibleCCP = true
    /**
     * Read only by onInterceptTouchEvent; it changes nothing else about the view.
     */
    private var isEnable: Boolean = true

    init {
        binding = ViewCallForwardingNumberAutoCompleteTextBinding.inflate(
            LayoutInflater.from(context),
            this,
            true

        )
        // Attributes are read before initAutoCompleteText so the focus flag is known when
        // requestFocus is decided, and icons exist before the text watcher can run.
        initAttribute(attrs)
        initIcons()
        initCountryCodePicker()
        initAutoCompleteText()
    }

    private fun initAutoCompleteText() {
        with(binding.autoNumber) {
            inputType = InputType.TYPE_CLASS_PHONE
            // Only digits and "+" are accepted; "+" only at the start of the field
            filters = arrayOf(InputFilter { source, _, _, _, dstart, _ ->
                val text = source.toString()
                when {
                    // Typing "+" after existing text, e.g. at dstart 3, returns "" and drops the
                    // insertion.
                    text.contains("+") && dstart != 0 -> ""
                    // Pasting "08-123" strips the dash and inserts "08123"; input already made of
                    // digits and "+" passes through unchanged.
                    text.replace(Regex("[^0-9+]"), "") != text -> text.replace(
                            Regex("[^0-9+]"),
                            ""
                        )
                    else -> source
                }

            })
            if (isFocusAutoCompleteText) {
                requestFocus()
            }
            // Suggestions appear after the first typed character.
            threshold = 1
            onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
                val data = parent.getItemAtPosition(position)
                // The picker's default country code goes to the callback with the chosen contact.
                onItemClicked(binding.ccp.defaultCountryCode, data as PhoneContact)
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    when {
                        binding.autoNumber.text.isNotEmpty() -> {
                            binding.autoNumber.error = null
                            binding.textInputLayout.error = null
                            // This shows the icon left by the previous edit; it is replaced at the
                            // end of the non-internal branch.
                            setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null,
                                null,
                                validationIcon,
                                null
                            )
                            // A true result has already set the icon, flags and type, so parsing
                            // is skipped for internal numbers.
                            if (!validateInternalNumber()) {
                                try {
                                    // The full number carries a leading "+", so libphonenumber
                                    // takes the region from it and the locale country serves only
                                    // as the default region.
                                    val number = phoneNumberUtil.parse(
                                        getFullNumber(),
                                        Locale.getDefault().country
                                    )
                                    val type = phoneNumberUtil.getNumberType(number)
                                    when (type) {
                                        PhoneNumberUtil.PhoneNumberType.MOBILE -> {
                                            typeOfNumber = MOBILE_TYPE
                                            validationIcon = validIcon
                                            binding.textInputLayout.error = null
                                        }
                                        PhoneNumberUtil.PhoneNumberType.FIXED_LINE -> {
                                            typeOfNumber = LANDLINE_TYPE
                                            validationIcon = validIcon
                                            binding.textInputLayout.error = null
                                        }
                                        else -> {
                                            typeOfNumber = INTERNAL_TYPE
                                            validationIcon = errorIcon
                                            binding.textInputLayout.error =
                                                context.getString(R.string.reachability_number_error_text)
                                        }
                                    }
                                } catch (e: Exception) {
                                    validationIcon = errorIcon
                                    binding.textInputLayout.error =
                                        context.getString(R.string.reachability_number_error_text)
                                }
                                setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    null,
                                    null,
                                    validationIcon,
                                    null
                                )
                            }
                        }
                        else -> {
                            // An empty string matches no pattern, so this resets the internal
                            // flags and shows ccp again before all icons are cleared.
                            validateInternalNumber()
                            binding.autoNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null,
                                null,
                                null,
                                null
                            )
                        }
                    }
                    // Runs after validation, so listeners see the updated type and flags.
                    onTextChange(s)
                }
            })
        }
    }

    private fun initIcons() {
        validIcon = ContextCompat.getDrawable(context, R.drawable.ic_check_circle)
        validIcon?.setTint(ContextCompat.getColor(context, R.color.flag_color_green))
        errorIcon = ContextCompat.getDrawable(context, R.drawable.ic_error)
        errorIcon?.setTint(ContextCompat.getColor(context, R.color.red))
        // Until a number parses, a non-internal entry shows the error icon.
        validationIcon = errorIcon
    }

    private fun initAttribute(attrs: AttributeSet?) {
        if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(
                attrs, R.styleable.InternationalNumberEditText

            )
            try {
                // Index 0 is the first attribute of the InternationalNumberEditText styleable; it
                // defaults to false.
                isFocusAutoCompleteText = typeArray.getBoolean(
                    0,
                    isFocusAutoCompleteText
                )
            } finally {
                // In finally so the array is recycled even if reading throws.
                typeArray.recycle()
            }
        }
    }

    private fun initCountryCodePicker() {
        // Skipped in the layout editor preview, where isInEditMode is true; elsewhere it links ccp
        // to the digits typed in autoNumber.
        if (!isInEditMode) {
            binding.ccp.registerCarrierNumberEditText(binding.autoNumber)
        }
        setCountryPreference()
    }

    fun setEnable(enable: Boolean) {
        isEnable = enable
    }

    private fun setCountryPreference() {
        with(binding.ccp) {
            // Both the preferred countries and the default country come from string resources.
            setCountryPreference(context.getString(R.string.ccp_country_pref))
            setDefaultCountryUsingNameCode(context.getString(R.string.ccp_default_country_code))
        }
    }

    var onTextChange: (Editable) -> Unit = {}
    var onItemClicked: (String, PhoneContact) -> Unit = { _, _ -> }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true while disabled keeps touches from reaching the child views.
        return !isEnable
    }

    fun setTextNumber(text: String) {
        binding.autoNumber.setText(text)
    }

    fun setTextNumberWithCountryCode(text: String) {
        // An empty string is ignored, so this cannot clear the field.
        if (text.isNotEmpty()) {
            binding.ccp.fullNumber = text
        }
    }

    fun getFullNumber(): String {
        return binding.ccp.fullNumberWithPlus
    }

    fun getNumber(): String {
        return binding.autoNumber.text.toString()
    }

    /**
     * Delegates to ccp only; internal numbers are reported through isInternalNumberValid instead.
     */
    fun isNumberValid(): Boolean {
        return binding.ccp.isValidFullNumber
    }

    fun setVisibleCCP(isVisible: Boolean) {
        isVisibleCCP = isVisible
        animateView(isVisible, binding.ccp)
    }

    companion object {
        const val INTERNAL_TYPE = "internal"
        const val MOBILE_TYPE = "mobile"
        const val LANDLINE_TYPE = "landline"
    }

    /**
     * Each pattern must match the whole raw field text: "87123" matches the first (87 plus three
     * digits) but "8712" does not; "9015" matches the 900 pattern (90, then 0, 1, 2 or 4, then
     * digits); "+1234" matches the last. Any match hides ccp and marks the number internal;
     * otherwise ccp is shown again and false is returned.
     */
    private fun validateInternalNumber(): Boolean {
        val from87To = Regex("^87\\d{3}$")
        val from89To = Regex("^89\\d{5,6}$")
        val from88To = Regex("^88\\d{5,6}$")
        val from5To = Regex("^5\\d{3,4}$")
        val from755To = Regex("^755\\d+$")
        val from710To = Regex("^710\\d{4,15}$")
        val from900To = Regex("^90[0124]\\d+$")
        val from77To = Regex("^77\\d+$")
        val fromPlusTo = Regex("^\\+\\d{4}$")
        val isInternal =
            from87To.matches(getNumber())
                    || from89To.matches(getNumber())
                    || from88To.matches(getNumber())
                    || from5To.matches(getNumber())
                    || from755To.matches(getNumber())
                    || from710To.matches(getNumber())
                    || from900To.matches(getNumber())
                    || from77To.matches(getNumber())
                    || fromPlusTo.matches(getNumber())
        Log.d("PhoneValidate", "internal:$isInternal")
        return when {
            isInternal -> {
                isInternalNumberValid = true
                isInternalNumber = true
                // animateView fades only when the visibility actually changes, so repeated calls
                // while typing do not restart the fade.
                setVisibleCCP(false)

                validationIcon = validIcon
                binding.autoNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    validationIcon,
                    null
                )
                val text = binding.autoNumber.text.toString()
                // Internal numbers are entered without a leading zero
                if (text.startsWith("0")) {
                    val index = binding.autoNumber.selectionStart
                    binding.autoNumber.setText(text.removePrefix("0"))
                    // The cursor moves one place left for the removed character, clamped at 0.
                    val newPosition = index - 1
                    val property = if (newPosition >= 0) newPosition else 0
                    binding.autoNumber.setSelection(property)
                }
                typeOfNumber = INTERNAL_TYPE
                true
            }
            else -> {
                isInternalNumberValid = false
                isInternalNumber = false
                setVisibleCCP(true)
                false
            }
        }
    }

    /**
     * Fades the view in or out over 300 ms. VISIBLE is set when the fade-in starts and GONE only
     * when the fade-out ends. A view in the INVISIBLE state matches neither branch and is left
     * alone.
     */
    private fun animateView(isVisible: Boolean, view: View) {
        val animFadeOut: Animation = AlphaAnimation(1f, 0f)
        val animFadeIn: Animation = AlphaAnimation(0f, 1f)
        animFadeOut.duration = 300
        animFadeIn.duration = 300

        animFadeIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        animFadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                view.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}

        })

        when {
            isVisible -> {
                // A show request clears any running animation first. During a fade-out the view is
                // still VISIBLE, so no fade-in follows.
                view.clearAnimation()
                if (view.visibility == View.GONE) {
                    view.startAnimation(animFadeIn)
                }
            }
            else -> {
                if (view.visibility == View.VISIBLE) {
                    view.startAnimation(animFadeOut)
                }
            }
        }
    }
}
