package standin.server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for th.co.velravo.rest.client.settings.callscenario.data.source.remote.CallScenarioTemplateService:
 * the call reason templates a phone service can pick from (records "callreasontemplates": id, name,
 * industry, type, sort, callReasonPreview), and taking a template over: its preview call reasons
 * become call reasons of the phone service (records "callreasons", after the existing ones) with
 * their form fields (records "formfields"), and the call reasons that carried the template's id as
 * templateId no longer do.
 */
public final class CallScenarioTemplateHandler implements ServiceHandler {

    private static final String TEMPLATES = "callreasontemplates";

    @Override
    public void register(Routes routes) {
        routes.get("phoneservice/v3/phoneservices/{phoneServiceId}/callreasontemplates", this::list);
        routes.get("phoneservice/v3/phoneservices/{phoneServiceId}/callreasontemplates/selectable", this::list);
        routes.put("phoneservice/v3/phoneservices/{phoneServiceId}/callreasontemplates/{templateId}", this::link);
        routes.post("phoneservice/v3/phoneservices/{phoneServiceId}/callreasontemplates/{templateId}", this::create);
    }

    private Reply list(Request r) {
        r.ownPhoneService(r.path("phoneServiceId"));
        return Reply.json(r.store().list(TEMPLATES));
    }

    private JsonObject template(Request r) {
        r.ownPhoneService(r.path("phoneServiceId"));
        JsonObject template = r.store().get(TEMPLATES, r.path("templateId"));
        if (template == null) throw HttpError.notFound("no template " + r.path("templateId"));
        return template;
    }

    /** Notes the template as the phone service's and answers it. */
    private Reply link(Request r) {
        JsonObject template = template(r);
        JsonObject change = new JsonObject();
        change.addProperty("phoneServiceId", Integer.parseInt(r.path("phoneServiceId")));
        return Reply.json(r.store().patch(TEMPLATES, Records.text(template, "id"), change));
    }

    private Reply create(Request r) {
        JsonObject template = template(r);
        String ps = r.path("phoneServiceId");
        String templateId = Records.text(template, "id");
        List<JsonObject> existing = r.store().where("callreasons", "phoneServiceId", ps);
        for (JsonObject reason : existing) {
            if (Records.is(reason, "templateId", templateId)) {
                JsonObject change = new JsonObject();
                change.add("templateId", com.google.gson.JsonNull.INSTANCE);
                r.store().patch("callreasons", Records.text(reason, "id"), change);
            }
        }
        JsonArray reasons = new JsonArray();
        JsonArray fields = new JsonArray();
        int sort = existing.size();
        JsonElement preview = template.get("callReasonPreview");
        if (preview != null && preview.isJsonArray()) {
            for (JsonElement e : preview.getAsJsonArray()) {
                JsonObject reason = e.getAsJsonObject().deepCopy();
                reason.remove("id");
                reason.remove("templateId");
                reason.addProperty("phoneServiceId", Integer.parseInt(ps));
                reason.addProperty("sort", ++sort);
                JsonArray ownFields = new JsonArray();
                JsonElement list = reason.get("formFieldList");
                if (list != null && list.isJsonArray()) {
                    for (JsonElement f : list.getAsJsonArray()) {
                        JsonObject field = f.getAsJsonObject().deepCopy();
                        field.remove("id");
                        field.addProperty("phoneServiceId", Integer.parseInt(ps));
                        JsonObject stored = r.store().insert("formfields", field);
                        ownFields.add(stored);
                        fields.add(stored);
                    }
                }
                reason.add("formFieldList", ownFields);
                reasons.add(r.store().insert("callreasons", reason));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("newlyCreatedCallReasons", reasons);
        answer.add("newlyCreatedFormFields", fields);
        return Reply.json(answer);
    }
}
