package th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.local

import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.appointment.AppointmentCalendar

/**
 * The phone service's appointment calendars, kept on the device. DAO work runs on diskIO,
 * callbacks on mainThread.
 */
class AppointmentLocalDataSource private constructor(
    private val database: AppDatabase,
    private val appExecutors: AppExecutors
) {

    private val appointmentCalendarDao by lazy { database.appointmentCalendarDao() }

    fun getAppointmentCalendars(phoneServiceId: Int, callback: (List<AppointmentCalendar>?) -> Unit) {
        appExecutors.diskIO.execute {
            val calendars = appointmentCalendarDao.getByPhoneServiceId(phoneServiceId)
            appExecutors.mainThread.execute { callback(calendars) }
        }
    }

    /**
     * Replaces the stored calendars with the phone service's current ones and hands back those
     * that can be used.
     */
    fun saveAppointmentCalendars(phoneServiceId: Int, calendars: List<AppointmentCalendar>, callback: (List<AppointmentCalendar>?) -> Unit) {
        appExecutors.diskIO.execute {
            appointmentCalendarDao.deleteAll()
            calendars.forEach {
                it.phoneServiceId = phoneServiceId
                appointmentCalendarDao.insert(it)
            }
            val saved = appointmentCalendarDao.getByPhoneServiceId(phoneServiceId)
            appExecutors.mainThread.execute { callback(saved) }
        }
    }

    fun getAppointmentCalendarById(appointmentCalendarId: Int, callback: (AppointmentCalendar) -> Unit) {
        appExecutors.diskIO.execute {
            val calendar: AppointmentCalendar? = appointmentCalendarDao.getByAppointmentCalendar(appointmentCalendarId)
            appExecutors.mainThread.execute { calendar?.let(callback) }
        }
    }

    fun saveAppointmentCalendar(appointmentCalendarId: Int, calendar: AppointmentCalendar, callback: (AppointmentCalendar) -> Unit) {
        appExecutors.diskIO.execute {
            appointmentCalendarDao.deleteById(appointmentCalendarId)
            appointmentCalendarDao.insert(calendar)
            appExecutors.mainThread.execute { callback(calendar) }
        }
    }

    fun deleteAppointmentCalendar(appointmentCalendarId: Int) {
        appExecutors.diskIO.execute {
            appointmentCalendarDao.deleteById(appointmentCalendarId)
        }
    }

    companion object {
        private var instance: AppointmentLocalDataSource? = null

        @JvmStatic
        fun getInstance(database: AppDatabase, appExecutors: AppExecutors): AppointmentLocalDataSource {
            if (instance == null) {
                synchronized(AppointmentLocalDataSource::class.java) {
                    if (instance == null) {
                        instance = AppointmentLocalDataSource(database, appExecutors)
                    }
                }
            }
            return instance!!
        }
    }
}
