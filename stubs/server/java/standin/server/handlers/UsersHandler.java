package standin.server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;
import standin.server.StandInServer;

/**
 * Stand-in for the app server's side of th.co.velravo.rest.service.users.UserService: the calls the
 * sign-in makes (account info by username, the account's phone service, its secretary numbers; the last
 * path is SecretaryPhoneService.getSecretaryNumbers too). Records: "useraccounts", "phoneservices",
 * "secretarynumbers" of the seed; the services of a customer with their timeframes ("timeframes") and the
 * password change.
 */
public final class UsersHandler implements ServiceHandler {
    @Override
    public void register(Routes routes) {
        routes.get("useraccount/v1/useraccounts", this::getAccountInfo);
        routes.get("phoneservice/v3/phoneservices", this::getPhoneServiceInfo);
        routes.get("phoneservice/v3/phoneservices/{phoneServiceId}/numbers", this::getSecretaryNumbers);
        routes.get("bookingmgmt/v2/services", this::getServices);
        routes.post("useraccount/v1/useraccounts/{userAccountId}/password", this::changePassword);
    }

    /** getServices: the phone services of ?customerId (the signed-in account's customer) with their timeframes. */
    private Reply getServices(Request r) {
        String customerId = r.query("customerId");
        if (!String.valueOf(customerId).equals(Records.text(r.account(), "customerId"))) {
            throw HttpError.forbidden("customer " + customerId + " is not the signed-in account's");
        }
        JsonArray services = new JsonArray();
        for (JsonObject ps : r.store().where("phoneservices", "customerId", customerId)) {
            JsonObject service = new JsonObject();
            service.add("id", ps.get("id"));
            service.add("type", ps.get("type"));
            JsonArray timeframes = new JsonArray();
            for (JsonObject t : r.store().where("timeframes", "phoneServiceId", Records.text(ps, "id"))) {
                timeframes.add(Records.without(t, "id"));
            }
            service.add("timeframes", timeframes);
            services.add(service);
        }
        return Reply.json(services);
    }

    /** changePassword: body {oldPassword, newPassword}; the old one must be the account's password. */
    private Reply changePassword(Request r) {
        String id = r.path("userAccountId");
        r.requireAccount(id);
        JsonObject body = r.json();
        JsonObject account = r.store().get(StandInServer.ACCOUNTS, id);
        if (!Records.text(body, "oldPassword").equals(Records.text(account, "password"))) {
            throw HttpError.badRequest("the current password is not correct");
        }
        String newPassword = Records.text(body, "newPassword");
        if (newPassword == null || newPassword.isEmpty()) throw HttpError.badRequest("no new password");
        JsonObject change = new JsonObject();
        change.addProperty("password", newPassword);
        r.store().patch(StandInServer.ACCOUNTS, id, change);
        return Reply.empty();
    }

    /** getAccountInfo / getAccountObject: ?username (or email) of the signed-in account; ?customerId: the
     *  accounts of the signed-in account's customer (CallScenariosService.getUserAccounts). */
    private Reply getAccountInfo(Request r) {
        String customerId = r.query("customerId");
        if (customerId != null) {
            if (!customerId.equals(Records.text(r.account(), "customerId"))) {
                throw HttpError.forbidden("customer " + customerId + " is not the signed-in account's");
            }
            JsonArray accounts = new JsonArray();
            for (JsonObject a : r.store().where(StandInServer.ACCOUNTS, "customerId", customerId)) {
                accounts.add(Records.without(a, "password"));
            }
            return Reply.json(accounts);
        }
        String username = r.query("username");
        for (JsonObject a : r.store().list(StandInServer.ACCOUNTS)) {
            if (username != null && (username.equalsIgnoreCase(Records.text(a, "username")) || username.equalsIgnoreCase(Records.text(a, "email")))) {
                r.requireAccount(Records.text(a, "id"));
                return Reply.json(Records.without(a, "password"));
            }
        }
        throw HttpError.notFound("no user account " + username);
    }

    /** getPhoneServiceInfo: the phone service of ?userAccountId. */
    private Reply getPhoneServiceInfo(Request r) {
        String userAccountId = r.query("userAccountId");
        r.requireAccount(userAccountId);
        JsonObject ps = r.store().first("phoneservices", "userAccountId", userAccountId);
        if (ps == null) throw HttpError.notFound("no phone service for user account " + userAccountId);
        return Reply.json(ps);
    }

    /** getSecretaryNumbers: the numbers of a phone service of the signed-in account. */
    private Reply getSecretaryNumbers(Request r) {
        String id = Records.text(r.ownPhoneService(r.path("phoneServiceId")), "id");
        return Reply.json(r.store().where("secretarynumbers", "phoneServiceId", id));
    }
}
