package th.co.velravo.rest.client.calendar.setting.data

import okhttp3.ResponseBody
import th.co.velravo.rest.client.calendar.setting.data.source.local.CalendarLocalDataSource
import th.co.velravo.rest.client.calendar.setting.data.source.remote.CalendarRemoteDataSource
import th.co.velravo.rest.client.calendar.setting.data.source.remote.ICalendarDataSource
import th.co.velravo.rest.model.calendar.Calendar
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.calendar.CallHandlingCalendarRequest

/**
 * Calendar accounts and call handling calendars: remote reads refresh the local copy, which local
 * reads and the editors' look-ups use; changes go to the server first and are stored once it took
 * them.
 */
class CalendarRepository private constructor(
    private val remoteDataSource: CalendarRemoteDataSource,
    private val localDataSource: CalendarLocalDataSource
) : ICalendarRepository {

    override fun getCalendarAccounts(
        userAccountId: Int,
        isRemote: Boolean,
        callback: ICalendarDataSource.LoadDataListCallback<CalendarAccount>,
    ) {
        if (isRemote) {
            remoteDataSource.getCalendarAccounts(userAccountId, object : ICalendarDataSource.LoadDataListCallback<CalendarAccount> {
                override fun onDataListLoaded(result: List<CalendarAccount>) {
                    localDataSource.saveCalendarAccounts(userAccountId, result) { callback.onDataListLoaded(it) }
                }

                override fun onError(error: String?) {
                    callback.onError(error)
                }
            })
        } else {
            localDataSource.getCalendarAccounts(userAccountId) { callback.onDataListLoaded(it) }
        }
    }

    override fun getCalendar(calendarId: Int, callback: ICalendarRepository.GetLocalDataCallback<Calendar>) {
        localDataSource.getCalendar(calendarId) {
            if (it != null) callback.onDataLoaded(it) else callback.onDataNotAvailable()
        }
    }

    override fun deleteCalendarAccount(
        userAccountId: Int,
        calendarAccountId: Int,
        callback: ICalendarDataSource.GetDataCallback<Boolean>,
    ) {
        remoteDataSource.deleteCalendarAccount(userAccountId, calendarAccountId, object : ICalendarDataSource.GetDataCallback<Boolean> {
            override fun onDataLoaded(result: Boolean) {
                localDataSource.deleteCalendarAccount(calendarAccountId) { callback.onDataLoaded(result) }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    override fun getCallHandlingCalendars(
        userAccountId: Int,
        phoneServiceId: Int,
        isRemote: Boolean,
        callback: ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar>,
    ) {
        if (isRemote) {
            remoteDataSource.getCallHandlingCalendars(userAccountId, phoneServiceId, object : ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar> {
                override fun onDataListLoaded(result: List<CallHandlingCalendar>) {
                    localDataSource.saveCallHandlingCalendars(phoneServiceId, result) { callback.onDataListLoaded(it) }
                }

                override fun onError(error: String?) {
                    callback.onError(error)
                }
            })
        } else {
            localDataSource.getCallHandlingCalendars(phoneServiceId) { callback.onDataListLoaded(it) }
        }
    }

    override fun getCallHandlingCalendar(
        callHandlingCalendarId: Int,
        callback: ICalendarRepository.GetLocalDataCallback<CallHandlingCalendar>,
    ) {
        localDataSource.getCallHandlingCalendar(callHandlingCalendarId) {
            if (it != null) callback.onDataLoaded(it) else callback.onDataNotAvailable()
        }
    }

    override fun deleteCallHandlingCalendar(
        userAccountId: Int,
        callHandlingCalendarId: Int,
        callback: ICalendarDataSource.GetDataCallback<ResponseBody>,
    ) {
        remoteDataSource.deleteCallHandlingCalendar(userAccountId, callHandlingCalendarId.toString(), object : ICalendarDataSource.GetDataCallback<ResponseBody> {
            override fun onDataLoaded(result: ResponseBody) {
                localDataSource.deleteCallHandlingCalendar(callHandlingCalendarId) { callback.onDataLoaded(result) }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    override fun updateCallHandlingCalendar(
        userAccountId: Int,
        callHandlingCalendarId: Int,
        callHandlingCalendar: CallHandlingCalendarRequest,
        callback: ICalendarDataSource.GetDataCallback<CallHandlingCalendar>,
    ) {
        remoteDataSource.updateCallHandlingCalendar(userAccountId, callHandlingCalendarId.toString(), callHandlingCalendar, storing(callback))
    }

    override fun createCallHandlingCalendar(
        userAccountId: Int,
        callHandlingCalendar: CallHandlingCalendarRequest,
        callback: ICalendarDataSource.GetDataCallback<CallHandlingCalendar>,
    ) {
        remoteDataSource.createCallHandlingCalendar(userAccountId, callHandlingCalendar, storing(callback))
    }

    private fun storing(callback: ICalendarDataSource.GetDataCallback<CallHandlingCalendar>) =
        object : ICalendarDataSource.GetDataCallback<CallHandlingCalendar> {
            override fun onDataLoaded(result: CallHandlingCalendar) {
                localDataSource.saveCallHandlingCalendar(result) { callback.onDataLoaded(it) }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        }

    override fun updateLocalPriority(calendars: List<CallHandlingCalendarRequest>) {
        val priorities = calendars.mapNotNull { request ->
            val id = request.id ?: return@mapNotNull null
            val priority = request.callHandling?.priority ?: return@mapNotNull null
            id to priority
        }.toMap()
        localDataSource.updatePriorities(priorities)
    }

    override fun getHighestCallHandingCalendarPriority(
        phoneServiceId: Int,
        callback: ICalendarRepository.GetLocalDataCallback<Int>,
    ) {
        localDataSource.getHighestPriority(phoneServiceId) {
            if (it != null) callback.onDataLoaded(it) else callback.onDataNotAvailable()
        }
    }

    companion object {
        private var instance: CalendarRepository? = null

        @JvmStatic
        fun getInstance(
            remoteDataSource: CalendarRemoteDataSource,
            localDataSource: CalendarLocalDataSource
        ): CalendarRepository {
            return instance ?: CalendarRepository(remoteDataSource, localDataSource).also { instance = it }
        }

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }
}
