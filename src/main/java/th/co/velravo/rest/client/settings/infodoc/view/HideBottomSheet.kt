/*
 * Suspends the caller until the modal bottom sheet has been hidden.
 */
package th.co.velravo.rest.client.settings.infodoc.view

import androidx.compose.material.ModalBottomSheetState

suspend fun hideBottomSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
