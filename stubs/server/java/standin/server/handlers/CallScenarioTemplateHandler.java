package standin.server.handlers;

import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for th.co.velravo.rest.client.settings.callscenario.data.source.remote.CallScenarioTemplateService
 * (reading): the call reason templates a phone service can pick from (records "callreasontemplates":
 * id, name, industry, type, sort, callReasonPreview).
 */
public final class CallScenarioTemplateHandler implements ServiceHandler {

    @Override
    public void register(Routes routes) {
        routes.get("phoneservice/v3/phoneservices/{phoneServiceId}/callreasontemplates", this::list);
        routes.get("phoneservice/v3/phoneservices/{phoneServiceId}/callreasontemplates/selectable", this::list);
    }

    private Reply list(Request r) {
        r.ownPhoneService(r.path("phoneServiceId"));
        return Reply.json(r.store().list("callreasontemplates"));
    }
}
