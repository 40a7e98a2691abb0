package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's REST server: one call as a handler sees it: path variables, query parameters,
 * headers, body, and the caller (the account or client whose token or ticket came with it).
 */
public final class Request {
    public final String method;
    public final String path;
    private final Map<String, String> vars;
    private final Map<String, List<String>> query;
    private final Map<String, List<String>> headers;
    private final byte[] body;
    private final StandInServer server;
    final Tokens.Grant grant;

    Request(String method, String path, String rawQuery, Map<String, List<String>> headers, byte[] body,
            Map<String, String> vars, StandInServer server, Tokens.Grant grant) {
        this.method = method;
        this.path = path;
        this.query = decodeForm(rawQuery);
        this.headers = headers;
        this.body = body;
        this.vars = vars;
        this.server = server;
        this.grant = grant;
    }

    public Store store() {
        return server.store();
    }

    public Tokens tokens() {
        return server.tokens();
    }

    /** A {variable} of the route's path. */
    public String path(String name) {
        return vars.get(name);
    }

    /** The first value of a query parameter, or null. */
    public String query(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** Every value of a repeated query parameter (e.g. documentType=A&documentType=B). */
    public List<String> queries(String name) {
        return query.getOrDefault(name, Collections.emptyList());
    }

    public Integer queryInt(String name) {
        String v = query(name);
        return v == null || v.isBlank() ? null : Integer.valueOf(v.trim());
    }

    /** A header (name in any case), or null. */
    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
        }
        return null;
    }

    public byte[] bytes() {
        return body;
    }

    public String body() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as JSON (400 when it is none). */
    public JsonElement jsonBody() {
        try {
            return JsonParser.parseString(body());
        } catch (RuntimeException e) {
            throw HttpError.badRequest("body is not JSON: " + e.getMessage());
        }
    }

    /** The body as a JSON object (400 when it is none). */
    public JsonObject json() {
        JsonElement e = jsonBody();
        if (!e.isJsonObject()) throw HttpError.badRequest("body is not a JSON object");
        return e.getAsJsonObject();
    }

    /** The first value of a field of a form body (application/x-www-form-urlencoded), or null. */
    public String form(String name) {
        List<String> v = decodeForm(body()).get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** The field names of a form body. */
    public java.util.Set<String> formFields() {
        return decodeForm(body()).keySet();
    }

    /** The signed-in account's id (401 for a call that carries none, e.g. a client-credentials token). */
    public String accountId() {
        if (grant == null || grant.accountId == null) throw new HttpError(401, "Unauthorized", "no signed-in account");
        return grant.accountId;
    }

    /** The signed-in account's record as stored now (without its password). */
    public JsonObject account() {
        JsonObject a = store().get(StandInServer.ACCOUNTS, accountId());
        if (a == null) throw new HttpError(401, "Unauthorized", "the account is gone");
        return Records.without(a, "password");
    }

    /** 403 unless the id is the signed-in account's. */
    public void requireAccount(Object userAccountId) {
        if (!accountId().equals(String.valueOf(userAccountId))) {
            throw HttpError.forbidden("account " + userAccountId + " is not the signed-in account");
        }
    }

    /** The phone service with this id when it belongs to the signed-in account: 404 or 403 otherwise. */
    public JsonObject ownPhoneService(Object phoneServiceId) {
        JsonObject ps = store().get("phoneservices", phoneServiceId);
        if (ps == null) throw HttpError.notFound("no phone service " + phoneServiceId);
        requireAccount(Records.text(ps, "userAccountId"));
        return ps;
    }

    static Map<String, List<String>> decodeForm(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }
}
