package standin.server.handlers;

import com.google.gson.JsonObject;

import standin.server.HttpError;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for th.co.velravo.rest.service.flutter.FlutterService: the answer of an account to a chat
 * forwarded to it (accepted or declined), kept in "chatforwardresponses".
 */
public final class FlutterHandler implements ServiceHandler {
    @Override
    public void register(Routes routes) {
        routes.post("chat-api/v1/chats/{chatId}/forwardresponse", this::forwardResponse);
    }

    private Reply forwardResponse(Request r) {
        JsonObject body = r.json();
        if (!body.has("accepted")) throw HttpError.badRequest("accepted is required");
        JsonObject record = new JsonObject();
        record.addProperty("chatId", r.path("chatId"));
        record.addProperty("userAccountId", r.accountId());
        record.add("accepted", body.get("accepted"));
        r.store().insert("chatforwardresponses", record);
        return Reply.empty();
    }
}
