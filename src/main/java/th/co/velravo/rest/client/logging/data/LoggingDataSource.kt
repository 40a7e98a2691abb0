/*
 * Declares a logging source that reads log bodies, filtered by a nullable account id and status,
 * through a lambda, and writes one through an optional success-or-error callback.
 */
package th.co.velravo.rest.client.logging.data

import th.co.velravo.rest.model.logging.LoggingBody

interface LoggingDataSource {

    /**
     * Results come back through the callback.
     */
    fun getLogMessages(userAccountId: Int?, status: String?, loadDataKeyCallback: (List<LoggingBody>) -> Unit)

    interface GetDataCallback<in T> {

        fun onDataLoaded(result: T)

        fun onError(error: String?)
    }

    fun logMessage(userAccountId: Int, loggingBody: LoggingBody, callback: GetDataCallback<LoggingBody?>?)
}
