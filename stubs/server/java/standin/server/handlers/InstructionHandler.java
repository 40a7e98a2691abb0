package standin.server.handlers;

import com.google.gson.JsonObject;

import standin.server.HttpError;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for th.co.velravo.rest.service.instruction.InstructionService: PATCH of a phone service
 * with its standard call instruction (body {"defaultCallHandling": {forwardingInstruction, excuse,
 * info}}); answers the phone service as stored then. Other services that PATCH the same path send
 * other fields, which are stored the same way.
 */
public final class InstructionHandler implements ServiceHandler {

    @Override
    public void register(Routes routes) {
        routes.patch("phoneservice/v3/phoneservices/{phoneServiceId}", this::patchPhoneService);
    }

    private Reply patchPhoneService(Request r) {
        String id = r.path("phoneServiceId");
        r.ownPhoneService(id);
        JsonObject changes = r.json();
        if (changes.has("defaultCallHandling") && !changes.get("defaultCallHandling").isJsonObject()) {
            throw HttpError.badRequest("defaultCallHandling must be an object");
        }
        return Reply.json(r.store().patch("phoneservices", id, changes));
    }
}
