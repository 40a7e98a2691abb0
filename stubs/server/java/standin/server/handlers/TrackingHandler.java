package standin.server.handlers;

import com.google.gson.JsonObject;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for the app server's side of the tracking calls of
 * th.co.velravo.rest.service.feedback.FeedbackService (customersupport/v1/tracking): the app's tracked
 * events (TrackingData: function, start, isAgent, properties) of the signed-in account. Records: "tracking".
 */
public final class TrackingHandler implements ServiceHandler {
    public static final String TRACKING = "tracking";

    @Override
    public void register(Routes routes) {
        routes.post("customersupport/v1/tracking", this::track);
        routes.get("customersupport/v1/tracking", this::list);
    }

    /** trackingMessage: body TrackingData of the signed-in account. */
    private Reply track(Request r) {
        JsonObject data = r.json();
        if (Records.text(data, "function") == null || Records.text(data, "function").isEmpty()) {
            throw HttpError.badRequest("no function");
        }
        String userAccountId = Records.text(data, "userAccountId");
        if (userAccountId != null && !"0".equals(userAccountId)) r.requireAccount(userAccountId);
        data.addProperty("userAccountId", r.accountId());
        r.store().insert(TRACKING, data);
        return Reply.empty();
    }

    /** getTrackingMessages: the account's events of ?function. */
    private Reply list(Request r) {
        String function = r.query("function");
        return Reply.json(r.store().find(TRACKING, t -> Records.is(t, "userAccountId", r.accountId())
                && (function == null || Records.is(t, "function", function))));
    }
}
