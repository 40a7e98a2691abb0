/*
 * Callback that asks the view model to refresh, using the context captured at construction.
 */
package th.co.velravo.rest.client.settings.infodoc.view

import android.content.Context
import th.co.velravo.rest.client.settings.infodoc.viewmodel.InfoDocViewModel

class InfoDocRefreshAction(
    private val viewModel: InfoDocViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() = viewModel.refresh(context)
}
