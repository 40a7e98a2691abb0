/*
 * Function object that takes a string and discards it with no effect.
 */
package th.co.velravo.rest.client.settings.infodoc.view.addedit

internal object DatePickerValueHandler : (String) -> Unit {
    override fun invoke(value: String) {
        // No action needed
    }
}
