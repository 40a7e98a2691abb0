/*
 * Holds a fixed name plus a selection flag that can be changed in place.
 */
package th.co.velravo.rest.client.settings.employeelist.data

data class SortEmployeeModel(
    val name: String,
    var isSelected: Boolean
)
