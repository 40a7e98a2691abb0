package th.co.velravo.rest.client.settings.callscenario.addedit

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

// Falls back to the activity's default extras when no producer is given or it yields none
fun Fragment.activityExtrasSupplier(extrasProducer: (() -> CreationExtras?)?): () -> CreationExtras =
{
	(extrasProducer?.invoke()
		?: requireActivity().defaultViewModelCreationExtras)
}
