/*
 * Shows a screen for editing an employee or department, with a save item in the options menu. The
 * view binding is inflated once in onCreate, and onCreateView returns its root after building an
 * adapter over the list from MockDataGenerator.generateMockEmployeesEmpty. A confirmation dialog
 * passes the chosen Employee to MockDataGenerator.editEmployeeEmpty on Save, shows a toast and
 * navigates up; Cancel only dismisses it.
 */
package th.co.velravo.rest.client.settings.employeelist.employee.addedit

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import de.miverix.android.R
import de.miverix.android.databinding.FragmentEditEmployeeDepartmentBinding
import th.co.velravo.rest.client.settings.employeelist.data.Employee
import th.co.velravo.rest.client.settings.employeelist.data.MockDataGenerator
import th.co.velravo.rest.client.settings.employeelist.util.EmployeeDepartmentAdapter

class EditEmployeeDepartmentFragment : Fragment() {
    /**
     * Set in onCreate, so it exists before onCreateView reads binding.root; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentEditEmployeeDepartmentBinding
    private lateinit var adapter: EmployeeDepartmentAdapter
    private lateinit var employees: List<Employee>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentEditEmployeeDepartmentBinding.inflate(layoutInflater)
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked, so the save item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        // Use the mock data generator to create a list of employees
        employees = MockDataGenerator.generateMockEmployeesEmpty()

        // Create the adapter

        adapter = EmployeeDepartmentAdapter(requireContext(), employees, null)

        // Returns the view inflated in onCreate, not one inflated here from inflater and
        // container.
        return binding.root

    }

    companion object {
        fun newInstance(): EditEmployeeDepartmentFragment {
            return EditEmployeeDepartmentFragment()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.save_employee_department_menu, menu)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true for menu_save marks the click as consumed; any other id is passed to the
        // superclass.
        return when (item.itemId) {
            R.id.menu_save -> {
                // Handle save action
                true
            }
            else -> super.onOptionsItemSelected(item)

        }
    }

    private fun showConfirmationAlert(type: Employee) {
        val alertDialogBuilder = AlertDialog.Builder(requireContext())

        alertDialogBuilder.apply {
            // The title depends on isPerson: true gives "Edit Employee", false gives "Edit
            // Department".
            setTitle(if(type.isPerson) "Edit Employee" else "Edit Department")
            setMessage("Are you sure you want to save these changes?")

            setPositiveButton("Save") { _, _ ->
                // Save changes
                MockDataGenerator.editEmployeeEmpty(type)

                showToast("Edit successful")
                // Runs only after the edit call and toast, returning to the previous destination.
                findNavController().navigateUp()
            }

            setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()

            }
        }

        val alertDialog = alertDialogBuilder.create()

        alertDialog.show()

        adapter.notifyDataSetChanged()
    }



    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }




}
