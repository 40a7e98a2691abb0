/*
 * Does nothing on an invalid form. On a valid form it stores checkAllData's result as the
 * fragment's scenario, then adds it or updates it. For a fallback scenario it first updates all
 * fallback scenarios.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

internal class FormValidHandler(private val fragment: CallScenarioAddEditFragment) : (Boolean) -> Unit {
    override fun invoke(valid: Boolean) {
        if (valid) {
            fragment.callScenario = fragment.checkAllData()

            if(fragment.isFallBack) {
                fragment.disableAllView()
                fragment.setLoadingIndicator(true)
                fragment.updateStandardConfiguration()
                fragment.lifecycleScope.launch {
                    val job = fragment.callScenariosDetailViewModel.updateAllFallBackScenario(fragment.callScenario)
                    // Waiting on the job makes the fallback-wide update finish before this
                    // scenario's own update starts.
                    job.join()
                    if (job.isCompleted) {
                        fragment.update(fragment.callScenario)
                    }
                }
            }
            else if (fragment.isAdd) {
                fragment.add(fragment.callScenario)
            } else {
                fragment.update(fragment.callScenario)
            }
        }
    }
}
