/*
 * A RecyclerView adapter that edits a list of call-note contact entries in place, where each row
 * chooses email, fax or SMS and edits either an email address with a format dropdown or a phone
 * number. Each holder wires its listeners once in init, and those listeners write every edit
 * straight into items at the holder's layoutPosition. They call actionListener.updateHasChange
 * with whether the new input differs from the stored value. bind copies the stored type, value and
 * media type into the widgets, and updateLayout shows the section for the checked radio. Format
 * keys and display values come from two parallel string arrays.
 */
package th.co.velravo.rest.client.settings.employeelist.employee.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.i18n.phonenumbers.PhoneNumberUtil
import de.miverix.android.R
import de.miverix.android.databinding.EmployeeListNotificationCallNoteRowLayoutBinding
import java.util.Locale
import th.co.velravo.rest.client.settings.employeelist.data.EmployeeEmail
import th.co.velravo.rest.client.settings.notification.reachability.adapter.EmailTypeAdapter
import th.co.velravo.rest.model.employee.EmployeeCallNote

class EmployeeNotificationAdapter(
    private val context: Context,
    val employeeEmail: List<EmployeeEmail>,
    var items: MutableList<EmployeeCallNote>,
    val actionListener: EmployeeNotificationActionListener
) :
    RecyclerView.Adapter<EmployeeNotificationAdapter.ViewHolder>() {
    /**
     * Used only in isValidNumber to parse and classify a number.
     */
    private val phoneNumberUtil = PhoneNumberUtil.getInstance()
    /**
     * Maps each format key to its display value; every holder's init writes the same entries
     * again, and bind reads it.
     */
    private var emailTypeMap: MutableMap<String, String> = mutableMapOf()
    /**
     * keys and values are parallel: keys[i] is shown as values[i], so values must be at least as
     * long as keys, since init reads values[index] for each key.
     */
    private val keys = context.resources.getStringArray(R.array.employee_list_email_format_type_key)
    private val values = context.resources.getStringArray(R.array.employee_list_email_format_type_value)

    /**
     * Throws for a position outside items, like any list index.
     */
    fun getItem(position: Int): EmployeeCallNote {
        return items[position]
    }

    inner class ViewHolder(val binding: EmployeeListNotificationCallNoteRowLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Filling the map here ensures it is ready before this holder's first bind.
            keys.forEachIndexed { index, key ->
                emailTypeMap[key] = values[index]
            }
            // The dropdown lists the display values in key order, so a clicked position indexes
            // both arrays.
            val emailTypeDropDown = context.resources.getStringArray(R.array.employee_list_email_format_type_value).toList()
            val adapter =
                EmailTypeAdapter(context, R.layout.email_type_dropdown_item, emailTypeDropDown)

            val emailDropDown = mutableListOf<String>()
            employeeEmail.forEach {
                emailDropDown.add(it.email)
            }
            val emailAdapter =
                EmailTypeAdapter(context, R.layout.email_type_dropdown_item, emailDropDown)
            binding.run {
                emailFormatDropdown.setAdapter(adapter)
                // Picking the second entry stores keys[1] as the media type and shows values[1] in
                // the field.
                emailFormatDropdown.setOnItemClickListener { _, _, position, _ ->
                    actionListener.updateHasChange(items[layoutPosition].notificationMediaType != keys[position])
                    items[layoutPosition].notificationMediaType = keys[position]
                    val value = values[position]
                    emailFormatDropdown.setText(value)
                }

                // An empty number is ignored, so clearing the field leaves the stored value
                // unchanged.
                autoCompletePhoneNumber.onTextChange = {
                    if (autoCompletePhoneNumber.getNumber().isNotEmpty()) {
                        // Compared before storing so that the old number is the one tested;
                        // isValidNumber then shows or clears the error.
                        actionListener.updateHasChange(items[layoutPosition].value != autoCompletePhoneNumber.getFullNumber())
                        isValidNumber()
                        items[layoutPosition].value = autoCompletePhoneNumber.getFullNumber()
                    }
                }
                // Only afterTextChanged does any work.
                emailTextInput.addTextChangedListener(object: TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                         // Empty text is skipped, so the last non-empty address stays stored and
                         // no error is shown.
                         if(emailTextInput.text.isNullOrEmpty().not()) {
                                 actionListener.updateHasChange(items[layoutPosition].value != emailTextInput.text.toString())
                                items[layoutPosition].value = emailTextInput.text.toString()
                                isValidEmail()
                            }
                    }

                })

                // bind also checks these radios, so this listener can fire while a row is being
                // bound, not only on user taps.
                notificationCallNoteRadio.setOnCheckedChangeListener { _, checkedId ->
                    when (checkedId) {
                        R.id.radio_email -> {
                            radioEmail.isChecked = true
                            actionListener.updateHasChange(items[layoutPosition].type != "EMAIL")
                            // Only when coming from another type is the media type reset, taken
                            // from the format currently shown in the dropdown.
                            if (items[layoutPosition].type != "EMAIL") items[layoutPosition].notificationMediaType = getKeyMediaType(emailFormatDropdown.text.toString())
                            items[layoutPosition].type = "EMAIL"
                            updateLayout()
                        }

                        R.id.radio_fax -> {
                            radioFax.isChecked = true
                            actionListener.updateHasChange(items[layoutPosition].type != "FAX")
                            items[layoutPosition].type = "FAX"
                            // Fax always gets media type TEXT, and the number field is cleared on
                            // each fax selection.
                            items[layoutPosition].notificationMediaType = "TEXT"
                            autoCompletePhoneNumber.setTextNumber("")
                            updateLayout()
                        }

                        R.id.radio_sms -> {
                            radioSms.isChecked = true
                            actionListener.updateHasChange(items[layoutPosition].type != "SMS")
                            items[layoutPosition].type = "SMS"
                            // SMS always gets media type SINGLE, and the number field is cleared
                            // the same way.
                            items[layoutPosition].notificationMediaType = "SINGLE"
                            autoCompletePhoneNumber.setTextNumber("")
                            updateLayout()
                        }
                    }
                }

            }
        }


        /**
         * Only sets or clears the error on the email layout; it returns nothing.
         */
        fun isValidEmail() {
            binding.apply {
                if (isEmailValid(emailTextInput.text.toString())) {
                    notificationCallNoteEmailTextLayout.error = null
                } else {
                    notificationCallNoteEmailTextLayout.error =
                        context.getString(R.string.reachability_email_error_text)
                }
            }
        }

        /**
         * Does nothing while the widget reports the number invalid, leaving any earlier error in
         * place. Otherwise it shows the phone section and parses the full number with the device's
         * country as the default region.
         */
        fun isValidNumber() {

            binding.apply {
                if (autoCompletePhoneNumber.isNumberValid()) {
                    val phone = autoCompletePhoneNumber.getFullNumber()
                    try {
                        notificationCallNotePhoneNumber.visibility = View.VISIBLE
                        notificationCallNoteEmail.visibility = View.GONE
                        val numberInfo = phoneNumberUtil.parse(
                            phone,
                            Locale.getDefault().country
                        )
                        val numberType: PhoneNumberUtil.PhoneNumberType =
                            phoneNumberUtil.getNumberType(numberInfo)
                        // Only mobile and fixed-line numbers are accepted (either one, where the
                        // numbering plan does not tell them apart)
                        if (numberType == PhoneNumberUtil.PhoneNumberType.MOBILE || numberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE || numberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE) {
                            autoCompletePhoneNumber.binding.textInputLayout.error = null
                        } else {
                            autoCompletePhoneNumber.binding.textInputLayout.error =
                                context.getString(R.string.reachability_number_error_text)
                        }
                    } catch (e: Exception) {
                        autoCompletePhoneNumber.binding.textInputLayout.error =
                            context.getString(R.string.reachability_number_error_text)
                    }

                }
            }
        }

        /**
         * Fax and SMS share the phone section, and email uses the email section; if no radio is
         * checked, visibility is left as it was.
         */
        private fun updateLayout() {
            binding.apply {
                if (radioEmail.isChecked) {
                    notificationCallNotePhoneNumber.visibility = View.GONE
                    notificationCallNoteEmail.visibility = View.VISIBLE
                } else if (radioFax.isChecked) {
                    notificationCallNotePhoneNumber.visibility = View.VISIBLE
                    notificationCallNoteEmail.visibility = View.GONE
                } else if (radioSms.isChecked) {
                    notificationCallNotePhoneNumber.visibility = View.VISIBLE
                    notificationCallNoteEmail.visibility = View.GONE
                }
            }
        }

        /**
         * A type other than EMAIL, SMS or FAX checks no radio, so the holder keeps whatever radio
         * state it had before.
         */
        fun bind(employeeCallNote: EmployeeCallNote) {
            binding.apply {
                when (employeeCallNote.type) {
                    "EMAIL" -> {
                        radioEmail.isChecked = true
                        emailTextInput.setText(employeeCallNote.value)
                    }

                    "SMS" -> {
                        // Checking the radio can fire the group listener, which clears the number
                        // for SMS and FAX, so the number is set only after it.
                        radioSms.isChecked = true
                        val number = employeeCallNote.value
                        // A row without a number empties the field, which may still show the
                        // number of the row this holder showed before.
                        if (number.isEmpty()) autoCompletePhoneNumber.setTextNumber("") else autoCompletePhoneNumber.setTextNumberWithCountryCode(number)
                    }

                    "FAX" -> {
                        radioFax.isChecked = true
                        val number = employeeCallNote.value
                        if (number.isEmpty()) autoCompletePhoneNumber.setTextNumber("") else autoCompletePhoneNumber.setTextNumberWithCountryCode(number)
                    }
                }

                updateLayout()

                // A media type with no entry in the map falls back to the display value of the
                // first key.
                val type = emailTypeMap[employeeCallNote.notificationMediaType]
                emailFormatDropdown.setText(type ?: emailTypeMap[keys[0]])
            }
        }
    }

    private fun isEmailValid(email: CharSequence): Boolean {
        // The whole string must match Android's built-in email pattern, not just part of it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Rows are inflated without attaching to the parent, and each holder's init wires its
     * listeners once.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = EmployeeListNotificationCallNoteRowLayoutBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Recycled holders receive the item for their new position here.
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Maps a format's display value to its key, falling back to the first one
    private fun getKeyMediaType(text: String): String {
        return when(text) {
            // When branches are tried in order, so values needs at least four entries unless an
            // earlier one matches.
            values[0] -> keys[0]
            values[1] -> keys[1]
            // For example, text equal to values[2] returns keys[2].
            values[2] -> keys[2]
            values[3] -> keys[3]
            else -> keys[0]
        }
    }

    interface EmployeeNotificationActionListener {
        /**
         * Receives false as well as true, so it reports the result for the latest edit only, not a
         * running total.
         */
        fun updateHasChange(hasChange: Boolean)
        fun hideKeyBoard()
    }

    fun addTempData() {
        // A new row starts as an email entry with an empty value and the first format key; the
        // whole list is then redrawn.
        items.add(EmployeeCallNote(keys[0], false, 0, "EMAIL", ""))
        notifyDataSetChanged()
    }

    fun updateData(datas: MutableList<EmployeeCallNote>) {
        // The adapter keeps the passed list itself rather than a copy, so edits made in the rows
        // write into the caller's list.
        items = datas
        notifyDataSetChanged()
    }
}
