package standin.server.handlers;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;
import standin.server.StandInServer;

/**
 * Stand-in for the account settings calls of th.co.velravo.rest.service.users.UserService (the
 * sign-in reads are UsersHandler's): PATCH of the signed-in account's attributes (e-mail, mobile,
 * telephone password, name, salutation, language; a new e-mail address or mobile number is
 * unconfirmed until verified), and the verification of the recovery e-mail or mobile: a request
 * sends an 8-digit code to it (an SMS lands in records "smsmessages", an e-mail in "mails": what the
 * phone or mailbox would receive; records "verificationcodes" keep the pending code) and the code
 * sent back confirms that address. A wrong code answers {"valid": false}.
 */
public final class UserAccountHandler implements ServiceHandler {

    private static final String[] ATTRIBUTES = {"email", "mobile", "phonePassword", "salutation", "salutationType",
            "firstName", "lastName", "language"};
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(Routes routes) {
        routes.patch("useraccount/v1/useraccounts/{userAccountId}", this::updateAttributes);
        routes.post("bookingmgmt/v2/useraccounts/{userAccountId}/sendverificationcode", this::sendCode);
        routes.post("useraccount/v1/uids/verify", this::verify);
    }

    private Reply updateAttributes(Request r) {
        String id = r.path("userAccountId");
        r.requireAccount(id);
        JsonObject account = r.store().get(StandInServer.ACCOUNTS, id);
        JsonObject body = r.json();
        JsonObject changes = new JsonObject();
        for (String field : ATTRIBUTES) {
            if (body.has(field) && !body.get(field).isJsonNull()) changes.add(field, body.get(field));
        }
        if (changes.has("email") && !changes.get("email").getAsString().equals(Records.text(account, "email"))) {
            changes.addProperty("emailConfirmed", false);
        }
        if (changes.has("mobile") && !changes.get("mobile").getAsString().equals(Records.text(account, "mobile"))) {
            changes.addProperty("mobileConfirmed", false);
        }
        r.store().patch(StandInServer.ACCOUNTS, id, changes);
        return Reply.empty();
    }

    private Reply sendCode(Request r) {
        String id = r.path("userAccountId");
        r.requireAccount(id);
        String type = r.query("verificationType");
        JsonObject account = r.account();
        String target = "SMS".equals(type) ? Records.text(account, "mobile") : "EMAIL".equals(type) ? Records.text(account, "email") : null;
        if (target == null || target.isEmpty()) throw HttpError.badRequest("no " + type + " address to verify");
        String code = String.format("%08d", random.nextInt(100_000_000));
        r.store().delete("verificationcodes", c -> Records.is(c, "userAccountId", id));
        JsonObject pending = new JsonObject();
        pending.addProperty("userAccountId", Integer.parseInt(id));
        pending.addProperty("type", type);
        pending.addProperty("target", target);
        pending.addProperty("code", code);
        r.store().insert("verificationcodes", pending);
        JsonObject message = new JsonObject();
        message.addProperty("to", target);
        message.addProperty("text", "Your verification code: " + code);
        r.store().insert("SMS".equals(type) ? "smsmessages" : "mails", message);
        return Reply.empty();
    }

    private Reply verify(Request r) {
        String id = r.query("userAccountId");
        r.requireAccount(id);
        JsonObject pending = r.store().first("verificationcodes", "userAccountId", id);
        boolean valid = pending != null && Records.is(pending, "code", r.query("code"));
        if (valid) {
            JsonObject account = r.store().get(StandInServer.ACCOUNTS, id);
            String field = "SMS".equals(Records.text(pending, "type")) ? "mobile" : "email";
            if (Records.is(account, field, Records.text(pending, "target"))) {
                JsonObject change = new JsonObject();
                change.addProperty(field + "Confirmed", true);
                r.store().patch(StandInServer.ACCOUNTS, id, change);
            }
            r.store().delete("verificationcodes", c -> Records.is(c, "userAccountId", id));
        }
        JsonObject result = new JsonObject();
        result.addProperty("valid", valid);
        return Reply.json(result);
    }
}
