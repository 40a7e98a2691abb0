/*
 * Callback that copies the passed loading flag into the shared loading state, overwriting its
 * value.
 */
package th.co.velravo.rest.client.settings.infodoc.view.addedit

import androidx.compose.runtime.MutableState

internal class LoadingSetterA(private val loading: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        loading.value = isLoading
    }
}
