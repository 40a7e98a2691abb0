package standin.server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for th.co.velravo.rest.service.appointment.AppointmentCalendarService as the calendar
 * settings, the setup wizard's appointment-making page and the appointment-making settings call it:
 * the appointment calendars of a phone service (records "appointmentcalendars": id, phoneServiceId,
 * calendarId, calendar (the linked account's calendar), name, durations, availableSlots, ...), their
 * available slots and the check whether a booking address is still free. A new calendar counts
 * against the plan's "showAppointmentCalendar" allowance (userfeatures.maxAllowedToAdd).
 */
public final class AppointmentCalendarHandler implements ServiceHandler {

    static final String CALENDARS = "appointmentcalendars";

    @Override
    public void register(Routes routes) {
        routes.get("calendar/v1/appointmentcalendars", this::getAppointmentCalendars);
        routes.post("calendar/v1/appointmentcalendars", this::createAppointmentCalendar);
        routes.get("calendar/v1/appointmentcalendars/external-uri/check-availability", this::checkExternalUri);
        routes.get("calendar/v1/appointmentcalendars/{appointmentCalendarId}", this::getAppointmentCalendar);
        routes.put("calendar/v1/appointmentcalendars/{appointmentCalendarId}", this::updateAppointmentCalendar);
        routes.delete("calendar/v1/appointmentcalendars/{appointmentCalendarId}", this::deleteAppointmentCalendar);
        routes.post("calendar/v1/appointmentcalendars/{appointmentCalendarId}/availableslots", this::createAvailableSlot);
    }

    private Reply getAppointmentCalendars(Request r) {
        String phoneServiceId = r.query("phoneServiceId");
        r.ownPhoneService(phoneServiceId);
        return Reply.json(r.store().where(CALENDARS, "phoneServiceId", phoneServiceId));
    }

    private Reply getAppointmentCalendar(Request r) {
        return Reply.json(own(r, r.path("appointmentCalendarId")));
    }

    private Reply createAppointmentCalendar(Request r) {
        JsonObject body = r.json();
        String phoneServiceId = Records.text(body, "phoneServiceId");
        JsonObject phoneService = r.ownPhoneService(phoneServiceId);
        int used = r.store().where(CALENDARS, "phoneServiceId", phoneServiceId).size();
        if (used >= allowed(r, Records.text(phoneService, "userAccountId"))) {
            throw HttpError.forbidden("the plan allows no further appointment calendar");
        }
        JsonObject record = toRecord(r, body, phoneServiceId, null);
        // one step for readers of the store: no one sees the new calendar before its slots
        synchronized (r.store()) {
            JsonObject created = r.store().insert(CALENDARS, record);
            String id = Records.text(created, "id");
            return Reply.json(r.store().patch(CALENDARS, id, withSlots(r, id, body.get("availableSlots"))));
        }
    }

    private Reply updateAppointmentCalendar(Request r) {
        String id = r.path("appointmentCalendarId");
        JsonObject existing = own(r, id);
        JsonObject body = r.json();
        JsonObject record = toRecord(r, body, Records.text(existing, "phoneServiceId"), id);
        record.add("availableSlots", withSlots(r, id, body.get("availableSlots")).get("availableSlots"));
        return Reply.json(r.store().replace(CALENDARS, id, record));
    }

    private Reply deleteAppointmentCalendar(Request r) {
        String id = r.path("appointmentCalendarId");
        own(r, id);
        r.store().delete(CALENDARS, id);
        return Reply.empty();
    }

    private Reply createAvailableSlot(Request r) {
        String id = r.path("appointmentCalendarId");
        JsonObject existing = own(r, id);
        JsonArray slots = existing.has("availableSlots") && existing.get("availableSlots").isJsonArray()
                ? existing.getAsJsonArray("availableSlots") : new JsonArray();
        JsonArray one = new JsonArray();
        one.add(r.json());
        JsonObject slot = withSlots(r, id, one).getAsJsonArray("availableSlots").get(0).getAsJsonObject();
        slots.add(slot);
        JsonObject changes = new JsonObject();
        changes.add("availableSlots", slots);
        r.store().patch(CALENDARS, id, changes);
        return Reply.json(slot);
    }

    /** Whether a booking address is free: taken when another appointment calendar uses it (exclude: the caller's own). */
    private Reply checkExternalUri(Request r) {
        String uri = r.query("uri");
        if (uri == null || uri.isEmpty()) throw HttpError.badRequest("uri is required");
        String exclude = r.query("exclude");
        boolean taken = !r.store().find(CALENDARS, c -> uri.equals(Records.text(c, "externalBookingUri"))
                && !uri.equals(exclude)).isEmpty();
        JsonObject result = new JsonObject();
        result.addProperty("statusCode", taken ? 400 : 200);
        result.addProperty("result", taken ? "ALREADY_USED" : "OK");
        return Reply.json(result);
    }

    /** The stored form of an AppointmentCalendarRequest: its fields, with the calendar it names as the account holds it. */
    private static JsonObject toRecord(Request r, JsonObject body, String phoneServiceId, String id) {
        String name = Records.text(body, "name");
        if (name == null || name.trim().isEmpty()) throw HttpError.badRequest("a name is required");
        JsonObject record = body.deepCopy();
        record.remove("availableSlots");
        record.addProperty("phoneServiceId", Integer.valueOf(phoneServiceId));
        String calendarId = Records.text(body, "calendarId");
        if (calendarId != null && !calendarId.equals("0")) {
            JsonObject calendar = CalendarHandler.findCalendar(r, calendarId);
            if (calendar == null) throw HttpError.notFound("no calendar " + calendarId + " in a linked account");
            record.add("calendar", calendar);
        }
        if (Boolean.parseBoolean(Records.text(body, "enabledExternalBooking"))) {
            String uri = Records.text(body, "externalBookingUri");
            if (uri == null || uri.isEmpty()) throw HttpError.badRequest("a booking address is required");
            if (!r.store().find(CALENDARS, c -> uri.equals(Records.text(c, "externalBookingUri"))
                    && !Records.is(c, "id", id)).isEmpty()) {
                throw HttpError.badRequest("the booking address " + uri + " is already used");
            }
        }
        return record;
    }

    /** availableSlots (day, start, end) as the calendar's slots: each with an id and the calendar's id. */
    private static JsonObject withSlots(Request r, String calendarId, JsonElement slots) {
        int next = 1;
        for (JsonObject c : r.store().list(CALENDARS)) {
            JsonElement s = c.get("availableSlots");
            if (s == null || !s.isJsonArray()) continue;
            for (JsonElement e : s.getAsJsonArray()) {
                String sid = Records.text(e.getAsJsonObject(), "id");
                if (sid != null) next = Math.max(next, Integer.parseInt(sid) + 1);
            }
        }
        JsonArray out = new JsonArray();
        if (slots != null && slots.isJsonArray()) {
            for (JsonElement e : slots.getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                for (String f : new String[]{"day", "start", "end"}) {
                    if (Records.text(in, f) == null) throw HttpError.badRequest("a slot needs " + f);
                }
                JsonObject slot = new JsonObject();
                slot.add("day", in.get("day"));
                slot.add("start", in.get("start"));
                slot.add("end", in.get("end"));
                slot.addProperty("id", next++);
                slot.addProperty("appointmentCalendarId", Integer.valueOf(calendarId));
                out.add(slot);
            }
        }
        JsonObject changes = new JsonObject();
        changes.add("availableSlots", out);
        return changes;
    }

    private static int allowed(Request r, String userAccountId) {
        for (JsonObject f : r.store().where("userfeatures", "userAccountId", userAccountId)) {
            if (Records.is(f, "name", "showAppointmentCalendar")) {
                String max = Records.text(f, "maxAllowedToAdd");
                return max == null ? 0 : Integer.parseInt(max);
            }
        }
        return 0;
    }

    /** The appointment calendar with this id when its phone service is the signed-in account's. */
    private static JsonObject own(Request r, String id) {
        JsonObject calendar = r.store().get(CALENDARS, id);
        if (calendar == null) throw HttpError.notFound("no appointment calendar " + id);
        r.ownPhoneService(Records.text(calendar, "phoneServiceId"));
        return calendar;
    }
}
