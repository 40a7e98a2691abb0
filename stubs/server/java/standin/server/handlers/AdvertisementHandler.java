package standin.server.handlers;

import com.google.gson.JsonObject;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for th.co.velravo.rest.service.advertisement.AdvertisementService: the advertisement
 * aimed at a customer (records "advertisements": customerId, type, languageId and the fields of
 * TargetAdvertisementModel). Its i18n path is served by LocalizationHandler.
 */
public final class AdvertisementHandler implements ServiceHandler {
    @Override
    public void register(Routes routes) {
        routes.get("document/v1/advertisements/{customerId}", this::getAdvertisement);
    }

    private Reply getAdvertisement(Request r) {
        String customerId = r.path("customerId");
        if (!Records.is(r.account(), "customerId", customerId)) {
            throw HttpError.forbidden("customer " + customerId + " is not the signed-in account's");
        }
        for (JsonObject ad : r.store().where("advertisements", "customerId", customerId)) {
            if (r.query("type") != null && !Records.is(ad, "type", r.query("type"))) continue;
            if (r.query("languageId") != null && !Records.is(ad, "languageId", r.query("languageId"))) continue;
            return Reply.json(Records.without(ad, "customerId", "type", "languageId"));
        }
        throw HttpError.notFound("no advertisement for customer " + customerId);
    }
}
