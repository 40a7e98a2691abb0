package th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.remote

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.AppointmentDataSource
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.appointment.AppointmentCalendarRequest
import th.co.velravo.rest.model.appointment.AvailableSlotDTO
import th.co.velravo.rest.model.appointment.AvailableSlotResponse
import th.co.velravo.rest.model.appointment.CheckURLResponse
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.service.appointment.AppointmentCalendarService

/**
 * The phone service's appointment calendars (online booking) on the server
 * (AppointmentCalendarService). Requests run on the io scheduler and report on the main thread.
 */
class AppointmentRemoteDataSource private constructor(private val context: Context) {

    val errorMessageHandler: APIErrorMessageHandler by lazy { APIErrorMessageHandler.getInstance(context) }

    private fun service(userAccountId: Int) =
        ServiceGenerator.createService(context, AppointmentCalendarService::class.java, userAccountId.toString())

    fun getAppointmentCalendars(
        account: UserAccount,
        fetchAppointment: Boolean,
        startDate: String?,
        endDate: String?,
        callback: AppointmentDataSource.GetDataCallBack<List<AppointmentCalendar>>
    ) {
        service(account.userAccountId).getAppointmentCalendars(account.phoneServiceId, fetchAppointment, startDate ?: "", endDate ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetAppointmentCalendarsSuccessHandler(callback), GetAppointmentCalendarsErrorHandler(callback, this))
    }

    fun getAppointmentCalendarById(
        userAccountId: Int,
        appointmentCalendarId: Int,
        fetchAppointment: Boolean,
        startDate: String?,
        endDate: String?,
        callback: AppointmentDataSource.GetDataCallBack<AppointmentCalendar>
    ) {
        service(userAccountId).getAppointmentCalendarById(appointmentCalendarId, fetchAppointment, startDate ?: "", endDate ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetAppointmentCalendarByIdSuccessHandler(callback), GetAppointmentCalendarByIdErrorHandler(callback, this))
    }

    fun createAppointmentCalendars(
        userAccountId: Int,
        request: AppointmentCalendarRequest,
        callback: AppointmentDataSource.GetDataCallBack<AppointmentCalendar>
    ) {
        service(userAccountId).createAppointmentCalendars(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UpdateAppointmentCalendarsSuccessHandler(callback), UpdateAppointmentCalendarsErrorHandler(callback, this))
    }

    fun updateAppointmentCalendars(
        userAccountId: Int,
        appointmentCalendarId: Int,
        request: AppointmentCalendarRequest,
        callback: AppointmentDataSource.GetDataCallBack<AppointmentCalendar>
    ) {
        service(userAccountId).updateAppointmentCalendars(appointmentCalendarId, request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UpdateAppointmentCalendarsSuccessHandler(callback), UpdateAppointmentCalendarsErrorHandler(callback, this))
    }

    fun deleteAppointmentCalendars(
        userAccountId: Int,
        appointmentCalendarId: Int,
        callback: AppointmentDataSource.GetDataCallBack<ResponseBody>
    ) {
        service(userAccountId).deleteAppointmentCalendars(appointmentCalendarId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ body -> body.use { callback.onDataLoaded(it) } }, DeleteAppointmentCalendarsErrorHandler(callback, this))
    }

    /**
     * Whether the address for the booking page is free (exclude: the calendar's own current
     * address, which does not count as taken).
     */
    fun checkExternalURL(
        account: UserAccount,
        url: String,
        exclude: String?,
        callback: AppointmentDataSource.GetDataCallBack<CheckURLResponse>
    ) {
        service(account.userAccountId).checkExternalURL(url, exclude ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataLoaded(it) },
                { callback.onError(errorMessageHandler.genericServiceErrorMessageHandler(javaClass.simpleName, it)) })
    }

    fun createAvailableSlot(
        account: UserAccount,
        appointmentCalendarId: Int,
        body: AvailableSlotDTO,
        callback: AppointmentDataSource.GetDataCallBack<AvailableSlotResponse>
    ) {
        service(account.userAccountId).createAvailableSlot(appointmentCalendarId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataLoaded(it) },
                { callback.onError(errorMessageHandler.genericServiceErrorMessageHandler(javaClass.simpleName, it)) })
    }

    companion object {
        private var instance: AppointmentRemoteDataSource? = null

        @JvmStatic
        fun getInstance(context: Context): AppointmentRemoteDataSource {
            if (instance == null) {
                synchronized(AppointmentRemoteDataSource::class.java) {
                    if (instance == null) {
                        instance = AppointmentRemoteDataSource(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }
}
