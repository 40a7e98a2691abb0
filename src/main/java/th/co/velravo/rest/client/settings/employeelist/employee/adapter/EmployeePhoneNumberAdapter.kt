/*
 * Shows an editable list of employee phone numbers in a RecyclerView, one row per item, where each
 * row holds a number field, a mobile/landline choice and two checkboxes. Each ViewHolder sets its
 * listeners once and writes edits straight into the item at its current layout position, first
 * telling actionListener whether that field differs from the stored value. Text edits run
 * isValidNumber, which stores the number the input view reports and uses libphonenumber to check
 * it against the chosen radio. bind fills a recycled holder from an item, and addTempData and
 * updateData change the list and rebind every row.
 */
package th.co.velravo.rest.client.settings.employeelist.employee.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import de.miverix.android.R
import de.miverix.android.databinding.EmployeeListForwardingNumberRowLayoutBinding
import java.util.Locale
import th.co.velravo.rest.model.employee.EmployeePhoneNumber

class EmployeePhoneNumberAdapter(
    private val context: Context,
    var items: MutableList<EmployeePhoneNumber>,
    val actionListener: EmployeePhoneNumberActionListener
) : RecyclerView.Adapter<EmployeePhoneNumberAdapter.ViewHolder>() {

    /**
     * Shared libphonenumber instance, used by isValidNumber and bind for parsing and number-type
     * checks.
     */
    private val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    /**
     * Reads the list without a bounds check, so an out-of-range position throws.
     */
    fun getItem(position: Int): EmployeePhoneNumber {
        return items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with attachToParent false because RecyclerView adds the row view itself.
        val binding = EmployeeListForwardingNumberRowLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Appends a blank row built with "HANDY" and an empty string, which bind shows as an empty
     * field; notifyDataSetChanged rebinds every row, not just the new one.
     */
    fun addTempData(){
        val addNumber = EmployeePhoneNumber(
            true,
            0,
            "HANDY",
            ""
        )
        items.add(addNumber)
        notifyDataSetChanged()
    }

    /**
     * Keeps the caller's list itself, so later edits from the holders change the elements of that
     * same list.
     */
    fun updateData(datas: MutableList<EmployeePhoneNumber>){
        items = datas
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: EmployeeListForwardingNumberRowLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Listeners are attached once per holder and read layoutPosition when they fire, so a
         * recycled holder edits whichever item it shows at that moment.
         */
        init {

            val colorInt =
                ContextCompat.getColor(
                    context,
                    R.color.calendar_check_box_tint
                )
            val colorStateList = ColorStateList.valueOf(colorInt)
            binding.publicPhoneNumber.buttonTintList = colorStateList
            binding.emergencyPhoneNumber.buttonTintList =
                ColorStateList.valueOf(colorInt)

            // Re-enables the mobile radio, which the isDISANumberValid branch of isValidNumber
            // disables. An emptied field clears the stored value without calling updateHasChange.
            binding.autoCompletePhoneNumber.onTextChange = {

                binding.radioMobile.isEnabled = true
                if(binding.autoCompletePhoneNumber.getNumber().isNotEmpty()){
                    // Compared before isValidNumber can overwrite the stored value with the new
                    // full number.
                    actionListener.updateHasChange(items[this.layoutPosition].value != binding.autoCompletePhoneNumber.getFullNumber())
                    isValidNumber()
                }else{
                    items[this.layoutPosition].value = ""
                }
            }

            // Unchecking mobile gives "TELEPHONE". The number is then re-checked against the new
            // type, so the error text follows the radio.
            binding.radioMobile.setOnCheckedChangeListener { _, checked ->

                val newType = if(checked) "HANDY" else "TELEPHONE"
                actionListener.updateHasChange(items[this.layoutPosition].type != newType)
                items[this.layoutPosition].type = if (checked) "HANDY" else "TELEPHONE"
                isValidNumber()
            }

            // When bind sets the checkbox from the item, checked equals the stored value, so this
            // reports false.
            binding.publicPhoneNumber.setOnCheckedChangeListener { _, checked ->
                actionListener.updateHasChange(items[this.layoutPosition].public != checked)
                items[this.layoutPosition].public = checked
            }

            binding.emergencyPhoneNumber.setOnCheckedChangeListener { _, checked ->

                actionListener.updateHasChange(items[this.layoutPosition].emergency != checked)
                items[this.layoutPosition].emergency = checked
            }
        }

        /**
         * Two paths: a number the input view accepts is stored and type-checked, while one only
         * isDISANumberValid accepts is stored and forced to landline. If neither accepts it,
         * nothing is stored and the error is left as it was.
         */
        fun isValidNumber(){

            if(binding.autoCompletePhoneNumber.isNumberValid()){
                items[this.layoutPosition].value = binding.autoCompletePhoneNumber.getFullNumber()

                val numberText = binding.autoCompletePhoneNumber.getFullNumber()
                // The default region only matters to parse when the text has no leading "+".
                val locale: String =
                    Locale.getDefault().country
                if (binding.radioMobile.isChecked) {
                    try {
                        val number: Phonenumber.PhoneNumber = phoneNumberUtil.parse(numberText, locale)
                        // MOBILE, or FIXED_LINE_OR_MOBILE where the numbering plan does not tell
                        // them apart, clears the error; a parse failure is shown the same as a
                        // type mismatch.
                        if (phoneNumberUtil.getNumberType(number) in setOf(PhoneNumberUtil.PhoneNumberType.MOBILE, PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE)) {
                            binding.autoCompletePhoneNumber.binding.textInputLayout.error =
                                null
                        } else {
                            binding.autoCompletePhoneNumber.binding.textInputLayout.error =
                                context.getString(R.string.reachability_number_error_text)
                        }
                    } catch (e: Exception) {
                        binding.autoCompletePhoneNumber.binding.textInputLayout.error =
                            context.getString(R.string.reachability_number_error_text)
                    }
                } else {
                    try {
                        val number: Phonenumber.PhoneNumber = phoneNumberUtil.parse(numberText, locale)
                        // Landline accepts FIXED_LINE or FIXED_LINE_OR_MOBILE, mirroring the
                        // mobile check above.
                        if (phoneNumberUtil.getNumberType(number) in setOf(PhoneNumberUtil.PhoneNumberType.FIXED_LINE, PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE)) {
                            binding.autoCompletePhoneNumber.binding.textInputLayout.error =
                                null
                        } else {
                            binding.autoCompletePhoneNumber.binding.textInputLayout.error =
                                context.getString(R.string.reachability_number_error_text)
                        }
                    } catch (e: Exception) {
                        binding.autoCompletePhoneNumber.binding.textInputLayout.error =
                            context.getString(R.string.reachability_number_error_text)
                    }
                }
            }
            else if (binding.autoCompletePhoneNumber.isDISANumberValid){
                // Whitespace is stripped from the local part. For example, country code 49 and "30
                // 123" give "+4930123".
                val number = "+" +binding.autoCompletePhoneNumber.getCountryCode().toString() +
                        binding.autoCompletePhoneNumber.getNumber().replace("\\s".toRegex(),"")
                items[this.layoutPosition].value = number
                // Reported before the type is overwritten, so the comparison uses the old type.
                actionListener.updateHasChange(items[this.layoutPosition].type != "TELEPHONE")
                items[this.layoutPosition].type = "TELEPHONE"
                binding.radioLandline.isChecked = true
                // Stays disabled until the next text change re-enables it.
                binding.radioMobile.isEnabled = false

                binding.autoCompletePhoneNumber.binding.textInputLayout.error = null
            }
        }
        /**
         * Picks one of three cases by the stored value: empty, with a leading "+", or without one.
         * The checkbox states are set last in every case.
         */
        fun bind(employeePhoneNumber: EmployeePhoneNumber) {


            if(employeePhoneNumber.value.isNotEmpty()){

                if(employeePhoneNumber.value.startsWith("+")){
                    // Matches "+", then 7 to 11 digits, "S", then 2 to 6 digits. For example,
                    // "+4930123S12" has 7 digits before "S12".
                    val pattern = "^\\+\\d{7,11}S\\d{2,6}$".toRegex()

                    if (pattern.matches(employeePhoneNumber.value)) {

                        binding.radioLandline.isChecked = true

                        val value = employeePhoneNumber.value
                        // If the library cannot parse the value, this is null and the let block is
                        // skipped, leaving the number field unchanged.
                        val countryCode = extractCountryCodeWithLib(value)
                        countryCode?.let {

                            binding.autoCompletePhoneNumber.setCountryCode(it)

                            // With country code 49, "+4930123S12" becomes "30123S12" for the
                            // field.
                            val clearNumber = employeePhoneNumber.value.replace("+" + it, "")
                            binding.autoCompletePhoneNumber.setTextNumber(clearNumber)
                        }

                    } else {

                        // A value that cannot be parsed, such as one too short, keeps the type
                        // radios as they are. A FIXED_LINE_OR_MOBILE number keeps its stored type.
                        try {
                            val number: Phonenumber.PhoneNumber = phoneNumberUtil.parse(employeePhoneNumber.value,
                                Locale.getDefault().country)
                            val numberType = phoneNumberUtil.getNumberType(number)
                            // && binds tighter than ||, so FIXED_LINE always selects landline,
                            // while FIXED_LINE_OR_MOBILE does so only when the stored type is
                            // "TELEPHONE". Every other type selects mobile.
                            if (numberType === PhoneNumberUtil.PhoneNumberType.FIXED_LINE || numberType === PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE && employeePhoneNumber.type == "TELEPHONE") {
                                binding.radioLandline.isChecked = true
                            }else{
                                binding.radioMobile.isChecked = true
                            }
                        } catch (e: NumberParseException) {
                            e.printStackTrace()
                        }

                        // The whole stored value, including the "+" prefix, goes to the view,
                        // which sets the country from it.
                        binding.autoCompletePhoneNumber.setTextNumberWithCountryCode(employeePhoneNumber.value)
                    }
                }else{
                    // A value without "+" goes into the field as it is, and the country selection
                    // is not changed here.
                    binding.autoCompletePhoneNumber.setTextNumber(employeePhoneNumber.value)
                }
            } else {
                // A blank row, such as the one addTempData adds, may get a holder that showed
                // another row: it shows an empty field with the default country and its stored type.
                binding.autoCompletePhoneNumber.setTextNumber("")
                binding.autoCompletePhoneNumber.binding.ccp.resetToDefaultCountry()
                if (employeePhoneNumber.type == "TELEPHONE") binding.radioLandline.isChecked = true else binding.radioMobile.isChecked = true
            }

            // Applied after the number field so that every case ends with the item's checkbox
            // states.
            binding.publicPhoneNumber.isChecked = employeePhoneNumber.public
            binding.emergencyPhoneNumber.isChecked = employeePhoneNumber.emergency

        }
    }

    /**
     * Returns the country calling code, for example 49 for "+4930123". The default region, taken
     * from a string resource, only applies to numbers without a "+". A parse failure is logged and
     * returns null.
     */
    fun extractCountryCodeWithLib(phoneNumber: String, defaultRegion: String = context.getString(
        R.string.ccp_default_country_code)): Int? {
        val phoneUtil = PhoneNumberUtil.getInstance()
        return try {
            val number = phoneUtil.parse(phoneNumber, defaultRegion)
            number.countryCode
        } catch (e: NumberParseException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Gets one call per edited field, with true when the new value differs from the stored one. A
     * later call may report false after an earlier true.
     */
    interface EmployeePhoneNumberActionListener{
        fun updateHasChange(hasChange: Boolean)
    }

}
