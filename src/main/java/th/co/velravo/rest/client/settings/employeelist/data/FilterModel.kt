/*
 * Pairs a filter label with a selected flag that can be changed in place.
 */
package th.co.velravo.rest.client.settings.employeelist.data

data class FilterModel(val name: String, var isSelected: Boolean)
