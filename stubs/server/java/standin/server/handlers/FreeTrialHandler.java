package standin.server.handlers;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.UUID;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for the free-trial sign-up of th.co.velravo.rest.service.livetest.LiveTestService
 * ("rest/free-trial", called before any sign-in). A request without a verification key starts a
 * sign-up: the code goes by SMS to the mobile number (records "smsmessages") and the answer carries
 * the hash that names the sign-up (records "freetrialrequests"). The request with the hash and the
 * code from the SMS creates the trial customer: its account (the first name is its user name, as
 * the app signs in with it), a secretary phone service with a number, and a 14-day TRIAL timeframe.
 * A name or e-mail address already in use is refused with 409, a wrong code with 400.
 */
public final class FreeTrialHandler implements ServiceHandler {
    private static final int TRIAL_DAYS = 14;
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(Routes routes) {
        routes.add("POST", "rest/free-trial", Routes.Auth.NONE, this::freeTrial);
    }

    private Reply freeTrial(Request r) {
        JsonObject request = r.json();
        String key = Records.text(request, "verification_key");
        return key == null || key.isEmpty() ? startSignUp(r, request) : verify(r, request, key);
    }

    private Reply startSignUp(Request r, JsonObject request) {
        for (String field : new String[]{"account_name", "first_name", "last_name", "email", "mobile_number_c", "password"}) {
            String value = Records.text(request, field);
            if (value == null || value.trim().isEmpty()) throw HttpError.badRequest(field + " is missing");
        }
        if (r.store().first("useraccounts", "username", Records.text(request, "first_name")) != null
                || r.store().first("useraccounts", "email", Records.text(request, "email")) != null) {
            throw new HttpError(409, "Conflict", "An account with this name or e-mail address already exists");
        }
        String code = String.format("%04d", random.nextInt(10000));
        String hash = UUID.randomUUID().toString();
        JsonObject pending = new JsonObject();
        pending.addProperty("hash", hash);
        pending.addProperty("code", code);
        pending.add("request", request);
        r.store().insert("freetrialrequests", pending);
        JsonObject sms = new JsonObject();
        sms.addProperty("to", Records.text(request, "mobile_number_c"));
        sms.addProperty("text", "Your verification code: " + code);
        r.store().insert("smsmessages", sms);
        JsonObject data = new JsonObject();
        data.addProperty("verification_hash", hash);
        return Reply.json(answer(data));
    }

    private Reply verify(Request r, JsonObject request, String key) {
        JsonObject pending = r.store().first("freetrialrequests", "hash", Records.text(request, "verification_hash"));
        if (pending == null) throw HttpError.badRequest("no sign-up with this verification hash");
        if (!key.equals(Records.text(pending, "code"))) throw HttpError.badRequest("The verification code is wrong");
        JsonObject signUp = pending.getAsJsonObject("request");
        r.store().delete("freetrialrequests", Records.text(pending, "id"));

        JsonObject account = new JsonObject();
        account.addProperty("username", Records.text(signUp, "first_name"));
        account.addProperty("password", Records.text(signUp, "password"));
        account.addProperty("email", Records.text(signUp, "email"));
        account.addProperty("salutation", Records.text(signUp, "salutation"));
        account.addProperty("firstName", Records.text(signUp, "first_name"));
        account.addProperty("lastName", Records.text(signUp, "last_name"));
        account.addProperty("mobile", Records.text(signUp, "mobile_number_c"));
        account.addProperty("company", Records.text(signUp, "account_name"));
        account.addProperty("status", "aktiv");
        account.addProperty("language", 1);
        account.addProperty("emailConfirmed", false);
        account.addProperty("mobileConfirmed", true);
        account.addProperty("subBrand", "standard");
        account = r.store().insert("useraccounts", account);
        String accountId = Records.text(account, "id");
        JsonObject customer = new JsonObject();
        customer.addProperty("customerId", 5000 + Integer.parseInt(accountId));
        r.store().patch("useraccounts", accountId, customer);

        JsonObject phoneService = new JsonObject();
        phoneService.addProperty("userAccountId", Integer.valueOf(accountId));
        phoneService.add("customerId", customer.get("customerId"));
        phoneService.addProperty("brandId", 1);
        phoneService.addProperty("type", "SECRETARY");
        phoneService.addProperty("greeting", Records.text(signUp, "greeting_c"));
        phoneService.addProperty("timezone", "Europe/Berlin");
        phoneService.addProperty("language", 1);
        phoneService.addProperty("callnoteForwardingType", "TAKEN_NOTES");
        String phoneServiceId = Records.text(r.store().insert("phoneservices", phoneService), "id");

        String number = "+4989" + String.format("%07d", random.nextInt(10_000_000));
        JsonObject secretaryNumber = new JsonObject();
        secretaryNumber.addProperty("phoneServiceId", Integer.valueOf(phoneServiceId));
        secretaryNumber.addProperty("number", number);
        secretaryNumber.addProperty("type", "SECRETARY");
        secretaryNumber.addProperty("suffix", "0");
        r.store().insert("secretarynumbers", secretaryNumber);

        JsonObject timeframe = new JsonObject();
        timeframe.addProperty("phoneServiceId", Integer.valueOf(phoneServiceId));
        timeframe.addProperty("startDate", LocalDate.now().toString());
        timeframe.addProperty("endDate", LocalDate.now().plusDays(TRIAL_DAYS).toString());
        timeframe.addProperty("level", "TRIAL");
        r.store().insert("timeframes", timeframe);

        JsonObject data = new JsonObject();
        data.addProperty("customerType", "TRIAL");
        data.addProperty("displayNumber", number);
        data.add("password", JsonNull.INSTANCE);
        data.addProperty("number", number);
        return Reply.json(answer(data));
    }

    private static JsonObject answer(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "success");
        answer.addProperty("message", "");
        answer.add("data", data);
        return answer;
    }
}
