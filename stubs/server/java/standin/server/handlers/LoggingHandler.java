package standin.server.handlers;

import com.google.gson.JsonObject;

import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for the app server's side of th.co.velravo.rest.service.logging.LoggingService.logMessage
 * (customersupport/v1/logmessage): the app's reports of failed calls (LoggingBody: _userId, host, method,
 * _requestedUrl, short_message, full_message, ...). Records: "logmessages".
 */
public final class LoggingHandler implements ServiceHandler {
    public static final String LOG_MESSAGES = "logmessages";

    @Override
    public void register(Routes routes) {
        routes.post("customersupport/v1/logmessage", this::logMessage);
    }

    private Reply logMessage(Request r) {
        JsonObject body = r.json();
        String userId = Records.text(body, "_userId");
        if (userId != null) r.requireAccount(userId);
        r.store().insert(LOG_MESSAGES, body);
        return Reply.empty();
    }
}
