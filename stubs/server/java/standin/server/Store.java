package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the app's REST server: its data store. A generic record store keyed by collection name
 * ("useraccounts", "phoneservices", "secretarynumbers", ...): each record is a JSON object with an "id".
 * Seeded from a JSON file whose top-level arrays are the collections. Reads hand out copies; writes go
 * through the methods below, so every handler sees the same state.
 */
public final class Store {
    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();

    /** Reads a seed file: {"collection": [ {record}, ... ], ...}. */
    public static Store fromSeed(Path seedFile) throws IOException {
        Store store = new Store();
        JsonObject root = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement rec : e.getValue().getAsJsonArray()) store.insert(e.getKey(), rec.getAsJsonObject());
        }
        return store;
    }

    private List<JsonObject> coll(String name) {
        return collections.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** All records of a collection (copies). */
    public synchronized List<JsonObject> list(String collection) {
        return find(collection, r -> true);
    }

    /** Records for which the predicate holds (copies). */
    public synchronized List<JsonObject> find(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : coll(collection)) if (filter.test(r)) out.add(r.deepCopy());
        return out;
    }

    /** Records whose field equals the value (compared as text, so 7 and "7" match; case-sensitive). */
    public synchronized List<JsonObject> where(String collection, String field, Object value) {
        return find(collection, r -> Records.is(r, field, value));
    }

    /** The first record whose field equals the value, or null. */
    public synchronized JsonObject first(String collection, String field, Object value) {
        List<JsonObject> found = where(collection, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The record with this id, or null. */
    public synchronized JsonObject get(String collection, Object id) {
        return first(collection, "id", id);
    }

    /** Adds a record; a record without "id" gets the next number of its collection. Returns a copy. */
    public synchronized JsonObject insert(String collection, JsonObject record) {
        JsonObject rec = record.deepCopy();
        if (!rec.has("id") || rec.get("id").isJsonNull()) rec.addProperty("id", nextId(collection));
        coll(collection).add(rec);
        return rec.deepCopy();
    }

    /** Sets the given fields on the record with this id (the others stay). Returns the new record, or null. */
    public synchronized JsonObject patch(String collection, Object id, JsonObject changes) {
        for (JsonObject r : coll(collection)) {
            if (!Records.is(r, "id", id)) continue;
            for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
                if (!e.getKey().equals("id")) r.add(e.getKey(), e.getValue().deepCopy());
            }
            return r.deepCopy();
        }
        return null;
    }

    /** Replaces the record with this id (keeping its id). Returns the new record, or null. */
    public synchronized JsonObject replace(String collection, Object id, JsonObject record) {
        List<JsonObject> c = coll(collection);
        for (int i = 0; i < c.size(); i++) {
            if (!Records.is(c.get(i), "id", id)) continue;
            JsonObject rec = record.deepCopy();
            rec.add("id", c.get(i).get("id"));
            c.set(i, rec);
            return rec.deepCopy();
        }
        return null;
    }

    /** Removes the records for which the predicate holds; returns how many. */
    public synchronized int delete(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> c = coll(collection);
        int before = c.size();
        c.removeIf(filter);
        return before - c.size();
    }

    /** Removes the record with this id; false when there is none. */
    public synchronized boolean delete(String collection, Object id) {
        return delete(collection, r -> Records.is(r, "id", id)) > 0;
    }

    private long nextId(String collection) {
        long max = 0;
        for (JsonObject r : coll(collection)) {
            JsonElement id = r.get("id");
            if (id != null && id.isJsonPrimitive() && id.getAsJsonPrimitive().isNumber()) max = Math.max(max, id.getAsLong());
            else if (id != null && id.isJsonPrimitive()) {
                try { max = Math.max(max, Long.parseLong(id.getAsString())); } catch (NumberFormatException ignored) { }
            }
        }
        return max + 1;
    }
}
