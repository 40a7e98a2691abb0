package th.co.velravo.rest.client.settings.infodoc.utils

import android.os.Environment
import java.io.File
import java.io.InputStream

/**
 * Saving of info document PDFs to the phone.
 */
class InfoDocUtils {

    /**
     * Copies the PDF into the public Downloads folder under fileName (an existing file of that
     * name is replaced) and then runs onSaved. The stream is closed afterwards.
     */
    fun savePdfToExternalStorage(inputStream: InputStream, fileName: String, onSaved: () -> Unit) {
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        directory.mkdirs()
        inputStream.use { input ->
            File(directory, File(fileName).name).outputStream().use { output -> input.copyTo(output) }
        }
        onSaved()
    }
}
