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
 * Stand-in for the industries and company logo calls of th.co.velravo.rest.service.onboarding.OnboardingAssistantService
 * (the company information itself: ValidationHandler): the industries list (records "industries") and the
 * customer's logo file (records "companyinformationfiles"). A company information write that names a logo
 * without an id gets a new (empty) logo file whose id the information then carries (withLogoFile); the
 * file's bytes come with the upload.
 */
public final class CompanyInformationHandler implements ServiceHandler {
    static final String INFOS = "companyinformations";
    static final String FILES = "companyinformationfiles";

    @Override
    public void register(Routes routes) {
        routes.get("customer/v2/industries", r -> Reply.json(r.store().list("industries")));
        routes.put("customer/v2/companyinformations/file/{fileId}", this::uploadLogo);
        routes.get("customer/v2/companyinformations/file/{fileId}", this::getLogo);
        routes.delete("customer/v2/companyinformations/file/{fileId}", this::deleteLogo);
    }

    /** A logo without an id gets a new file record; the information keeps the file's description. */
    static JsonObject withLogoFile(Request r, String customerId, JsonObject body) {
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
        CustomerHandler.ownCustomer(r, Records.text(file, "customerId"));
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
