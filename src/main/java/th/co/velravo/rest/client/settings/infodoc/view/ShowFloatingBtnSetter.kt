/*
 * Writes the given visibility into shared Compose state, so readers of showFloatingBtn recompose.
 */
package th.co.velravo.rest.client.settings.infodoc.view

import androidx.compose.runtime.MutableState

internal class ShowFloatingBtnSetter(
    val showFloatingBtn: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        showFloatingBtn.value = visible
    }
}
