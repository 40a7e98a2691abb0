package standin.server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.function.Function;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for the notification calls of th.co.velravo.rest.service.phoneservice.PhoneService (call
 * notes, per phone service), FaxService, VoicemailService and EmailService (per user account): which
 * reachabilities (ForwardingNumberHandler's records) are told of new documents of each type. Records
 * "documentnotifications": id, type (CALLNOTES, FAXES, VOICEMAILS, EMAILS), phoneServiceId or
 * userAccountId, reachabilityId; answered with the id as notificationId and the reachability embedded,
 * lists as {"_embedded": {"notificationDataList": [...]}}. A notification names one of the phone
 * service's reachabilities, once per type (409 for a second one); a reachability sent without an id
 * is created with it; a PATCH with updateAll=true also writes the fields of the reachability sent.
 */
public final class DocumentNotificationsHandler implements ServiceHandler {

    static final String NOTIFICATIONS = "documentnotifications";

    @Override
    public void register(Routes routes) {
        scope(routes, "phoneservice/v3/phoneservices/{phoneServiceId}/notifications", "CALLNOTES", "phoneServiceId",
                r -> { r.ownPhoneService(r.path("phoneServiceId")); return r.path("phoneServiceId"); });
        scope(routes, "phoneservice/v3/faxes/{faxServiceId}/notifications", "FAXES", "userAccountId",
                r -> { r.requireAccount(r.path("faxServiceId")); return r.path("faxServiceId"); });
        scope(routes, "phoneservice/v3/voicebox/{userAccountId}/notifications", "VOICEMAILS", "userAccountId",
                r -> { r.requireAccount(r.path("userAccountId")); return r.path("userAccountId"); });
        scope(routes, "phoneservice/v3/emails/{userAccountId}/notifications", "EMAILS", "userAccountId",
                r -> { r.requireAccount(r.path("userAccountId")); return r.path("userAccountId"); });
    }

    private void scope(Routes routes, String base, String type, String ownerField, Function<Request, String> owner) {
        routes.get(base, r -> list(r, type, ownerField, owner.apply(r)));
        routes.post(base, r -> create(r, type, ownerField, owner.apply(r)));
        routes.patch(base + "/{notificationId}", r -> update(r, type, ownerField, owner.apply(r)));
        routes.delete(base + "/{notificationId}", r -> {
            own(r, type, ownerField, owner.apply(r));
            r.store().delete(NOTIFICATIONS, r.path("notificationId"));
            return Reply.empty();
        });
    }

    private Reply list(Request r, String type, String ownerField, String owner) {
        JsonArray items = new JsonArray();
        for (JsonObject n : r.store().find(NOTIFICATIONS, n -> Records.is(n, "type", type) && Records.is(n, ownerField, owner))) {
            items.add(answer(r, n));
        }
        JsonObject embedded = new JsonObject();
        embedded.add("notificationDataList", items);
        JsonObject page = new JsonObject();
        page.add("_embedded", embedded);
        return Reply.json(page);
    }

    private Reply create(Request r, String type, String ownerField, String owner) {
        String reachabilityId = reachability(r, r.json());
        if (!r.store().find(NOTIFICATIONS, n -> Records.is(n, "type", type) && Records.is(n, ownerField, owner)
                && Records.is(n, "reachabilityId", reachabilityId)).isEmpty()) {
            throw new HttpError(409, "Conflict", "reachability " + reachabilityId + " is notified of " + type + " already");
        }
        JsonObject record = new JsonObject();
        record.addProperty("type", type);
        record.addProperty(ownerField, Integer.parseInt(owner));
        record.addProperty("reachabilityId", Integer.parseInt(reachabilityId));
        return Reply.json(answer(r, r.store().insert(NOTIFICATIONS, record)));
    }

    private Reply update(Request r, String type, String ownerField, String owner) {
        own(r, type, ownerField, owner);
        JsonObject body = r.json();
        String reachabilityId = reachability(r, body);
        // updateAll: the reachability sent changes itself, for every notification that names it
        if ("true".equals(r.query("updateAll")) && body.has("reachability") && body.get("reachability").isJsonObject()) {
            r.store().patch(ForwardingNumberHandler.REACHABILITIES, reachabilityId,
                    Records.without(body.getAsJsonObject("reachability"), "reachabilityId", "id", "phoneServiceId", "deleted"));
        }
        JsonObject changes = new JsonObject();
        changes.addProperty("reachabilityId", Integer.parseInt(reachabilityId));
        return Reply.json(answer(r, r.store().patch(NOTIFICATIONS, r.path("notificationId"), changes)));
    }

    private static void own(Request r, String type, String ownerField, String owner) {
        JsonObject n = r.store().get(NOTIFICATIONS, r.path("notificationId"));
        if (n == null || !Records.is(n, "type", type) || !Records.is(n, ownerField, owner)) {
            throw HttpError.notFound("no notification " + r.path("notificationId"));
        }
    }

    /** The reachability the body names (reachabilityId, or reachability.reachabilityId / id), one of the account's. */
    private static String reachability(Request r, JsonObject body) {
        String id = Records.text(body, "reachabilityId");
        if (id == null && body.has("reachability") && body.get("reachability").isJsonObject()) {
            JsonObject given = body.getAsJsonObject("reachability");
            id = Records.text(given, "reachabilityId");
            if (id == null) id = Records.text(given, "id");
            if (id == null) id = newReachability(r, given);
        }
        if (id == null) throw HttpError.badRequest("reachabilityId required");
        JsonObject reachability = r.store().get(ForwardingNumberHandler.REACHABILITIES, id);
        if (reachability == null) throw HttpError.notFound("no reachability " + id);
        r.ownPhoneService(Records.text(reachability, "phoneServiceId"));
        return id;
    }

    /** A reachability sent without an id is a new one of the phone service, made with its notification. */
    private static String newReachability(Request r, JsonObject given) {
        String name = Records.text(given, "name"), destination = Records.text(given, "destination");
        if (name == null || name.isBlank() || destination == null || destination.isBlank()) {
            throw HttpError.badRequest("reachability name and destination required");
        }
        String ps = r.path("phoneServiceId");
        if (ps == null) {
            JsonObject service = r.store().first("phoneservices", "userAccountId", r.accountId());
            if (service == null) throw HttpError.notFound("the account has no phone service");
            ps = Records.text(service, "id");
        }
        JsonObject record = Records.without(given, "reachabilityId", "phoneServiceId", "deleted");
        record.addProperty("phoneServiceId", Integer.parseInt(ps));
        return Records.text(r.store().insert(ForwardingNumberHandler.REACHABILITIES, record), "id");
    }

    private static JsonObject answer(Request r, JsonObject n) {
        JsonObject out = Records.without(n, "id");
        out.add("notificationId", n.get("id"));
        JsonObject reachability = r.store().get(ForwardingNumberHandler.REACHABILITIES, Records.text(n, "reachabilityId"));
        if (reachability != null) {
            JsonObject embedded = Records.without(reachability, "id");
            embedded.add("reachabilityId", reachability.get("id"));
            out.add("reachability", embedded);
        }
        return out;
    }
}
