/*
 * Holds a contact id paired with one string value, both mutable.
 */
package th.co.velravo.rest.model.employee

data class EmployeeContactFilter(var contactId: Int,var value: String)
