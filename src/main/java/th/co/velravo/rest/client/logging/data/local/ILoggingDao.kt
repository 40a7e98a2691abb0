package th.co.velravo.rest.client.logging.data.local

import th.co.velravo.rest.model.logging.LoggingBody

interface ILoggingDao {

    fun getLogging(): List<LoggingBody>

    fun getLogging(userAccountId: Int): List<LoggingBody>

    fun get(id: Long): LoggingBody

    fun insert(logMessage: LoggingBody): Long

    fun delete(logMessage: LoggingBody)

    fun delete(logMessages: List<LoggingBody>)

    /**
     * Unlike the other delete overloads, this one takes an account id rather than log entries.
     */
    fun deleteAll(userAccountId: Int)

    fun update(logMessage: LoggingBody)

    fun update(logMessage: List<LoggingBody>)
}
