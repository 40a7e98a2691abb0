package standin.server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for th.co.velravo.rest.service.phoneservice.PhoneService (the settings screens of a phone
 * service): the waiting queue (a phone service's "waitingQueue" field, answered as the JSON string
 * "ACTIVE" or "INACTIVE"; POST switches it on, DELETE off), the landline numbers whose caller id the
 * secretaries suppress (records "landlinenumbers": clip, description), the answering machine (records
 * "answeringmachines", one per phone service; a PATCH sets the fields sent), the fax numbers of an
 * account (records "faxnumbers") and the languages of a brand (records "languages"). The PATCH of the
 * phone service itself is InstructionHandler's; its notifications are DocumentNotificationsHandler's.
 */
public final class PhoneServiceHandler implements ServiceHandler {

    private static final String PS = "phoneservice/v3/phoneservices/{phoneServiceId}";
    private static final String LANDLINES = "landlinenumbers";

    @Override
    public void register(Routes routes) {
        routes.get(PS + "/waitingqueue", r -> waitingQueue(r, null));
        routes.post(PS + "/waitingqueue", r -> waitingQueue(r, true));
        routes.delete(PS + "/waitingqueue", r -> waitingQueue(r, false));
        routes.get(PS + "/suppressedclips", this::getLandlines);
        routes.post(PS + "/suppressedclips", this::createLandline);
        routes.put(PS + "/suppressedclips/{landlineId}", this::updateLandline);
        routes.delete(PS + "/suppressedclips/{landlineId}", this::deleteLandline);
        routes.get(PS + "/answeringmachine", this::getAnsweringMachine);
        routes.patch(PS + "/answeringmachine", this::updateAnsweringMachine);
        routes.get("phoneservice/v3/faxnumbers", this::getFaxNumbers);
        routes.get("phoneservice/v3/languages", this::getLanguages);
    }

    private Reply waitingQueue(Request r, Boolean active) {
        String ps = r.path("phoneServiceId");
        JsonObject service = r.ownPhoneService(ps);
        if (active != null) {
            JsonObject change = new JsonObject();
            change.addProperty("waitingQueue", active ? "ACTIVE" : "INACTIVE");
            service = r.store().patch("phoneservices", ps, change);
        }
        String status = Records.text(service, "waitingQueue");
        return Reply.json(new JsonPrimitive(status == null ? "INACTIVE" : status));
    }

    private Reply getLandlines(Request r) {
        String ps = r.path("phoneServiceId");
        r.ownPhoneService(ps);
        JsonArray out = new JsonArray();
        for (JsonObject l : r.store().where(LANDLINES, "phoneServiceId", ps)) out.add(l);
        return Reply.json(out);
    }

    private Reply createLandline(Request r) {
        String ps = r.path("phoneServiceId");
        r.ownPhoneService(ps);
        JsonObject body = landline(r);
        body.remove("id");
        body.addProperty("phoneServiceId", Integer.parseInt(ps));
        return Reply.json(r.store().insert(LANDLINES, body));
    }

    private Reply updateLandline(Request r) {
        String ps = r.path("phoneServiceId");
        ownLandline(r, ps);
        JsonObject body = landline(r);
        body.addProperty("phoneServiceId", Integer.parseInt(ps));
        return Reply.json(r.store().replace(LANDLINES, r.path("landlineId"), body));
    }

    private Reply deleteLandline(Request r) {
        String ps = r.path("phoneServiceId");
        ownLandline(r, ps);
        r.store().delete(LANDLINES, r.path("landlineId"));
        return Reply.empty();
    }

    /** The landline sent; a clip (the number) is required. */
    private static JsonObject landline(Request r) {
        JsonObject body = r.json();
        String clip = Records.text(body, "clip");
        if (clip == null || clip.trim().isEmpty()) throw HttpError.badRequest("clip required");
        return body;
    }

    private static void ownLandline(Request r, String ps) {
        r.ownPhoneService(ps);
        JsonObject landline = r.store().get(LANDLINES, r.path("landlineId"));
        if (landline == null || !Records.is(landline, "phoneServiceId", ps)) {
            throw HttpError.notFound("no landline number " + r.path("landlineId"));
        }
    }

    private Reply getAnsweringMachine(Request r) {
        String ps = r.path("phoneServiceId");
        r.ownPhoneService(ps);
        JsonObject machine = r.store().first("answeringmachines", "phoneServiceId", ps);
        if (machine == null) throw HttpError.notFound("phone service " + ps + " has no answering machine");
        return Reply.json(machine);
    }

    private Reply updateAnsweringMachine(Request r) {
        String ps = r.path("phoneServiceId");
        r.ownPhoneService(ps);
        JsonObject machine = r.store().first("answeringmachines", "phoneServiceId", ps);
        if (machine == null) throw HttpError.notFound("phone service " + ps + " has no answering machine");
        JsonObject changes = new JsonObject();
        for (String field : new String[]{"password", "language", "linkedCallCenterNumberIds", "voiceBoxNumberId"}) {
            if (r.json().has(field) && !r.json().get(field).isJsonNull()) changes.add(field, r.json().get(field));
        }
        return Reply.json(r.store().patch("answeringmachines", Records.text(machine, "id"), changes));
    }

    private Reply getFaxNumbers(Request r) {
        String account = r.query("userAccountId");
        r.requireAccount(account);
        JsonArray out = new JsonArray();
        for (JsonObject f : r.store().where("faxnumbers", "userAccountId", account)) out.add(f);
        return Reply.json(out);
    }

    private Reply getLanguages(Request r) {
        r.accountId();
        String brand = r.query("brandId");
        JsonArray out = new JsonArray();
        for (JsonObject l : r.store().list("languages")) {
            if (brand == null || !l.has("brandId") || Records.is(l, "brandId", brand)) out.add(Records.without(l, "brandId"));
        }
        return Reply.json(out);
    }
}
