package standin.server;

import java.time.Instant;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's REST server: the tokens it has issued. OAuth access and refresh tokens
 * (for an account, or for a client alone under client credentials) and the older clients' login tickets.
 * Nothing is issued that the token endpoint or POST /login did not check first.
 */
public final class Tokens {
    public static final long ACCESS_SECONDS = 3600;
    public static final long REFRESH_SECONDS = 30L * 24 * 3600;

    public enum Kind { ACCESS, REFRESH, TICKET }

    /** One issued token: whose it is and until when it holds. */
    public static final class Grant {
        public final String value;
        public final Kind kind;
        public final String clientId;
        /** the account's id, null for a client-credentials token */
        public final String accountId;
        public final String appDeviceId;
        public final Instant expires;
        /** the access token issued together with this refresh token (or this one for an access token) */
        public final String accessToken;

        Grant(String value, Kind kind, String clientId, String accountId, String appDeviceId, Instant expires, String accessToken) {
            this.value = value;
            this.kind = kind;
            this.clientId = clientId;
            this.accountId = accountId;
            this.appDeviceId = appDeviceId;
            this.expires = expires;
            this.accessToken = accessToken;
        }

        public boolean live() {
            return Instant.now().isBefore(expires);
        }
    }

    private final Map<String, Grant> grants = new ConcurrentHashMap<>();

    /** A new access token and its refresh token; returns the refresh grant (its accessToken names the access token). */
    public Grant issue(String clientId, String accountId, String appDeviceId) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        Instant now = Instant.now();
        grants.put(access, new Grant(access, Kind.ACCESS, clientId, accountId, appDeviceId, now.plusSeconds(ACCESS_SECONDS), access));
        Grant r = new Grant(refresh, Kind.REFRESH, clientId, accountId, appDeviceId, now.plusSeconds(REFRESH_SECONDS), access);
        grants.put(refresh, r);
        return r;
    }

    /** A new login ticket of the older clients for this account. */
    public Grant ticket(String accountId) {
        String value = "TGT-" + UUID.randomUUID();
        Grant g = new Grant(value, Kind.TICKET, null, accountId, null, Instant.now().plusSeconds(ACCESS_SECONDS * 8), null);
        grants.put(value, g);
        return g;
    }

    /** The grant of this token value, live or not, or null when this server never issued it. */
    public Grant find(String value) {
        return value == null ? null : grants.get(value);
    }

    /** The grant when the value is a live token of this kind, else null. */
    public Grant valid(String value, Kind kind) {
        Grant g = find(value);
        return g != null && g.kind == kind && g.live() ? g : null;
    }
}
