package standin.server.handlers;

import com.google.gson.JsonObject;

import java.util.List;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for the app server's side of th.co.velravo.rest.service.incomingcall.IncomingCallService
 * (and CallIdentificationService, the same call): the call a secretary is handling right now and
 * putting through. Records "ongoingcalls": the call note fields of the app's ForwardDestination
 * model (id, caller, callerName, shortContent, content, ...) plus phoneServiceId and
 * forwardDestination, the number the call is put through to. The secretary's side writes them; the
 * app asks with the numbers it shows the preview for and gets the newest matching call, or 404.
 */
public final class IncomingCallHandler implements ServiceHandler {

    static final String ONGOING_CALLS = "ongoingcalls";

    @Override
    public void register(Routes routes) {
        routes.get("phoneservice/v3/phoneservices/{phoneServiceId}/callnotes/ongoing", this::getOngoingCall);
    }

    private Reply getOngoingCall(Request r) {
        String ps = Records.text(r.ownPhoneService(r.path("phoneServiceId")), "id");
        List<String> destinations = r.queries("forwardDestinations");
        List<JsonObject> calls = r.store().find(ONGOING_CALLS, c -> Records.is(c, "phoneServiceId", ps)
                && destinations.contains(Records.text(c, "forwardDestination")));
        if (calls.isEmpty()) throw HttpError.notFound("no call is being put through to " + destinations);
        return Reply.json(Records.without(calls.get(calls.size() - 1), "forwardDestination"));
    }
}
