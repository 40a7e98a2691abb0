/*
 * Sets the fragment's hasChanged flag as the position field is edited, by comparing the text with
 * the employee's position.
 */
package th.co.velravo.rest.client.settings.employeelist.employee.addedit

import android.text.Editable
import android.text.TextWatcher

import de.miverix.android.databinding.FragmentAddEmployeeDepartmentBinding

internal class PositionTextWatcher(
    private val binding: FragmentAddEmployeeDepartmentBinding,
    private val fragment: AddEditEmployeeContactFragment
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Empty text leaves hasChanged untouched; with no employee loaded, any non-empty text
        // compares unequal to null and counts as changed.
        if (binding.positionInput.text?.isNotEmpty() == true) {
            fragment.hasChanged =
                binding.positionInput.text.toString() != fragment.employee?.position
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
