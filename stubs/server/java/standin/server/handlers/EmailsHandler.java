package standin.server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for the list of th.co.velravo.rest.service.callhistory.EmailService: the service e-mail
 * addresses of an account (records "emails": userAccountId, username, domain). Its notification calls
 * are DocumentNotificationsHandler's.
 */
public final class EmailsHandler implements ServiceHandler {
    @Override
    public void register(Routes routes) {
        routes.get("phoneservice/v3/emails", this::getEmails);
    }

    private Reply getEmails(Request r) {
        String account = r.query("userAccountId");
        r.requireAccount(account);
        JsonArray out = new JsonArray();
        for (JsonObject e : r.store().where("emails", "userAccountId", account)) out.add(e);
        return Reply.json(out);
    }
}
