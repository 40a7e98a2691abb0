package standin.server.handlers;

import com.google.gson.JsonObject;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for th.co.velravo.rest.service.employee.EmployeeService: the employees and departments
 * of a phone service (records "employeecontacts": id, phoneServiceId and the JSON fields of the
 * app's EmployeeContact), listed, created (answered with the new id alone), replaced and deleted.
 */
public final class EmployeeContactsHandler implements ServiceHandler {

    private static final String CONTACTS = "employeecontacts";

    @Override
    public void register(Routes routes) {
        routes.get("phoneservice/v3/contacts", this::list);
        routes.post("phoneservice/v3/contacts", this::create);
        routes.put("phoneservice/v3/contacts/{contactId}", this::update);
        routes.delete("phoneservice/v3/contacts/{contactId}", this::delete);
    }

    /** The contact when it belongs to a phone service of the signed-in account. */
    private JsonObject own(Request r) {
        JsonObject contact = r.store().get(CONTACTS, r.path("contactId"));
        if (contact == null) throw HttpError.notFound("no contact " + r.path("contactId"));
        r.ownPhoneService(Records.text(contact, "phoneServiceId"));
        return contact;
    }

    private Reply list(Request r) {
        String ps = r.query("phoneServiceId");
        if (ps == null) throw HttpError.badRequest("phoneServiceId is missing");
        r.ownPhoneService(ps);
        return Reply.json(r.store().where(CONTACTS, "phoneServiceId", ps));
    }

    private Reply create(Request r) {
        JsonObject body = r.json();
        body.remove("id");
        String ps = Records.text(body, "phoneServiceId");
        if (ps == null) throw HttpError.badRequest("phoneServiceId is missing");
        r.ownPhoneService(ps);
        JsonObject created = r.store().insert(CONTACTS, body);
        return Reply.json(created.get("id"));
    }

    private Reply update(Request r) {
        JsonObject old = own(r);
        JsonObject body = r.json();
        body.add("phoneServiceId", old.get("phoneServiceId"));
        return Reply.json(r.store().replace(CONTACTS, Records.text(old, "id"), body));
    }

    private Reply delete(Request r) {
        JsonObject old = own(r);
        r.store().delete(CONTACTS, Records.text(old, "id"));
        return Reply.empty();
    }
}
