package th.co.velravo.rest.client.notification.data.remote

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import th.co.velravo.rest.client.notification.data.INotificationsDataSource.NotificationsCallBack
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.notification.DeviceData
import th.co.velravo.rest.model.notification.Notification
import th.co.velravo.rest.model.notification.PushMessage
import th.co.velravo.rest.service.notification.NotificationService

/**
 * Push registration calls of the notification service. Each call builds a NotificationService for
 * the given user account id, runs on the IO scheduler and delivers on the main thread.
 */
class NotificationsRemoteDataSource private constructor(val context: Context) {

    private val errorMessageHandler by lazy {
        APIErrorMessageHandler.getInstance(context)
    }

    private fun service(userAccountId: Int, accessToken: String? = null): NotificationService =
        ServiceGenerator.createService(context, NotificationService::class.java, userAccountId.toString(), accessToken)

    fun register(
        userAccountId: Int,
        deviceToken: String,
        deviceData: DeviceData,
        callback: NotificationsCallBack<Any>
    ) {
        service(userAccountId).register(deviceToken, deviceData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onSuccess(it) }, { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    fun unregister(
        userAccountId: Int,
        deviceToken: String,
        phoneServiceId: Int,
        callback: NotificationsCallBack<Any>,
        accessToken: String? = null
    ) {
        service(userAccountId, accessToken).unregister(deviceToken, phoneServiceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onSuccess(it) }, { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    /**
     * Asks the server for a new key for the push messages of this device.
     */
    fun encryption(userAccountId: Int, deviceToken: String, callback: NotificationsCallBack<Notification>) {
        service(userAccountId).encryption(deviceToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onSuccess(it) }, { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    fun updatePushMessage(userAccountId: Int, pushMessage: PushMessage, callback: NotificationsCallBack<ResponseBody>) {
        service(userAccountId).pushMessage(pushMessage.pushMessageId ?: "", pushMessage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onSuccess(it) }, { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    companion object {
        @Volatile
        private var instance: NotificationsRemoteDataSource? = null

        /**
         * One instance per application context (a new process, or a new application under test,
         * gets a new one).
         */
        @JvmStatic
        fun getInstance(context: Context): NotificationsRemoteDataSource {
            if (instance?.context !== context.applicationContext) {
                synchronized(NotificationsRemoteDataSource::class.java) {
                    if (instance?.context !== context.applicationContext) {
                        instance = NotificationsRemoteDataSource(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }
}
