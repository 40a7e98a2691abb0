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
 * Stand-in for the app server's side of th.co.velravo.rest.service.forwarding_number.ForwardingNumberService:
 * a phone service's reachabilities (numbers and addresses the secretary may forward to: records
 * "reachabilities", id = reachabilityId, with phoneServiceId, name, destination, type,
 * makePublicOnRequest) and its manual forwarding numbers (records "forwardings", id = forwardingId,
 * with phoneServiceId, reachabilityId and order, the calling order 1..n). Forwardings are answered
 * with their reachability embedded. Creating a forwarding puts it at the given order (the end when
 * none is given) and moves the ones from there on down; changing the order moves the one forwarding
 * and renumbers the others; deleting one closes the gap. A forwarding whose reachability is not
 * given by id creates the reachability (name and destination required).
 */
public final class ForwardingNumberHandler implements ServiceHandler {

    static final String REACHABILITIES = "reachabilities";
    static final String FORWARDINGS = "forwardings";
    private static final String BASE = "phoneservice/v3/phoneservices/{phoneServiceId}/";

    @Override
    public void register(Routes routes) {
        routes.get(BASE + "forwardings/manual", this::getForwardings);
        routes.post(BASE + "forwardings/manual", this::createForwarding);
        routes.patch(BASE + "forwardings/manual/{forwardingId}", this::updateForwarding);
        routes.delete(BASE + "forwardings/manual/{forwardingId}", this::deleteForwarding);
        routes.get(BASE + "reachabilities", this::getReachabilities);
        routes.put(BASE + "reachabilities/{reachabilityId}", this::updateReachability);
        routes.delete(BASE + "reachabilities/{reachabilityId}", this::deleteReachability);
    }

    private Reply getForwardings(Request r) {
        String ps = phoneService(r);
        return Reply.json(page("forwardingManualDataList", forwardings(r, ps)));
    }

    private Reply createForwarding(Request r) {
        String ps = phoneService(r);
        JsonObject body = r.json();
        JsonObject reachability;
        String reachabilityId = Records.text(body, "reachabilityId");
        if (reachabilityId == null && body.has("reachability") && body.get("reachability").isJsonObject()) {
            reachabilityId = Records.text(body.getAsJsonObject("reachability"), "reachabilityId");
        }
        if (reachabilityId != null) {
            reachability = ownReachability(r, ps, reachabilityId);
        } else {
            if (!body.has("reachability") || !body.get("reachability").isJsonObject()) {
                throw HttpError.badRequest("reachability or reachabilityId required");
            }
            JsonObject given = body.getAsJsonObject("reachability");
            if (isBlank(Records.text(given, "name")) || isBlank(Records.text(given, "destination"))) {
                throw HttpError.badRequest("reachability name and destination required");
            }
            JsonObject record = Records.without(given, "reachabilityId", "phoneServiceId", "deleted");
            record.addProperty("phoneServiceId", Integer.parseInt(ps));
            if (!record.has("type")) record.addProperty("type", "TELEFON");
            reachability = r.store().insert(REACHABILITIES, record);
        }
        String rid = Records.text(reachability, "id");
        for (JsonObject f : r.store().where(FORWARDINGS, "phoneServiceId", ps)) {
            if (Records.is(f, "reachabilityId", rid)) throw new HttpError(409, "Conflict", "reachability " + rid + " is forwarded to already");
        }
        List<JsonObject> existing = r.store().where(FORWARDINGS, "phoneServiceId", ps);
        Integer order = body.has("order") && !body.get("order").isJsonNull() ? body.get("order").getAsInt() : null;
        if (order == null || order < 1 || order > existing.size() + 1) order = existing.size() + 1;
        for (JsonObject f : existing) {
            int o = f.get("order").getAsInt();
            if (o >= order) setOrder(r, f, o + 1);
        }
        JsonObject forwarding = new JsonObject();
        forwarding.addProperty("phoneServiceId", Integer.parseInt(ps));
        forwarding.addProperty("reachabilityId", Integer.parseInt(rid));
        forwarding.addProperty("order", order);
        return Reply.json(withReachability(r, r.store().insert(FORWARDINGS, forwarding)));
    }

    private Reply updateForwarding(Request r) {
        String ps = phoneService(r);
        JsonObject moved = ownForwarding(r, ps, r.path("forwardingId"));
        JsonObject body = r.json();
        JsonObject changes = body.has("patchedAttributes") && body.get("patchedAttributes").isJsonObject()
                ? body.getAsJsonObject("patchedAttributes") : new JsonObject();
        JsonElement newOrder = changes.get("order");
        if (newOrder != null && !newOrder.isJsonNull()) {
            List<JsonObject> list = sorted(r.store().where(FORWARDINGS, "phoneServiceId", ps));
            list.removeIf(f -> Records.is(f, "id", Records.text(moved, "id")));
            int at = Math.max(1, Math.min(newOrder.getAsInt(), list.size() + 1));
            list.add(at - 1, moved);
            renumber(r, list);
        }
        return Reply.json(page("forwardingManualDataList", forwardings(r, ps)));
    }

    private Reply deleteForwarding(Request r) {
        String ps = phoneService(r);
        JsonObject f = ownForwarding(r, ps, r.path("forwardingId"));
        r.store().delete(FORWARDINGS, Records.text(f, "id"));
        renumber(r, sorted(r.store().where(FORWARDINGS, "phoneServiceId", ps)));
        return Reply.empty();
    }

    private Reply getReachabilities(Request r) {
        String ps = phoneService(r);
        String type = r.query("type");
        JsonArray out = new JsonArray();
        for (JsonObject reachability : r.store().where(REACHABILITIES, "phoneServiceId", ps)) {
            if (type == null || type.equals(Records.text(reachability, "type"))) out.add(reply(reachability));
        }
        return Reply.json(page("reachabilityDataList", out));
    }

    private Reply updateReachability(Request r) {
        String ps = phoneService(r);
        JsonObject old = ownReachability(r, ps, r.path("reachabilityId"));
        JsonObject given = r.json();
        if (isBlank(Records.text(given, "name")) || isBlank(Records.text(given, "destination"))) {
            throw HttpError.badRequest("reachability name and destination required");
        }
        JsonObject record = Records.without(given, "reachabilityId", "deleted");
        record.addProperty("phoneServiceId", Integer.parseInt(ps));
        if (!record.has("type")) record.add("type", old.get("type"));
        return Reply.json(reply(r.store().replace(REACHABILITIES, Records.text(old, "id"), record)));
    }

    private Reply deleteReachability(Request r) {
        String ps = phoneService(r);
        JsonObject reachability = ownReachability(r, ps, r.path("reachabilityId"));
        String id = Records.text(reachability, "id");
        r.store().delete(REACHABILITIES, id);
        r.store().delete(FORWARDINGS, f -> Records.is(f, "phoneServiceId", ps) && Records.is(f, "reachabilityId", id));
        renumber(r, sorted(r.store().where(FORWARDINGS, "phoneServiceId", ps)));
        return Reply.empty();
    }

    // --------------------------------------------------------------------- helpers

    private static String phoneService(Request r) {
        return Records.text(r.ownPhoneService(r.path("phoneServiceId")), "id");
    }

    private static JsonObject ownReachability(Request r, String ps, String id) {
        JsonObject reachability = r.store().get(REACHABILITIES, id);
        if (reachability == null || !Records.is(reachability, "phoneServiceId", ps)) throw HttpError.notFound("no reachability " + id);
        return reachability;
    }

    private static JsonObject ownForwarding(Request r, String ps, String id) {
        JsonObject f = r.store().get(FORWARDINGS, id);
        if (f == null || !Records.is(f, "phoneServiceId", ps)) throw HttpError.notFound("no forwarding " + id);
        return f;
    }

    /** The phone service's forwardings in calling order, each with its reachability. */
    static JsonArray forwardings(Request r, String ps) {
        JsonArray out = new JsonArray();
        for (JsonObject f : sorted(r.store().where(FORWARDINGS, "phoneServiceId", ps))) out.add(withReachability(r, f));
        return out;
    }

    private static JsonObject withReachability(Request r, JsonObject f) {
        JsonObject out = Records.without(f, "id");
        out.add("forwardingId", f.get("id"));
        JsonObject reachability = r.store().get(REACHABILITIES, Records.text(f, "reachabilityId"));
        if (reachability != null) out.add("reachability", reply(reachability));
        return out;
    }

    private static JsonObject reply(JsonObject reachability) {
        JsonObject out = Records.without(reachability, "id");
        out.add("reachabilityId", reachability.get("id"));
        return out;
    }

    private static List<JsonObject> sorted(List<JsonObject> forwardings) {
        List<JsonObject> list = new ArrayList<>(forwardings);
        list.sort(Comparator.comparingInt(f -> f.get("order").getAsInt()));
        return list;
    }

    private static void renumber(Request r, List<JsonObject> inOrder) {
        for (int i = 0; i < inOrder.size(); i++) setOrder(r, inOrder.get(i), i + 1);
    }

    private static void setOrder(Request r, JsonObject f, int order) {
        JsonObject change = new JsonObject();
        change.addProperty("order", order);
        r.store().patch(FORWARDINGS, Records.text(f, "id"), change);
    }

    private static JsonObject page(String listName, JsonArray items) {
        JsonObject embedded = new JsonObject();
        embedded.add(listName, items);
        JsonObject page = new JsonObject();
        page.add("_embedded", embedded);
        return page;
    }

    private static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }
}
