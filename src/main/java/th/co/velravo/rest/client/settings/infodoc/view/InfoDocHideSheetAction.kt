/*
 * Callback that hides the bottom sheet wherever a () -> Unit is expected.
 */
package th.co.velravo.rest.client.settings.infodoc.view

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InfoDocHideSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // hide() suspends, so it runs in the held scope and invoke returns at once.
        scope.launch { sheetState.hide() }
    }
}
