/*
 * Finishes an add once the job ends without being cancelled: it waits one second, hides loading,
 * shows the create status and leaves the screen.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit

import androidx.navigation.fragment.findNavController

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import th.co.velravo.rest.client.settings.callscenario.addedit.model.CRUDStatus
import th.co.velravo.rest.client.settings.callscenario.addedit.model.showCRUDStatus

internal suspend fun CallScenarioAddEditFragment.finishAfterAdd(defer: Job) {
    defer.join()
    // A cancelled job also reports completed, so cancellation is checked separately, and a
    // cancelled job leaves the screen open.
    if (defer.isCompleted && !defer.isCancelled) {
        delay(1000)
        setLoadingIndicator(false)
        showCRUDStatus(binding.root, CRUDStatus.CREATE, requireContext())

        // navigate back to parent screen
        findNavController().popBackStack()
    }
}
