package th.co.velravo.rest.client.settings.account.recovery

import android.content.Context
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import th.co.velravo.rest.client.account.IOAuthManager
import th.co.velravo.rest.client.account.OAuthManager
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.APISettings
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.AccessToken
import th.co.velravo.rest.service.account_recovery.AccountRecoveryService

/**
 * Account recovery on the server (AccountRecoveryService): the user has no account signed in, so
 * every request is signed with a token of the app's own client (client credentials grant).
 */
class AccountRecoveryRemoteDataSource private constructor(private val context: Context) : AccountRecoveryDataSource {

    private val errorMessageHandler by lazy { APIErrorMessageHandler.getInstance(context) }

    override fun resetPassword(method: String, username: String, targetURL: String,
                               callback: AccountRecoveryDataSource.AccountRecoveryCallback) {
        withClientService(callback) { it.resetPassword(method, username, targetURL) }
    }

    override fun requestUsername(method: String, target: String,
                                 callback: AccountRecoveryDataSource.AccountRecoveryCallback) {
        withClientService(callback) { it.requestUsername(method, target) }
    }

    private fun withClientService(callback: AccountRecoveryDataSource.AccountRecoveryCallback,
                                  call: (AccountRecoveryService) -> Flowable<ResponseBody>) {
        OAuthManager.getInstance(context).getCredentialsToken(object : IOAuthManager.GetTokenCallBack<AccessToken> {
            override fun onSuccess(accessToken: AccessToken) {
                val service = ServiceGenerator.createAwsLambdaService(context,
                    mapOf("Authorization" to "Bearer ${accessToken.accessToken}"),
                    APISettings.baseURL, AccountRecoveryService::class.java)
                call(service)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ body -> body.close(); callback.onSuccess() },
                        { callback.onError(errorMessageHandler.getErrorMessage(it)) })
            }

            override fun onError(errorMessage: String) {
                callback.onError(errorMessage)
            }
        })
    }

    companion object {
        @Volatile
        private var instance: AccountRecoveryRemoteDataSource? = null

        @JvmStatic
        fun getInstance(context: Context): AccountRecoveryRemoteDataSource =
            instance ?: synchronized(AccountRecoveryRemoteDataSource::class.java) {
                instance ?: AccountRecoveryRemoteDataSource(context.applicationContext).also { instance = it }
            }
    }
}
