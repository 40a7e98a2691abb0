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
 * Stand-in for the onboarding assistant calls of th.co.velravo.rest.service.onboarding.OnboardingAssistantService:
 * the signed-in account's assistant (records "onboardingassistants", one per account, its modules
 * and their sub-modules with their status) and the status change of modules or sub-modules by id.
 * Scores follow the statuses: a sub-module scores 100 when COMPLETED, a module the share of its
 * completed sub-modules (a module is COMPLETED when all are), the assistant the mean of its modules.
 */
public final class OnboardingAssistantHandler implements ServiceHandler {
    @Override
    public void register(Routes routes) {
        routes.get("useraccount/v1/onboardingassistants", this::getAssistant);
        routes.patch("useraccount/v1/onboardingassistants/modules", this::updateModules);
    }

    private Reply getAssistant(Request r) {
        String accountId = r.query("userAccountId");
        r.requireAccount(accountId);
        return Reply.json(withScores(assistantOf(r, accountId)));
    }

    private Reply updateModules(Request r) {
        JsonObject assistant = assistantOf(r, r.accountId());
        JsonElement body = r.jsonBody();
        if (body == null || !body.isJsonArray()) throw HttpError.badRequest("a list of module changes is expected");
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject change = e.getAsJsonObject();
            String moduleId = Records.text(change, "moduleId");
            String status = Records.text(change.getAsJsonObject("patchedAttributes"), "status");
            if (!"COMPLETED".equals(status) && !"INCOMPLETE".equals(status)) throw HttpError.badRequest("unknown status " + status);
            JsonObject target = findModule(assistant, moduleId);
            if (target == null) throw HttpError.notFound("no module " + moduleId + " in this account's assistant");
            target.addProperty("status", status);
            if (target.has("modules")) {
                for (JsonElement sub : target.getAsJsonArray("modules")) sub.getAsJsonObject().addProperty("status", status);
            }
        }
        JsonObject changes = new JsonObject();
        changes.add("modules", assistant.get("modules"));
        r.store().patch("onboardingassistants", Records.text(assistant, "id"), changes);
        return Reply.json(withScores(assistant));
    }

    private JsonObject assistantOf(Request r, String accountId) {
        JsonObject assistant = r.store().first("onboardingassistants", "userAccountId", accountId);
        if (assistant == null) throw HttpError.notFound("no onboarding assistant for account " + accountId);
        return assistant;
    }

    /** The module or sub-module with this id. */
    private static JsonObject findModule(JsonObject assistant, String id) {
        for (JsonElement m : assistant.getAsJsonArray("modules")) {
            JsonObject module = m.getAsJsonObject();
            if (Records.is(module, "id", id)) return module;
            if (!module.has("modules")) continue;
            for (JsonElement s : module.getAsJsonArray("modules")) {
                if (Records.is(s.getAsJsonObject(), "id", id)) return s.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject withScores(JsonObject stored) {
        JsonObject assistant = Records.without(stored, "id");
        JsonArray modules = assistant.getAsJsonArray("modules");
        int total = 0;
        for (JsonElement m : modules) {
            JsonObject module = m.getAsJsonObject();
            JsonArray subs = module.has("modules") ? module.getAsJsonArray("modules") : new JsonArray();
            int done = 0;
            for (JsonElement s : subs) {
                JsonObject sub = s.getAsJsonObject();
                boolean completed = "COMPLETED".equals(Records.text(sub, "status"));
                sub.addProperty("score", completed ? 100 : 0);
                if (completed) done++;
            }
            if (subs.size() > 0) module.addProperty("status", done == subs.size() ? "COMPLETED" : "INCOMPLETE");
            int score = subs.size() > 0 ? done * 100 / subs.size() : ("COMPLETED".equals(Records.text(module, "status")) ? 100 : 0);
            module.addProperty("score", score);
            total += score;
        }
        assistant.addProperty("score", modules.size() > 0 ? total / modules.size() : 0);
        return assistant;
    }
}
