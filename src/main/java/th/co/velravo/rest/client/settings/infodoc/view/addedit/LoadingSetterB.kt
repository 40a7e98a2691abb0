/*
 * Callback that stores the given flag in the shared loading state, replacing whatever it held.
 */
package th.co.velravo.rest.client.settings.infodoc.view.addedit

import androidx.compose.runtime.MutableState

internal class LoadingSetterB(private val loading: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        loading.value = isLoading
    }
}
