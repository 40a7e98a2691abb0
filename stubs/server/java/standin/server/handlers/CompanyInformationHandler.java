package standin.server.handlers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Map;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for the company information calls of th.co.velravo.rest.service.onboarding.OnboardingAssistantService:
 * the industries list (records "industries"), the signed-in customer's company information (records
 * "companyinformations", one per customerId: mission, website, industry, purpose, terminologies, ...) and
 * its logo file (records "companyinformationfiles"). A write that names a logo without an id gets a new
 * (empty) logo file whose id the information then carries; the file's bytes come with the upload.
 */
public final class CompanyInformationHandler implements ServiceHandler {
    static final String INFOS = "companyinformations";
    static final String FILES = "companyinformationfiles";

    @Override
    public void register(Routes routes) {
        routes.get("customer/v2/industries", r -> Reply.json(r.store().list("industries")));
        routes.get("customer/v2/companyinformations", this::get);
        routes.post("customer/v2/companyinformations", this::create);
        routes.patch("customer/v2/companyinformations/{customerId}", this::update);
        routes.put("customer/v2/companyinformations/file/{fileId}", this::uploadLogo);
        routes.get("customer/v2/companyinformations/file/{fileId}", this::getLogo);
        routes.delete("customer/v2/companyinformations/file/{fileId}", this::deleteLogo);
    }

    /** 403 unless the customer is the signed-in account's. */
    static String ownCustomer(Request r, String customerId) {
        if (customerId == null || !Records.is(r.account(), "customerId", customerId)) {
            throw HttpError.forbidden("customer " + customerId + " is not the signed-in account's");
        }
        return customerId;
    }

    private Reply get(Request r) {
        JsonObject info = r.store().first(INFOS, "customerId", ownCustomer(r, r.query("customerId")));
        if (info == null) throw HttpError.notFound("no company information for customer " + r.query("customerId"));
        return Reply.json(Records.without(info, "id", "customerId"));
    }

    private Reply create(Request r) {
        String customerId = ownCustomer(r, r.query("customerId"));
        if (r.store().first(INFOS, "customerId", customerId) != null) throw HttpError.badRequest("company information exists already");
        JsonObject info = withLogoFile(r, customerId, r.json());
        info.addProperty("customerId", Long.parseLong(customerId));
        return Reply.json(Records.without(r.store().insert(INFOS, info), "id", "customerId"));
    }

    private Reply update(Request r) {
        String customerId = ownCustomer(r, r.path("customerId"));
        JsonObject info = r.store().first(INFOS, "customerId", customerId);
        if (info == null) throw HttpError.notFound("no company information for customer " + customerId);
        JsonObject changes = withLogoFile(r, customerId, r.json());
        return Reply.json(Records.without(r.store().patch(INFOS, Records.text(info, "id"), changes), "id", "customerId"));
    }

    /** A logo without an id gets a new file record; the information keeps the file's description. */
    private static JsonObject withLogoFile(Request r, String customerId, JsonObject body) {
        JsonElement logo = body.get("logo");
        if (logo == null || !logo.isJsonObject() || logo.getAsJsonObject().has("id")) return body;
        JsonObject file = logo.getAsJsonObject().deepCopy();
        file.addProperty("customerId", Long.parseLong(customerId));
        body.add("logo", describe(r.store().insert(FILES, file)));
        return body;
    }

    private static JsonObject describe(JsonObject file) {
        return Records.without(file, "customerId", "data");
    }

    private JsonObject ownFile(Request r) {
        JsonObject file = r.store().get(FILES, r.path("fileId"));
        if (file == null) throw HttpError.notFound("no file " + r.path("fileId"));
        ownCustomer(r, Records.text(file, "customerId"));
        return file;
    }

    private Reply uploadLogo(Request r) {
        JsonObject file = ownFile(r);
        Map.Entry<String, byte[]> part = Multipart.file(r, "file");
        JsonObject changes = new JsonObject();
        String fileName = part.getKey();
        changes.addProperty("fileName", fileName);
        changes.addProperty("extension", fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1) : "");
        changes.addProperty("fileSize", part.getValue().length);
        changes.addProperty("fileType", "image");
        changes.addProperty("data", Base64.getEncoder().encodeToString(part.getValue()));
        JsonObject stored = r.store().patch(FILES, Records.text(file, "id"), changes);
        JsonObject info = r.store().first(INFOS, "customerId", Records.text(file, "customerId"));
        if (info != null) {
            JsonObject logo = new JsonObject();
            logo.add("logo", describe(stored));
            r.store().patch(INFOS, Records.text(info, "id"), logo);
        }
        return Reply.json(describe(stored));
    }

    private Reply getLogo(Request r) {
        JsonObject file = ownFile(r);
        if (!file.has("data")) throw HttpError.notFound("file " + r.path("fileId") + " has no content yet");
        return Reply.bytes("image/" + Records.text(file, "extension"), Base64.getDecoder().decode(Records.text(file, "data")));
    }

    private Reply deleteLogo(Request r) {
        JsonObject file = ownFile(r);
        r.store().delete(FILES, Records.text(file, "id"));
        JsonObject info = r.store().first(INFOS, "customerId", Records.text(file, "customerId"));
        if (info != null && info.has("logo") && info.get("logo").isJsonObject() && Records.is(info.getAsJsonObject("logo"), "id", Records.text(file, "id"))) {
            r.store().replace(INFOS, Records.text(info, "id"), Records.without(info, "logo"));
        }
        return Reply.empty();
    }
}
