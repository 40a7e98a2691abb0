package standin.server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for th.co.velravo.rest.service.calendar.EventService: the events of the call-handling
 * calendars (records "callhandlingevents": id, callHandlingCalendarId, subject, description,
 * location, startDateTime, endDateTime, allDay, created, updated, callHandling). An event's
 * effectiveCallHandling is its own call handling where it sets a field, else its calendar's.
 * Time windows are [after, before): an event is in it when it overlaps it. An update whose call
 * handling asks for another priority (desiredPriority UP or DOWN, times steps, or TOP) moves the
 * event in the order of the phone service's events: each step swaps its priority with the event's
 * one above (below); TOP puts it above all.
 */
public final class EventHandler implements ServiceHandler {

    static final String EVENTS = "callhandlingevents";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    @Override
    public void register(Routes routes) {
        routes.get("calendar/v1/callhandlingcalendars/events", this::getEvents);
        routes.get("calendar/v1/callhandlingcalendars/{callHandlingCalendarId}/events", this::getCalendarEvents);
        routes.post("calendar/v1/callhandlingcalendars/{callHandlingCalendarId}/events", this::createEvent);
        routes.put("calendar/v1/callhandlingcalendars/{callHandlingCalendarId}/events/{eventId}", this::updateEvent);
        routes.delete("calendar/v1/callhandlingcalendars/{callHandlingCalendarId}/events/{eventId}", this::deleteEvent);
    }

    /** Per call-handling calendar of the phone service: its events in the window. */
    private Reply getEvents(Request r) {
        String phoneServiceId = r.query("phoneServiceId");
        r.ownPhoneService(phoneServiceId);
        JsonArray reply = new JsonArray();
        for (JsonObject chc : r.store().where(CalendarHandler.CALL_HANDLING_CALENDARS, "phoneServiceId", phoneServiceId)) {
            JsonObject entry = new JsonObject();
            entry.add("fetchedData", CalendarHandler.array(eventsOf(r, chc, r.query("after"), r.query("before"))));
            entry.addProperty("callhandlingCalendarId", chc.get("id").getAsInt());
            if (chc.has("calendarId")) entry.add("calendarId", chc.get("calendarId"));
            entry.addProperty("resultStatus", "SUCCESS");
            reply.add(entry);
        }
        return Reply.json(reply);
    }

    private Reply getCalendarEvents(Request r) {
        JsonObject chc = CalendarHandler.ownCallHandlingCalendar(r, r.path("callHandlingCalendarId"));
        return Reply.json(eventsOf(r, chc, r.query("after"), r.query("before")));
    }

    private Reply createEvent(Request r) {
        JsonObject chc = CalendarHandler.ownCallHandlingCalendar(r, r.path("callHandlingCalendarId"));
        JsonObject event = fromBody(r.json(), chc);
        event.addProperty("id", UUID.randomUUID().toString());
        event.addProperty("created", LocalDateTime.now().format(STAMP));
        if ("true".equals(r.query("deleteOverlaping"))) deleteOverlapping(r, chc, event);
        JsonObject stored = r.store().insert(EVENTS, event);
        return Reply.json(withEffectiveCallHandling(stored, chc));
    }

    /** Saves the event under the calendar of the path (an event moved to another calendar goes there). */
    private Reply updateEvent(Request r) {
        JsonObject chc = CalendarHandler.ownCallHandlingCalendar(r, r.path("callHandlingCalendarId"));
        String eventId = r.path("eventId");
        JsonObject existing = ownEvent(r, eventId);
        JsonObject event = fromBody(r.json(), chc);
        event.add("created", existing.get("created"));
        event.addProperty("updated", LocalDateTime.now().format(STAMP));
        if ("true".equals(r.query("deleteOverLapping"))) deleteOverlapping(r, chc, event);
        applyDesiredPriority(r, chc, eventId, event);
        JsonObject stored = r.store().replace(EVENTS, eventId, event);
        JsonArray reply = new JsonArray();
        reply.add(withEffectiveCallHandling(stored, chc));
        return Reply.json(reply);
    }

    private Reply deleteEvent(Request r) {
        CalendarHandler.ownCallHandlingCalendar(r, r.path("callHandlingCalendarId"));
        String eventId = r.path("eventId");
        ownEvent(r, eventId);
        r.store().delete(EVENTS, eventId);
        return Reply.empty();
    }

    private static void applyDesiredPriority(Request r, JsonObject chc, String eventId, JsonObject event) {
        JsonObject own = event.has("callHandling") ? event.getAsJsonObject("callHandling") : new JsonObject();
        JsonElement desired = own.remove("desiredPriority"), times = own.remove("times");
        if (desired == null || desired.isJsonNull()) return;
        Map<String, Integer> priorities = new HashMap<>();
        for (JsonObject c : r.store().where(CalendarHandler.CALL_HANDLING_CALENDARS, "phoneServiceId", Records.text(chc, "phoneServiceId"))) {
            for (JsonObject e : r.store().where(EVENTS, "callHandlingCalendarId", Records.text(c, "id"))) {
                priorities.put(Records.text(e, "id"), withEffectiveCallHandling(e, c).getAsJsonObject("effectiveCallHandling").get("priority").getAsInt());
            }
        }
        int priority = priorities.get(eventId);
        if ("TOP".equals(desired.getAsString())) priority = Collections.max(priorities.values()) + 1;
        int step = "UP".equals(desired.getAsString()) ? 1 : "DOWN".equals(desired.getAsString()) ? -1 : 0;
        for (int i = 0; step != 0 && i < (times == null || times.isJsonNull() ? 1 : times.getAsInt()); i++) {
            int next = priority + step;
            for (Map.Entry<String, Integer> other : priorities.entrySet()) {
                if (other.getValue() != next || other.getKey().equals(eventId)) continue;
                JsonObject stored = r.store().get(EVENTS, other.getKey());
                JsonObject handling = stored.has("callHandling") ? stored.getAsJsonObject("callHandling") : new JsonObject();
                handling.addProperty("priority", priority);
                stored.add("callHandling", handling);
                r.store().replace(EVENTS, other.getKey(), stored);
            }
            priority = next;
        }
        own.addProperty("priority", priority);
        event.add("callHandling", own);
    }

    private static JsonObject ownEvent(Request r, String eventId) {
        JsonObject event = r.store().get(EVENTS, eventId);
        if (event == null) throw HttpError.notFound("no event " + eventId);
        CalendarHandler.ownCallHandlingCalendar(r, Records.text(event, "callHandlingCalendarId"));
        return event;
    }

    private static JsonObject fromBody(JsonObject body, JsonObject chc) {
        if (Records.instant(Records.text(body, "startDateTime")) == null || Records.instant(Records.text(body, "endDateTime")) == null) {
            throw HttpError.badRequest("startDateTime and endDateTime are required");
        }
        JsonObject event = new JsonObject();
        for (String f : new String[]{"subject", "description", "location", "startDateTime", "endDateTime", "allDay", "callHandling"}) {
            if (body.has(f) && !body.get(f).isJsonNull()) event.add(f, body.get(f).deepCopy());
        }
        event.add("callHandlingCalendarId", chc.get("id"));
        return event;
    }

    private static List<JsonObject> eventsOf(Request r, JsonObject chc, String after, String before) {
        Instant from = Records.instant(after), to = Records.instant(before);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : r.store().where(EVENTS, "callHandlingCalendarId", Records.text(chc, "id"))) {
            Instant start = Records.instant(Records.text(e, "startDateTime"));
            Instant end = Records.instant(Records.text(e, "endDateTime"));
            if (to != null && !start.isBefore(to)) continue;
            if (from != null && !end.isAfter(from)) continue;
            out.add(withEffectiveCallHandling(e, chc));
        }
        out.sort(Comparator.comparing(e -> Records.instant(Records.text(e, "startDateTime"))));
        return out;
    }

    /** Removes the calendar's other events that overlap the event (the app asks for it when it overrides them). */
    private static void deleteOverlapping(Request r, JsonObject chc, JsonObject event) {
        Instant start = Records.instant(Records.text(event, "startDateTime"));
        Instant end = Records.instant(Records.text(event, "endDateTime"));
        String id = Records.text(event, "id");
        r.store().delete(EVENTS, e -> Records.is(e, "callHandlingCalendarId", Records.text(chc, "id"))
                && !Records.is(e, "id", id)
                && Records.instant(Records.text(e, "startDateTime")).isBefore(end)
                && Records.instant(Records.text(e, "endDateTime")).isAfter(start));
    }

    private static JsonObject withEffectiveCallHandling(JsonObject event, JsonObject chc) {
        JsonObject copy = event.deepCopy();
        JsonObject own = copy.has("callHandling") && copy.get("callHandling").isJsonObject() ? copy.getAsJsonObject("callHandling") : new JsonObject();
        JsonObject calendars = chc.has("callHandling") && chc.get("callHandling").isJsonObject() ? chc.getAsJsonObject("callHandling") : new JsonObject();
        JsonObject effective = new JsonObject();
        for (String f : new String[]{"forwardingInstruction", "excuse", "info", "priority"}) {
            JsonElement v = own.has(f) && !own.get(f).isJsonNull() ? own.get(f) : calendars.get(f);
            if (v != null && !v.isJsonNull()) effective.add(f, v);
        }
        if (!effective.has("forwardingInstruction")) effective.addProperty("forwardingInstruction", "NEVER");
        if (!effective.has("excuse")) effective.addProperty("excuse", "");
        if (!effective.has("priority")) effective.addProperty("priority", 0);
        copy.add("effectiveCallHandling", effective);
        return copy;
    }
}
