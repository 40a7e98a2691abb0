/*
 * Callback that hides the discard dialog by setting the shared showDialogDiscard state to false.
 */
package th.co.velravo.rest.client.settings.infodoc.view.addedit

import androidx.compose.runtime.MutableState

internal class DismissDiscardDialog(private val showDialogDiscard: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showDialogDiscard.value = false
    }
}
