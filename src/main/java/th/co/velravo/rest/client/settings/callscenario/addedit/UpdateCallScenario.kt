/*
 * Forwards the changed call scenario to the view model's update and always passes false as the
 * second argument.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit

import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario

fun CallScenarioAddEditFragment.updateCallScenario(changedScenario: CallScenario) {
	callScenariosDetailViewModel.updateCallScenarios(changedScenario, false)
}
