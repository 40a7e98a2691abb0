package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's REST server: helpers for filtering stored records the way the app's query
 * parameters ask (field equality, date ranges, paging) and for trimming what a reply must not carry.
 */
public final class Records {
    private Records() { }

    /** The field as text, or null when it is missing, null or not a plain value. */
    public static String text(JsonObject record, String field) {
        JsonElement e = record.get(field);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /** True when the field's text equals the value's text (7 and "7" match). */
    public static boolean is(JsonObject record, String field, Object value) {
        String t = text(record, field);
        return t != null && value != null && t.equals(String.valueOf(value));
    }

    /**
     * A point in time from what the app sends or stores: epoch milliseconds, an ISO date ("2024-05-01",
     * start of that day here), an ISO date-time with or without offset. Null for null or blank.
     */
    public static Instant instant(String value) {
        if (value == null || value.isBlank()) return null;
        String v = value.trim();
        if (v.matches("-?\\d{9,}")) return Instant.ofEpochMilli(Long.parseLong(v));
        try { return OffsetDateTime.parse(v).toInstant(); } catch (DateTimeParseException ignored) { }
        try { return LocalDateTime.parse(v).atZone(ZoneId.systemDefault()).toInstant(); } catch (DateTimeParseException ignored) { }
        return LocalDate.parse(v).atStartOfDay(ZoneId.systemDefault()).toInstant();
    }

    /**
     * The records whose date field lies in [after, before); a null bound is open. Records without a
     * date in that field are left out once a bound is given.
     */
    public static List<JsonObject> between(List<JsonObject> records, String field, String after, String before) {
        Instant from = instant(after), to = instant(before);
        if (from == null && to == null) return records;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records) {
            Instant at = instant(text(r, field));
            if (at == null) continue;
            if (from != null && at.isBefore(from)) continue;
            if (to != null && !at.isBefore(to)) continue;
            out.add(r);
        }
        return out;
    }

    /** Page number page (from 0) of size elements; the whole list when either is null. */
    public static List<JsonObject> page(List<JsonObject> records, Integer page, Integer size) {
        if (page == null || size == null || size <= 0) return records;
        int from = Math.min(records.size(), page * size);
        return new ArrayList<>(records.subList(from, Math.min(records.size(), from + size)));
    }

    /** A copy of the record without the named fields (e.g. a stored password). */
    public static JsonObject without(JsonObject record, String... fields) {
        JsonObject copy = record.deepCopy();
        for (String f : fields) copy.remove(f);
        return copy;
    }
}
