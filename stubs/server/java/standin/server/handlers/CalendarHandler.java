package standin.server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for th.co.velravo.rest.service.calendar.CalendarService: the calendar accounts linked to
 * a user account (records "calendaraccounts": id, userAccountId, type, alias, emailAddress, status,
 * calendars [{id, name, type, readonly, calendarStatus}]) and the call-handling calendars of a phone
 * service ("callhandlingcalendars": id, phoneServiceId, calendarId, calendar, callHandling
 * {forwardingInstruction, excuse, info, priority}, color, status, linkedStatus). A phone service
 * gets no more call-handling calendars than the account's feature "showCallHandlingCalendar"
 * allows (records "userfeatures", maxAllowedToAdd): one more is refused with 403.
 */
public final class CalendarHandler implements ServiceHandler {

    static final String ACCOUNTS = "calendaraccounts";
    static final String CALL_HANDLING_CALENDARS = "callhandlingcalendars";

    @Override
    public void register(Routes routes) {
        routes.get("calendar/v1/calendaraccounts", this::getCalendarAccounts);
        routes.delete("calendar/v1/calendaraccounts/{calendarAccountId}", this::deleteCalendarAccount);
        routes.get("calendar/v1/callhandlingcalendars", this::getCallHandlingCalendars);
        routes.post("calendar/v1/callhandlingcalendars", this::createCallHandlingCalendar);
        routes.put("calendar/v1/callhandlingcalendars/{callHandlingCalendarId}", this::updateCallHandlingCalendar);
        routes.delete("calendar/v1/callhandlingcalendars/{callHandlingCalendarId}", this::deleteCallHandlingCalendar);
    }

    private Reply getCalendarAccounts(Request r) {
        String userAccountId = r.query("userAccountId");
        r.requireAccount(userAccountId);
        return Reply.json(r.store().where(ACCOUNTS, "userAccountId", userAccountId));
    }

    private Reply deleteCalendarAccount(Request r) {
        JsonObject account = ownCalendarAccount(r, r.path("calendarAccountId"));
        List<String> calendarIds = new ArrayList<>();
        JsonElement calendars = account.get("calendars");
        if (calendars != null && calendars.isJsonArray()) {
            for (JsonElement c : calendars.getAsJsonArray()) calendarIds.add(Records.text(c.getAsJsonObject(), "id"));
        }
        for (JsonObject chc : r.store().find(CALL_HANDLING_CALENDARS, c -> calendarIds.contains(Records.text(c, "calendarId")))) {
            deleteWithEvents(r, Records.text(chc, "id"));
        }
        r.store().delete(ACCOUNTS, account.get("id").getAsString());
        return Reply.empty();
    }

    private Reply getCallHandlingCalendars(Request r) {
        String phoneServiceId = r.query("phoneServiceId");
        r.ownPhoneService(phoneServiceId);
        List<JsonObject> list = new ArrayList<>(r.store().where(CALL_HANDLING_CALENDARS, "phoneServiceId", phoneServiceId));
        list.sort(Comparator.comparingInt(CalendarHandler::priority).reversed());
        return Reply.json(list);
    }

    private Reply createCallHandlingCalendar(Request r) {
        JsonObject body = r.json();
        String phoneServiceId = Records.text(body, "phoneServiceId");
        JsonObject phoneService = r.ownPhoneService(phoneServiceId);
        int used = r.store().where(CALL_HANDLING_CALENDARS, "phoneServiceId", phoneServiceId).size();
        if (used >= allowedCallHandlingCalendars(r, Records.text(phoneService, "userAccountId"))) {
            throw HttpError.forbidden("the plan allows no further call-handling calendar");
        }
        JsonObject record = toRecord(r, body, phoneServiceId);
        return Reply.json(r.store().insert(CALL_HANDLING_CALENDARS, record));
    }

    private Reply updateCallHandlingCalendar(Request r) {
        String id = r.path("callHandlingCalendarId");
        JsonObject existing = ownCallHandlingCalendar(r, id);
        JsonObject record = toRecord(r, r.json(), Records.text(existing, "phoneServiceId"));
        // a calendar given another priority takes that place: the ones between move one place towards its old one
        int from = priority(existing), to = priority(record), step = Integer.signum(from - to);
        for (JsonObject other : r.store().where(CALL_HANDLING_CALENDARS, "phoneServiceId", Records.text(existing, "phoneServiceId"))) {
            int p = priority(other);
            if (step == 0 || Records.is(other, "id", id) || p < Math.min(from, to) || p > Math.max(from, to)) continue;
            other.getAsJsonObject("callHandling").addProperty("priority", p + step);
            other.addProperty("priority", p + step);
            r.store().replace(CALL_HANDLING_CALENDARS, Records.text(other, "id"), other);
        }
        return Reply.json(r.store().replace(CALL_HANDLING_CALENDARS, id, record));
    }

    private Reply deleteCallHandlingCalendar(Request r) {
        String id = r.path("callHandlingCalendarId");
        ownCallHandlingCalendar(r, id);
        deleteWithEvents(r, id);
        return Reply.empty();
    }

    /** The stored form of a CallHandlingCalendarRequest: the calendar it names, as the account holds it. */
    private static JsonObject toRecord(Request r, JsonObject body, String phoneServiceId) {
        JsonObject record = new JsonObject();
        record.addProperty("phoneServiceId", Integer.valueOf(phoneServiceId));
        JsonObject calendar = body.has("calendar") && body.get("calendar").isJsonObject() ? body.getAsJsonObject("calendar") : null;
        if (calendar == null || Records.text(calendar, "id") == null) throw HttpError.badRequest("a calendar is required");
        String calendarId = Records.text(calendar, "id");
        JsonObject stored = findCalendar(r, calendarId);
        if (stored == null) throw HttpError.notFound("no calendar " + calendarId + " in a linked account");
        record.addProperty("calendarId", Integer.valueOf(calendarId));
        record.add("calendar", stored);
        JsonObject callHandling = body.has("callHandling") && body.get("callHandling").isJsonObject()
                ? body.getAsJsonObject("callHandling").deepCopy() : new JsonObject();
        if (!callHandling.has("priority") || callHandling.get("priority").isJsonNull()) {
            callHandling.addProperty("priority", highestPriority(r, phoneServiceId) + 1);
        }
        record.add("callHandling", callHandling);
        // the calendar's own call handling, also at the top as the app's CallHandlingCalendar reads it
        for (String f : new String[]{"forwardingInstruction", "excuse", "info", "priority"}) {
            if (callHandling.has(f) && !callHandling.get(f).isJsonNull()) record.add(f, callHandling.get(f));
        }
        for (String f : new String[]{"color", "status", "linkedStatus"}) {
            if (body.has(f) && !body.get(f).isJsonNull()) record.add(f, body.get(f));
        }
        if (!record.has("status") || Records.text(record, "status").isEmpty()) record.addProperty("status", "ACTIVE");
        return record;
    }

    static JsonObject findCalendar(Request r, String calendarId) {
        for (JsonObject account : r.store().where(ACCOUNTS, "userAccountId", r.accountId())) {
            JsonElement calendars = account.get("calendars");
            if (calendars == null || !calendars.isJsonArray()) continue;
            for (JsonElement c : calendars.getAsJsonArray()) {
                if (Records.is(c.getAsJsonObject(), "id", calendarId)) return c.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    static int priority(JsonObject callHandlingCalendar) {
        JsonElement ch = callHandlingCalendar.get("callHandling");
        if (ch == null || !ch.isJsonObject()) return 0;
        String p = Records.text(ch.getAsJsonObject(), "priority");
        return p == null ? 0 : Integer.parseInt(p);
    }

    private static int highestPriority(Request r, String phoneServiceId) {
        int highest = 0;
        for (JsonObject c : r.store().where(CALL_HANDLING_CALENDARS, "phoneServiceId", phoneServiceId)) {
            highest = Math.max(highest, priority(c));
        }
        return highest;
    }

    private static int allowedCallHandlingCalendars(Request r, String userAccountId) {
        for (JsonObject f : r.store().where("userfeatures", "userAccountId", userAccountId)) {
            if (Records.is(f, "name", "showCallHandlingCalendar")) {
                String max = Records.text(f, "maxAllowedToAdd");
                return max == null ? 0 : Integer.parseInt(max);
            }
        }
        return 0;
    }

    private static JsonObject ownCalendarAccount(Request r, String id) {
        JsonObject account = r.store().get(ACCOUNTS, id);
        if (account == null) throw HttpError.notFound("no calendar account " + id);
        r.requireAccount(Records.text(account, "userAccountId"));
        return account;
    }

    /** The call-handling calendar with this id when its phone service is the signed-in account's. */
    static JsonObject ownCallHandlingCalendar(Request r, String id) {
        JsonObject chc = r.store().get(CALL_HANDLING_CALENDARS, id);
        if (chc == null) throw HttpError.notFound("no call-handling calendar " + id);
        r.ownPhoneService(Records.text(chc, "phoneServiceId"));
        return chc;
    }

    private static void deleteWithEvents(Request r, String callHandlingCalendarId) {
        r.store().delete(EventHandler.EVENTS, e -> Records.is(e, "callHandlingCalendarId", callHandlingCalendarId));
        r.store().delete(CALL_HANDLING_CALENDARS, callHandlingCalendarId);
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }
}
