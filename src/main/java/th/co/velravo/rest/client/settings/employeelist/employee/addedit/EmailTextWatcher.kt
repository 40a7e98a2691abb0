/*
 * Validates the email field as it is typed, showing or clearing an error on its layout, then
 * updates hasChanged by comparing the text with the employee's additionalInfo.
 */
package th.co.velravo.rest.client.settings.employeelist.employee.addedit

import android.text.Editable
import android.text.TextWatcher

import de.miverix.android.R
import de.miverix.android.databinding.FragmentAddEmployeeDepartmentBinding

internal class EmailTextWatcher(
    private val binding: FragmentAddEmployeeDepartmentBinding,
    private val fragment: AddEditEmployeeContactFragment
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Validation and the change check run only for non-empty text; emptying the field leaves
        // any shown error and the last hasChanged value in place.
        if (binding.emailInput.text?.isNotEmpty() == true) {
            if (fragment.isEmailValid(binding.emailInput.text.toString())) {
                binding.emailInputLayout.error = null
            } else {
                binding.emailInputLayout.error = fragment.requireContext()
                    .getString(R.string.reachability_email_error_text)
            }
            // The stored value compared here is additionalInfo, so an unchanged address gives
            // false, and any text with no employee loaded gives true.
            fragment.hasChanged =
                binding.emailInput.text.toString() != fragment.employee?.additionalInfo
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
