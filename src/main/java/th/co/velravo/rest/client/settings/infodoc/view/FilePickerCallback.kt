/*
 * Routes a document click: a sign action reaches the item callback directly with no Uri, and
 * anything else opens a PDF file picker.
 */
package th.co.velravo.rest.client.settings.infodoc.view

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import th.co.velravo.rest.model.infodoc.InfoDocument

internal class FilePickerCallback(
    val onClickItem: (Boolean, InfoDocument?, Uri?) -> Unit,
    val filePicker: ManagedActivityResultLauncher<Array<String>, Uri?>
) : (Boolean, InfoDocument?) -> Unit {
    override fun invoke(isSign: Boolean, document: InfoDocument?) {
        if (isSign) {
            onClickItem(isSign,document,null)
        } else {
            // The chosen Uri returns through the launcher's result callback.
            filePicker.launch(arrayOf("application/pdf"))
        }
    }
}
