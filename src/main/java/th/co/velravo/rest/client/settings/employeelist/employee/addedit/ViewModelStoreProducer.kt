package th.co.velravo.rest.client.settings.employeelist.employee.addedit

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/**
 * [Function0] that returns the [ViewModelStore] of the owner held by [ownerDelegate].
 */
class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    /**
     * Reads the lazy owner only when invoked, so the owner is resolved at the first store request.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
