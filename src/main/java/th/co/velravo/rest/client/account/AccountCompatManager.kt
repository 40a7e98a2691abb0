package th.co.velravo.rest.client.account

import android.content.Context
import de.miverix.android.login.db.UserAccountDAO
import de.miverix.android.login.db.UserAccountDAO_
import de.miverix.android.login.model.UserAccount
import de.miverix.android.application.model.ApplicationState_
import de.miverix.android.login.rest.AuthenticationExecutor_
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.utils.AppExecutors

/**
 * The bridge to the accounts of the older part of the app (table tblUser of the legacy database),
 * which the older REST clients sign their calls with (the ticket cookie of the form login). The
 * main account there is the one those clients use.
 */
class AccountCompatManager private constructor(
    private val context: Context,
    private val appExecutors: AppExecutors
) {

    private val userAccountDao: UserAccountDAO by lazy { UserAccountDAO_.getInstance_(context) }

    /**
     * Whether the legacy database holds a signed-in account (one to migrate).
     */
    fun hasAccount(callback: (Boolean) -> Unit) {
        appExecutors.diskIO.execute {
            val count = userAccountDao.countActiveAccounts()
            appExecutors.mainThread.execute { callback(count > 0) }
        }
    }

    fun getAccount(username: String, callback: AccountsDataSource.GetDataCallback<UserAccount>) {
        appExecutors.diskIO.execute {
            val account = userAccountDao.findByName(username)
            appExecutors.mainThread.execute {
                account?.let { callback.onDataLoaded(it) } ?: callback.onError(null)
            }
        }
    }

    /**
     * Makes the legacy account the main account, the one the older clients use.
     */
    fun switchAccount(account: UserAccount, callback: AccountsDataSource.GetDataCallback<Boolean>?) {
        appExecutors.diskIO.execute {
            makeMainAccount(account)
            appExecutors.mainThread.execute { callback?.onDataLoaded(true) }
        }
    }

    /**
     * The form login of the older clients: stores the account with its ticket as main account.
     */
    fun authenticateAccount(username: String, password: String, callback: AccountsDataSource.GetDataCallback<Boolean>) {
        appExecutors.networkIO.execute {
            val executor = AuthenticationExecutor_.getInstance_(context)
            executor.setRootUrl(ApplicationState_.getInstance_(context).serverUrl)
            val result = executor.authenticateUser(username, password)
            result.userAccount?.let { makeMainAccount(it) }
            appExecutors.mainThread.execute {
                if (result.userAccount != null) {
                    callback.onDataLoaded(true)
                } else {
                    callback.onError(context.getString(result.errorCode))
                }
            }
        }
    }

    /**
     * Stores the account as main account, with the ticket of the form login when that succeeds;
     * a failed login leaves the account stored without a ticket and is reported.
     */
    fun saveAccount(username: String, password: String, callback: AccountsDataSource.GetDataCallback<Boolean>) {
        appExecutors.networkIO.execute {
            val executor = AuthenticationExecutor_.getInstance_(context)
            executor.setRootUrl(ApplicationState_.getInstance_(context).serverUrl)
            val result = executor.authenticateUser(username, password)
            val account = result.userAccount
                ?: userAccountDao.getByUsername(username)
                ?: UserAccount(username, password, null, true)
            account.password = password
            account.isActive = true
            makeMainAccount(account)
            appExecutors.mainThread.execute {
                if (result.userAccount != null) {
                    callback.onDataLoaded(true)
                } else {
                    callback.onError(context.getString(result.errorCode))
                }
            }
        }
    }

    /**
     * The main account, and the application state's current user that the older clients sign
     * their calls with (as the legacy login and account switch set it).
     */
    private fun makeMainAccount(account: UserAccount) {
        userAccountDao.makeMainAccountAndSave(account)
        ApplicationState_.getInstance_(context).currentUserId = userAccountDao.idOfMainAccount
    }

    companion object {
        @Volatile
        private var instance: AccountCompatManager? = null

        @JvmStatic
        fun getInstance(context: Context, appExecutors: AppExecutors): AccountCompatManager =
            instance ?: synchronized(AccountCompatManager::class.java) {
                instance ?: AccountCompatManager(context.applicationContext, appExecutors).also { instance = it }
            }
    }
}
