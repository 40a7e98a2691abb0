package standin.server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for th.co.velravo.rest.client.callstatistic.service.CallStatisticService: the call
 * statistic of a phone service between ?startDate and ?endDate, counted from its stored documents
 * ("documents", by "created"): per day the calls (type GESPRAECH) and the other messages, the call
 * minutes ("duration" in seconds), and the calls per contact person and per call scenario
 * ("callScenario").
 */
public final class StatisticsHandler implements ServiceHandler {
    static final String CALL = "GESPRAECH";

    @Override
    public void register(Routes routes) {
        routes.get("phoneservice/v3/statistics", this::getStatistic);
    }

    private Reply getStatistic(Request r) {
        String phoneServiceId = Records.text(r.ownPhoneService(r.query("phoneServiceId")), "id");
        LocalDateTime start = dateTime(r.query("startDate"), "startDate");
        LocalDateTime end = dateTime(r.query("endDate"), "endDate");
        if (end.isBefore(start)) throw HttpError.badRequest("endDate is before startDate");

        Map<LocalDate, Integer> calls = new TreeMap<>();
        Map<LocalDate, Integer> others = new TreeMap<>();
        Map<LocalDate, Integer> minutes = new TreeMap<>();
        for (LocalDate d = start.toLocalDate(); !d.isAfter(end.toLocalDate()); d = d.plusDays(1)) {
            calls.put(d, 0);
            others.put(d, 0);
            minutes.put(d, 0);
        }
        Map<String, Integer> byContactPerson = new LinkedHashMap<>();
        Map<String, Integer> byScenario = new LinkedHashMap<>();
        for (JsonObject doc : r.store().where("documents", "phoneServiceId", phoneServiceId)) {
            if (Records.is(doc, "deleted", true)) continue;
            String created = Records.text(doc, "created");
            if (created == null) continue;
            LocalDateTime at = LocalDateTime.parse(created.length() > 19 ? created.substring(0, 19) : created);
            if (at.isBefore(start) || at.isAfter(end)) continue;
            LocalDate day = at.toLocalDate();
            if (CALL.equals(Records.text(doc, "type"))) {
                calls.merge(day, 1, Integer::sum);
                JsonElement duration = doc.get("duration");
                if (duration != null && duration.isJsonPrimitive()) {
                    minutes.merge(day, (duration.getAsInt() + 59) / 60, Integer::sum);
                }
                count(byContactPerson, Records.text(doc, "contactPerson"));
                count(byScenario, Records.text(doc, "callScenario"));
            } else {
                others.merge(day, 1, Integer::sum);
            }
        }

        JsonObject out = new JsonObject();
        JsonArray callsByDate = new JsonArray();
        callsByDate.add(series("calls", calls));
        callsByDate.add(series("messages", others));
        out.add("callsByDate", callsByDate);
        JsonArray minutesByDate = new JsonArray();
        minutesByDate.add(series("minutes", minutes));
        out.add("minutesByDate", minutesByDate);
        out.add("callsByContactPersons", ranking(byContactPerson));
        out.add("callsByTopCallScenarios", ranking(byScenario));
        JsonObject filter = new JsonObject();
        filter.add("byPhoneNumbers", new JsonArray());
        JsonObject range = new JsonObject();
        range.addProperty("from", r.query("startDate"));
        range.addProperty("until", r.query("endDate"));
        filter.add("byRange", range);
        out.add("filter", filter);
        return Reply.json(out);
    }

    private static LocalDateTime dateTime(String value, String name) {
        if (value == null) throw HttpError.badRequest(name + " is required");
        try {
            return LocalDateTime.parse(value);
        } catch (RuntimeException e) {
            throw HttpError.badRequest(name + " is not a date-time: " + value);
        }
    }

    private static void count(Map<String, Integer> counts, String key) {
        if (key != null && !key.isEmpty()) counts.merge(key, 1, Integer::sum);
    }

    private static JsonObject series(String name, Map<LocalDate, Integer> values) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        JsonArray points = new JsonArray();
        for (Map.Entry<LocalDate, Integer> e : values.entrySet()) {
            JsonObject p = new JsonObject();
            p.addProperty("name", e.getKey().toString());
            p.addProperty("value", e.getValue());
            points.add(p);
        }
        o.add("series", points);
        return o;
    }

    private static JsonArray ranking(Map<String, Integer> counts) {
        List<Map.Entry<String, Integer>> entries = new java.util.ArrayList<>(counts.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : entries) {
            JsonObject o = new JsonObject();
            o.addProperty("name", e.getKey());
            o.addProperty("value", e.getValue());
            out.add(o);
        }
        return out;
    }
}
