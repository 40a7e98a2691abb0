package th.co.velravo.rest.client.calendar.setting.data.source.remote

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent
import th.co.velravo.rest.model.calendar.CallHandlingCalendarRequest
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.service.calendar.CalendarService
import th.co.velravo.rest.service.calendar.EventService

/**
 * The account's calendar accounts and call handling calendars on the server (CalendarService).
 * Requests run on the io scheduler and report on the main thread.
 */
class CalendarRemoteDataSource private constructor(private val context: Context) : ICalendarDataSource {

    val errorMessageHandler: APIErrorMessageHandler by lazy { APIErrorMessageHandler.getInstance(context) }

    private fun service(userAccountId: Int) =
        ServiceGenerator.createService(context, CalendarService::class.java, userAccountId.toString())

    override fun getCalendarAccounts(
        userAccountId: Int,
        callback: ICalendarDataSource.LoadDataListCallback<CalendarAccount>,
    ) {
        val flowable = service(userAccountId).getCalendars(userAccountId)
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetCalendarAccountsSuccessHandler(callback), GetCalendarAccountsErrorHandler(callback, this, flowable))
    }

    override fun deleteCalendarAccount(
        userAccountId: Int,
        calendarAccountId: Int,
        callback: ICalendarDataSource.GetDataCallback<Boolean>,
    ) {
        val flowable = service(userAccountId).deleteCalendarAccount(calendarAccountId.toString())
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it.close(); callback.onDataLoaded(true) },
                { callback.onError(errorMessageHandler.genericServiceErrorMessageHandler(flowable.javaClass.simpleName, it)) })
    }

    override fun getCallHandlingCalendars(
        userAccountId: Int,
        phoneServiceId: Int,
        callback: ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar>,
    ) {
        val flowable = service(userAccountId).getCallHandlingCalendars(phoneServiceId)
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetCallHandlingCalendarsSuccessHandler(callback), GetCallHandlingCalendarsErrorHandler(callback, this, flowable))
    }

    override fun deleteCallHandlingCalendar(
        userAccountId: Int,
        calendarHandlingCalendarId: String,
        callback: ICalendarDataSource.GetDataCallback<ResponseBody>,
    ) {
        val flowable = service(userAccountId).deleteCallHandlingCalendar(calendarHandlingCalendarId)
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ body -> body.use { callback.onDataLoaded(it) } }, DeleteCallHandlingCalendarErrorHandler(callback, this, flowable))
    }

    override fun updateCallHandlingCalendar(
        userAccountId: Int,
        calendarHandlingCalendarId: String,
        callHandlingCalendar: CallHandlingCalendarRequest,
        callback: ICalendarDataSource.GetDataCallback<CallHandlingCalendar>,
    ) {
        val flowable = service(userAccountId).updateCallHandlingCalendar(calendarHandlingCalendarId, callHandlingCalendar)
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UpdateCallHandlingCalendarSuccessHandler(callback), UpdateCallHandlingCalendarErrorHandler(callback, this, flowable))
    }

    override fun createCallHandlingCalendar(
        userAccountId: Int,
        callHandlingCalendar: CallHandlingCalendarRequest,
        callback: ICalendarDataSource.GetDataCallback<CallHandlingCalendar>,
    ) {
        val flowable = service(userAccountId).createCallHandlingCalendar(callHandlingCalendar)
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UpdateCallHandlingCalendarSuccessHandler(callback), UpdateCallHandlingCalendarErrorHandler(callback, this, flowable))
    }

    override fun createCallHandlingCalendarEvent(
        userAccountId: Int,
        callHandlingCalendarId: String,
        deleteOverlapping: Boolean,
        callHandlingCalendarEvent: CallHandlingCalendarEvent,
        callback: ICalendarDataSource.GetDataCallback<CallHandlingCalendarEvent>,
    ) {
        val flowable = ServiceGenerator.createService(context, EventService::class.java, userAccountId.toString())
            .createCallHandlingCalendarEvent(callHandlingCalendarId, deleteOverlapping, callHandlingCalendarEvent)
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataLoaded(it) },
                { callback.onError(errorMessageHandler.genericServiceErrorMessageHandler(flowable.javaClass.simpleName, it)) })
    }

    companion object {
        private var instance: CalendarRemoteDataSource? = null

        @JvmStatic
        fun getInstance(context: Context): CalendarRemoteDataSource {
            if (instance == null) {
                synchronized(CalendarRemoteDataSource::class.java) {
                    if (instance == null) {
                        instance = CalendarRemoteDataSource(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }
}
