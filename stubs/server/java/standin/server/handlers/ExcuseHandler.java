package standin.server.handlers;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for th.co.velravo.rest.service.excuse.ExcuseService: the suggested excuse phrases of a
 * language (records "excusesuggestions": languageId, key, excuse; answered as one JSON object key
 * to phrase) and the phrases a phone service used most (records "frequentexcuses": phoneServiceId,
 * excuse, usageCount, lastUsed), most used first.
 */
public final class ExcuseHandler implements ServiceHandler {

    @Override
    public void register(Routes routes) {
        routes.get("phoneservice/v3/phoneservices/excuses", this::getExcuses);
        routes.get("calendar/v1/callhandlingcalendars/frequentexcuses", this::getFrequentExcuses);
    }

    private Reply getExcuses(Request r) {
        r.accountId();
        JsonObject phrases = new JsonObject();
        for (JsonObject e : r.store().where("excusesuggestions", "languageId", r.query("languageId"))) {
            phrases.addProperty(Records.text(e, "key"), Records.text(e, "excuse"));
        }
        return Reply.json(phrases);
    }

    private Reply getFrequentExcuses(Request r) {
        String phoneServiceId = r.query("phoneServiceId");
        r.ownPhoneService(phoneServiceId);
        List<JsonObject> list = new ArrayList<>(r.store().where("frequentexcuses", "phoneServiceId", phoneServiceId));
        list.sort(Comparator.comparingInt((JsonObject e) -> Integer.parseInt(Records.text(e, "usageCount"))).reversed());
        return Reply.json(list);
    }
}
