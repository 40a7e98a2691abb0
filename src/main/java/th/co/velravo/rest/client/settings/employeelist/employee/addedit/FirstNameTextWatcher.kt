/*
 * Clears the first-name error on each edit and sets the fragment's hasChanged flag when the text
 * differs from the employee's firstName.
 */
package th.co.velravo.rest.client.settings.employeelist.employee.addedit

import android.text.Editable
import android.text.TextWatcher

import de.miverix.android.databinding.FragmentAddEmployeeDepartmentBinding

internal class FirstNameTextWatcher(
    private val binding: FragmentAddEmployeeDepartmentBinding,
    private val fragment: AddEditEmployeeContactFragment
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Cleared unconditionally, so an error vanishes even if the field is emptied; empty text
        // then skips the change check and keeps hasChanged as it was.
        binding.firstnameInputLayout.error = null
        if (binding.firstnameInput.text?.isNotEmpty() == true) {
            fragment.hasChanged =
                binding.firstnameInput.text.toString() != fragment.employee?.firstName
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
