/*
 * Holds an opening and a closing time as strings, each with an optional error message.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model

data class TimeOfficeHourModel(
        var open : String,
        var close : String,
        var errorOpen : String?,
        var errorClose : String?
)
