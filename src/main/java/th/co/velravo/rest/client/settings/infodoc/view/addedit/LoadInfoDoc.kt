/*
 * Asks the view model to fetch the info document with the given id and returns nothing.
 */
package th.co.velravo.rest.client.settings.infodoc.view.addedit

import th.co.velravo.rest.client.settings.infodoc.viewmodel.InfoDocViewModel

internal fun loadInfoDoc(viewModel: InfoDocViewModel, infoDocId: String) {
    viewModel.getInfoDocById(infoDocId)
}
