/*
 * Delegates the title check to the view model and returns its response; checkCallScenarioName
 * calls it on Dispatchers.IO.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit

import th.co.velravo.rest.client.settings.callscenario.data.model.CheckCallScenarioNameResponse

suspend fun CallScenarioAddEditFragment.validateCallScenarioName(input: String): CheckCallScenarioNameResponse {
    return callScenariosDetailViewModel.validateNameAsync(input)
}
