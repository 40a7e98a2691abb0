/*
 * A stateless singleton callback that does nothing and returns Unit.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter

internal object EmptyOfficeHourAction : () -> Unit {
    override fun invoke() = Unit
}
