package standin.server.handlers;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;
import standin.server.StandInServer;

/**
 * Stand-in for the app server's side of th.co.velravo.rest.service.account_recovery.AccountRecoveryService
 * (useraccount/v1/accountrecovery, called with a client-credentials token: nobody is signed in): the
 * user names of the accounts with an e-mail address or mobile number sent to it, and a password reset
 * link (to the target URL) sent to an account's e-mail address. What is sent lands in records "mails"
 * or "smsmessages", what the mailbox or phone would receive; an address or user name of no account: 404.
 */
public final class AccountRecoveryHandler implements ServiceHandler {
    @Override
    public void register(Routes routes) {
        routes.add("POST", "useraccount/v1/accountrecovery/sendusernames", Routes.Auth.CLIENT, this::sendUsernames);
        routes.add("POST", "useraccount/v1/accountrecovery/changepassword", Routes.Auth.CLIENT, this::changePassword);
    }

    /** sendusernames: ?sendVia (email or SMS) and ?target, the address the accounts are found by. */
    private Reply sendUsernames(Request r) {
        boolean sms = "SMS".equalsIgnoreCase(r.query("sendVia"));
        String target = r.query("target");
        List<String> names = r.store().find(StandInServer.ACCOUNTS, a -> Records.is(a, sms ? "mobile" : "email", target))
                .stream().map(a -> Records.text(a, "username")).collect(Collectors.toList());
        if (names.isEmpty()) throw HttpError.notFound("no account with " + target);
        send(r, sms ? "smsmessages" : "mails", target, "Your user names: " + String.join(", ", names));
        return Reply.empty();
    }

    /** changepassword: ?username, ?targetURL (the reset page); the link goes to the account's e-mail address. */
    private Reply changePassword(Request r) {
        JsonObject account = r.store().first(StandInServer.ACCOUNTS, "username", r.query("username"));
        if (account == null) throw HttpError.notFound("no account " + r.query("username"));
        send(r, "mails", Records.text(account, "email"), "Set a new password: " + r.query("targetURL"));
        return Reply.empty();
    }

    private static void send(Request r, String collection, String to, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("to", to);
        message.addProperty("text", text);
        r.store().insert(collection, message);
    }
}
