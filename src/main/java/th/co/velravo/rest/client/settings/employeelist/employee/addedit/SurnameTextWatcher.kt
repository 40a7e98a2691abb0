/*
 * Clears the surname error on each edit and sets the fragment's hasChanged flag when the text
 * differs from the employee's lastName.
 */
package th.co.velravo.rest.client.settings.employeelist.employee.addedit

import android.text.Editable
import android.text.TextWatcher

import de.miverix.android.databinding.FragmentAddEmployeeDepartmentBinding

internal class SurnameTextWatcher(
    private val binding: FragmentAddEmployeeDepartmentBinding,
    private val fragment: AddEditEmployeeContactFragment
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Cleared unconditionally, so the error goes away even when the field is emptied; empty
        // text then skips the change check and keeps hasChanged as it was.
        binding.surnameInputLayout.error = null
        if (binding.surnameInput.text?.isNotEmpty() == true) {
            fragment.hasChanged =
                binding.surnameInput.text.toString() != fragment.employee?.lastName
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
