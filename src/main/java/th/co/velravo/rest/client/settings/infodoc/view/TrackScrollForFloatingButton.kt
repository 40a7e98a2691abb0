/*
 * Hides the floating button while scrolling and shows it once scrolling stops. collect keeps
 * suspending for as long as the calling coroutine runs.
 */
package th.co.velravo.rest.client.settings.infodoc.view

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

suspend fun trackScrollForFloatingButton(
    scrollState: ScrollState,
    showFloatingBtn: MutableState<Boolean>
) {
    snapshotFlow { scrollState.isScrollInProgress }.collect {
        showFloatingBtn.value = !it
    }
}
