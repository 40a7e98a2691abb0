/*
 * Picks the ViewModelProvider.Factory for a view model whose owner is resolved lazily: the owner's
 * own default factory when it offers one, otherwise the fragment's default factory.
 */
package th.co.velravo.rest.client.settings.employeelist.employee.addedit

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelProviderFactoryProducer(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                // This non-local return exits invoke, so the fragment fallback runs only when the
                // factory is null or the owner lacks one.
                owner.defaultViewModelProviderFactory?.let { return it }
            }
            thisViewModels.defaultViewModelProviderFactory
        }
    }
}
