package th.co.velravo.rest.client.settings.emails.data.remote

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import th.co.velravo.rest.client.settings.emails.data.EmailsDataSource
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.phoneservice.Email
import th.co.velravo.rest.service.callhistory.EmailService

/**
 * The account's e-mail addresses at the service, from the server (EmailService). The request runs
 * on the io scheduler and reports on the main thread.
 */
class EmailsRemoteDataSource private constructor(private val context: Context) {

    private val errorMessageHandler by lazy { APIErrorMessageHandler.getInstance(context) }

    fun getEmails(userAccountId: Int, callback: EmailsDataSource.LoadDataListCallback<Email>) {
        ServiceGenerator.createService(context, EmailService::class.java, userAccountId.toString())
            .getEmails(userAccountId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataListLoaded(it) },
                { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    companion object {
        private var instance: EmailsRemoteDataSource? = null

        @JvmStatic
        fun getInstance(context: Context): EmailsRemoteDataSource {
            if (instance == null) {
                synchronized(EmailsRemoteDataSource::class.java) {
                    if (instance == null) {
                        instance = EmailsRemoteDataSource(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }
}
