/*
 * Streams an OkHttp response body into a file on a background disk executor and reports the
 * outcome through a system notification. The constructor registers the download channel first,
 * because builders on Android 8+ refer to it by id. saveFile is the entry point: it copies the
 * bytes, logs the result and shows a completion notification that opens the file when tapped. The
 * copy loop only logs its byte count, and onProgress is a separate public hook for the progress
 * notification. Progress and completion notifications share one id, so each one replaces the one
 * before.
 */
package th.co.velravo.rest.client.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okhttp3.ResponseBody

class FileDownloadUtils(private val context: Context, private val fileName: String) {

    /**
     * This id must match in NotificationChannel and in Notification.Builder, or notifications on
     * Android 8+ have no channel.
     */
    private var DOWNLOAD_CHANNEL_ID = "DOWNLOAD_CHANNEL_ID"
    /**
     * Every notify call uses this single id, so a new progress or completion notification replaces
     * the previous one instead of stacking.
     */
    private var DOWNLOAD_NOTIFICATION_ID = 3123

    init {
        createDownloadNotificationChannel()
    }

    /**
     * Create a notification channel, if the android version is 8 or newer
     */
    private fun createDownloadNotificationChannel() {
        // NotificationChannel exists only from API 26, and older versions post without a channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val name = "File Download Channel"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel =
                NotificationChannel(
                    DOWNLOAD_CHANNEL_ID,
                    name,
                    importance
                )
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager =
                context.getSystemService(NotificationManager::class.java)
            // Creating a channel that already exists with the same values does nothing, so
            // building several instances of this class is harmless.
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Create a notification builder. Depending on the android version, the builder will be for new or deprecated methods
     */
    private fun createNotificationBuilder(context: Context, title: String, content: String) : Notification.Builder {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Notification.Builder(context, DOWNLOAD_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(android.R.drawable.stat_sys_download)
        } else {
            Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(android.R.drawable.stat_sys_download)
        }
    }

    /**
     * Show the notification that the download is complete. When the user clicks on the notification,
     * an intent will be triggered to open the file.
     */
    private fun showDownloadCompleteNotification(fileName: String, file: File) {
        val notificationManager = NotificationManagerCompat.from(context)
        val notificationBuilder =
            createNotificationBuilder(context, "File Download: $fileName", "Download complete")
        // Replaces the download icon that the builder set, marking the download as finished.
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done)
        val intent = Intent(Intent.ACTION_VIEW)
        // From Android 7 on, the file is shared through a FileProvider content URI, which needs a
        // provider registered under this authority. Older versions use a plain file URI.
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val authority = "de.miverix.android.provider"
            val result = FileProvider.getUriForFile(context, authority, file)
            // Without the read grant, the app that handles ACTION_VIEW cannot open the content
            // URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            result
        } else {
            Uri.fromFile(file)
        }
        intent.data = uri
        notificationBuilder.setContentIntent(PendingIntent
            .getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        )
        // Tapping the notification both opens the file and dismisses the notification.
        notificationBuilder.setAutoCancel(true)
        notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, notificationBuilder.build())
    }

    /**
     * Update the download notification with the current progress
     */
    fun onProgress(progress: Int, fileSizeDownloaded: Long, fileSizeTotal: Long) {
        val notificationManager = NotificationManagerCompat.from(context)
        val notificationBuilder =
            createNotificationBuilder(context, "File Download: $fileName", "$fileSizeDownloaded/$fileSizeTotal")
        // The progress bar has a fixed maximum of 100, so progress is a percentage. For example,
        // 512 of 2048 bytes is 25.
        notificationBuilder.setProgress(100, progress, false)
        notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, notificationBuilder.build())
    }

    /**
     * Write file to disk
     */
    private fun writeResponseBodyToDisk(body: ResponseBody, destinationFile: File): Boolean {
        // The outer catch handles IOExceptions thrown by close in the finally block, turning them
        // into false as well.
        return try {
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null

            try {
                val fileReader = ByteArray(4096)

                // OkHttp returns -1 when the length is unknown, and that value only reaches the
                // log.
                val fileSize = body.contentLength()
                var fileSizeDownloaded: Long = 0

                inputStream = body.byteStream()

                outputStream = FileOutputStream(destinationFile)

                while (true) {
                    val read = inputStream.read(fileReader)
                    // read returns -1 at the end of the stream. Any other count, even a short one,
                    // is written as is.
                    if (read == -1) {
                        break
                    }
                    outputStream.write(fileReader, 0, read)
                    // Running total of bytes. For example, three full 4096-byte reads give 12288.
                    fileSizeDownloaded += read.toLong()
                    Log.d("FileDownloader", "$fileSizeDownloaded of $fileSize")
                }

                outputStream.flush()
                true
            } catch (e: IOException) {
                // Any read or write failure returns false, so saveFile shows no completion
                // notification.
                false
            } finally {
                // Both streams are nullable, because an exception can happen before either one is
                // assigned. Closing runs on success and on failure alike.
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Main method to save file. First, the file will be written to disc, then the completion notification will be shown
     */
    fun saveFile(responseBody: ResponseBody, destinationFile: File) {
        // Each call builds a new AppExecutors and uses only its diskIO executor.
        val appExecutors = AppExecutors()
        // The work runs asynchronously, so saveFile returns before the file is written. The result
        // is visible only in the log and the notification.
        appExecutors.diskIO.execute {
            val writtenToDisk = writeResponseBodyToDisk(responseBody, destinationFile)

            Log.d("FileDownloader", "file download was a success? $writtenToDisk")

            // On failure, the last notification posted under the shared id stays as it was.
            if (writtenToDisk) {
                showDownloadCompleteNotification(fileName, destinationFile)
            }
        }
    }
}
