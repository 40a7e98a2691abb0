package standin.server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for the feature calls of th.co.velravo.rest.service.users.UserService (the navigation
 * drawer, the dashboard cards and the Flutter chat ask for them): the names of the features an
 * account may see (records "visiblefeatures": userAccountId, name) and the features with their
 * usage limits ("userfeatures": userAccountId, name, maxAllowedToAdd). A plan's features are what
 * the records say.
 */
public final class VisibleFeaturesHandler implements ServiceHandler {
    @Override
    public void register(Routes routes) {
        routes.get("useraccount/v1/useraccounts/{userAccountId}/visiblefeatures", this::getVisibleFeatures);
        routes.get("useraccount/v1/useraccounts/{userAccountId}/features", this::getFeatures);
    }

    private Reply getVisibleFeatures(Request r) {
        String id = r.path("userAccountId");
        r.requireAccount(id);
        JsonArray names = new JsonArray();
        for (JsonObject f : r.store().where("visiblefeatures", "userAccountId", id)) names.add(Records.text(f, "name"));
        return Reply.json(names);
    }

    private Reply getFeatures(Request r) {
        String id = r.path("userAccountId");
        r.requireAccount(id);
        return Reply.json(r.store().where("userfeatures", "userAccountId", id));
    }
}
