/*
 * Sends log messages to a remote logging service picked by LogType. Both service clients and the
 * executor are created lazily on first use and then shared for the object's whole lifetime. A
 * Loggly entry is built on the disk I/O executor and sent as an Rx call on the IO scheduler; a
 * failure is printed and written to the local log.
 */
package th.co.velravo.rest.client.logging

import io.reactivex.schedulers.Schedulers

import de.miverix.android.common.utils.LogUtil

import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.logging.LogglyBody
import th.co.velravo.rest.service.logging.LoggingService

object LogUtils {

    enum class LogType {
        GRAYLOG,
        LOGGLY
    }

    private const val grayLogBaseUrl = "http://graylog.example:12203"
    private const val logglyBaseUrl = "http://logs-01.loggly.com"

    private val graylogService: LoggingService by lazy { ServiceGenerator.createLogService(grayLogBaseUrl) }
    private val loggleService: LoggingService by lazy { ServiceGenerator.createLogService(logglyBaseUrl) }

    private val appExecutors: AppExecutors by lazy { AppExecutors() }

    fun log(logType: LogType, tag: String, message: String) {
        when (logType) {
            LogType.GRAYLOG -> graylog(message)
            LogType.LOGGLY -> loggly(tag, message)
        }
    }

    private fun graylog(message: String) {
    }

    private fun loggly(tag: String, message: String) {
        // Building and subscribing happen on the executor, so the calling thread never waits on
        // this work.
        appExecutors.diskIO.execute {
            // App name, source and level are fixed; only the tag and the message change from call
            // to call.
            val logglyBody = LogglyBody(
                    "de.miverix.android",
                    "exampleapp",
                    "info",
                    tag,
                    message
            )
            // Nothing is sent until this subscribe runs, and a successful result is ignored.
            loggleService.loggly(logglyBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({
                    }, {
                        // handle error
                        it.printStackTrace()
                        LogUtil.e(LogUtils::class.java.simpleName, it.localizedMessage)
                    })
        }
    }

}
