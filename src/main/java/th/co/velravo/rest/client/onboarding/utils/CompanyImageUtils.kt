package th.co.velravo.rest.client.onboarding.utils

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File

/**
 * Reads a picked or photographed company image: its bytes, and a copy in the app's cache that an
 * upload can send as a file. Nothing is reported when the image cannot be read.
 */
class CompanyImageUtils(private val context: Context) {

    fun convertImageToByte(uri: Uri, callback: (ByteArray, File) -> Unit) {
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        val extension = context.contentResolver.getType(uri)
            ?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) } ?: "jpg"
        val file = File(context.cacheDir, "company_image_${System.currentTimeMillis()}.$extension")
        file.writeBytes(bytes)
        callback(bytes, file)
    }
}
