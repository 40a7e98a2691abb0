package th.co.velravo.rest.client.account.trial

import android.content.Context
import android.content.Intent
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.customer.Timeframe
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Keeps the trial-expiry watchdog in step with the stored accounts: whenever accounts are added
 * or removed, the stored accounts' timeframes are fetched and stored, then
 * AccountExpirationCheckReceiver checks again whether a trial account is stored and arms or
 * cancels the daily check.
 */
class TrialAccountManager private constructor(
    private val accountManager: AccountManager,
    private val context: Context
) {

    fun onAccountChanged() {
        accountManager.getAccounts(object : AccountsDataSource.LoadDataListCallback<UserAccount> {
            override fun onDataListLoaded(result: List<UserAccount>) = fetchTimeframes(result.toMutableList())

            override fun onError(error: String?) = fetchTimeframes(ArrayList())
        })
    }

    /**
     * Fetches and stores the timeframes of one account after the other (a failed fetch keeps the
     * stored ones), then asks the receiver to check.
     */
    private fun fetchTimeframes(accounts: MutableList<UserAccount>) {
        if (accounts.isEmpty()) {
            context.sendBroadcast(Intent(context, AccountExpirationCheckReceiver::class.java))
            return
        }
        accountManager.getAccountTimeframes(accounts.removeAt(0), true, object : AccountsDataSource.LoadDataListCallback<Timeframe> {
            override fun onDataListLoaded(result: List<Timeframe>) = fetchTimeframes(accounts)

            override fun onError(error: String?) = fetchTimeframes(accounts)
        })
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
