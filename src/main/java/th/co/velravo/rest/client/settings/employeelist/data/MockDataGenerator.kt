/*
 * Keeps two in-memory employee lists as singleton state: one seeded with seven entries with ids 0
 * to 6, and one that starts empty. The generate methods return new sorted lists, so reordering
 * them leaves the stored lists alone. The add, edit and delete methods change the stored lists
 * directly.
 */
package th.co.velravo.rest.client.settings.employeelist.data

object MockDataGenerator {

	const val phoneNumber = "+49 30 000 000 0000"

	/**
	 * Next id for the list that starts empty. It begins at 7, past the seeded ids, and rises by
	 * one on each add.
	 */
	private var idCounter = 7
	private val employeesEmpty = mutableListOf<Employee>()
	private val employees = mutableListOf(
		Employee(
			0, name = "Anna", surname = "M. Becker", department = "IT",
			phoneNumbers = listOf(
				EmployeePhoneNumber(
					number = phoneNumber)
			)
		),
		Employee(
			1, name = "Bettina", surname = "Wagner", department = "HR",
			phoneNumbers = listOf(
				EmployeePhoneNumber(
					number = phoneNumber)
			)
		),
		Employee(
			2, name = "Katrin", surname = "Vogel", department = "",
			phoneNumbers = listOf(
				EmployeePhoneNumber(
					number = phoneNumber)
			)
		),
		Employee(
			3, name = "Sales Manager", surname = "", department = "",
			phoneNumbers = listOf(
				EmployeePhoneNumber(
					number = phoneNumber)
			)
		),
		Employee(
			4, name = "Accounting and Finance", surname = "", department = "",
			phoneNumbers = listOf(
				EmployeePhoneNumber(
					number = phoneNumber)
			)
		),
		Employee(
			5, name = "Finance", surname = "", department = "",
			phoneNumbers = listOf(
				EmployeePhoneNumber(
					number = phoneNumber)
			)
		),
		Employee(
			6, name = "Lena", surname = "Hofmann", department = "Marketing",
			phoneNumbers = listOf(
				EmployeePhoneNumber(
					number = phoneNumber)
			)
		),
	)

	fun getEmployeesEmpty(): List<Employee> {
		// Returns the stored list itself, so later add, edit or delete calls show up in it.
		return employeesEmpty
	}


	fun generateMockEmployees(): MutableList<Employee> {
		// Sorts by name using plain string order, which gives Accounting and Finance, Anna,
		// Bettina, Finance, Katrin, Lena, Sales Manager.
		return employees.sortedBy { it.name }.toMutableList()
	}

	fun generateMockEmployeesEmpty(): MutableList<Employee> {
		return employeesEmpty.sortedBy { it.name }.toMutableList()

	}

	fun generateMockSortItem(): List<SortEmployeeModel> {
		return listOf(
			SortEmployeeModel("A to Z", true),
			SortEmployeeModel("Z to A", false)
		)
	}

	fun generateMockFilterItem(): List<FilterModel> {
		return listOf(
			FilterModel("Employee", true),
			FilterModel("Department", true)
		)
	}

	fun generateMockAddEmployeeItem(): List<String> {
		return listOf(
			"Import from your contacts",
			"New employee",
			"New department"
		)
	}


	fun addEmployee(employee: Employee) {
		// Uses the current size as the id, so the first add after the seven seeded entries gets 7
		// and the next gets 8.
		employee.id = employees.size
		employees.add(employee)
	}

	fun addEmployeeEmpty(employee: Employee) {
		employee.id = idCounter++
		employeesEmpty.add(employee)
	}

	fun editEmployee(employee: Employee) {
		// Replaces the entry that has the same id; an unknown id leaves the list unchanged.
		val index = employees.indexOfFirst { it.id == employee.id }
		if (index != -1) {
			employees[index] = employee
		}
	}

	fun editEmployeeEmpty(employee: Employee) {
		val index = employeesEmpty.indexOfFirst { it.id == employee.id }
		if (index != -1) {
			employeesEmpty[index] = employee
		}
	}

	fun deleteEmployeeEmptyById(employee: Employee) {
		// Looks up the entry by equals rather than by id, unlike the edit methods; if nothing
		// matches, nothing is removed.
		val index = employeesEmpty.indexOf(employee)
		if (index != -1) {
			employeesEmpty.removeAt(index)
		}
	}
}
