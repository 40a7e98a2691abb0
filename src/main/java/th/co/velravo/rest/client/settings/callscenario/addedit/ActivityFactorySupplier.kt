/*
 * Returns a lazy supplier of the host activity's default ViewModel factory, which is looked up
 * only when the supplier is invoked.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

fun Fragment.activityFactorySupplier(): () -> ViewModelProvider.Factory =
	{ requireActivity().defaultViewModelProviderFactory }
