/*
 * Clears the description error on each edit and updates the fragment's hasChanged flag by
 * comparing the text with the employee's description.
 */
package th.co.velravo.rest.client.settings.employeelist.employee.addedit

import android.text.Editable
import android.text.TextWatcher

import de.miverix.android.databinding.FragmentAddEmployeeDepartmentBinding

internal class DescriptionTextWatcher(
    private val binding: FragmentAddEmployeeDepartmentBinding,
    private val fragment: AddEditEmployeeContactFragment
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // The error is cleared even when the field has just been emptied, before the non-empty
        // check below.
        binding.descriptionInputLayout.error = null
        // With no employee loaded, the comparison is against null, so any non-empty text sets
        // hasChanged to true.
        if (binding.descriptionInput.text?.isNotEmpty() == true) {
            fragment.hasChanged =
                binding.descriptionInput.text.toString() != fragment.employee?.description
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
