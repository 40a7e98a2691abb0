/*
 * Connects the edit screen for appointment making to the appointment repository. Each method
 * forwards its arguments to one repository call and turns the repository's success or error
 * callback into either a caller-supplied callback or a view update. Errors always reach the view
 * as a message, and the two callback-based methods then pass null so the caller can tell failure
 * from success. Before saving, updateAppointment rebuilds the request's available slots from
 * per-day time strings. The repository is created lazily from the context on first use, so the
 * context must still be usable then.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.editappointmentmaking

import android.content.Context
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.AppointmentDataSource
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.AppointmentRepository
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.OfficeHourOfDayModel
import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.appointment.AppointmentCalendarRequest
import th.co.velravo.rest.model.appointment.Availabilities
import th.co.velravo.rest.model.appointment.AvailableSlotDTO
import th.co.velravo.rest.model.appointment.CheckURLResponse
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The view receives messages, loading state and loaded calendars; the context is used only to
 * obtain the repository.
 */
class EditAppointmentMakingPresenter(private val context: Context, val view: EditAppointmentMakingContract.View) : EditAppointmentMakingContract.Presenter {

    /**
     * Built once on first access and reused by every later call.
     */
    private val appointmentRepository: AppointmentRepository by lazy {
        Injection.provideAppointmentRepository(context)
    }

    /**
     * Passes null as the third repository argument; the caller's callback receives the response,
     * or null after the error message has been shown.
     */
    override fun checkExternalURL(account: UserAccount, url: String, callback: (CheckURLResponse?) -> Unit) {
        appointmentRepository.checkExternalURL(account, url, null, object :
                AppointmentDataSource.GetDataCallBack<CheckURLResponse> {
            override fun onDataLoaded(value: CheckURLResponse) {
                callback(value)
            }

            override fun onError(string: String) {
                view.showMessage(string)
                callback(null)
            }

        })
    }

    /**
     * Mutates the caller's request by overwriting its availableSlots with slots parsed from
     * timeHour, then saves it under appointmentCalendarId; callback gets the saved calendar, or
     * null on error.
     */
    override fun updateAppointment(account: UserAccount, appointmentCalendarId: Int, request: AppointmentCalendarRequest, timeHour: List<OfficeHourOfDayModel>, callback: (AppointmentCalendar?) -> Unit) {
        // Day 1 (Sunday) maps to slot day 7, the other days shift down by one
        val availableSlots = arrayListOf<AvailableSlotDTO>()
        // Each model's time holds ranges separated by ';', each range made of two parts joined by
        // '-'. Example: day 2 with "09:00-12:00;13:00-17:00;" yields AvailableSlotDTO(1, "12:00",
        // "09:00") and AvailableSlotDTO(1, "17:00", "13:00"), and the empty piece after the
        // trailing ';' is skipped.
        for (hour in timeHour) {
            // Days outside 1..7 match no branch and add no slots; several models for the same day
            // each add their own slots.
            when (hour.day) {
                1 -> {
                    hour.time.split(";").map {
                        if (it.isNotEmpty()) {
                            it.split("-").apply {
                                // A range with an empty side, such as "09:00-", is dropped rather
                                // than sent.
                                if (all { it.isNotEmpty() }) {
                                    // The part after the dash is passed before the part before it;
                                    // every branch keeps this argument order.
                                    availableSlots.add(AvailableSlotDTO(7, get(1), get(0)))
                                }
                            }
                        }
                    }
                }
                2 -> {
                    hour.time.split(";").map {
                        if (it.isNotEmpty()) {
                            it.split("-").apply {
                                if (all { it.isNotEmpty() }) {
                                    availableSlots.add(AvailableSlotDTO(1, get(1), get(0)))
                                }
                            }
                        }
                    }
                }

                3 -> {
                    hour.time.split(";").map {
                        if (it.isNotEmpty()) {
                            it.split("-").apply {
                                if (all { it.isNotEmpty() }) {
                                    availableSlots.add(AvailableSlotDTO(2, get(1), get(0)))
                                }
                            }
                        }
                    }
                }

                4 -> {
                    hour.time.split(";").map {
                        if (it.isNotEmpty()) {
                            it.split("-").apply {
                                if (all { it.isNotEmpty() }) {
                                    availableSlots.add(AvailableSlotDTO(3, get(1), get(0)))
                                }
                            }
                        }
                    }
                }

                5 -> {
                    hour.time.split(";").map {
                        if (it.isNotEmpty()) {
                            it.split("-").apply {
                                if (all { it.isNotEmpty() }) {
                                    availableSlots.add(AvailableSlotDTO(4, get(1), get(0)))
                                }
                            }
                        }
                    }
                }

                6 -> {
                    hour.time.split(";").map {
                        if (it.isNotEmpty()) {
                            it.split("-").apply {
                                if (all { it.isNotEmpty() }) {
                                    availableSlots.add(AvailableSlotDTO(5, get(1), get(0)))
                                }
                            }
                        }
                    }
                }

                7 -> {
                    hour.time.split(";").map {
                        if (it.isNotEmpty()) {
                            it.split("-").apply {
                                if (all { it.isNotEmpty() }) {
                                    availableSlots.add(AvailableSlotDTO(6, get(1), get(0)))
                                }
                            }
                        }
                    }
                }
            }
        }
        Availabilities(availableSlots)
        // Replaces any slots already on the request; input with no valid ranges sends an empty
        // list.
        request.availableSlots = availableSlots
        appointmentRepository.updateAppointmentCalendars(account, appointmentCalendarId, request, object :
                AppointmentDataSource.GetDataCallBack<AppointmentCalendar> {
            override fun onDataLoaded(value: AppointmentCalendar) {
                callback(value)
            }

            override fun onError(string: String) {
                view.showMessage(string)
                callback(null)
            }
        })
    }

    override fun start() {
    }

    /**
     * Results go to the view rather than to a callback. The loading indicator is toggled only for
     * remote fetches, so a local read shows none.
     */
    override fun getAppointmentCalendars(isRemote: Boolean, account: UserAccount, fetchAppointment: Boolean, startDate: String?, endDate: String?) {
        if (isRemote) {
            view.setLoadingIndicator(true)
        }
        appointmentRepository.getAppointmentCalendars(isRemote, account, fetchAppointment, startDate, endDate, object :
                AppointmentDataSource.GetDataCallBack<List<AppointmentCalendar>> {
            override fun onDataLoaded(value: List<AppointmentCalendar>) {
                // Calendars reach the view before the indicator is cleared; on error the order is
                // reversed, clearing the indicator before the message appears.
                view.onAppointmentCalendarsLoaded(value)
                if (isRemote) {
                    view.setLoadingIndicator(false)
                }
            }

            override fun onError(string: String) {
                if (isRemote) {
                    view.setLoadingIndicator(false)
                }
                view.showMessage(string)
            }
        })
    }
}
