package th.co.velravo.rest.client.settings.emails.data.local

import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.phoneservice.Email

/**
 * The account's e-mail addresses at the service, kept for offline use. DAO work runs on diskIO,
 * callbacks on mainThread.
 */
class EmailsLocalDataSource private constructor(
    private val database: AppDatabase,
    private val appExecutors: AppExecutors
) {

    private val emailsDao by lazy { database.emailsDao() }

    fun getEmails(userAccountId: Int, callback: (List<Email>) -> Unit) {
        appExecutors.diskIO.execute {
            val emails = emailsDao.getEmails(userAccountId)
            appExecutors.mainThread.execute { callback(emails) }
        }
    }

    /**
     * Replaces the account's addresses and hands back what is stored.
     */
    fun saveEmails(userAccountId: Int, emails: List<Email>, callback: (List<Email>) -> Unit) {
        appExecutors.diskIO.execute {
            emailsDao.delete(userAccountId)
            emails.forEach {
                it.userAccountId = userAccountId
                emailsDao.insert(it)
            }
            val saved = emailsDao.getEmails(userAccountId)
            appExecutors.mainThread.execute { callback(saved) }
        }
    }

    companion object {
        private var instance: EmailsLocalDataSource? = null

        @JvmStatic
        fun getInstance(database: AppDatabase, appExecutors: AppExecutors): EmailsLocalDataSource {
            if (instance == null) {
                synchronized(EmailsLocalDataSource::class.java) {
                    if (instance == null) {
                        instance = EmailsLocalDataSource(database, appExecutors)
                    }
                }
            }
            return instance!!
        }
    }
}
