/*
 * Wraps a back callback so that invoking this object simply forwards to it.
 */
package th.co.velravo.rest.client.settings.infodoc.view.addedit

internal class InvokeOnBack(private val onBack: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBack()
    }
}
