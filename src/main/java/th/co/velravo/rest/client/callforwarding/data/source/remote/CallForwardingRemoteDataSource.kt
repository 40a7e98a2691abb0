package th.co.velravo.rest.client.callforwarding.data.source.remote

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import th.co.velravo.rest.client.callforwarding.data.source.CallForwardingDataSource
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.callforwarding.CallForwardingDataRequest
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.service.forwarding_number.ForwardingNumberService

/**
 * The phone service's manual forwarding numbers and reachabilities on the server
 * (ForwardingNumberService). Requests run on the io scheduler and report on the main thread.
 */
class CallForwardingRemoteDataSource private constructor(private val context: Context) {

    val errorMessageHandler: APIErrorMessageHandler by lazy { APIErrorMessageHandler.getInstance(context) }

    private fun service(userAccountId: Int) =
        ServiceGenerator.createService(context, ForwardingNumberService::class.java, userAccountId.toString())

    fun getCallForwardingNumbers(
        userAccountId: Int,
        phoneServiceId: Int,
        callback: CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber>
    ) {
        val flowable = service(userAccountId).getCallForwardingNumbers(phoneServiceId)
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UpdateCallForwardingNumberSuccessListener(callback), CallForwardingNumbersErrorListener(callback, this, flowable))
    }

    fun updateCallForwardingNumber(
        userAccountId: Int,
        phoneServiceId: Int,
        forwardingId: Int,
        request: CallForwardingDataRequest,
        callback: CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber>
    ) {
        val flowable = service(userAccountId).updateCallForwardingNumber(phoneServiceId, forwardingId, request)
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UpdateCallForwardingNumberSuccessListener(callback), UpdateCallForwardingNumberErrorListener(callback, this, flowable))
    }

    fun createCallForwardingNumber(
        userAccountId: Int,
        phoneServiceId: Int,
        callForwardingNumber: CallForwardingNumber,
        callback: CallForwardingDataSource.GetDataCallback<CallForwardingNumber>
    ) {
        val flowable = service(userAccountId).createCallForwardingNumber(phoneServiceId, callForwardingNumber)
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataLoaded(it) },
                { callback.onError(errorMessageHandler.genericServiceErrorMessageHandler(flowable::class.java.simpleName, it)) })
    }

    fun deleteCallForwardingNumber(
        userAccountId: Int,
        phoneServiceId: Int,
        forwardingId: Int,
        callback: CallForwardingDataSource.GetDataCallback<Boolean>
    ) {
        val flowable = service(userAccountId).deleteCallForwardingNumber(phoneServiceId, forwardingId)
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it.close(); callback.onDataLoaded(true) },
                { callback.onError(errorMessageHandler.genericServiceErrorMessageHandler(flowable::class.java.simpleName, it)) })
    }

    /**
     * The type narrows the list to one kind of reachability (Reachability.REACHABILITY_TYPE_*); an
     * empty type asks for all.
     */
    fun getReachabilities(
        userAccountId: Int,
        phoneServiceId: Int,
        type: String?,
        callback: CallForwardingDataSource.LoadDataListCallback<Reachability>
    ) {
        val flowable = service(userAccountId).getReachabilities(phoneServiceId, type?.ifEmpty { null })
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetReachabilitiesSuccessListener(callback), GetReachabilitiesErrorListener(callback, this, flowable))
    }

    fun updateReachability(
        userAccountId: Int,
        phoneServiceId: Int,
        reachabilityId: Int,
        reachability: Reachability,
        callback: CallForwardingDataSource.GetDataCallback<Reachability>
    ) {
        val flowable = service(userAccountId).updateReachability(phoneServiceId, reachabilityId, reachability)
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UpdateReachabilitySuccessListener(callback), UpdateReachabilityErrorListener(callback, this, flowable))
    }

    fun deleteReachability(
        userAccountId: Int,
        phoneServiceId: Int,
        reachabilityId: Int,
        callback: CallForwardingDataSource.DeleteDataCallback
    ) {
        val flowable = service(userAccountId).deleteReachability(phoneServiceId, reachabilityId)
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it.close(); callback.onDeleted() },
                { callback.onError(errorMessageHandler.genericServiceErrorMessageHandler(flowable::class.java.simpleName, it)) })
    }

    companion object {
        private var instance: CallForwardingRemoteDataSource? = null

        @JvmStatic
        fun getInstance(context: Context): CallForwardingRemoteDataSource {
            if (instance == null) {
                synchronized(CallForwardingRemoteDataSource::class.java) {
                    if (instance == null) {
                        instance = CallForwardingRemoteDataSource(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }
}
