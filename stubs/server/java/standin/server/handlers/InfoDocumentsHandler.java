package standin.server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.List;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for th.co.velravo.rest.service.infodoc.InfoDocService: the info documents of an account
 * (records "infodocuments", with the JSON fields of the app's InfoDocument model), listed (all
 * visibilities when none is asked), created and changed from a multipart body (part "infoDocument":
 * the JSON of InfoDocumentRequest; part "attachment": the PDF, which becomes the document's attachment,
 * its bytes stored in "documentfiles" as DocumentsHandler serves them at
 * document/v1/attachments/{id}/content, the link each listed attachment carries) and deleted by ?id=.
 */
public final class InfoDocumentsHandler implements ServiceHandler {

    static final String INFO_DOCUMENTS = "infodocuments";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
    private static final String[] FIELDS = {"shortContent", "description", "type", "validFrom", "validUntil",
            "labels", "priority", "urgent", "visibility", "sendByLetter", "sendByFax", "sendByEmail", "printMode"};

    @Override
    public void register(Routes routes) {
        routes.get("document/v1/documents/{userAccountId}/infodocuments", this::list);
        routes.post("document/v1/documents/{userAccountId}/infodocuments", this::create);
        routes.put("document/v1/documents/{userAccountId}/infodocuments/{id}", this::update);
        routes.delete("document/v1/documents/{userAccountId}/infodocuments", this::delete);
    }

    private Reply list(Request r) {
        r.requireAccount(r.path("userAccountId"));
        List<String> visibilities = r.queries("visibilities");
        List<JsonObject> docs = r.store().find(INFO_DOCUMENTS, d -> Records.is(d, "userAccountId", r.accountId())
                && (visibilities.isEmpty() || visibilities.contains(Records.text(d, "visibility"))));
        return Reply.json(docs.stream().map(d -> withDownloadLinks(r, d)).collect(java.util.stream.Collectors.toList()));
    }

    /** The document as answered: each attachment links to its content on this server (rel downloadAttachment). */
    private static JsonObject withDownloadLinks(Request r, JsonObject doc) {
        JsonObject answered = doc.deepCopy();
        JsonElement attachments = answered.get("attachments");
        if (attachments == null || !attachments.isJsonArray()) return answered;
        for (JsonElement attachment : attachments.getAsJsonArray()) {
            JsonObject link = new JsonObject();
            link.addProperty("rel", "downloadAttachment");
            link.addProperty("href", "http://" + r.header("Host") + "/document/v1/attachments/"
                    + Records.text(attachment.getAsJsonObject(), "id") + "/content");
            JsonArray links = new JsonArray();
            links.add(link);
            attachment.getAsJsonObject().add("links", links);
        }
        return answered;
    }

    private Reply create(Request r) {
        r.requireAccount(r.path("userAccountId"));
        JsonObject doc = new JsonObject();
        doc.addProperty("userAccountId", Integer.parseInt(r.accountId()));
        doc.addProperty("type", "INFODOKUMENT");
        doc.addProperty("created", now());
        doc = r.store().insert(INFO_DOCUMENTS, doc);
        return Reply.json(write(r, doc));
    }

    private Reply update(Request r) {
        r.requireAccount(r.path("userAccountId"));
        JsonObject doc = r.store().get(INFO_DOCUMENTS, r.path("id"));
        if (doc == null || !Records.is(doc, "userAccountId", r.accountId())) {
            throw HttpError.notFound("no info document " + r.path("id"));
        }
        return Reply.json(write(r, doc));
    }

    /** Takes the request's fields (and a new attachment, when one is sent) into the stored document. */
    private JsonObject write(Request r, JsonObject doc) {
        String contentType = r.header("Content-Type");
        if (contentType == null || !contentType.contains("boundary=")) throw HttpError.badRequest("multipart body expected");
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        JsonObject changes = new JsonObject();
        for (FeedbackHandler.Part part : FeedbackHandler.parts(r.bytes(), boundary)) {
            if ("infoDocument".equals(part.name)) {
                JsonObject request = JsonParser.parseString(new String(part.data, StandardCharsets.UTF_8)).getAsJsonObject();
                for (String field : FIELDS) {
                    JsonElement value = request.get(field);
                    if (value != null && !value.isJsonNull()) changes.add(field, value);
                }
            } else if ("attachment".equals(part.name)) {
                JsonObject file = new JsonObject();
                file.addProperty("contentType", "application/pdf");
                file.addProperty("data", Base64.getEncoder().encodeToString(part.data));
                String fileId = Records.text(r.store().insert(DocumentsHandler.FILES, file), "id");
                JsonObject metadata = new JsonObject();
                metadata.addProperty("id", Integer.parseInt(fileId));
                metadata.addProperty("name", part.fileName);
                metadata.addProperty("size", part.data.length);
                metadata.addProperty("type", "application/pdf");
                metadata.addProperty("createdOn", now());
                JsonObject attachment = new JsonObject();
                attachment.addProperty("id", Integer.parseInt(fileId));
                attachment.add("fileMetadata", metadata);
                attachment.add("links", new JsonArray());
                JsonArray attachments = new JsonArray();
                attachments.add(attachment);
                changes.add("attachments", attachments);
                changes.addProperty("attachmentAmount", 1);
            }
        }
        if (!changes.has("shortContent")) throw HttpError.badRequest("infoDocument part is missing");
        changes.addProperty("lastChange", now());
        return r.store().patch(INFO_DOCUMENTS, Records.text(doc, "id"), changes);
    }

    private Reply delete(Request r) {
        r.requireAccount(r.path("userAccountId"));
        for (String id : r.queries("id")) {
            JsonObject doc = r.store().get(INFO_DOCUMENTS, id);
            if (doc == null || !Records.is(doc, "userAccountId", r.accountId())) {
                throw HttpError.notFound("no info document " + id);
            }
        }
        for (String id : r.queries("id")) r.store().delete(INFO_DOCUMENTS, id);
        return Reply.empty();
    }

    private static String now() {
        return LocalDateTime.now(ZoneId.of("Europe/Berlin")).format(TIME);
    }
}
