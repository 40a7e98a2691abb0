/*
 * Handles a back press in order of priority. While loading, it only shows an in-progress toast.
 * Otherwise it applies the same isEdit and hasChange rules as OnBackAction, either raising the
 * discard dialog or calling onBack.
 */
package th.co.velravo.rest.client.settings.infodoc.view.addedit

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import de.miverix.android.R
import th.co.velravo.rest.client.utils.makeToast

internal class OnBackPressedAction(
    private val context: Context,
    private val isEdit: Boolean,
    private val onBack: () -> Unit,
    private val loading: MutableState<Boolean>,
    private val hasChange: MutableState<Boolean>,
    private val showDialogDiscard: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        Log.d("InfoDoc", "on back press")
        // Loading wins: while it is true, neither the dialog nor navigation happens, whatever
        // isEdit or hasChange hold.
        if (loading.value) {
            context.makeToast(context.getText(R.string.info_doc_in_progress))
        } else if (isEdit) {
            if (hasChange.value) {
                showDialogDiscard.value = true
            } else {
                onBack()
            }
        } else {
            // With isEdit false, the dialog is shown even when nothing changed.
            showDialogDiscard.value = true
        }
    }
}
