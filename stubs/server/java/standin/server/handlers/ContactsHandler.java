package standin.server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;
import standin.server.Store;

/**
 * Stand-in for the app server's side of th.co.velravo.rest.service.contacts.ContactsService: the address
 * book of an account (directory/v1/addressbooks/{userAccountId}/entries). Records: "addressbookentries",
 * each with the fields of AddressBookEntry, its "userAccountId", the device that synced it
 * ("syncDeviceId") and when it last changed ("modified"). A deleted entry keeps its record with
 * "deleted": "true" until it is removed for good.
 */
public final class ContactsHandler implements ServiceHandler {
    public static final String ENTRIES = "addressbookentries";
    /** updatedAfter comes as a local time of the service's zone, without offset */
    private static final ZoneId API_ZONE = ZoneId.of("Europe/Berlin");
    /** AddressBookConflictType.ENTRY_EXISTED */
    private static final int ENTRY_EXISTED = 1;

    @Override
    public void register(Routes routes) {
        routes.get("directory/v1/addressbooks/{userAccountId}/entries", this::entries);
        routes.post("directory/v1/addressbooks/{userAccountId}/entries/batch", this::batch);
        routes.delete("directory/v1/addressbooks/{userAccountId}/entries", this::delete);
    }

    /**
     * getContacts: ?updatedAfter (only entries changed since), ?deleted (include deleted ones), ?page, ?size,
     * sorted by ?sortBy (firstname). Answers AddressBookEntryDataResponse (_embedded, page).
     */
    private Reply entries(Request r) {
        String accountId = r.path("userAccountId");
        r.requireAccount(accountId);
        Instant after = apiTime(r.query("updatedAfter"));
        boolean withDeleted = "true".equals(r.query("deleted"));
        List<JsonObject> found = r.store().find(ENTRIES, e -> Records.is(e, "userAccountId", accountId)
                && (withDeleted || !Records.is(e, "deleted", "true"))
                && (after == null || Instant.parse(Records.text(e, "modified")).isAfter(after)));
        found.sort(Comparator.comparing((JsonObject e) -> String.valueOf(Records.text(e, "firstName")))
                .thenComparing(e -> Long.parseLong(Records.text(e, "id"))));
        Integer page = r.queryInt("page"), size = r.queryInt("size");
        JsonObject embedded = new JsonObject();
        embedded.add("addressBookEntries", toArray(Records.page(found, page, size)));
        JsonObject paging = new JsonObject();
        int pageSize = size == null || size <= 0 ? Math.max(found.size(), 1) : size;
        paging.addProperty("size", pageSize);
        paging.addProperty("totalElements", found.size());
        paging.addProperty("totalPages", (found.size() + pageSize - 1) / pageSize);
        paging.addProperty("number", page == null ? 0 : page);
        JsonObject reply = new JsonObject();
        reply.add("_embedded", embedded);
        reply.add("page", paging);
        return Reply.json(reply);
    }

    /**
     * syncContacts: body AddressBookDataRequest. Entries with an id (or mergeWith) update the stored
     * entry; a new entry whose names equal a stored one's is not saved but answered as conflicted
     * (merge=saveNonConflicting); the others are added. deleteAddressbookEntries are marked deleted.
     */
    private Reply batch(Request r) {
        String accountId = r.path("userAccountId");
        r.requireAccount(accountId);
        String device = r.query("syncDeviceId");
        JsonObject body = r.json();
        Store store = r.store();
        JsonArray saved = new JsonArray(), conflicted = new JsonArray();
        if (body.has("deleteAddressbookEntries") && body.get("deleteAddressbookEntries").isJsonArray()) {
            for (JsonElement id : body.getAsJsonArray("deleteAddressbookEntries")) {
                markDeleted(store, accountId, id.getAsString());
            }
        }
        if (body.has("addOrUpdateAddressbookEntries") && body.get("addOrUpdateAddressbookEntries").isJsonArray()) {
            for (JsonElement element : body.getAsJsonArray("addOrUpdateAddressbookEntries")) {
                JsonObject entry = element.getAsJsonObject();
                String targetId = target(entry);
                if (targetId != null) {
                    JsonObject stored = store.get(ENTRIES, targetId);
                    if (stored == null || !Records.is(stored, "userAccountId", accountId)) {
                        throw HttpError.notFound("no address book entry " + targetId);
                    }
                    saved.add(store.replace(ENTRIES, targetId, stored(entry, accountId, device)));
                    continue;
                }
                JsonObject existing = sameNames(store, accountId, entry);
                if (existing != null) {
                    JsonObject with = existing.deepCopy();
                    with.addProperty("conflictType", ENTRY_EXISTED);
                    JsonObject answer = entry.deepCopy();
                    JsonArray conflicts = new JsonArray();
                    conflicts.add(with);
                    answer.add("conflictedWith", conflicts);
                    conflicted.add(answer);
                    continue;
                }
                saved.add(store.insert(ENTRIES, stored(entry, accountId, device)));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("addressbookEntriesSaved", saved);
        reply.add("addressbookEntriesConflicted", conflicted);
        return Reply.json(reply);
    }

    /** deleteContacts / synchronousDeleteContacts: body the entry ids; ?isSoftDelete=true keeps them as deleted. */
    private Reply delete(Request r) {
        String accountId = r.path("userAccountId");
        r.requireAccount(accountId);
        JsonElement body = r.jsonBody();
        if (!body.isJsonArray()) throw HttpError.badRequest("body is not a list of entry ids");
        boolean soft = "true".equals(r.query("isSoftDelete"));
        for (JsonElement id : body.getAsJsonArray()) {
            if (soft) {
                markDeleted(r.store(), accountId, id.getAsString());
            } else {
                r.store().delete(ENTRIES, e -> Records.is(e, "id", id.getAsString()) && Records.is(e, "userAccountId", accountId));
            }
        }
        return Reply.empty();
    }

    private static String target(JsonObject entry) {
        if (entry.has("mergeWith") && entry.get("mergeWith").isJsonArray() && entry.getAsJsonArray("mergeWith").size() > 0) {
            return entry.getAsJsonArray("mergeWith").get(0).getAsString();
        }
        String id = Records.text(entry, "id");
        return id == null || id.isEmpty() ? null : id;
    }

    private static JsonObject sameNames(Store store, String accountId, JsonObject entry) {
        List<JsonObject> same = store.find(ENTRIES, e -> Records.is(e, "userAccountId", accountId)
                && !Records.is(e, "deleted", "true")
                && name(e, "firstName").equals(name(entry, "firstName"))
                && name(e, "lastName").equals(name(entry, "lastName"))
                && name(e, "company").equals(name(entry, "company")));
        return same.isEmpty() ? null : same.get(0);
    }

    private static String name(JsonObject entry, String field) {
        String v = Records.text(entry, field);
        return v == null ? "" : v.trim();
    }

    /** The entry as stored: the request's fields, ids for its contacts and addresses, owner and time. */
    private static JsonObject stored(JsonObject entry, String accountId, String device) {
        JsonObject e = Records.without(entry, "mergeWith", "conflictedWith", "conflictType", "replaceWith");
        e.remove("id");
        e.addProperty("userAccountId", accountId);
        e.addProperty("addressbookId", Long.parseLong(accountId));
        if (device != null) e.addProperty("syncDeviceId", device);
        e.addProperty("deleted", "false");
        e.addProperty("modified", Instant.now().toString());
        numberParts(e, "contacts");
        numberParts(e, "addresses");
        return e;
    }

    private static long partIds = System.currentTimeMillis() % 100000 * 100;

    private static synchronized void numberParts(JsonObject entry, String field) {
        if (!entry.has(field) || !entry.get(field).isJsonArray()) return;
        Set<String> seen = new HashSet<>();
        for (JsonElement part : entry.getAsJsonArray(field)) {
            JsonObject p = part.getAsJsonObject();
            String id = Records.text(p, "id");
            if (id == null || !seen.add(id)) p.addProperty("id", ++partIds);
        }
    }

    private static void markDeleted(Store store, String accountId, String id) {
        JsonObject stored = store.get(ENTRIES, id);
        if (stored == null || !Records.is(stored, "userAccountId", accountId)) return;
        JsonObject changes = new JsonObject();
        changes.addProperty("deleted", "true");
        changes.addProperty("modified", Instant.now().toString());
        store.patch(ENTRIES, id, changes);
    }

    private static Instant apiTime(String value) {
        if (value == null || value.isBlank()) return null;
        return LocalDateTime.parse(value.trim()).atZone(API_ZONE).toInstant();
    }

    private static JsonArray toArray(List<JsonObject> records) {
        JsonArray a = new JsonArray();
        for (JsonObject o : records) a.add(o);
        return a;
    }
}
