package th.co.velravo.rest.client.account.data.source.remote

import android.content.Context
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.account.data.source.local.AccountsLocalDataSource
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.core.TokenStore
import th.co.velravo.rest.model.customer.Service
import th.co.velravo.rest.model.customer.Timeframe
import th.co.velravo.rest.model.phoneservice.PhoneService
import th.co.velravo.rest.model.phoneservice.PhoneServicePatchedAttributes
import th.co.velravo.rest.model.phoneservice.SecretaryNumber
import th.co.velravo.rest.model.useraccount.Passwords
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.UserAccountAttributes
import th.co.velravo.rest.model.useraccount.VerifyResult
import th.co.velravo.rest.service.users.UserService
import th.co.velravo.rest.service.phoneservice.PhoneService as PhoneServiceApi

/**
 * The account calls of the useraccount and phoneservice services. Results arrive on the main
 * thread; what the account data needs stored goes through the local data source (settingsDao,
 * secretaryNumbersDao).
 */
class AccountsRemoteDataSource private constructor(
    private val context: Context,
    localDataSource: AccountsLocalDataSource
) {

    val errorMessageHandler: APIErrorMessageHandler = APIErrorMessageHandler.getInstance(context)

    internal val settingsDao: AccountsLocalDataSource = localDataSource

    internal val secretaryNumbersDao: AccountsLocalDataSource = localDataSource

    private fun userService(userAccountId: String): UserService =
        ServiceGenerator.createService(context, UserService::class.java, userAccountId)

    private fun <T : Any> Flowable<T>.onMain(): Flowable<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * The account of a username, asked with the access token just granted for it.
     */
    fun getAccount(username: String, accessToken: String, callback: AccountsDataSource.GetDataCallback<UserAccount>?) {
        val flowable = userService("").getAccountInfo(username, "Bearer $accessToken")
        flowable.onMain().subscribe({ GetAccountOnSuccess(callback)(it) }, { GetAccountOnError(callback, this, flowable)(it) })
    }

    fun getAccountObject(account: UserAccount, callback: AccountsDataSource.GetDataCallback<UserAccountAttributes>?) {
        val accessToken = TokenStore.getInstance(context).getAccessToken(account.userAccountId.toString()) ?: account.accessToken
        val flowable = userService(account.userAccountId.toString()).getAccountObject(account.username, "Bearer $accessToken")
        flowable.onMain().subscribe({ GetAccountObjectOnSuccess(callback)(it) }, { GetAccountObjectOnError(callback, this, flowable)(it) })
    }

    fun getPhoneService(account: UserAccount, callback: AccountsDataSource.GetDataCallback<PhoneService>?) {
        val flowable = userService(account.userAccountId.toString()).getPhoneServiceInfo(account.userAccountId.toString())
        flowable.onMain().subscribe({ GetPhoneServiceOnSuccess(callback)(it) }, { GetPhoneServiceOnError(callback, this, flowable)(it) })
    }

    fun updatePhoneService(
        account: UserAccount,
        patchedAttributes: PhoneServicePatchedAttributes,
        callback: AccountsDataSource.GetDataCallback<PhoneService>?
    ) {
        val flowable = ServiceGenerator.createService(context, PhoneServiceApi::class.java, account.userAccountId.toString())
            .updatePhoneService(account.phoneServiceId, patchedAttributes)
        flowable.onMain().subscribe({ GetPhoneServiceOnSuccess(callback)(it) }, { GetPhoneServiceOnError(callback, this, flowable)(it) })
    }

    /**
     * The secretary numbers of the account's phone service; they replace the stored ones.
     */
    fun getSecretaryNumbers(account: UserAccount, callback: AccountsDataSource.LoadDataListCallback<SecretaryNumber>?) {
        val flowable = userService(account.userAccountId.toString()).getSecretaryNumbers(account.phoneServiceId.toString())
        flowable.onMain().subscribe({ SecretaryNumbersOnLoaded(callback, this, flowable, account)(it) }, { SecretaryNumbersOnError(callback, this, flowable)(it) })
    }

    /**
     * The timeframes of the customer's services (booking management); they replace the stored
     * ones, and those of the account's phone service are answered.
     */
    fun getAccountTimeFrames(account: UserAccount, callback: AccountsDataSource.LoadDataListCallback<Timeframe>?) {
        val flowable: Flowable<List<Service>> = userService(account.userAccountId.toString()).getServices(account.customerId.toString())
        flowable.onMain().subscribe({ services ->
            val timeframes = services.flatMap { service ->
                service.timeframes.orEmpty().onEach { it.phoneServiceId = service.phoneServiceId }
            }
            settingsDao.saveTimeframes(account.phoneServiceId, timeframes, GetAccountTimeFramesLocalCallback(this, account, callback))
        }, { GetAccountTimeFramesOnError(callback, this, flowable)(it) })
    }

    fun requestAccountVerification(account: UserAccount, method: String, callback: AccountsDataSource.GetDataCallback<Any>?) {
        val flowable = userService(account.userAccountId.toString()).requestAccountVerification(account.userAccountId, method)
        flowable.onMain().subscribe({ RequestAccountVerificationOnSuccess(callback)(it) }, { RequestAccountVerificationOnError(callback, this, flowable)(it) })
    }

    fun verifyAccount(account: UserAccount, code: String, callback: AccountsDataSource.GetDataCallback<VerifyResult>?) {
        val flowable = userService(account.userAccountId.toString()).verifyAccount(account.userAccountId, code)
        flowable.onMain().subscribe({ callback?.onDataLoaded(it) }, {
            callback?.onError(errorMessageHandler.genericServiceErrorMessageHandler(flowable::class.java.simpleName, it))
        })
    }

    fun updateAccountAttributes(
        account: UserAccount,
        patchedAttributes: UserAccountAttributes,
        callback: AccountsDataSource.GetDataCallback<ResponseBody>?
    ) {
        val flowable = userService(account.userAccountId.toString()).updateUserAccountAttributes(account.userAccountId, patchedAttributes)
        flowable.onMain().subscribe({ UpdateAccountAttributesOnSuccess(callback)(it) }, {
            callback?.onError(errorMessageHandler.genericServiceErrorMessageHandler(flowable::class.java.simpleName, it))
        })
    }

    fun changePassword(account: UserAccount, passwords: Passwords, callback: AccountsDataSource.GetDataCallback<Any>?) {
        val flowable = userService(account.userAccountId.toString()).changePassword(account.userAccountId, passwords)
        flowable.onMain().subscribe({ callback?.onDataLoaded(it) }, {
            callback?.onError(errorMessageHandler.genericServiceErrorMessageHandler(flowable::class.java.simpleName, it))
        })
    }

    companion object {
        @Volatile
        private var instance: AccountsRemoteDataSource? = null

        @JvmStatic
        fun getInstance(context: Context, localDataSource: AccountsLocalDataSource): AccountsRemoteDataSource =
            instance ?: synchronized(AccountsRemoteDataSource::class.java) {
                instance ?: AccountsRemoteDataSource(context.applicationContext, localDataSource).also { instance = it }
            }
    }
}
