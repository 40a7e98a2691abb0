package standin.server.handlers;

import com.google.gson.JsonObject;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for th.co.velravo.rest.service.localization.LocalizationService, whose i18n path
 * AdvertisementService.getAdvertisementFromI18N uses too: the translations of a language and brand
 * (records "translations": language, brandId, globalKey, category, value), answered as
 * {globalKey: value}; with fallback=true a brand or language that has none falls back to the
 * default language 1 of the brand, then of any brand. And the company legal forms of a brand
 * ("legalforms": brandId, countryId, ...).
 */
public final class LocalizationHandler implements ServiceHandler {
    static final String DEFAULT_LANGUAGE = "1";

    @Override
    public void register(Routes routes) {
        routes.get("localization/v2/i18n", this::getTranslations);
        routes.get("localization/v2/companyLegalForms", this::getLegalForms);
    }

    private Reply getTranslations(Request r) {
        String globalKey = r.query("globalKey");
        if (globalKey == null) throw HttpError.badRequest("globalKey is required");
        String category = r.query("category");
        boolean fallback = "true".equalsIgnoreCase(r.query("fallback"));
        JsonObject found = find(r, r.query("language"), r.query("brandId"), globalKey, category);
        if (found == null && fallback) found = find(r, DEFAULT_LANGUAGE, r.query("brandId"), globalKey, category);
        if (found == null && fallback) found = find(r, DEFAULT_LANGUAGE, null, globalKey, category);
        if (found == null) throw HttpError.notFound("no translations for " + globalKey);
        JsonObject out = new JsonObject();
        out.add(globalKey, found.get("value"));
        return Reply.json(out);
    }

    private JsonObject find(Request r, String language, String brandId, String globalKey, String category) {
        for (JsonObject t : r.store().where("translations", "globalKey", globalKey)) {
            if (language != null && !Records.is(t, "language", language)) continue;
            if (brandId != null && !Records.is(t, "brandId", brandId)) continue;
            if (category != null && !category.isEmpty() && t.has("category") && !Records.is(t, "category", category)) continue;
            return t;
        }
        return null;
    }

    private Reply getLegalForms(Request r) {
        String brandId = r.query("brandId");
        String countryId = r.query("countryId");
        return Reply.json(r.store().find("legalforms", f -> Records.is(f, "brandId", brandId)
                && (countryId == null || Records.is(f, "countryId", countryId))));
    }
}
