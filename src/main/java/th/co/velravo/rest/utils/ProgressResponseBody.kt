/*
 * Wraps another ResponseBody so that reading it reports download progress. Content type and length
 * come from the wrapped body. Its source is wrapped in a ForwardingSource that counts the bytes of
 * each read and passes the percent, the running total and the length to the listener. The buffered
 * source is built once, on the first source() call, so the count keeps accumulating across later
 * reads.
 */
package th.co.velravo.rest.utils

import java.io.IOException
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import okio.Source

@Suppress("unused")
class ProgressResponseBody(
        responseBody: ResponseBody?,
        internal val listener: DownloadProgressInterceptor.ProgressListener) : ResponseBody()
{

  private val responseBody: ResponseBody?
  private var bufferedSource: BufferedSource? = null

  init
  {
    this.responseBody = responseBody
  }

  override fun contentType(): MediaType?
  {
    return this.responseBody?.contentType()
  }

  override fun contentLength(): Long
  {
    return this.responseBody?.contentLength() ?: 0
  }

  override fun source(): BufferedSource
  {
    if (bufferedSource == null)
    {
      // Requires a wrapped body: if responseBody is null, the !! throws here.
      bufferedSource = source(this.responseBody?.source()!!).buffer()
    }

    return bufferedSource!!
  }

  private fun source(source: Source): Source
  {
    return object : ForwardingSource(source)
    {
      var totalBytesRead: Long = 0

      @Throws(IOException::class)
      override fun read(sink: Buffer, byteCount: Long): Long
      {
        val bytesReaded = super.read(sink, byteCount)
        // A read returns -1 at end of stream, which adds nothing to the total, but the listener is
        // still called once more.
        totalBytesRead += if (bytesReaded != -1L) bytesReaded else 0
        val length = contentLength()
        // For example, with 500 of 2000 bytes read, 500 * 100.0 / 2000 gives 25. A length of 0 or
        // less reports 0.
        listener.onProgress(if (length > 0) (totalBytesRead * 100.0 / length).toInt() else 0, totalBytesRead, length)
        return bytesReaded
      }
    }
  }

}
