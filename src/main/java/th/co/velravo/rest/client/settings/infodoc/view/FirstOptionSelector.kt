/*
 * Selects the first radio option; an empty list throws IndexOutOfBoundsException on invoke.
 */
package th.co.velravo.rest.client.settings.infodoc.view

internal class FirstOptionSelector(
    val onOptionSelected: (String) -> Unit,
    val radioOptions: List<String>
) : () -> Unit {
    override fun invoke() {
        onOptionSelected(radioOptions[0])
    }
}
