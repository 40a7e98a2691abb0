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
 * Stand-in for th.co.velravo.rest.client.settings.callscenario.data.source.remote.CallScenariosService:
 * the call reasons ("call scenarios") of a phone service (records "callreasons": id, phoneServiceId,
 * name, forwardingInstruction, sort, ...), answered ordered by sort; create, read, update, delete,
 * move to another sort position, the name check and the form fields each call reason may take over
 * from others (records "formfields" with their contexts; a call reason updated with a field in its
 * formFieldList joins that field's contexts, and leaves those of a field it shares with others and no
 * longer lists; one that no longer lists a field asked in it alone is answered 417 and left unchanged,
 * and the same update sent again with forced=true deletes that field), and which contact fields of a
 * call note are mandatory
 * (records "abstandardconfigurations": one per phoneServiceId).
 */
public final class CallScenariosHandler implements ServiceHandler {

    private static final String REASONS = "callreasons";
    private static final String CONFIGURATIONS = "abstandardconfigurations";

    @Override
    public void register(Routes routes) {
        routes.get("phoneservice/v3/phoneservices/{phoneServiceId}/callreasons", this::list);
        routes.post("phoneservice/v3/phoneservices/{phoneServiceId}/callreasons", this::create);
        routes.get("phoneservice/v3/phoneservices/{phoneServiceId}/callreasons/validate-name", this::validateName);
        routes.get("phoneservice/v3/phoneservices/{phoneServiceId}/callreasons/selectableformfields", this::selectable);
        routes.get("phoneservice/v3/phoneservices/{phoneServiceId}/callreasons/{callReasonId}", this::get);
        routes.put("phoneservice/v3/phoneservices/{phoneServiceId}/callreasons/{callReasonId}", this::update);
        routes.delete("phoneservice/v3/phoneservices/{phoneServiceId}/callreasons/{callReasonId}", this::delete);
        routes.patch("phoneservice/v3/phoneservices/{phoneServiceId}/callreasons/{callReasonId}/sort", this::sort);
        routes.get("phoneservice/v3/phoneservices/{phoneServiceId}/abstandardconfigurations", this::configuration);
        routes.put("phoneservice/v3/phoneservices/{phoneServiceId}/abstandardconfigurations", this::updateConfiguration);
    }

    private JsonObject ownConfiguration(Request r) {
        String ps = r.path("phoneServiceId");
        r.ownPhoneService(ps);
        JsonObject c = r.store().first(CONFIGURATIONS, "phoneServiceId", ps);
        if (c == null) throw HttpError.notFound("no standard configuration for " + ps);
        return c;
    }

    private Reply configuration(Request r) {
        return Reply.json(ownConfiguration(r));
    }

    private Reply updateConfiguration(Request r) {
        JsonObject old = ownConfiguration(r);
        JsonObject body = r.json();
        body.remove("id");
        return Reply.json(r.store().patch(CONFIGURATIONS, Records.text(old, "id"), body));
    }

    private List<JsonObject> reasons(Request r) {
        String ps = r.path("phoneServiceId");
        r.ownPhoneService(ps);
        List<JsonObject> list = new ArrayList<>(r.store().where(REASONS, "phoneServiceId", ps));
        list.sort(Comparator.comparingInt(CallScenariosHandler::sortOf));
        return list;
    }

    private static int sortOf(JsonObject e) {
        String s = Records.text(e, "sort");
        return s == null ? Integer.MAX_VALUE : Integer.parseInt(s);
    }

    private JsonObject own(Request r) {
        String id = r.path("callReasonId");
        for (JsonObject e : reasons(r)) {
            if (id.equals(Records.text(e, "id"))) return e;
        }
        throw HttpError.notFound("no call reason " + id);
    }

    private Reply list(Request r) {
        return Reply.json(reasons(r));
    }

    private Reply get(Request r) {
        return Reply.json(own(r));
    }

    private Reply create(Request r) {
        List<JsonObject> existing = reasons(r);
        JsonObject body = r.json();
        body.remove("id");
        body.addProperty("phoneServiceId", Integer.parseInt(r.path("phoneServiceId")));
        if (!body.has("sort")) body.addProperty("sort", existing.size() + 1);
        r.store().insert(REASONS, body);
        return Reply.empty();
    }

    private Reply update(Request r) {
        JsonObject old = own(r);
        JsonObject body = r.json();
        JsonElement list = body.get("formFieldList");
        JsonArray listed = list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
        // a field asked in this call reason and no longer listed (unticked): one shared with other call
        // reasons is asked in those only; one asked here alone would be asked in none: 417 (nothing
        // changed) unless the update is forced, which deletes it
        List<JsonObject> alone = new ArrayList<>();
        List<JsonObject> shared = new ArrayList<>();
        for (JsonObject field : r.store().where("formfields", "phoneServiceId", r.path("phoneServiceId"))) {
            if (!FormFieldsHandler.askedIn(field, old) || FormFieldsHandler.lists(listed, field)) continue;
            (FormFieldsHandler.contexts(field).size() == 1 ? alone : shared).add(field);
        }
        if (!alone.isEmpty() && !"true".equals(r.query("forced"))) {
            throw new HttpError(417, "Expectation Failed", "a form field would be asked in no call reason");
        }
        for (JsonObject field : alone) FormFieldsHandler.drop(r, field);
        body.addProperty("phoneServiceId", Integer.parseInt(r.path("phoneServiceId")));
        JsonObject reason = r.store().patch(REASONS, Records.text(old, "id"), body);
        // a field of other call reasons listed (chosen) here is asked in this one too
        for (JsonElement e : listed) {
            JsonObject field = r.store().get("formfields", Records.text(e.getAsJsonObject(), "id"));
            if (field != null && FormFieldsHandler.contexts(field).size() > 0) FormFieldsHandler.askIn(r, field, reason);
        }
        for (JsonObject field : shared) FormFieldsHandler.leave(r, field, reason);
        return Reply.json(reason);
    }

    private Reply delete(Request r) {
        JsonObject old = own(r);
        r.store().delete(REASONS, Records.text(old, "id"));
        return Reply.empty();
    }

    /**
     * Moves the call reason to the given position (0 first) and numbers the others around it; the
     * fallback (sort 1000, the app's mark for it) stays last.
     */
    private Reply sort(Request r) {
        JsonObject moved = own(r);
        Integer to = r.queryInt("sort");
        if (to == null) throw new HttpError(400, "Bad Request", "sort is missing");
        List<JsonObject> list = reasons(r);
        list.removeIf(e -> Records.text(e, "id").equals(Records.text(moved, "id")) || sortOf(e) == 1000);
        list.add(Math.max(0, Math.min(to, list.size())), moved);
        for (int i = 0; i < list.size(); i++) {
            JsonObject change = new JsonObject();
            change.addProperty("sort", i + 1);
            r.store().patch(REASONS, Records.text(list.get(i), "id"), change);
        }
        return Reply.json(reasons(r));
    }

    private Reply validateName(Request r) {
        String name = r.query("name");
        boolean taken = false;
        for (JsonObject e : reasons(r)) {
            if (name != null && name.equalsIgnoreCase(Records.text(e, "name"))) taken = true;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", 200);
        answer.addProperty("result", taken ? "DUPLICATE" : "OK");
        return Reply.json(answer);
    }

    /** Per call reason, the form fields of other call reasons it may take over (a field of all is in all). */
    private Reply selectable(Request r) {
        JsonArray answer = new JsonArray();
        List<JsonObject> reasons = reasons(r);
        List<JsonObject> fields = r.store().where("formfields", "phoneServiceId", r.path("phoneServiceId"));
        for (JsonObject reason : reasons) {
            JsonArray choices = new JsonArray();
            for (JsonObject field : fields) {
                if (FormFieldsHandler.contexts(field).size() > 0 && !FormFieldsHandler.askedIn(field, reason)) choices.add(field);
            }
            JsonObject entry = new JsonObject();
            entry.add("id", reason.get("id"));
            entry.add("selectableFormFields", choices);
            answer.add(entry);
        }
        return Reply.json(answer);
    }
}
