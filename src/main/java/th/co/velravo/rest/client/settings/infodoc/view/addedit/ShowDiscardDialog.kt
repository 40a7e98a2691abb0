/*
 * Callback that raises the discard dialog by setting the shared showDialogDiscard state to true,
 * the opposite of DismissDiscardDialog.
 */
package th.co.velravo.rest.client.settings.infodoc.view.addedit

import androidx.compose.runtime.MutableState

internal class ShowDiscardDialog(private val showDialogDiscard: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showDialogDiscard.value = true
    }
}
