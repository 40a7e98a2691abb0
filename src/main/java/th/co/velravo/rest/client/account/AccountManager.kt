package th.co.velravo.rest.client.account

import android.content.Context
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.account.data.source.local.AccountsLocalDataSource
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.data.source.remote.AccountsRemoteDataSource
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.notification.NotificationsRepository
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.core.TokenStore
import th.co.velravo.rest.model.AccessToken
import th.co.velravo.rest.model.customer.Timeframe
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling
import th.co.velravo.rest.model.phoneservice.PhoneService
import th.co.velravo.rest.model.phoneservice.PhoneServicePatchedAttributes
import th.co.velravo.rest.model.phoneservice.SecretaryNumber
import th.co.velravo.rest.model.useraccount.AccountSetting
import th.co.velravo.rest.model.useraccount.Passwords
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.UserAccountAttributes
import th.co.velravo.rest.model.useraccount.VerifyResult
import okhttp3.ResponseBody

/**
 * The accounts of the app: sign-in (OAuth password grant, then the account from the useraccount
 * service), the stored accounts and the active one, their phone service, secretary numbers,
 * timeframes and settings, and their tokens. Its steps are the callback classes of this package.
 */
class AccountManager private constructor(
    val context: Context,
    val database: AppDatabase,
    val appExecutors: AppExecutors
) : IAccountManager {

    val tokenStore: TokenStore = TokenStore.getInstance(context)

    val accountsLocalDataSource: AccountsLocalDataSource = AccountsLocalDataSource.getInstance(appExecutors, database)

    val accountsRemoteDataSource: AccountsRemoteDataSource = AccountsRemoteDataSource.getInstance(context, accountsLocalDataSource)

    val accountCompatManager: AccountCompatManager = AccountCompatManager.getInstance(context, appExecutors)

    val errorMessageHandler: APIErrorMessageHandler = APIErrorMessageHandler.getInstance(context)

    val notificationsRepository: NotificationsRepository by lazy { Injection.provideNotificationsRepository(context) }

    private val oAuthManager: OAuthManager = OAuthManager.getInstance(context)

    override fun switchAccount(account: UserAccount, callback: (UserAccount) -> Unit) {
        accountsLocalDataSource.setActiveAccount(account, SwitchAccountHandler(account, callback))
    }

    override fun getActiveAccount(callback: AccountsDataSource.GetDataCallback<UserAccount>?) {
        callback ?: return
        accountsLocalDataSource.getActiveAccount(GetActiveAccountCallback(callback, this))
    }

    override fun getAccounts(callback: AccountsDataSource.LoadDataListCallback<UserAccount>) {
        accountsLocalDataSource.getAccounts(GetAccountsCallback(callback, this))
    }

    /**
     * The account as the useraccount service has it now, stored; the given one when it isn't
     * stored.
     */
    override fun getAccount(account: UserAccount, callback: AccountsDataSource.GetDataCallback<UserAccount>) {
        accountsRemoteDataSource.getAccountObject(account, object : AccountsDataSource.GetDataCallback<UserAccountAttributes> {
            override fun onDataLoaded(result: UserAccountAttributes) {
                accountsLocalDataSource.saveAccount(result, GetAccountHandler(callback, account))
            }

            override fun onError(error: String?) {
                callback.onError(error)
            }
        })
    }

    override fun getAccount(username: String, callback: AccountsDataSource.GetDataCallback<UserAccount>) {
        accountsLocalDataSource.getAccountByUsername(username, GetAccountCallbackTwo(callback, this))
    }

    override fun getAccount(userAccountId: Int, callback: AccountsDataSource.GetDataCallback<UserAccount>) {
        accountsLocalDataSource.getAccountByUserAccountId(userAccountId.toString(), GetAccountCallbackOne(callback, this))
    }

    /**
     * The phone service (with its default call handling) and the secretary numbers of the account,
     * fetched and stored; the stored account is answered. The account, stored with its phone
     * service, registers this device for its pushes when its setting allows them.
     */
    override fun getNecessaryAccountInfo(account: UserAccount, callback: AccountsDataSource.GetDataCallback<UserAccount>) {
        getPhoneService(account, true, object : AccountsDataSource.GetDataCallback<PhoneService> {
            override fun onDataLoaded(result: PhoneService) {
                account.phoneService = result
                accountsLocalDataSource.getAccountByUserAccountId(account.userAccountId.toString(), NotificationSettingCallback(this@AccountManager, account))
                getSecretaryNumbers(account, true, SecretaryNumbersCallback(account, this@AccountManager, callback))
            }

            override fun onError(error: String?) {
                callback.onError(error)
            }
        })
    }

    override fun deleteAccount(account: UserAccount, callback: (Boolean) -> Unit) {
        tokenStore.removeToken(account.userAccountId.toString())
        accountsLocalDataSource.deleteAccount(account, callback)
    }

    override fun authenticateAccount(
        username: String,
        password: String,
        backwardsCompatibility: Boolean,
        callback: AccountsDataSource.GetDataCallback<UserAccount>?
    ) {
        val resultCallback = callback ?: NO_RESULT
        oAuthManager.getPasswordToken(username, password, object : IOAuthManager.GetTokenCallBack<AccessToken> {
            override fun onSuccess(accessToken: AccessToken) {
                accountsRemoteDataSource.getAccount(
                    username, accessToken.accessToken,
                    AuthenticateCompatTokenCallback(this@AccountManager, username, password, accessToken, backwardsCompatibility, resultCallback)
                )
            }

            override fun onError(errorMessage: String) {
                resultCallback.onError(errorMessage)
            }
        })
    }

    /**
     * Signs an account in by its username alone, with a token of the app's own client.
     */
    override fun authenticateAccount(username: String, callback: AccountsDataSource.GetDataCallback<UserAccount>?) {
        val resultCallback = callback ?: NO_RESULT
        oAuthManager.getCredentialsToken(object : IOAuthManager.GetTokenCallBack<AccessToken> {
            override fun onSuccess(accessToken: AccessToken) {
                accountsRemoteDataSource.getAccount(
                    username, accessToken.accessToken,
                    AuthenticateTokenCallback(this@AccountManager, accessToken, username, resultCallback)
                )
            }

            override fun onError(errorMessage: String) {
                resultCallback.onError(errorMessage)
            }
        })
    }

    override fun updateAccount(account: UserAccount, callback: AccountsDataSource.GetDataCallback<UserAccount>?) {
        accountsLocalDataSource.updateAccount(account, UpdateAccountCallback(callback, this))
    }

    /**
     * Whether one of the account's timeframes is a trial.
     */
    override fun isTrialCustomer(account: UserAccount, callback: ((Boolean) -> Unit)?) {
        getAccountTimeframes(account, false, object : AccountsDataSource.LoadDataListCallback<Timeframe> {
            override fun onDataListLoaded(result: List<Timeframe>) {
                callback?.invoke(result.any { it.level.equals(TRIAL, true) })
            }

            override fun onError(error: String?) {
                callback?.invoke(false)
            }
        })
    }

    override fun getTrialAccounts(callback: AccountsDataSource.LoadDataListCallback<UserAccount>) {
        accountsLocalDataSource.getAccounts(TrialAccountsCallback(ArrayList(), this, ArrayList(), callback))
    }

    override fun hasAccount(username: String, callback: (Boolean) -> Unit) {
        accountsLocalDataSource.getAccountByUsername(username, AccountExistenceCallback(callback))
    }

    override fun deleteAccounts(callback: ((Boolean) -> Unit)?) {
        accountsLocalDataSource.deleteAllAccount { isDeleted ->
            tokenStore.clear()
            callback?.invoke(isDeleted)
        }
    }

    override fun getPhoneService(account: UserAccount, isRemote: Boolean, callback: AccountsDataSource.GetDataCallback<PhoneService>) {
        if (isRemote) {
            accountsRemoteDataSource.getPhoneService(account, PhoneServiceLookupCallback(account, this, callback))
        } else {
            accountsLocalDataSource.getPhoneService(account.userAccountId, PhoneServiceFallbackCallback(callback, this, account))
        }
    }

    override fun updatePhoneService(
        account: UserAccount,
        phoneServicePatchedAttributes: PhoneServicePatchedAttributes,
        callback: AccountsDataSource.GetDataCallback<PhoneService>
    ) {
        accountsRemoteDataSource.updatePhoneService(account, phoneServicePatchedAttributes, object : AccountsDataSource.GetDataCallback<PhoneService> {
            override fun onDataLoaded(result: PhoneService) {
                result.userAccountId = account.userAccountId
                accountsLocalDataSource.savePhoneService(result, UpdatePhoneServiceHandler(callback, result))
            }

            override fun onError(error: String?) {
                callback.onError(error)
            }
        })
    }

    override fun getAccountTimeframes(account: UserAccount, isRemote: Boolean, callback: AccountsDataSource.LoadDataListCallback<Timeframe>) {
        if (isRemote) {
            accountsRemoteDataSource.getAccountTimeFrames(account = account, callback = callback)
        } else {
            accountsLocalDataSource.getTimeframes(account.phoneServiceId, GetAccountTimeframesCallback(callback, this, account))
        }
    }

    override fun getDefaultCallHandling(account: UserAccount, isRemote: Boolean, callback: AccountsDataSource.GetDataCallback<DefaultCallHandling>) {
        if (isRemote) {
            accountsRemoteDataSource.getPhoneService(account, object : AccountsDataSource.GetDataCallback<PhoneService> {
                override fun onDataLoaded(result: PhoneService) {
                    accountsLocalDataSource.savePhoneService(result, DefaultCallHandlingReloadHandler(this@AccountManager, account, callback))
                }

                override fun onError(error: String?) {
                    callback.onError(error)
                }
            })
        } else {
            accountsLocalDataSource.getDefaultCallHandling(account.phoneServiceId, DefaultCallHandlingCallback(callback))
        }
    }

    override fun updateAccountSetting(setting: AccountSetting) {
        accountsLocalDataSource.updateAccountSetting(setting) {}
    }

    /**
     * Patches the attributes at the useraccount service, then stores the account as the service
     * has it afterwards.
     */
    override fun updateUserAccountAttributes(
        account: UserAccount,
        patchedAttributes: UserAccountAttributes,
        callback: AccountsDataSource.GetDataCallback<UserAccount>
    ) {
        accountsRemoteDataSource.updateAccountAttributes(account, patchedAttributes, object : AccountsDataSource.GetDataCallback<ResponseBody> {
            override fun onDataLoaded(result: ResponseBody) {
                accountsRemoteDataSource.getAccountObject(account, UpdateUserAccountAttributesCallback(this@AccountManager, callback))
            }

            override fun onError(error: String?) {
                callback.onError(error)
            }
        })
    }

    override fun requestAccountVerificationCode(account: UserAccount, method: String, callback: AccountsDataSource.GetDataCallback<Any>) {
        accountsRemoteDataSource.requestAccountVerification(account, method, callback)
    }

    override fun verifyAccount(account: UserAccount, code: String, callback: AccountsDataSource.GetDataCallback<VerifyResult>) {
        accountsRemoteDataSource.verifyAccount(account, code, callback)
    }

    override fun changePassword(account: UserAccount, passwords: Passwords, callback: AccountsDataSource.GetDataCallback<Any>) {
        accountsRemoteDataSource.changePassword(account, passwords, ChangePasswordCallback(callback))
    }

    override fun getSecretaryNumbers(account: UserAccount, isRemote: Boolean, callback: AccountsDataSource.LoadDataListCallback<SecretaryNumber>) {
        if (isRemote) {
            accountsRemoteDataSource.getSecretaryNumbers(account, callback)
        } else {
            accountsLocalDataSource.getSecretaryNumbers(account.phoneServiceId, SecretaryNumbersFetchCallback(callback, this, account))
        }
    }

    /**
     * Fetches what every stored account needs (phone service, secretary numbers), one account
     * after the other, then answers the stored accounts.
     */
    override fun refreshAccounts(callback: (List<UserAccount>) -> Unit) {
        val reload = RefreshAccountsHandler(this) { accounts -> callback(accounts.orEmpty()) }
        accountsLocalDataSource.getAccounts(object : AccountsLocalDataSource.LoadDataListCallback<UserAccount> {
            override fun onDataListLoaded(results: List<UserAccount>) {
                refreshAccountInfo(results.toMutableList(), reload)
            }

            override fun onDataNotAvailable() {
                callback(emptyList())
            }
        })
    }

    private fun refreshAccountInfo(accounts: MutableList<UserAccount>, callback: (Boolean) -> Unit) {
        if (accounts.isEmpty()) {
            callback(true)
            return
        }
        val account = accounts.removeAt(0)
        getNecessaryAccountInfo(account, object : AccountsDataSource.GetDataCallback<UserAccount> {
            override fun onDataLoaded(result: UserAccount) {
                refreshAccountInfo(accounts, callback)
            }

            override fun onError(error: String?) {
                refreshAccountInfo(accounts, callback)
            }
        })
    }

    override fun refreshAccountsToken(callback: (List<UserAccount>?) -> Unit) {
        accountsLocalDataSource.getAccounts(object : AccountsLocalDataSource.LoadDataListCallback<UserAccount> {
            override fun onDataListLoaded(results: List<UserAccount>) {
                refreshAccountToken(results.toMutableList(), RefreshAccountsTokenHandler(this@AccountManager, callback))
            }

            override fun onDataNotAvailable() {
                callback(null)
            }
        })
    }

    /**
     * Refreshes the token of the first account of the list at the token endpoint, stores it and
     * checks it (brand data of the account), then goes on with the rest of the list.
     */
    fun refreshAccountToken(accounts: MutableList<UserAccount>, callback: (Boolean) -> Unit) {
        if (accounts.isEmpty()) {
            callback(true)
            return
        }
        val account = accounts[0]
        val next = RefreshTokenHandler(accounts, account, this, callback)
        val stored = tokenStore.getToken(account.userAccountId.toString())
        val refreshToken = stored?.get(TokenStore.KEY_REFRESH_TOKEN) ?: account.refreshToken ?: ""
        oAuthManager.getTokenRefresh(account.username, account.password ?: "", refreshToken, object : IOAuthManager.GetTokenCallBack<AccessToken> {
            override fun onSuccess(accessToken: AccessToken) {
                account.accessToken = accessToken.accessToken
                account.refreshToken = accessToken.refreshToken
                accessToken.appDeviceId?.let { account.appDeviceId = it }
                tokenStore.saveToken(
                    userId = account.userAccountId.toString(),
                    username = account.username,
                    password = account.password ?: "",
                    accessToken = accessToken.accessToken,
                    refreshToken = accessToken.refreshToken,
                    appDeviceId = account.appDeviceId
                )
                accountsLocalDataSource.updateAccountToken(
                    account.userAccountId.toString(), accessToken.accessToken, accessToken.refreshToken, account.appDeviceId
                )
                oAuthManager.checkToken(accessToken.accessToken, TokenRefreshCallback(account, this@AccountManager))
                next(account)
            }

            override fun onError(errorMessage: String) {
                next(null)
            }
        })
    }

    override fun revokedAccount(account: UserAccount, callback: (Boolean) -> Unit) {
        tokenStore.removeToken(account.userAccountId.toString())
        accountsLocalDataSource.revokedAccount(callback)
    }

    /**
     * Gives the account its stored setting, created with the defaults when it has none.
     */
    fun initAccountSettings(account: UserAccount) {
        accountsLocalDataSource.initAccountSetting(account.userAccountId, AccountSettingAssigner(account))
    }

    companion object {
        private const val TRIAL = "TRIAL"

        private val NO_RESULT = object : AccountsDataSource.GetDataCallback<UserAccount> {
            override fun onDataLoaded(result: UserAccount) {}

            override fun onError(error: String?) {}
        }

        @Volatile
        private var instance: AccountManager? = null

        @JvmStatic
        fun getInstance(context: Context, database: AppDatabase, appExecutors: AppExecutors): AccountManager =
            instance ?: synchronized(AccountManager::class.java) {
                instance ?: AccountManager(context.applicationContext, database, appExecutors).also { instance = it }
            }
    }
}
