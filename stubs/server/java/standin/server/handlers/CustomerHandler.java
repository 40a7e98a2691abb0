package standin.server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for the contract, plan, booking and payment calls of th.co.velravo.rest.service.customer.CustomerService
 * (company locations aside): the signed-in account's customer (records "customers", id = the account's
 * customerId) with its addresses, tax data and payment data; the plans it can book (records "plans") and
 * its promo package (records "promopackages"); the upgrade booking (records "bookings"); the card
 * payment set-up sessions (records "stripesessions").
 * Billing: nothing here pays or passes a plan check. A booking needs payment data on record and is only
 * stored as ORDERED, its timeframes stay as they are; a card session stays "open" (state
 * "paymentPending") unless a test's own call marks it paid in the store.
 */
public final class CustomerHandler implements ServiceHandler {
    private static final String CUSTOMER = "contract/v2/rest/customers/{customerId}";

    @Override
    public void register(Routes routes) {
        routes.get(CUSTOMER, this::getCustomer);
        routes.patch(CUSTOMER, this::updateCustomer);
        routes.get(CUSTOMER + "/paymentdata/directdebit", r -> part(r, "bankAccount"));
        routes.put(CUSTOMER + "/paymentdata/directdebit", this::updateDirectDebit);
        routes.get(CUSTOMER + "/paymentdata/creditcard", r -> part(r, "creditCard"));
        routes.put(CUSTOMER + "/paymentdata/paymenttype", this::updatePaymentType);
        routes.get(CUSTOMER + "/availablepromopackages", this::getPromoPackage);
        routes.get("contract/v2/rest/plans", this::getPlans);
        routes.post("bookingmgmt/v2/customers/{customerId}/upgrade", this::bookUpgrade);
        routes.get("payment/v2/initialpayments/stripe/setup", this::startCardSession);
        routes.get("payment/v2/stripe", this::cardSessionState);
        routes.post("payment/v2/initialpayments/stripe/sessions/{sessionId}", this::syncCardSession);
    }

    /** The signed-in account's customer record; 403 for another customer's id. */
    static JsonObject ownCustomer(Request r, String customerId) {
        if (customerId == null || !customerId.equals(Records.text(r.account(), "customerId"))) {
            throw HttpError.forbidden("customer " + customerId + " is not the signed-in account's");
        }
        JsonObject customer = r.store().get("customers", customerId);
        if (customer == null) throw HttpError.notFound("no customer " + customerId);
        return customer;
    }

    private Reply getCustomer(Request r) {
        return Reply.json(ownCustomer(r, r.path("customerId")));
    }

    /** Sets the fields sent; an address sent is merged into the stored one field by field. */
    private Reply updateCustomer(Request r) {
        JsonObject customer = ownCustomer(r, r.path("customerId"));
        JsonObject changes = new JsonObject();
        for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
            if (e.getValue().isJsonNull() || e.getKey().equals("id")) continue;
            JsonElement stored = customer.get(e.getKey());
            if (e.getValue().isJsonObject() && stored != null && stored.isJsonObject()) {
                JsonObject merged = stored.getAsJsonObject().deepCopy();
                for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                    if (!f.getValue().isJsonNull()) merged.add(f.getKey(), f.getValue());
                }
                changes.add(e.getKey(), merged);
            } else {
                changes.add(e.getKey(), e.getValue());
            }
        }
        return Reply.json(r.store().patch("customers", Records.text(customer, "id"), changes));
    }

    private Reply part(Request r, String field) {
        JsonElement value = ownCustomer(r, r.path("customerId")).get(field);
        if (value == null || value.isJsonNull()) throw HttpError.notFound("no " + field + " on record");
        return Reply.json(value);
    }

    /** A SEPA mandate: the IBAN must pass its check digits; direct debit becomes the payment type. */
    private Reply updateDirectDebit(Request r) {
        JsonObject customer = ownCustomer(r, r.path("customerId"));
        JsonObject bank = r.json();
        String iban = ValidationHandler.compact(Records.text(bank, "iban"));
        if (!ValidationHandler.ibanValid(iban)) throw HttpError.badRequest("The IBAN is not valid");
        if (Records.text(bank, "owner") == null || Records.text(bank, "owner").isBlank()) throw HttpError.badRequest("owner is missing");
        bank.addProperty("iban", iban);
        bank.add("customerId", customer.get("id"));
        JsonObject changes = new JsonObject();
        changes.add("bankAccount", bank);
        changes.addProperty("paymentType", "DEBIT");
        r.store().patch("customers", Records.text(customer, "id"), changes);
        return Reply.empty();
    }

    private Reply updatePaymentType(Request r) {
        JsonObject customer = ownCustomer(r, r.path("customerId"));
        String type = Records.text(r.json(), "paymentType");
        String needed = "DEBIT".equals(type) ? "bankAccount" : "CREDIT_CARD".equals(type) ? "creditCard" : null;
        if (needed == null) throw HttpError.badRequest("unknown payment type " + type);
        if (!customer.has(needed) || customer.get(needed).isJsonNull()) throw HttpError.badRequest("no " + needed + " on record");
        JsonObject changes = new JsonObject();
        changes.addProperty("paymentType", type);
        r.store().patch("customers", Records.text(customer, "id"), changes);
        return Reply.empty();
    }

    private Reply getPromoPackage(Request r) {
        JsonObject customer = ownCustomer(r, r.path("customerId"));
        JsonObject promo = r.store().first("promopackages", "customerId", Records.text(customer, "id"));
        if (promo == null) throw HttpError.notFound("no promo package for customer " + Records.text(customer, "id"));
        return Reply.json(promo);
    }

    /** The plans, each for the asking customer; without checkBestPlan=true none is marked best. */
    private Reply getPlans(Request r) {
        JsonObject customer = ownCustomer(r, r.query("customerId"));
        boolean best = "true".equals(r.query("checkBestPlan"));
        JsonArray plans = new JsonArray();
        for (JsonObject plan : r.store().list("plans")) {
            plan.add("customerId", customer.get("id"));
            if (!best) plan.addProperty("bestPlan", false);
            plans.add(plan);
        }
        return Reply.json(plans);
    }

    /**
     * Orders a plan with the extensions asked for: the plan must exist, each extension must be bookable
     * in it, and payment data must be on record. The order is stored, not carried out.
     */
    private Reply bookUpgrade(Request r) {
        JsonObject customer = ownCustomer(r, r.path("customerId"));
        JsonObject body = r.json();
        JsonObject plan = r.store().get("plans", Records.text(body, "planId"));
        if (plan == null) throw HttpError.badRequest("unknown plan " + Records.text(body, "planId"));
        JsonArray extensions = body.has("extensionsToBook") && body.get("extensionsToBook").isJsonArray()
                ? body.getAsJsonArray("extensionsToBook") : new JsonArray();
        for (JsonElement e : extensions) {
            JsonObject offered = null;
            if (plan.has("extensions")) {
                for (JsonElement x : plan.getAsJsonArray("extensions")) {
                    if (Records.is(x.getAsJsonObject(), "name", e.getAsString())) offered = x.getAsJsonObject();
                }
            }
            if (offered == null || !"BOOKABLE".equals(Records.text(offered, "status"))) {
                throw HttpError.badRequest("extension " + e.getAsString() + " can't be booked with " + Records.text(plan, "name"));
            }
        }
        String paymentType = Records.text(customer, "paymentType");
        boolean paymentData = ("DEBIT".equals(paymentType) && customer.has("bankAccount"))
                || ("CREDIT_CARD".equals(paymentType) && customer.has("creditCard"));
        if (!paymentData) throw new HttpError(402, "Payment Required", "no payment data on record");
        JsonObject booking = new JsonObject();
        booking.add("customerId", customer.get("id"));
        booking.add("planId", plan.get("id"));
        booking.add("plan", plan.get("name"));
        booking.add("extensions", extensions);
        booking.addProperty("date", r.query("date"));
        booking.addProperty("status", "ORDERED");
        return Reply.json(r.store().insert("bookings", booking));
    }

    /** Opens a card set-up session and answers the address of its page (read by the app as text). */
    private Reply startCardSession(Request r) {
        JsonObject customer = ownCustomer(r, r.query("customerId"));
        String resultUrl = r.query("resultUrl");
        if (resultUrl == null || resultUrl.isBlank()) throw HttpError.badRequest("resultUrl is missing");
        JsonObject session = new JsonObject();
        session.addProperty("sessionId", UUID.randomUUID().toString());
        session.add("customerId", customer.get("id"));
        session.addProperty("resultUrl", resultUrl);
        session.addProperty("status", "open");
        session = r.store().insert("stripesessions", session);
        String host = r.header("Host");
        return Reply.text(200, "http://" + host + "/payment/v2/stripe/checkout/" + Records.text(session, "sessionId"));
    }

    private JsonObject ownSession(Request r, String sessionId, String customerId) {
        JsonObject customer = ownCustomer(r, customerId);
        JsonObject session = r.store().first("stripesessions", "sessionId", sessionId);
        if (session == null || !Records.is(session, "customerId", Records.text(customer, "id"))) {
            throw HttpError.notFound("no card session " + sessionId);
        }
        return session;
    }

    /** "paymentSuccess" once the session is paid, "paymentFailure" when it failed, else "paymentPending". */
    private Reply cardSessionState(Request r) {
        String status = Records.text(ownSession(r, r.query("session_id"), r.query("customerId")), "status");
        String state = "paid".equals(status) ? "paymentSuccess" : "failed".equals(status) ? "paymentFailure" : "paymentPending";
        return Reply.text(200, state);
    }

    /** A paid session's card becomes the customer's payment data; an open one changes nothing. */
    private Reply syncCardSession(Request r) {
        JsonObject session = ownSession(r, r.path("sessionId"), r.query("customerId"));
        if ("paid".equals(Records.text(session, "status")) && session.has("card")) {
            JsonObject card = session.getAsJsonObject("card").deepCopy();
            card.add("customerId", session.get("customerId"));
            JsonObject changes = new JsonObject();
            changes.add("creditCard", card);
            changes.addProperty("paymentType", "CREDIT_CARD");
            r.store().patch("customers", Records.text(session, "customerId"), changes);
        }
        return Reply.empty();
    }
}
