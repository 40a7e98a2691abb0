package standin.server.handlers;

import com.google.gson.JsonArray;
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
 * the app signs in with it), a secretary phone service with a number, a 14-day TRIAL timeframe and
 * its onboarding assistant (records "onboardingassistants", shaped as the seed's: the welcome
 * wizard's three modules, the upgrade to a contract and the other set-up modules, all open).
 * A name or e-mail address already in use is refused with 409, a wrong code with 400.
 */
public final class FreeTrialHandler implements ServiceHandler {
    private static final int TRIAL_DAYS = 14;
    /** The new trial's assistant: each module's name, then its sub-modules; the first three show on the welcome wizard. */
    private static final String[][] TRIAL_MODULES = {
        {"OAM_WELCOME_ON_BOARD", "OAM_MAKE_FIRST_CALL"},
        {"OAM_FORWARDING_CALLS_TO_US", "OAM_HOW_TO_SETUP_FORWARDING"},
        {"OAM_SECRETARY_PROFILE", "OAM_GREETING", "OAM_DEFAULT_INSTRUCTION"},
        {"OAM_FREE_TRIAL_TO_LIVE", "OAM_TARIFF_PLANS", "OAM_COMPANY_INFORMATION", "OAM_INVOICE_DATA", "OAM_PAYMENT_DATA", "OAM_CHECKOUT"},
        {"OAM_HOW_TO_NOTIFY_YOU", "OAM_PUSH_NOTIFICATIONS", "OAM_GENERAL_NOTIFICATIONS"},
        {"OAM_FORWARDING_CALLS_TO_YOU", "OAM_YOUR_NUMBERS"},
        {"OAM_CALL_HANDLING_CALENDAR", "OAM_SHARE_CLOUD_CALENDAR", "OAM_SETUP_CALL_HANDLING_CALENDAR"},
        {"OAM_ADDRESS_BOOK", "OAM_SHARE_ADDRESS_BOOK"},
        {"OAM_INCOMING_CALL_PREVIEW", "OAM_SETUP_INCOMING_CALL_PREVIEW"},
        {"OAM_APPOINTMENT_MAKING_CALENDAR", "OAM_SHARE_CLOUD_CALENDAR", "OAM_SETUP_APPOINTMENT_MAKING_CALENDAR"},
        {"OAM_REFER_A_FRIEND"}
    };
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
        r.store().insert("onboardingassistants", trialAssistant(Integer.parseInt(accountId), Integer.parseInt(phoneServiceId)));

        JsonObject data = new JsonObject();
        data.addProperty("customerType", "TRIAL");
        data.addProperty("displayNumber", number);
        data.add("password", JsonNull.INSTANCE);
        data.addProperty("number", number);
        return Reply.json(answer(data));
    }

    private static JsonObject trialAssistant(int accountId, int phoneServiceId) {
        JsonArray modules = new JsonArray();
        for (int i = 0; i < TRIAL_MODULES.length; i++) {
            int id = accountId * 100 + i * 10;
            JsonObject module = module(id, TRIAL_MODULES[i][0], i + 1, i < 3);
            module.addProperty("phoneServiceId", phoneServiceId);
            module.addProperty("type", "SETUP");
            module.addProperty("daysUntilExpiration", i == 3 ? TRIAL_DAYS : 0);
            JsonArray subs = new JsonArray();
            for (int j = 1; j < TRIAL_MODULES[i].length; j++) subs.add(module(id + j, TRIAL_MODULES[i][j], j, i < 3));
            module.add("modules", subs);
            modules.add(module);
        }
        JsonObject assistant = new JsonObject();
        assistant.addProperty("userAccountId", accountId);
        JsonArray applications = new JsonArray();
        applications.add("ANDROID");
        assistant.add("usedApplications", applications);
        assistant.add("modules", modules);
        return assistant;
    }

    private static JsonObject module(int id, String name, int priority, boolean welcome) {
        JsonObject module = new JsonObject();
        module.addProperty("id", id);
        module.addProperty("name", name);
        module.addProperty("priority", priority);
        module.addProperty("status", "INCOMPLETE");
        module.addProperty("showOnWelcomeWizard", welcome);
        return module;
    }

    private static JsonObject answer(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "success");
        answer.addProperty("message", "");
        answer.add("data", data);
        return answer;
    }
}
