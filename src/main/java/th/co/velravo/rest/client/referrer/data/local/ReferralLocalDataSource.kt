package th.co.velravo.rest.client.referrer.data.local

import android.content.Context
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.referral.Referral

/**
 * Stored referrals (table referral): the referral code an account hands out, and referral codes
 * this installation was opened with. DAO work runs on diskIO, callbacks on the main thread.
 */
class ReferralLocalDataSource private constructor(
    private val context: Context,
    private val appExecutors: AppExecutors,
    private val database: AppDatabase
) {
    private val referralDao by lazy { database.referralDao() }

    fun getReferral(userAccountId: Int, onGetReferralCallback: (Referral?) -> Unit) {
        appExecutors.diskIO.execute {
            val referral = referralDao.getReferral(userAccountId)
            appExecutors.mainThread.execute { onGetReferralCallback(referral) }
        }
    }

    fun getReferral(code: String, onGetReferralCallback: (Referral?) -> Unit) {
        appExecutors.diskIO.execute {
            val referral = referralDao.getReferral(code)
            appExecutors.mainThread.execute { onGetReferralCallback(referral) }
        }
    }

    /**
     * Replaces the referral of the account by the given one.
     */
    fun saveReferral(userAccountId: Int, referral: Referral, onSaveReferralCallback: (Referral) -> Unit) {
        appExecutors.diskIO.execute {
            referral.referrerUserAccountId = userAccountId
            database.runInTransaction {
                referralDao.delete(userAccountId)
                referralDao.insert(referral)
            }
            appExecutors.mainThread.execute { onSaveReferralCallback(referral) }
        }
    }

    /**
     * Updates the stored referral with the same code, or stores it when there is none.
     */
    fun saveOrUpdateReferral(referral: Referral, onSaveReferralCallback: (Referral) -> Unit) {
        appExecutors.diskIO.execute {
            val stored = referral.code?.let { referralDao.getReferral(it) }
            if (stored != null) {
                referral.id = stored.id
                referralDao.update(referral)
            } else {
                referralDao.insert(referral)
            }
            appExecutors.mainThread.execute { onSaveReferralCallback(referral) }
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: ReferralLocalDataSource? = null

        @JvmStatic
        fun getInstance(context: Context, appExecutors: AppExecutors, database: AppDatabase): ReferralLocalDataSource {
            return INSTANCE ?: synchronized(ReferralLocalDataSource::class.java) {
                INSTANCE ?: ReferralLocalDataSource(context.applicationContext, appExecutors, database).also { INSTANCE = it }
            }
        }
    }
}
