package standin.server.handlers;

import com.google.gson.JsonObject;

import java.util.UUID;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for th.co.velravo.rest.service.referral.ReferralService: the referral code an account
 * hands out (created on its first request, the same one afterwards; records "referrals") and the
 * update of a referral by its code when the app was opened from it, before any sign-in, so without
 * credentials (a code never seen is created).
 */
public final class ReferralHandler implements ServiceHandler {
    @Override
    public void register(Routes routes) {
        routes.post("useraccount/v1/referrals", this::createReferral);
        routes.add("PATCH", "useraccount/v1/referrals/codes/{referralCode}", Routes.Auth.NONE, this::updateReferral);
    }

    private Reply createReferral(Request r) {
        JsonObject body = r.json();
        String accountId = body.has("referrerUserAccountId") ? Records.text(body, "referrerUserAccountId") : r.accountId();
        r.requireAccount(accountId);
        JsonObject existing = r.store().first("referrals", "referrerUserAccountId", accountId);
        if (existing != null) return Reply.json(existing);
        JsonObject referral = new JsonObject();
        referral.addProperty("referrerUserAccountId", Integer.valueOf(accountId));
        referral.addProperty("code", UUID.randomUUID().toString().substring(0, 8).toUpperCase());
        referral.addProperty("issuedTime", java.time.LocalDateTime.now().withNano(0).toString());
        JsonObject account = r.account();
        referral.addProperty("referrerDescription", Records.text(account, "firstName") + " " + Records.text(account, "lastName"));
        return Reply.json(r.store().insert("referrals", referral));
    }

    private Reply updateReferral(Request r) {
        String code = r.path("referralCode");
        if (code == null || code.isEmpty()) throw HttpError.badRequest("referral code missing");
        JsonObject changes = r.json();
        changes.remove("id");
        changes.addProperty("code", code);
        JsonObject existing = r.store().first("referrals", "code", code);
        if (existing == null) return Reply.json(r.store().insert("referrals", changes));
        return Reply.json(r.store().patch("referrals", Records.text(existing, "id"), changes));
    }
}
