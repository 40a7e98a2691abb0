/*
 * Serves appointment calendars by choosing between a remote and a local data source behind the
 * AppointmentDataSource contract. Calendar reads go to the remote source when isRemote is true,
 * and their results are saved to the local source, whose save callback then feeds the caller;
 * otherwise the local source alone answers them. Create, update, URL check and slot creation go
 * only to the remote source, with the caller's callback passed straight through. Delete also
 * removes the local calendar once the remote call succeeds. One shared instance is kept in the
 * companion object.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.source

import android.content.Context

import okhttp3.ResponseBody

import th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.local.AppointmentLocalDataSource
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.remote.AppointmentRemoteDataSource
import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.appointment.AppointmentCalendarRequest
import th.co.velravo.rest.model.appointment.AvailableSlotDTO
import th.co.velravo.rest.model.appointment.AvailableSlotResponse
import th.co.velravo.rest.model.appointment.CheckURLResponse
import th.co.velravo.rest.model.useraccount.UserAccount

class AppointmentRepository(
    private val context: Context,
    private val appointmentRemoteDataSource: AppointmentRemoteDataSource,
    private val appointmentLocalDataSource: AppointmentLocalDataSource
) : AppointmentDataSource {

    override fun getAppointmentCalendars(
        isRemote: Boolean,
        account: UserAccount,
        fetchAppointment: Boolean,
        startDate: String?,
        endDate: String?,
        callBack: AppointmentDataSource.GetDataCallBack<List<AppointmentCalendar>>
    ) {
        // Calendar lists are stored locally under account.phoneServiceId, so a later non-remote
        // call with the same account reads what the last remote call saved.
        if(isRemote){
            // Remote results are cached locally before being delivered
            appointmentRemoteDataSource.getAppointmentCalendars(
                account,
                fetchAppointment,
                startDate,
                endDate,
                object: AppointmentDataSource.GetDataCallBack<List<AppointmentCalendar>> {
                    override fun onDataLoaded(value: List<AppointmentCalendar>) {
                        appointmentLocalDataSource.saveAppointmentCalendars(
                            account.phoneServiceId,
                            value
                        ) {
                            // The caller is notified only when the save reports a non-null list;
                            // on null, neither onDataLoaded nor onError is called.
                            if (it != null) {
                                callBack.onDataLoaded(it)
                            }
                        }
                    }

                    // Remote failures skip the local save entirely, leaving any previously cached
                    // list in place.
                    override fun onError(string: String) {
                        callBack.onError(string)
                    }
                }
            )
        }else{
            appointmentLocalDataSource.getAppointmentCalendars(
                account.phoneServiceId
            ) {
                // Same rule as the remote branch: a null local result produces no callback.
                if (it != null) {
                    callBack.onDataLoaded(it)
                }
            }
        }
    }

    override fun getAppointmentCalendarById(
        isRemote: Boolean,
        account: UserAccount,
        appointmentCalendarId: Int,
        fetchAppointment: Boolean,
        startDate: String?,
        endDate: String?,
        callBack: AppointmentDataSource.GetDataCallBack<AppointmentCalendar>
    ) {
        if(isRemote){
            // Unlike the list read, the remote lookup is keyed by userAccountId, and the local
            // copy is keyed by appointmentCalendarId rather than by the account.
            appointmentRemoteDataSource.getAppointmentCalendarById(
                account.userAccountId,
                appointmentCalendarId,
                fetchAppointment,
                startDate,
                endDate,
                object: AppointmentDataSource.GetDataCallBack<AppointmentCalendar> {
                    override fun onDataLoaded(value: AppointmentCalendar) {
                        appointmentLocalDataSource.saveAppointmentCalendar(
                            appointmentCalendarId,
                            value
                        ) {
                            // The caller receives the value the local save hands back, not the
                            // remote value directly.
                            callBack.onDataLoaded(it)
                        }
                    }

                    override fun onError(string: String) {
                        callBack.onError(string)
                    }
                }
            )
        }else{
            appointmentLocalDataSource.getAppointmentCalendarById(
                appointmentCalendarId
            ){
                callBack.onDataLoaded(it)
            }
        }
    }

    override fun createAppointmentCalendars(
        account: UserAccount,
        request: AppointmentCalendarRequest,
        callback: AppointmentDataSource.GetDataCallBack<AppointmentCalendar>
    ) {
        // Only the remote source is called; nothing here writes the new calendar locally, so a
        // non-remote read sees it only after a remote read saves it.
        appointmentRemoteDataSource.createAppointmentCalendars(
            account.userAccountId,
            request,
            callback
        )
    }

    override fun updateAppointmentCalendars(
        account: UserAccount,
        appointmentCalendarId: Int,
        request: AppointmentCalendarRequest,
        callback: AppointmentDataSource.GetDataCallBack<AppointmentCalendar>
    ) {
        // Update likewise bypasses the local source; the cached copy keeps its old data until a
        // remote read replaces it.
        appointmentRemoteDataSource.updateAppointmentCalendars(
            account.userAccountId,
            appointmentCalendarId,
            request,
            callback
        )
    }

    override fun deleteAppointmentCalendars(
        account: UserAccount,
        appointmentCalendarId: Int,
        callback: AppointmentDataSource.GetDataCallBack<ResponseBody>
    ) {
        appointmentRemoteDataSource.deleteAppointmentCalendars(
            account.userAccountId,
            appointmentCalendarId,
            object: AppointmentDataSource.GetDataCallBack<ResponseBody> {
                // The local entry is removed only after the remote delete succeeds, and the caller
                // is notified straight after without waiting on any local result.
                override fun onDataLoaded(value: ResponseBody) {
                    appointmentLocalDataSource.deleteAppointmentCalendar(
                        appointmentCalendarId
                    )
                    callback.onDataLoaded(value)
                }

                // On failure the local calendar is kept.
                override fun onError(string: String) {
                    callback.onError(string)
                }
            }
        )
    }

    override fun checkExternalURL(
        account: UserAccount,
        url: String,
        exclude: String?,
        callBack: AppointmentDataSource.GetDataCallBack<CheckURLResponse>
    ) {
        // Passes the whole account and the caller's callback through unchanged; exclude may be
        // null.
        appointmentRemoteDataSource.checkExternalURL(
            account,
            url,
            exclude,
            callBack
        )
    }

    override fun createAvailableSlot(
        account: UserAccount,
        appointmentCalendarId: Int,
        body: AvailableSlotDTO,
        callBack: AppointmentDataSource.GetDataCallBack<AvailableSlotResponse>
    ) {
        // Slot creation is remote only and caches nothing locally.
        appointmentRemoteDataSource.createAvailableSlot(
            account,
            appointmentCalendarId,
            body,
            callBack
        )
    }

    companion object {
        /**
         * Shared instance; null until the first getInstance call or after destroyInstance.
         */
        private var INSTANCE: AppointmentRepository? = null

        @JvmStatic
        fun getInstance(
            context: Context,
            appointmentRemoteDataSource: AppointmentRemoteDataSource,
            appointmentLocalDataSource: AppointmentLocalDataSource
        ): AppointmentRepository {
            // Builds and stores a repository only when none exists; later calls return that
            // instance and ignore their arguments until destroyInstance clears it.
            return INSTANCE
                ?: AppointmentRepository(
                    context,
                    appointmentRemoteDataSource,
                    appointmentLocalDataSource
                )
                    .apply { INSTANCE = this }
        }

        @JvmStatic
        fun destroyInstance() {
            // Clearing the reference makes the next getInstance build a new repository from the
            // arguments it is given.
            INSTANCE = null
        }
    }

}
