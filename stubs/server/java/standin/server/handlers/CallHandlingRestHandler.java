package standin.server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for the older client de.miverix.android.callinstruction.rest.CallHandlingRestClient:
 * GET /rs/callhandlings (ticket cookie) answers the excuse phrases the server suggests to the
 * signed-in account, {"list": [{message, type}]}, type being the instruction id the phrase belongs
 * to (records "callhandlingmessages": userAccountId, type, message).
 */
public final class CallHandlingRestHandler implements ServiceHandler {

    @Override
    public void register(Routes routes) {
        routes.add("GET", "rs/callhandlings", Routes.Auth.TICKET, this::getCallHandlings);
    }

    private Reply getCallHandlings(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject m : r.store().where("callhandlingmessages", "userAccountId", r.accountId())) {
            JsonObject item = new JsonObject();
            item.addProperty("message", Records.text(m, "message"));
            item.addProperty("type", Integer.parseInt(Records.text(m, "type")));
            list.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("list", list);
        return Reply.json(body);
    }
}
