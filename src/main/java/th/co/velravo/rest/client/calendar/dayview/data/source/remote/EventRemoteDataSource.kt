package th.co.velravo.rest.client.calendar.dayview.data.source.remote

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import th.co.velravo.rest.client.calendar.dayview.data.IEventRepository
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEventResponse
import th.co.velravo.rest.service.calendar.EventService

/**
 * The call handling events on the server (EventService). Requests run on the io scheduler and
 * report on the main thread; disposeEvent cancels the ones still running.
 */
class EventRemoteDataSource private constructor(private val context: Context) : IEventDataSource {

    private val errorMessageHandler by lazy { APIErrorMessageHandler.getInstance(context) }

    private val disposables = CompositeDisposable()

    private fun service(userAccountId: Int) =
        ServiceGenerator.createService(context, EventService::class.java, userAccountId.toString())

    override fun getCallHandlingCalendarEvents(
        userAccountId: Int,
        phoneServiceId: Int,
        beforeDate: String,
        afterDate: String,
        callback: IEventRepository.LoadDataListCallback<CallHandlingCalendarEventResponse>
    ) {
        disposables.add(service(userAccountId).getCallHandlingCalendarEvents(phoneServiceId, beforeDate, afterDate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataListLoaded(it) },
                { callback.onError(errorMessageHandler.getErrorMessage(it)) }))
    }

    override fun createCallHandlingCalendarEvent(
        userAccountId: Int,
        callHandlingCalendarId: String,
        deleteOverlapping: Boolean?,
        event: CallHandlingCalendarEvent?,
        callback: IEventRepository.GetDataCallback<CallHandlingCalendarEvent>
    ) {
        if (event == null) {
            callback.onError(null)
            return
        }
        disposables.add(service(userAccountId).createCallHandlingCalendarEvent(callHandlingCalendarId, deleteOverlapping, event)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataLoaded(it) },
                { callback.onError(errorMessageHandler.getErrorMessage(it)) }))
    }

    override fun getCallHandlingCalendarEvents(
        userAccountId: Int,
        callHandlingCalendarId: String,
        beforeDate: String,
        afterDate: String,
        callback: IEventRepository.LoadDataListCallback<CallHandlingCalendarEvent>
    ) {
        disposables.add(service(userAccountId).getSpecificCallHandlingCalendarEvents(callHandlingCalendarId, beforeDate, afterDate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataListLoaded(it) },
                { callback.onError(errorMessageHandler.getErrorMessage(it)) }))
    }

    override fun updateCallHandlingCalendarEvent(
        userAccountId: Int,
        callHandlingCalendarId: String,
        eventId: String,
        deleteOverLapping: Boolean?,
        event: CallHandlingCalendarEvent,
        callback: IEventRepository.GetDataCallback<List<CallHandlingCalendarEvent>>
    ) {
        disposables.add(service(userAccountId).updateCallHandlingCalendarEvent(callHandlingCalendarId, eventId, deleteOverLapping, event)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataLoaded(it) },
                { callback.onError(errorMessageHandler.getErrorMessage(it)) }))
    }

    override fun deleteCallHandlingCalendarEvent(
        userAccountId: Int,
        callHandlingCalendarId: String,
        eventId: String,
        callback: IEventRepository.DeleteDataCallback
    ) {
        disposables.add(service(userAccountId).deleteCallHandlingCalendarEvent(callHandlingCalendarId, eventId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it.close(); callback.onDeleted() },
                { callback.onError(errorMessageHandler.getErrorMessage(it)) }))
    }

    override fun disposeEvent() {
        disposables.clear()
    }

    companion object {
        private var instance: EventRemoteDataSource? = null

        @JvmStatic
        fun getInstance(context: Context): EventRemoteDataSource {
            if (instance == null) {
                synchronized(EventRemoteDataSource::class.java) {
                    if (instance == null) {
                        instance = EventRemoteDataSource(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }
}
