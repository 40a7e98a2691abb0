/*
 * Finishes a delete once the deferred result arrives: after one second it hides loading, shows the
 * delete status and pops back.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit

import androidx.navigation.fragment.findNavController

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay

import th.co.velravo.rest.client.settings.callscenario.addedit.model.CRUDStatus
import th.co.velravo.rest.client.settings.callscenario.addedit.model.showCRUDStatus

internal suspend fun CallScenarioAddEditFragment.finishAfterDelete(deferred: Deferred<Unit>) {
    // await rethrows if the deferred failed or was cancelled, so the steps below run only after
    // success.
    deferred.await()
    if (deferred.isCompleted) {
        delay(1000)
        setLoadingIndicator(false)
        showCRUDStatus(binding.root, CRUDStatus.DELETE, requireContext())
        // navigate back to parent of screen
        findNavController().popBackStack()
    }
}
