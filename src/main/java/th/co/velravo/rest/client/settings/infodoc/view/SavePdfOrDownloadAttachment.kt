/*
 * Either saves an already-loaded PDF to external storage or starts downloading the selected
 * document's attachment. A non-null tempFile is streamed under fileName, and fileName is used only
 * on this path.
 */
package th.co.velravo.rest.client.settings.infodoc.view

import android.content.Context
import androidx.compose.runtime.MutableState
import de.miverix.android.R
import java.io.File
import th.co.velravo.rest.client.settings.infodoc.utils.InfoDocUtils
import th.co.velravo.rest.client.settings.infodoc.viewmodel.InfoDocViewModel
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.infodoc.InfoDocument

suspend fun savePdfOrDownloadAttachment(
    tempFile: File?,
    fileName: String,
    selectedInfo: MutableState<InfoDocument>,
    context: Context,
    viewModel: InfoDocViewModel
) {
    if (tempFile != null) {
        InfoDocUtils().savePdfToExternalStorage(tempFile.inputStream(), fileName) {
            // The toast appears only when savePdfToExternalStorage calls this callback.
            context.makeToast(context.getText(R.string.info_doc_saved_to_external))
        }
    } else {
        // Only the first attachment is used, so the selected document must have at least one.
        val selectedId = selectedInfo.value.attachments[0].id
        // With a null id nothing happens, not even a toast.
        if (selectedId != null) {
            context.makeToast(context.getText(R.string.info_doc_downloading))
            viewModel.downLoadAttachment(selectedId)
        }
    }
}
