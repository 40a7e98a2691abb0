/*
 * Supplies the host activity's ViewModelStore lazily, so requireActivity runs only when the lambda
 * is invoked.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

fun Fragment.activityStoreSupplier(): () -> ViewModelStore = { requireActivity().viewModelStore }
