package standin.server.handlers;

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
 * "secretarynumbers" of the seed.
 */
public final class UsersHandler implements ServiceHandler {
    @Override
    public void register(Routes routes) {
        routes.get("useraccount/v1/useraccounts", this::getAccountInfo);
        routes.get("phoneservice/v3/phoneservices", this::getPhoneServiceInfo);
        routes.get("phoneservice/v3/phoneservices/{phoneServiceId}/numbers", this::getSecretaryNumbers);
    }

    /** getAccountInfo / getAccountObject: ?username (or email) of the signed-in account. */
    private Reply getAccountInfo(Request r) {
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
