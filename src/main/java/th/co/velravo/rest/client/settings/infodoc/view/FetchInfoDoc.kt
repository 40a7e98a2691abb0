/*
 * Asks the view model to fetch info documents, passing the context and true.
 */
package th.co.velravo.rest.client.settings.infodoc.view

import android.content.Context
import th.co.velravo.rest.client.settings.infodoc.viewmodel.InfoDocViewModel

suspend fun fetchInfoDoc(
    viewModel: InfoDocViewModel,
    context: Context,
) {
    viewModel.fetchInfo(context, true)
}
