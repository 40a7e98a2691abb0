/*
 * Function object that accepts a Compose TextFieldValue and ignores it, changing no state.
 */
package th.co.velravo.rest.client.settings.infodoc.view.addedit

import androidx.compose.ui.text.input.TextFieldValue

internal object FileSelectionValueHandler : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        // No action needed
    }
}
