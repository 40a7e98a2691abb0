package th.co.velravo.rest.client.phoneservice.data.remote

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import th.co.velravo.rest.client.phoneservice.data.PhoneServiceDataSource
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.phoneservice.AnsweringMachine
import th.co.velravo.rest.model.phoneservice.LandlineNumber
import th.co.velravo.rest.service.phoneservice.PhoneService

/**
 * The phone service's landline numbers (suppressed CLIPs), answering machine and waiting queue,
 * and the account's fax numbers, on the server (PhoneService). Requests run on the io scheduler and
 * report on the main thread.
 */
class PhoneServiceRemoteDataSource private constructor(private val context: Context) {

    val errorMessageHandler: APIErrorMessageHandler by lazy { APIErrorMessageHandler.getInstance(context) }

    private fun service(userAccountId: Int) =
        ServiceGenerator.createService(context, PhoneService::class.java, userAccountId.toString())

    fun getLandlineNumbers(userAccountId: Int, phoneServiceId: Int, callback: PhoneServiceDataSource.LoadDataListCallback<LandlineNumber>) {
        val flowable = service(userAccountId).getLandLineNumbers(phoneServiceId).map { it.toMutableList() }
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetLandlineNumbersSuccessHandler(callback),
                GetLandlineNumbersErrorHandler(callback, this, flowable))
    }

    fun createLandlineNumber(userAccountId: Int, phoneServiceId: Int, landlineNumber: LandlineNumber, callback: PhoneServiceDataSource.GetDataCallback<LandlineNumber>) {
        val flowable = service(userAccountId).createLandLineNumber(phoneServiceId, landlineNumber)
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SaveLandlineNumberSuccessHandler(callback),
                SaveLandlineNumberErrorHandler(callback, this, flowable))
    }

    fun updateLandlineNumber(userAccountId: Int, phoneServiceId: Int, landlineNumber: LandlineNumber, callback: PhoneServiceDataSource.GetDataCallback<LandlineNumber>) {
        val flowable = service(userAccountId).updateLandLineNumber(phoneServiceId, landlineNumber.id ?: 0, landlineNumber)
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SaveLandlineNumberSuccessHandler(callback),
                SaveLandlineNumberErrorHandler(callback, this, flowable))
    }

    fun deleteLandlineNumber(userAccountId: Int, phoneServiceId: Int, landlineNumber: LandlineNumber, callback: PhoneServiceDataSource.GetDataCallback<Boolean>) {
        val flowable = service(userAccountId).deleteLandLineNumber(phoneServiceId, landlineNumber.id ?: 0)
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it.close(); callback.onDataLoaded(true) },
                DeleteLandlineNumberErrorHandler(callback, this, flowable))
    }

    fun getFaxNumbers(userAccountId: Int, callback: PhoneServiceDataSource.LoadDataListCallback<th.co.velravo.rest.model.phoneservice.FaxNumber>) {
        val flowable = service(userAccountId).getFaxNumbers(userAccountId).map { it.toMutableList() }
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetFaxNumbersSuccessHandler(callback),
                GetFaxNumbersErrorHandler(callback, this, flowable))
    }

    fun getAnsweringMachine(userAccountId: Int, phoneServiceId: Int, callback: PhoneServiceDataSource.GetDataCallback<AnsweringMachine>) {
        val flowable = service(userAccountId).getAnsweringMachine(phoneServiceId)
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetAnsweringMachineSuccessHandler(callback),
                GetAnsweringMachineErrorHandler(callback, this, flowable))
    }

    fun updateAnsweringMachine(userAccountId: Int, phoneServiceId: Int, answeringMachine: AnsweringMachine, callback: PhoneServiceDataSource.GetDataCallback<AnsweringMachine>) {
        val flowable = service(userAccountId).updateAnsweringMachine(phoneServiceId, answeringMachine)
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UpdateAnsweringMachineSuccessHandler(callback),
                UpdateAnsweringMachineErrorHandler(callback, this, flowable))
    }

    /**
     * The waiting queue's status, as the server words it.
     */
    fun getWaitingQueue(userAccountId: Int, phoneServiceId: Int, callback: PhoneServiceDataSource.GetDataCallback<String>) {
        val flowable = service(userAccountId).getWaitingQueue(phoneServiceId)
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetWaitingQueueSuccessHandler(callback),
                GetWaitingQueueErrorHandler(callback, this, flowable))
    }

    /**
     * Switches the waiting queue on (creates it) or off (deletes it); the server answers with the
     * new status.
     */
    fun updateWaitingQueueStatus(userAccountId: Int, phoneServiceId: Int, isActive: Boolean, callback: PhoneServiceDataSource.GetDataCallback<String>) {
        val flowable = if (isActive) service(userAccountId).createWaitingQueue(phoneServiceId)
        else service(userAccountId).deleteWaitingQueue(phoneServiceId)
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UpdateWaitingQueueStatusSuccessHandler(callback),
                UpdateWaitingQueueStatusErrorHandler(callback, this, flowable))
    }

    companion object {
        private var instance: PhoneServiceRemoteDataSource? = null

        @JvmStatic
        fun getInstance(context: Context): PhoneServiceRemoteDataSource {
            if (instance == null) {
                synchronized(PhoneServiceRemoteDataSource::class.java) {
                    if (instance == null) {
                        instance = PhoneServiceRemoteDataSource(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }
}
