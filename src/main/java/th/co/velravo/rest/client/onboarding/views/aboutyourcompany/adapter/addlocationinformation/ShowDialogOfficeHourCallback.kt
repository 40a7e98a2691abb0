/*
 * Supplies a callback that does nothing when it is invoked.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.addlocationinformation

internal object ShowDialogOfficeHourCallback : () -> Unit {

    override fun invoke() {
        // Leave empty
    }
}
