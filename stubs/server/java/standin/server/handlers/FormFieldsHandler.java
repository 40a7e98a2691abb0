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
 * Stand-in for th.co.velravo.rest.client.settings.callscenario.data.source.remote.FormFieldsService:
 * the form fields of a phone service (records "formfields": id, phoneServiceId, ...), listed,
 * created, changed and deleted. A field created or changed with linkedCallReasonId is added to
 * that call reason's formFieldList (records "callreasons") and the call reason to the field's
 * contexts; a deleted field leaves every list.
 */
public final class FormFieldsHandler implements ServiceHandler {

    private static final String FIELDS = "formfields";

    @Override
    public void register(Routes routes) {
        routes.get("phoneservice/v3/phoneservices/{phoneServiceId}/formfields", this::list);
        routes.post("phoneservice/v3/phoneservices/{phoneServiceId}/formfields", this::create);
        routes.put("phoneservice/v3/phoneservices/{phoneServiceId}/formfields/{formfieldId}", this::update);
        routes.delete("phoneservice/v3/phoneservices/{phoneServiceId}/formfields/{formfieldId}", this::delete);
    }

    private Reply list(Request r) {
        String ps = r.path("phoneServiceId");
        r.ownPhoneService(ps);
        return Reply.json(r.store().where(FIELDS, "phoneServiceId", ps));
    }

    private JsonObject own(Request r) {
        String ps = r.path("phoneServiceId");
        r.ownPhoneService(ps);
        JsonObject field = r.store().get(FIELDS, r.path("formfieldId"));
        if (field == null || !Records.is(field, "phoneServiceId", ps)) {
            throw HttpError.notFound("no form field " + r.path("formfieldId"));
        }
        return field;
    }

    private Reply create(Request r) {
        String ps = r.path("phoneServiceId");
        r.ownPhoneService(ps);
        JsonObject body = r.json();
        body.remove("id");
        body.addProperty("phoneServiceId", Integer.parseInt(ps));
        JsonObject field = r.store().insert(FIELDS, body);
        return Reply.json(link(r, ps, field));
    }

    private Reply update(Request r) {
        JsonObject old = own(r);
        JsonObject body = r.json();
        body.addProperty("phoneServiceId", Integer.parseInt(r.path("phoneServiceId")));
        JsonObject field = r.store().patch(FIELDS, Records.text(old, "id"), body);
        unlink(r, Records.text(field, "id"), false);
        link(r, r.path("phoneServiceId"), field);
        return Reply.empty();
    }

    private Reply delete(Request r) {
        drop(r, own(r));
        return Reply.empty();
    }

    /** Deletes the field, which leaves every call reason's list. */
    static void drop(Request r, JsonObject field) {
        r.store().delete(FIELDS, Records.text(field, "id"));
        unlink(r, Records.text(field, "id"), true);
    }

    /**
     * Adds the field to the formFieldList of the call reason linkedCallReasonId names, and that call
     * reason to the field's contexts (the call reasons it is asked in; none: all of them).
     */
    private static JsonObject link(Request r, String phoneServiceId, JsonObject field) {
        String reasonId = r.query("linkedCallReasonId");
        if (reasonId == null) return field;
        JsonObject reason = r.store().get("callreasons", reasonId);
        if (reason == null || !Records.is(reason, "phoneServiceId", phoneServiceId)) {
            throw HttpError.notFound("no call reason " + reasonId);
        }
        field = askIn(r, field, reason);
        JsonArray list = fields(reason);
        if (lists(list, field)) return field;
        list.add(field);
        JsonObject change = new JsonObject();
        change.add("formFieldList", list);
        r.store().patch("callreasons", reasonId, change);
        return field;
    }

    /** The call reasons a form field is asked in (none: every one). */
    static JsonArray contexts(JsonObject field) {
        JsonElement known = field.get("contexts");
        return known != null && known.isJsonArray() ? known.getAsJsonArray().deepCopy() : new JsonArray();
    }

    static boolean askedIn(JsonObject field, JsonObject reason) {
        return lists(contexts(field), reason);
    }

    /** Adds the call reason to the field's contexts and answers the field as stored. */
    static JsonObject askIn(Request r, JsonObject field, JsonObject reason) {
        if (askedIn(field, reason)) return field;
        JsonArray contexts = contexts(field);
        JsonObject context = new JsonObject();
        context.add("id", reason.get("id"));
        context.add("name", reason.get("name"));
        contexts.add(context);
        JsonObject change = new JsonObject();
        change.add("contexts", contexts);
        return r.store().patch(FIELDS, Records.text(field, "id"), change);
    }

    /** Takes the call reason out of the field's contexts. */
    static void leave(Request r, JsonObject field, JsonObject reason) {
        JsonArray contexts = new JsonArray();
        for (JsonElement e : contexts(field)) {
            if (!Records.text(reason, "id").equals(Records.text(e.getAsJsonObject(), "id"))) contexts.add(e);
        }
        JsonObject change = new JsonObject();
        change.add("contexts", contexts);
        r.store().patch(FIELDS, Records.text(field, "id"), change);
    }

    /** Whether a list of records (a formFieldList, a field's contexts) holds the record, by id. */
    static boolean lists(JsonArray list, JsonObject record) {
        for (JsonElement e : list) {
            if (Records.text(record, "id").equals(Records.text(e.getAsJsonObject(), "id"))) return true;
        }
        return false;
    }

    /**
     * Takes the field out of (or, unless removed, puts its new state into) the call reasons'
     * lists.
     */
    private static void unlink(Request r, String fieldId, boolean removed) {
        JsonObject field = r.store().get(FIELDS, fieldId);
        for (JsonObject reason : r.store().list("callreasons")) {
            JsonArray out = new JsonArray();
            boolean had = false;
            for (JsonElement e : fields(reason)) {
                if (fieldId.equals(Records.text(e.getAsJsonObject(), "id"))) {
                    had = true;
                    if (!removed && field != null) out.add(field);
                } else {
                    out.add(e);
                }
            }
            if (!had) continue;
            JsonObject change = new JsonObject();
            change.add("formFieldList", out);
            r.store().patch("callreasons", Records.text(reason, "id"), change);
        }
    }

    private static JsonArray fields(JsonObject reason) {
        JsonElement list = reason.get("formFieldList");
        return list != null && list.isJsonArray() ? list.getAsJsonArray().deepCopy() : new JsonArray();
    }
}
