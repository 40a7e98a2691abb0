/*
 * Back callback that calls onBack only when hasChange is false, and otherwise raises the discard
 * dialog.
 */
package th.co.velravo.rest.client.settings.infodoc.view.addedit

import androidx.compose.runtime.MutableState

internal class OnBackIfUnchanged(
    private val onBack: () -> Unit,
    private val hasChange: MutableState<Boolean>,
    private val showDialogDiscard: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // The state is read at call time, so any later write to the shared hasChange is seen.
        if (hasChange.value) {
            showDialogDiscard.value = true
        } else {
            onBack()
        }
    }
}
