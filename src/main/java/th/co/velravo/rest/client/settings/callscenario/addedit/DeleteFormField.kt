/*
 * Shows the loading indicator and then asks the view model to delete the given form field; nothing
 * in this file hides the indicator again.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit

import th.co.velravo.rest.client.settings.callscenario.data.model.FormFieldList

suspend fun CallScenarioAddEditFragment.deleteFormField(additionalField: FormFieldList) {
	setLoadingIndicator(true)
	callScenariosDetailViewModel.deleteFormField(additionalField)
}
