/*
 * Mutable holder of a view type and done and active flags, defaulting to 0 and false.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model

class AddEditLocationModel {
    var viewType: Int = 0
    var isDone: Boolean = false
    var isActive: Boolean = false
}
