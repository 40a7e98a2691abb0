package th.co.velravo.rest.client.account.trial

import android.content.Context
import android.content.Intent
import th.co.velravo.rest.client.account.AccountManager

/**
 * Keeps the trial-expiry watchdog in step with the stored accounts: whenever accounts are added
 * or removed, AccountExpirationCheckReceiver checks again whether a trial account is stored and
 * arms or cancels the daily check.
 */
class TrialAccountManager private constructor(
    private val accountManager: AccountManager,
    private val context: Context
) {

    fun onAccountChanged() {
        context.sendBroadcast(Intent(context, AccountExpirationCheckReceiver::class.java))
    }

    companion object {
        @Volatile
        private var instance: TrialAccountManager? = null

        @JvmStatic
        fun getInstance(accountManager: AccountManager, context: Context): TrialAccountManager =
            instance ?: synchronized(TrialAccountManager::class.java) {
                instance ?: TrialAccountManager(accountManager, context.applicationContext).also { instance = it }
            }

        /**
         * An account was added: check again, once the manager has been set up.
         */
        @JvmStatic
        fun onAccountAdded() {
            instance?.onAccountChanged()
        }
    }
}
