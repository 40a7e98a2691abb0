/*
 * Keeps only accounts on a trial plan: loaded accounts are queued, drained on the disk executor
 * with one timeframes query per phoneServiceId, and matches are posted to the caller on the main
 * thread.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.account.data.source.local.AccountsLocalDataSource
import th.co.velravo.rest.model.useraccount.UserAccount

class TrialAccountsCallback(private val tempAccounts: ArrayList<UserAccount>,
                            private val accountManager: AccountManager,
                            private val trialAccounts: ArrayList<UserAccount>,
                            private val callback: AccountsDataSource.LoadDataListCallback<UserAccount>) : AccountsLocalDataSource.LoadDataListCallback<UserAccount> {
    override fun onDataListLoaded(accounts: List<UserAccount>) {
        tempAccounts.addAll(accounts)

        accountManager.appExecutors.diskIO.execute {
            while (tempAccounts.isNotEmpty()) {
                val account = tempAccounts[0]
                val timeframes = accountManager.database.timeframesDao().getTimeframes(account.phoneServiceId)
                if (timeframes.isNotEmpty()) {
                    // A timeframe with level TRIAL, in any case, adds the account once, however
                    // many match.
                    timeframes.firstOrNull { it.level.equals("TRIAL", true) }?.let {
                        trialAccounts.add(account)
                    }
                }

                // remove drops the first equal element, index 0 itself, so each pass shrinks the
                // queue by one.
                tempAccounts.remove(account)
            }

            accountManager.appExecutors.mainThread.execute {
                callback.onDataListLoaded(trialAccounts)
            }
        }
    }

    override fun onDataNotAvailable() {
        // No stored accounts yields an error message naming this class, not an empty list.
        callback.onError(accountManager.errorMessageHandler.databaseServiceErrorMessageHandler(this::class.java.simpleName))
    }

}
