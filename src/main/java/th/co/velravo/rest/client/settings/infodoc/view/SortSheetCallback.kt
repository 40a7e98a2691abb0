/*
 * Records whether the sheet holds sort content, remembers the tapped document and animates the
 * sheet open.
 */
package th.co.velravo.rest.client.settings.infodoc.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import th.co.velravo.rest.model.infodoc.InfoDocument

internal class SortSheetCallback(
    val isSortBottomSheet: MutableState<Boolean>,
    val selectedInfo: MutableState<InfoDocument?>,
    val coroutine: CoroutineScope,
    val sheetState: ModalBottomSheetState
) : (Boolean, InfoDocument?) -> Unit {
    override fun invoke(isShow: Boolean, document: InfoDocument?) {
        isSortBottomSheet.value = isShow
        // A null document keeps the previously selected one rather than clearing it.
        if (document != null) selectedInfo.value = document
        coroutine.launch {
            // The sheet opens whatever isShow is.
            sheetState.show()
        }
    }
}
