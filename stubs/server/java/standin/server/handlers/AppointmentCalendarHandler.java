package standin.server.handlers;

import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for the call of th.co.velravo.rest.service.appointment.AppointmentCalendarService that
 * the calendar settings make: the appointment calendars of a phone service (records
 * "appointmentcalendars": id, phoneServiceId, calendarId, ...), which the settings list beside the
 * call-handling calendars.
 */
public final class AppointmentCalendarHandler implements ServiceHandler {

    @Override
    public void register(Routes routes) {
        routes.get("calendar/v1/appointmentcalendars", this::getAppointmentCalendars);
    }

    private Reply getAppointmentCalendars(Request r) {
        String phoneServiceId = r.query("phoneServiceId");
        r.ownPhoneService(phoneServiceId);
        return Reply.json(r.store().where("appointmentcalendars", "phoneServiceId", phoneServiceId));
    }
}
