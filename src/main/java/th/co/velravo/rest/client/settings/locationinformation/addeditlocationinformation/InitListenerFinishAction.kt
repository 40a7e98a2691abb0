/*
 * Closes the fragment's host activity when invoked, and does nothing if the fragment is not
 * attached.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation

internal class InitListenerFinishAction(private val fragment: AddEditLocationInformationFragment) :() -> Unit{

    override fun invoke() {
        fragment.activity?.apply {
            finish()
        }
    }
}
