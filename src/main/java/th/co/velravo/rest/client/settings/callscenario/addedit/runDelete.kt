/*
 * Starts a delete: it locks the views, shows loading, then asks the view model to delete.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit

internal fun CallScenarioAddEditFragment.runDelete() {
    disableAllView()
    setLoadingIndicator(true)
    callScenariosDetailViewModel.deleteCallScenario()
}
