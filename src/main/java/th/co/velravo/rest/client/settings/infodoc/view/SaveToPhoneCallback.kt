/*
 * Records a save-to-phone analytics event for the selected document, tagged with the account's
 * username and the document id. It then shows a confirmation toast and resets the view model's
 * create and update values.
 */
package th.co.velravo.rest.client.settings.infodoc.view

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import de.miverix.android.common.tracking.AnalyticsHelper
import th.co.velravo.rest.client.settings.infodoc.viewmodel.InfoDocViewModel
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.infodoc.InfoDocument
import th.co.velravo.rest.model.useraccount.UserAccount

class SaveToPhoneCallback(
    private val context: Context,
    private val viewModel: InfoDocViewModel,
    private val account: UserAccount,
    private val selectedInfo: MutableState<InfoDocument>
) : () -> Unit {

    /**
     * selectedInfo.value is read when the callback runs, not when it is constructed. The event
     * therefore reports whichever document is selected at that moment.
     */
    override fun invoke() {
        val param = Bundle()
        param.putString(
            "username",
            account.username
        )
        param.putInt(
            "document_id",
            selectedInfo.value.id.toInt()
        )
        AnalyticsHelper.trackEvent(
            "document_save_to_phone",
            param
        )
        context.makeToast(
            context.getText(de.miverix.android.R.string.info_doc_saved_to_external)
        )
        viewModel.resetValueCreateAndUpdate()
    }
}
