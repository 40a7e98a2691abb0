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
 * Stand-in for the writes of th.co.velravo.rest.service.secretary.SecretaryPhoneService (its list is
 * UsersHandler's): tags on a secretary number (records "secretarynumbers", field "tags": [{id, name}];
 * a tag name is given once per number, 409 for a second one) and linking a number to the phone
 * service's answering machine (the number's id joins or leaves "linkedCallCenterNumberIds" of the
 * phone service's record in "answeringmachines"). Numbers are named by their number in the path.
 */
public final class SecretaryNumbersHandler implements ServiceHandler {

    private static final String NUMBER = "phoneservice/v3/phoneservices/{phoneServiceId}/numbers/{number}";

    @Override
    public void register(Routes routes) {
        routes.post(NUMBER + "/tags", this::addTag);
        routes.delete(NUMBER + "/tags/{tagId}", this::removeTag);
        routes.post(NUMBER + "/answeringmachine", r -> link(r, true));
        routes.put(NUMBER + "/answeringmachine", r -> link(r, false));
    }

    private static JsonObject number(Request r) {
        String ps = r.path("phoneServiceId");
        r.ownPhoneService(ps);
        JsonObject number = r.store().find("secretarynumbers",
                n -> Records.is(n, "phoneServiceId", ps) && Records.is(n, "number", r.path("number")))
                .stream().findFirst().orElse(null);
        if (number == null) throw HttpError.notFound("no number " + r.path("number") + " in phone service " + ps);
        return number;
    }

    private Reply addTag(Request r) {
        JsonObject number = number(r);
        String name = Records.text(r.json(), "name");
        if (name == null || name.trim().isEmpty()) throw HttpError.badRequest("tag name required");
        JsonArray tags = number.has("tags") && number.get("tags").isJsonArray() ? number.getAsJsonArray("tags") : new JsonArray();
        long next = 1;
        for (JsonElement t : tags) {
            JsonObject tag = t.getAsJsonObject();
            if (name.equals(Records.text(tag, "name"))) throw new HttpError(409, "Conflict", "tag " + name + " is set already");
            next = Math.max(next, tag.get("id").getAsLong() + 1);
        }
        JsonObject tag = new JsonObject();
        tag.addProperty("id", next);
        tag.addProperty("name", name);
        tags.add(tag);
        JsonObject change = new JsonObject();
        change.add("tags", tags);
        r.store().patch("secretarynumbers", Records.text(number, "id"), change);
        return Reply.json(tag);
    }

    private Reply removeTag(Request r) {
        JsonObject number = number(r);
        JsonArray kept = new JsonArray();
        boolean found = false;
        if (number.has("tags") && number.get("tags").isJsonArray()) {
            for (JsonElement t : number.getAsJsonArray("tags")) {
                if (Records.is(t.getAsJsonObject(), "id", r.path("tagId"))) found = true;
                else kept.add(t);
            }
        }
        if (!found) throw HttpError.notFound("no tag " + r.path("tagId"));
        JsonObject change = new JsonObject();
        change.add("tags", kept);
        r.store().patch("secretarynumbers", Records.text(number, "id"), change);
        return Reply.empty();
    }

    private Reply link(Request r, boolean linked) {
        JsonObject number = number(r);
        JsonObject machine = r.store().first("answeringmachines", "phoneServiceId", r.path("phoneServiceId"));
        if (machine == null) throw HttpError.notFound("phone service has no answering machine");
        String id = Records.text(number, "id");
        JsonArray ids = new JsonArray();
        if (machine.has("linkedCallCenterNumberIds") && machine.get("linkedCallCenterNumberIds").isJsonArray()) {
            for (JsonElement e : machine.getAsJsonArray("linkedCallCenterNumberIds")) {
                if (!e.getAsString().equals(id)) ids.add(e);
            }
        }
        if (linked) ids.add(id);
        JsonObject change = new JsonObject();
        change.add("linkedCallCenterNumberIds", ids);
        r.store().patch("answeringmachines", Records.text(machine, "id"), change);
        return Reply.json(number);
    }
}
