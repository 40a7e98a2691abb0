package standin.server.handlers;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for th.co.velravo.rest.service.calendar.CalendarOAuthService: linking a Google or
 * Office 365 calendar account. The providers of a brand are records "providers" (id, brandId,
 * name, authorizationUrl). oauth/url opens a sign-in (records "oauthstates": id = the state token,
 * userAccountId, providerId, result IN_PROGRESS) and answers the provider's sign-in page with the
 * state and this server's callback as redirect_uri. The provider's page is an outside service and
 * is not rebuilt: after a sign-in it sends the browser to oauth/callback?state=..&code=.., where
 * this server, as the real one would ask the provider's API, reads the signed-in account from
 * records "provideraccounts" (providerId, code, emailAddress, alias, calendars) and links it as a
 * calendar account (result SUCCESS, or ALREADY_LINKED when that address is linked already).
 */
public final class CalendarOAuthHandler implements ServiceHandler {

    static final String STATES = "oauthstates";

    @Override
    public void register(Routes routes) {
        routes.get("calendar/v1/providers", this::getProviders);
        routes.post("calendar/v1/oauth/url", this::createOAuthUrl);
        routes.get("calendar/v1/oauth/statetoken/{stateToken}", this::getStateTokenResult);
        routes.add("GET", "calendar/v1/oauth/callback", Routes.Auth.NONE, this::callback);
    }

    private Reply getProviders(Request r) {
        r.accountId();
        return Reply.json(r.store().where("providers", "brandId", r.query("brandId")));
    }

    private Reply createOAuthUrl(Request r) {
        JsonObject body = r.json();
        String userAccountId = Records.text(body, "userAccountId");
        r.requireAccount(userAccountId);
        JsonObject provider = r.store().get("providers", Records.text(body, "id"));
        if (provider == null) throw HttpError.notFound("no provider " + Records.text(body, "id"));
        String stateToken = UUID.randomUUID().toString();
        JsonObject state = new JsonObject();
        state.addProperty("id", stateToken);
        state.addProperty("userAccountId", Integer.valueOf(userAccountId));
        state.add("providerId", provider.get("id"));
        state.addProperty("result", "IN_PROGRESS");
        r.store().insert(STATES, state);
        String host = r.header("Host");
        String callback = "http://" + (host == null ? "localhost" : host) + "/calendar/v1/oauth/callback";
        JsonObject info = new JsonObject();
        info.addProperty("url", Records.text(provider, "authorizationUrl") + "?state=" + stateToken
                + "&redirect_uri=" + URLEncoder.encode(callback, StandardCharsets.UTF_8));
        info.addProperty("stateToken", stateToken);
        return Reply.json(info);
    }

    private Reply getStateTokenResult(Request r) {
        JsonObject state = r.store().get(STATES, r.path("stateToken"));
        if (state == null) throw HttpError.notFound("no sign-in " + r.path("stateToken"));
        r.requireAccount(Records.text(state, "userAccountId"));
        JsonObject result = new JsonObject();
        result.add("result", state.get("result"));
        if (state.has("calendarAccountId")) result.add("calendarAccountId", state.get("calendarAccountId"));
        return Reply.json(result);
    }

    private Reply callback(Request r) {
        JsonObject state = r.store().get(STATES, r.query("state"));
        if (state == null) throw HttpError.badRequest("unknown state");
        String providerId = Records.text(state, "providerId");
        JsonObject signedIn = null;
        for (JsonObject a : r.store().where("provideraccounts", "providerId", providerId)) {
            if (Records.is(a, "code", r.query("code"))) signedIn = a;
        }
        if (signedIn == null) throw HttpError.badRequest("the provider refused the code");
        String userAccountId = Records.text(state, "userAccountId");
        JsonObject patch = new JsonObject();
        for (JsonObject linked : r.store().where(CalendarHandler.ACCOUNTS, "userAccountId", userAccountId)) {
            if (Records.is(linked, "emailAddress", Records.text(signedIn, "emailAddress"))) {
                patch.addProperty("result", "ALREADY_LINKED");
                patch.add("calendarAccountId", linked.get("id"));
            }
        }
        if (!patch.has("result")) {
            JsonObject account = new JsonObject();
            account.addProperty("userAccountId", Integer.valueOf(userAccountId));
            account.add("type", r.store().get("providers", providerId).get("name"));
            account.add("alias", signedIn.get("alias"));
            account.add("emailAddress", signedIn.get("emailAddress"));
            account.addProperty("status", "ACTIVE");
            account.add("calendars", signedIn.get("calendars").deepCopy());
            JsonObject stored = r.store().insert(CalendarHandler.ACCOUNTS, account);
            patch.addProperty("result", "SUCCESS");
            patch.add("calendarAccountId", stored.get("id"));
        }
        r.store().patch(STATES, Records.text(state, "id"), patch);
        return Reply.text(200, "The calendar account is linked. You can return to the app.");
    }
}
