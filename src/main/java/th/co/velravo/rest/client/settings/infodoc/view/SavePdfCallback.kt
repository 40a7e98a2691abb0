/*
 * Takes a generated PDF file and streams its contents to external storage under the given name. It
 * passes the storage helper a SaveToPhoneCallback built from the same context, view model, account
 * and selected document.
 */
package th.co.velravo.rest.client.settings.infodoc.view

import android.content.Context
import androidx.compose.runtime.MutableState
import java.io.File
import th.co.velravo.rest.client.settings.infodoc.utils.InfoDocUtils
import th.co.velravo.rest.client.settings.infodoc.viewmodel.InfoDocViewModel
import th.co.velravo.rest.model.infodoc.InfoDocument
import th.co.velravo.rest.model.useraccount.UserAccount

class SavePdfCallback(
    private val fileName: String,
    private val context: Context,
    private val viewModel: InfoDocViewModel,
    private val account: UserAccount,
    private val selectedInfo: MutableState<InfoDocument>
) : (File?) -> Unit {

    override fun invoke(pdfFile: File?) {
        // A null file is ignored: nothing is written and no callback is created.
        pdfFile?.let {
            InfoDocUtils().savePdfToExternalStorage(
                it.inputStream(), fileName,
                SaveToPhoneCallback(context, viewModel, account, selectedInfo)
            )
        }
    }
}
