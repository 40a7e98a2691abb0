/*
 * Callback that writes the given flag into the shared hasChange state, replacing any earlier
 * value.
 */
package th.co.velravo.rest.client.settings.infodoc.view.addedit

import androidx.compose.runtime.MutableState

internal class HasChangeSetter(private val hasChange: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(changed: Boolean) {
        hasChange.value = changed
    }
}
