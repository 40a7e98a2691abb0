/*
 * Location id and name, with isSelect as the only mutable field.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model

data class ChooseNewMainModel (
    val locationId: Int,
    val locationName: String,
    var isSelect: Boolean
)
