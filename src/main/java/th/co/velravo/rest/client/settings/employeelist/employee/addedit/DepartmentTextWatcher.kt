/*
 * Marks the fragment's hasChanged flag as the department field is edited, by comparing the text
 * with the loaded employee's department.
 */
package th.co.velravo.rest.client.settings.employeelist.employee.addedit

import android.text.Editable
import android.text.TextWatcher

import de.miverix.android.databinding.FragmentAddEmployeeDepartmentBinding

internal class DepartmentTextWatcher(
    private val binding: FragmentAddEmployeeDepartmentBinding,
    private val fragment: AddEditEmployeeContactFragment
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Empty text never touches hasChanged, so clearing the field keeps the previous value;
        // with no employee loaded, any non-empty text counts as changed.
        if (binding.departmentInput.text?.isNotEmpty() == true) {
            fragment.hasChanged =
                binding.departmentInput.text.toString() != fragment.employee?.department
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
