/*
 * Decides what a back action does: it shows the discard dialog when changes could be lost, and
 * otherwise calls onBack.
 */
package th.co.velravo.rest.client.settings.infodoc.view.addedit

import androidx.compose.runtime.MutableState

internal class OnBackAction(
    private val isEdit: Boolean,
    private val onBack: () -> Unit,
    private val hasChange: MutableState<Boolean>,
    private val showDialogDiscard: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        if (isEdit) {
            if (hasChange.value) {
                showDialogDiscard.value = true
            } else {
                onBack()
            }
        } else {
            // When isEdit is false, the dialog appears every time, whatever hasChange holds.
            showDialogDiscard.value = true
        }
    }
}
