/*
 * Mutable pairing of a day number with a selected flag.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model

data class OfficeHourModel(var day: Int, var selected: Boolean)
