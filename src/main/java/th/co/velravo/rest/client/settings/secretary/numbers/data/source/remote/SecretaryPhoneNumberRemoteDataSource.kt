package th.co.velravo.rest.client.settings.secretary.numbers.data.source.remote

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import th.co.velravo.rest.client.settings.secretary.numbers.data.SecretaryPhoneNumberDataSource
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.secretary.PhoneNumberTag
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.service.secretary.SecretaryPhoneService

/**
 * The phone service's secretary numbers on the server (SecretaryPhoneService): the list, their
 * tags, and whether a number leads to the answering machine. Requests run on the io scheduler and
 * report on the main thread.
 */
class SecretaryPhoneNumberRemoteDataSource private constructor(private val context: Context) {

    private val errorMessageHandler by lazy { APIErrorMessageHandler.getInstance(context) }

    private fun service(userAccountId: Int) =
        ServiceGenerator.createService(context, SecretaryPhoneService::class.java, userAccountId.toString())

    fun getSecretaryNumbers(
        userAccount: UserAccount,
        callback: SecretaryPhoneNumberDataSource.LoadDataListCallback<SecretaryPhoneNumber>
    ) {
        service(userAccount.userAccountId).getSecretaryNumbers(userAccount.phoneServiceId.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataListLoaded(it) },
                { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    fun addTagToSecretaryNumber(account: UserAccount, number: String, name: String, callback: (Boolean) -> Unit) {
        service(account.userAccountId).createTag(account.phoneServiceId.toString(), number, PhoneNumberTag(name = name))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it.close(); callback(true) }, { callback(false) })
    }

    fun removeTagFromSecretaryNumber(account: UserAccount, number: String, tagId: String, callback: (Boolean) -> Unit) {
        service(account.userAccountId).deleteTag(account.phoneServiceId.toString(), number, tagId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it.close(); callback(true) }, { callback(false) })
    }

    /**
     * Makes calls to the number go to the answering machine.
     */
    fun createLinkedSecretaryNumber(
        userAccountId: Int,
        phoneServiceId: Int,
        number: String,
        callback: SecretaryPhoneNumberDataSource.GetDataCallback<SecretaryPhoneNumber>
    ) {
        service(userAccountId).createLinkedSecretaryNumber(phoneServiceId, number)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataLoaded(it) },
                { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    fun deleteLinkedSecretaryNumber(
        userAccountId: Int,
        phoneServiceId: Int,
        number: String,
        callback: SecretaryPhoneNumberDataSource.GetDataCallback<ResponseBody>
    ) {
        service(userAccountId).deleteLinkedSecretaryNumber(phoneServiceId, number)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ body -> body.use { callback.onDataLoaded(it) } },
                { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    companion object {
        private var instance: SecretaryPhoneNumberRemoteDataSource? = null

        @JvmStatic
        fun getInstance(context: Context): SecretaryPhoneNumberRemoteDataSource {
            if (instance == null) {
                synchronized(SecretaryPhoneNumberRemoteDataSource::class.java) {
                    if (instance == null) {
                        instance = SecretaryPhoneNumberRemoteDataSource(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }
}
