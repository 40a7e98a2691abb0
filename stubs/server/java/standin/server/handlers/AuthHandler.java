package standin.server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;
import standin.server.StandInServer;
import standin.server.Tokens;

/**
 * Stand-in for the app server's sign-in endpoints, which the app's code calls without a Retrofit service:
 * - the OAuth token endpoint (what IOAuthManager's callers ask for: password grant, refresh, client
 *   credentials) at POST oauth/token, answering the fields of th.co.velravo.rest.model.AccessToken;
 * - the token check at GET or POST oauth/check_token?token=..., answering the fields of
 *   th.co.velravo.rest.model.TokenResult (user_name, active, exp, client_id, subBrand, details);
 * - the older Spring clients' form login, POST /login (AuthenticationExecutor): the body is the ticket,
 *   a JSESSIONID cookie comes with it; the client then sends "Cookie: ca_ticket=...;JSESSIONID=...".
 * Clients (APISettings.clientId/clientSecret) authenticate with HTTP Basic or client_id/client_secret
 * fields and must be in the seed's "oauthclients"; accounts are the seed's "useraccounts".
 */
public final class AuthHandler implements ServiceHandler {
    static final String CLIENTS = "oauthclients";
    static final String DEVICES = "appdevices";

    @Override
    public void register(Routes routes) {
        routes.add("POST", "oauth/token", Routes.Auth.NONE, this::token);
        routes.add("GET", "oauth/check_token", Routes.Auth.NONE, this::checkToken);
        routes.add("POST", "oauth/check_token", Routes.Auth.NONE, this::checkToken);
        routes.add("POST", "login", Routes.Auth.NONE, this::legacyLogin);
    }

    private Reply token(Request r) {
        String client = client(r);
        if (client == null) return oauthError(401, "invalid_client", "Bad client credentials");
        String grantType = param(r, "grant_type");
        if (grantType == null) return oauthError(400, "invalid_request", "Missing grant type");
        switch (grantType) {
            case "password": {
                JsonObject account = account(r, param(r, "username"));
                String password = param(r, "password");
                if (account == null || password == null || !password.equals(Records.text(account, "password"))) {
                    return oauthError(400, "invalid_grant", "Bad credentials");
                }
                String accountId = Records.text(account, "id");
                return tokenReply(r.tokens().issue(client, accountId, appDevice(r, accountId)));
            }
            case "refresh_token": {
                Tokens.Grant old = r.tokens().find(param(r, "refresh_token"));
                // accounts stored before AuthenticateTokenCallback kept the real refresh token hold the access
                // token in its place, so an access token of an account is taken too, for as long as a refresh
                // token would hold
                boolean ok = old != null && old.accountId != null && client.equals(old.clientId)
                        && (old.kind == Tokens.Kind.REFRESH ? old.live()
                            : old.kind == Tokens.Kind.ACCESS
                              && old.expires.plusSeconds(Tokens.REFRESH_SECONDS - Tokens.ACCESS_SECONDS).isAfter(java.time.Instant.now()));
                if (!ok || r.store().get(StandInServer.ACCOUNTS, old.accountId) == null) {
                    return oauthError(400, "invalid_grant", "Invalid refresh token");
                }
                return tokenReply(r.tokens().issue(client, old.accountId, old.appDeviceId));
            }
            case "client_credentials": {
                Tokens.Grant g = r.tokens().issue(client, null, null);
                JsonObject o = new JsonObject();
                o.addProperty("access_token", g.accessToken);
                o.addProperty("token_type", "bearer");
                o.addProperty("expires_in", Tokens.ACCESS_SECONDS);
                o.addProperty("scope", "read write");
                return Reply.json(o);
            }
            default:
                return oauthError(400, "unsupported_grant_type", "Unsupported grant type: " + grantType);
        }
    }

    private Reply checkToken(Request r) {
        if (client(r) == null) return oauthError(401, "invalid_client", "Bad client credentials");
        Tokens.Grant g = r.tokens().find(param(r, "token"));
        if (g == null || g.kind != Tokens.Kind.ACCESS) return oauthError(400, "invalid_token", "Token was not recognised");
        if (!g.live()) return oauthError(400, "invalid_token", "Token has expired");
        JsonObject o = new JsonObject();
        o.addProperty("active", true);
        o.addProperty("exp", g.expires.getEpochSecond());
        o.addProperty("client_id", g.clientId);
        JsonArray scope = new JsonArray();
        scope.add("read");
        scope.add("write");
        o.add("scope", scope);
        JsonObject account = g.accountId == null ? null : r.store().get(StandInServer.ACCOUNTS, g.accountId);
        if (account != null) {
            o.addProperty("user_name", Records.text(account, "username"));
            o.add("subBrand", account.get("subBrand"));
            JsonObject details = new JsonObject();
            details.add("ravId", account.get("ravId"));
            details.add("userAccountId", account.get("id"));
            details.add("languageId", account.get("language"));
            details.add("login", account.get("username"));
            JsonArray services = new JsonArray();
            for (JsonObject ps : r.store().where("phoneservices", "userAccountId", g.accountId)) {
                JsonObject d = new JsonObject();
                d.add("phoneServiceId", ps.get("id"));
                d.add("brandId", ps.get("brandId"));
                d.add("contractId", ps.get("contractId"));
                services.add(d);
            }
            details.add("phoneServiceData", services);
            o.add("details", details);
        }
        return Reply.json(o);
    }

    private Reply legacyLogin(Request r) {
        JsonObject account = account(r, r.form("username"));
        String password = r.form("password");
        if (account == null || password == null || !password.equals(Records.text(account, "password"))) {
            return Reply.text(401, "Bad credentials");
        }
        Tokens.Grant ticket = r.tokens().ticket(Records.text(account, "id"));
        return Reply.text(200, ticket.value).header("Set-Cookie", "JSESSIONID=" + UUID.randomUUID().toString().replace("-", "") + "; Path=/; HttpOnly");
    }

    /** The account whose username or email this is (either in any case), or null. */
    private static JsonObject account(Request r, String login) {
        if (login == null || login.isBlank()) return null;
        for (JsonObject a : r.store().list(StandInServer.ACCOUNTS)) {
            if (login.equalsIgnoreCase(Records.text(a, "username")) || login.equalsIgnoreCase(Records.text(a, "email"))) return a;
        }
        return null;
    }

    /** The client id when Basic auth or the client_id/client_secret fields name a seeded client, else null. */
    private static String client(Request r) {
        String id = param(r, "client_id"), secret = param(r, "client_secret");
        String auth = r.header("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Basic ", 0, 6)) {
            String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = pair.indexOf(':');
            if (colon > 0) {
                id = pair.substring(0, colon);
                secret = pair.substring(colon + 1);
            }
        }
        JsonObject c = id == null ? null : r.store().get(CLIENTS, id);
        return c != null && secret != null && secret.equals(Records.text(c, "secret")) ? id : null;
    }

    /** The device the app signs in from (LoginFormData's device id), kept per account with the other fields of its form. */
    private static String appDevice(Request r, String accountId) {
        String deviceId = param(r, "device_id");
        if (deviceId != null) {
            for (JsonObject d : r.store().where(DEVICES, "userAccountId", accountId)) {
                if (deviceId.equals(Records.text(d, "deviceId"))) return Records.text(d, "appDeviceId");
            }
        }
        JsonObject d = new JsonObject();
        for (String f : r.formFields()) {
            if (!List.of("grant_type", "username", "password", "client_id", "client_secret").contains(f)) d.addProperty(f, r.form(f));
        }
        d.addProperty("userAccountId", accountId);
        d.addProperty("deviceId", deviceId);
        d.addProperty("appDeviceId", UUID.randomUUID().toString());
        return Records.text(r.store().insert(DEVICES, d), "appDeviceId");
    }

    private static Reply tokenReply(Tokens.Grant refresh) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", refresh.accessToken);
        o.addProperty("token_type", "bearer");
        o.addProperty("refresh_token", refresh.value);
        o.addProperty("expires_in", Tokens.ACCESS_SECONDS);
        o.addProperty("scope", "read write");
        o.addProperty("app_device_id", refresh.appDeviceId);
        return Reply.json(o);
    }

    /** A form field of the body, else a query parameter of the same name. */
    private static String param(Request r, String name) {
        String v = "POST".equals(r.method) ? r.form(name) : null;
        return v != null ? v : r.query(name);
    }

    private static Reply oauthError(int status, String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return Reply.json(status, o);
    }
}
