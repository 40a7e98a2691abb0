/*
 * A compound input that inflates one layout holding a number field (etDestinationNumber), a
 * country picker (ccp) and a validity icon (ivValidity), then links them. The constructor reads
 * the focus flag, optionally focuses the field, and registers the field with the picker. From then
 * on, the picker's full number, its validity and its validity listener follow what the user types.
 * Validity changes swap the icon between a green check and a red error. The enabled state greys
 * out the picker text and the field, and hides the icon.
 */
package th.co.velravo.rest.client.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import de.miverix.android.R
import de.miverix.android.databinding.ViewInternationalNumberEditTextBinding
import kotlin.math.max

class InternationalNumberEditText : FrameLayout {

  lateinit var binding: ViewInternationalNumberEditTextBinding
  /**
   * Set from the first styleable attribute in initAttribute, and read once by initEditText.
   */
  private var isFocusEditText: Boolean = false

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) :
    this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context, attrs, defStyleAttr
  ) {
    // Passing attachToParent = true adds the inflated layout as this FrameLayout's child.
    binding = ViewInternationalNumberEditTextBinding.inflate(LayoutInflater.from(context), this, true)

    // Keep this order: initEditText reads the flag that initAttribute sets, so swapping them would
    // always see false.
    initAttribute(attrs)
    initEditText()
    initCountryCodePicker()
  }

  private fun initEditText() {
    if (isFocusEditText) binding.etDestinationNumber.requestFocus()
  }

  fun isNumberValid(): Boolean {
    return binding.ccp.isValidFullNumber
  }

  fun fullNumberWithPlus(): String {
    return binding.ccp.fullNumberWithPlus
  }

  /**
   * Returns only the typed field text, without the country code. For example, " 812345 " becomes
   * "812345".
   */
  fun fullNumber(): String {
    return binding.etDestinationNumber.text.trim().toString()
  }

  /**
   * Strips spaces from the picker's full number and parses it. Empty text, non-digits or a value
   * beyond Long's range throw, which prints the trace and returns null.
   */
  fun fullTelephoneNumber(): Long? {
    return try {
      binding.ccp.fullNumber.replace(" ", "", true).toLong()
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }

  fun setTextNumberWithCountryCode(number: String) {
    binding.ccp.fullNumber = number
  }

  fun setTextNumber(number: String) {
    binding.etDestinationNumber.setText(number)
  }

  fun setCCPVisibility(visibility: Int) {
    binding.ccp.visibility = visibility
  }

  fun setValidityImageVisibility(visibility: Int) {
    binding.ivValidity.visibility = visibility
  }

  /**
   * Always shows the icon, even when disabling. setEnabled calls this first and then hides the
   * icon in its disabled branch.
   */
  fun setCCPEnabled(enabled: Boolean) {
    binding.ivValidity.visibility = View.VISIBLE
    binding.ccp.showArrow(enabled)
    binding.ccp.setCcpClickable(enabled)
    binding.ccp.setContentColor(if (enabled) Color.BLACK else ContextCompat.getColor(context, R.color.gray))
  }

  /**
   * The next validity change from the picker's listener replaces this icon.
   */
  fun showInvalidIcon() {
    val invalidIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_error, null)!!
    val wrappedDrawable = DrawableCompat.wrap(invalidIcon)
    binding.ivValidity.setImageDrawable(wrappedDrawable)
    binding.ivValidity.setColorFilter(ContextCompat.getColor(context, R.color.flag_color_red))
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)

    setCCPEnabled(enabled)
    binding.etDestinationNumber.isEnabled = enabled
    if (enabled) {
      binding.ivValidity.visibility = View.VISIBLE
      binding.etDestinationNumber.setTextColor(Color.BLACK)
    } else if (!enabled) {
      binding.ivValidity.visibility = View.GONE
      binding.etDestinationNumber.setTextColor(ContextCompat.getColor(context, R.color.gray))
    }
  }

  private fun initAttribute(attrs: AttributeSet?) {
    if (attrs != null) {
      val a = context.obtainStyledAttributes(attrs, R.styleable.InternationalNumberEditText)
      try {
        // First attribute of the InternationalNumberEditText styleable
        isFocusEditText = a.getBoolean(0, isFocusEditText)
      } finally {
        a.recycle()
      }
    }
  }

  private fun initCountryCodePicker() {
    // Skipped in the layout editor preview, so the preview never wires the field to the picker.
    if (!isInEditMode) binding.ccp.registerCarrierNumberEditText(binding.etDestinationNumber)

    setCountryPreference()

    binding.ccp.setPhoneNumberValidityChangeListener { isValidNumber ->
      if (isValidNumber) {
        val validIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_check_circle, null)!!
        val wrappedDrawable = DrawableCompat.wrap(validIcon)
        binding.ivValidity.setImageDrawable(wrappedDrawable)
        binding.ivValidity.setColorFilter(ContextCompat.getColor(context, R.color.flag_color_green))

        // Strip a leading trunk prefix "0" and keep the cursor in place
        val text = binding.etDestinationNumber.text.toString()
        // setText makes the picker re-check the field. The cursor moves back one place, clamped at
        // 0, so "0812" with the cursor at 4 becomes "812" with the cursor at 3.
        if (text.startsWith("0")) {
          val cursorPosition = binding.etDestinationNumber.selectionStart
          binding.etDestinationNumber.setText(text.removePrefix("0"))
          binding.etDestinationNumber.setSelection(max(0, cursorPosition - 1))
        }
      } else if (!isValidNumber) {
        val invalidIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_error, null)!!
        val wrappedDrawable = DrawableCompat.wrap(invalidIcon)
        binding.ivValidity.setImageDrawable(wrappedDrawable)
        binding.ivValidity.setColorFilter(ContextCompat.getColor(context, R.color.flag_color_red))
      }
    }
  }

  private fun setCountryPreference() {
    // Both values come from string resources, so they can change per resource configuration.
    binding.ccp.setCountryPreference(context.getString(R.string.ccp_country_pref))
    binding.ccp.setDefaultCountryUsingNameCode(context.getString(R.string.ccp_default_country_code))
  }
}
