package standin.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's REST server: the routing table. A route is a method, a path template as the
 * app's Retrofit annotations write it ("phoneservice/v3/phoneservices/{phoneServiceId}/numbers"; a
 * leading "/" and a "?query" part are ignored), who may call it, and the handler. Where several
 * templates match a path, the one with a literal segment earliest wins ("documents/inTrash" before
 * "documents/{documentIds}"). The same method and template twice is refused at start.
 */
public final class Routes {

    /** Who may call a route. */
    public enum Auth {
        /** a bearer token issued to a signed-in account (password or refresh grant) */
        USER,
        /** any bearer token, also a client-credentials one with no account */
        CLIENT,
        /** the older clients' ticket cookie (ca_ticket) from POST /login */
        TICKET,
        /** no credentials */
        NONE
    }

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    static final class Route {
        final String method;
        final String[] segments;
        final Auth auth;
        final Handler handler;
        final String owner;

        Route(String method, String[] segments, Auth auth, Handler handler, String owner) {
            this.method = method;
            this.segments = segments;
            this.auth = auth;
            this.handler = handler;
            this.owner = owner;
        }
    }

    static final class Match {
        final Route route;
        final Map<String, String> vars;

        Match(Route route, Map<String, String> vars) {
            this.route = route;
            this.vars = vars;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private String owner = "";

    void owner(String owner) {
        this.owner = owner;
    }

    public Routes get(String path, Handler h) { return add("GET", path, Auth.USER, h); }
    public Routes post(String path, Handler h) { return add("POST", path, Auth.USER, h); }
    public Routes put(String path, Handler h) { return add("PUT", path, Auth.USER, h); }
    public Routes patch(String path, Handler h) { return add("PATCH", path, Auth.USER, h); }
    public Routes delete(String path, Handler h) { return add("DELETE", path, Auth.USER, h); }

    public Routes add(String method, String path, Auth auth, Handler handler) {
        String[] segments = segments(path);
        for (Route r : routes) {
            if (r.method.equals(method) && String.join("/", r.segments).equals(String.join("/", segments))) {
                throw new IllegalStateException(method + " " + path + " is registered by " + r.owner + " and " + owner
                        + ": serve it once (one path can stand in several services)");
            }
        }
        routes.add(new Route(method, segments, auth, handler, owner));
        return this;
    }

    /** "/a//b/c?x=1" -> [a, b, c] */
    static String[] segments(String path) {
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out.toArray(new String[0]);
    }

    Match match(String method, String path) {
        String[] segs = segments(path);
        Match best = null;
        for (Route r : routes) {
            if (!r.method.equals(method) || r.segments.length != segs.length) continue;
            Map<String, String> vars = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                String t = r.segments[i];
                if (t.startsWith("{") && t.endsWith("}")) {
                    vars.put(t.substring(1, t.length() - 1), URLDecoder.decode(segs[i].replace("+", "%2B"), StandardCharsets.UTF_8));
                } else {
                    ok = t.equals(segs[i]);
                }
            }
            if (ok && (best == null || moreLiteral(r, best.route))) best = new Match(r, vars);
        }
        return best;
    }

    private static boolean moreLiteral(Route a, Route b) {
        for (int i = 0; i < a.segments.length; i++) {
            boolean av = a.segments[i].startsWith("{"), bv = b.segments[i].startsWith("{");
            if (av != bv) return bv;
        }
        return false;
    }
}
