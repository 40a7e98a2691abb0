/*
 * Function object that accepts a string value and ignores it entirely.
 */
package th.co.velravo.rest.client.settings.infodoc.view.addedit

internal object EditContentValueHandler : (String) -> Unit {
    override fun invoke(value: String) {
        // No action needed
    }
}
