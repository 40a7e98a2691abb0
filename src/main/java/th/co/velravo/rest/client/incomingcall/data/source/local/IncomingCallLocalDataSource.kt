package th.co.velravo.rest.client.incomingcall.data.source.local

import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.incomingcall.data.model.IncomingCallSetting
import th.co.velravo.rest.client.utils.AppExecutors

/**
 * Whether the incoming call preview is on, per account (table incoming_call_setting). DAO work
 * runs on diskIO, callbacks on mainThread.
 */
class IncomingCallLocalDataSource private constructor(
    private val appExecutors: AppExecutors,
    private val database: AppDatabase
) {

    private val incomingCallSettingDao by lazy { database.incomingCallSettingDao() }

    /**
     * The account's setting, or null when the preview was never set up for it.
     */
    fun getIncomingCallSetting(userAccountId: Int, callback: (IncomingCallSetting?) -> Unit) {
        appExecutors.diskIO.execute {
            val setting: IncomingCallSetting? = incomingCallSettingDao.getIncomingCallSetting(userAccountId)
            appExecutors.mainThread.execute { callback(setting) }
        }
    }

    /**
     * Stores the account's setting with the preview switched on (the end of its set-up) and hands
     * back what is stored.
     */
    fun saveIncomingCallSetting(userAccountId: Int, callback: (IncomingCallSetting?) -> Unit) {
        appExecutors.diskIO.execute {
            incomingCallSettingDao.delete(userAccountId)
            incomingCallSettingDao.insert(IncomingCallSetting(userAccountId, true))
            val setting: IncomingCallSetting? = incomingCallSettingDao.getIncomingCallSetting(userAccountId)
            appExecutors.mainThread.execute { callback(setting) }
        }
    }

    fun switchEnabledSetting(enabled: Boolean, userAccountId: Int) {
        appExecutors.diskIO.execute {
            incomingCallSettingDao.updateEnabledSetting(enabled, userAccountId)
        }
    }

    fun deleteByUserAccountId(userAccountId: Int) {
        appExecutors.diskIO.execute {
            incomingCallSettingDao.delete(userAccountId)
        }
    }

    companion object {
        private var instance: IncomingCallLocalDataSource? = null

        @JvmStatic
        fun getInstance(appExecutors: AppExecutors, database: AppDatabase): IncomingCallLocalDataSource {
            if (instance == null) {
                synchronized(IncomingCallLocalDataSource::class.java) {
                    if (instance == null) {
                        instance = IncomingCallLocalDataSource(appExecutors, database)
                    }
                }
            }
            return instance!!
        }
    }
}
