/*
 * Plain class rather than a data class, so equality is by identity; pairs a day number with a time
 * string.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model

class OfficeHourOfDayModel(var day: Int, var time: String)
