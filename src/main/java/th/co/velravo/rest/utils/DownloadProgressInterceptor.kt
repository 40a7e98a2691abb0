package th.co.velravo.rest.utils

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * This custom Interceptor use for OkHttpClient to monitoring new progress event that notification from ResponseBody
 *
 */
@Suppress("unused")
class DownloadProgressInterceptor(private val listener: ProgressListener) : Interceptor
{

  interface ProgressListener
  {
    fun onProgress(progress: Int, fileSizeDownloaded: Long, fileSizeTotal: Long)
  }

  // proceed returns before the body is read, so progress is reported only later, as the caller
  // consumes the body.
  @Throws(IOException::class, CloneNotSupportedException::class)
  override fun intercept(chain: Interceptor.Chain): Response
  {
    var originalResponse: Response = chain.proceed(chain.request())
    // newBuilder keeps the status and headers; only the body is swapped for the counting wrapper.
    return originalResponse.newBuilder().body(ProgressResponseBody(originalResponse.body, this.listener)).build()
  }

}
