/*
 * Callback that opens the launcher's document picker, with PDF as the only MIME type offered.
 */
package th.co.velravo.rest.client.settings.infodoc.view

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

class InfoDocPickPdfAction(
    private val filePicker: ManagedActivityResultLauncher<Array<String>, Uri?>
) : () -> Unit {
    override fun invoke() {
        filePicker.launch(arrayOf("application/pdf"))
    }
}
