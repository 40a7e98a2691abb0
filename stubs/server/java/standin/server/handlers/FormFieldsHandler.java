package standin.server.handlers;

import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for th.co.velravo.rest.client.settings.callscenario.data.source.remote.FormFieldsService
 * (reading): the form fields of a phone service (records "formfields": id, phoneServiceId, ...).
 */
public final class FormFieldsHandler implements ServiceHandler {

    @Override
    public void register(Routes routes) {
        routes.get("phoneservice/v3/phoneservices/{phoneServiceId}/formfields", this::list);
    }

    private Reply list(Request r) {
        String ps = r.path("phoneServiceId");
        r.ownPhoneService(ps);
        return Reply.json(r.store().where("formfields", "phoneServiceId", ps));
    }
}
