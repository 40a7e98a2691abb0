package standin.server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for the app server's side of the call history: th.co.velravo.rest.service.callhistory's
 * DocumentService (the mailbox of an account: list, change, delete, empty the trash, mark all read,
 * unread counts), CallNoteService (one call note, feedback on call notes and chat notes), the fax and
 * voicemail calls of FaxService and VoicemailService, and InfoDocService.downLoadAttachment (the
 * content of a chat note's or an info document's attachment). Records: "documents" of the seed (call notes of type
 * GESPRAECH, FAX, VOICE, CHATNOTE, with the JSON fields of the app's Document model; times as
 * "yyyy-MM-dd'T'HH:mm:ss.SSS" in Europe/Berlin) and "documentfiles" (the bytes of attachments and
 * voicemails: id = the attachment id, or documentId for a voicemail's audio, contentType, base64 data).
 */
public final class DocumentsHandler implements ServiceHandler {

    static final String DOCUMENTS = "documents";
    static final String FILES = "documentfiles";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
    private static final ZoneId ZONE = ZoneId.of("Europe/Berlin");

    @Override
    public void register(Routes routes) {
        routes.get("phoneservice/v3/mailboxes/{userAccountId}/documents", this::getDocuments);
        routes.patch("phoneservice/v3/mailboxes/{userAccountId}/documents", this::updateDocuments);
        routes.patch("phoneservice/v3/mailboxes/{userAccountId}/documents/unread", this::markAllRead);
        routes.delete("phoneservice/v3/mailboxes/{userAccountId}/documents/inTrash", this::emptyTrash);
        routes.delete("phoneservice/v3/mailboxes/{userAccountId}/documents/{documentIds}", this::deleteDocuments);
        routes.get("phoneservice/v3/mailboxes/statistics", this::getStatistics);
        routes.get("phoneservice/v3/phoneservices/{phoneServiceId}/callnotes/{callnoteId}", this::getCallNote);
        routes.put("phoneservice/v3/phoneservices/{phoneServiceId}/callnotes/{callnoteId}/feedback", this::giveCallNoteFeedback);
        routes.put("document/v1/documents/{documentId}/feedback", this::giveChatNoteFeedback);
        routes.get("phoneservice/v3/faxservices/{faxServiceId}/faxes/{faxId}", this::getFax);
        routes.get("phoneservice/v3/faxservices/{faxServiceId}/faxes/{faxId}/attachments/{attachmentId}/content", this::getFaxAttachment);
        routes.get("phoneservice/v3/voicemailservices/{voicemailServiceId}/voicemails/{voicemailId}", this::getVoicemail);
        routes.get("phoneservice/v3/voicemailservices/{voicemailServiceId}/voicemails/{voicemailId}/content", this::getVoicemailFile);
        routes.get("document/v1/attachments/{attachmentId}/content", this::getAttachment);
    }

    /**
     * getDocuments: the account's documents of the asked types (all when none is asked) and folders
     * (INBOX/CUSTOM = not in the trash, TRASHBOX = in the trash), optionally only deleted or not
     * deleted ones, created before createdBefore / after createdAfter, changed after updatedAfter,
     * newest first; paging continues below documentDateForPaging (and, at that same time, below
     * documentIdForPaging); elementsPerPage at most.
     */
    private Reply getDocuments(Request r) {
        r.requireAccount(r.path("userAccountId"));
        List<String> types = r.queries("documentType");
        List<String> folders = r.queries("folderType");
        boolean inbox = folders.isEmpty() || folders.contains("INBOX") || folders.contains("CUSTOM");
        boolean trash = folders.isEmpty() || folders.contains("TRASHBOX");
        String deleted = r.query("deleted");
        List<JsonObject> docs = r.store().find(DOCUMENTS, d ->
                Records.is(d, "userAccountId", r.accountId())
                        && (types.isEmpty() || types.contains(Records.text(d, "type")))
                        && (flag(d, "inTrash") ? trash : inbox)
                        && (deleted == null || flag(d, "deleted") == Boolean.parseBoolean(deleted)));
        docs = Records.between(docs, "created", r.query("createdAfter"), r.query("createdBefore"));
        Instant updatedAfter = Records.instant(r.query("updatedAfter"));
        if (updatedAfter != null) {
            List<JsonObject> changed = new ArrayList<>();
            for (JsonObject d : docs) {
                Instant at = Records.instant(Records.text(d, d.has("lastChange") ? "lastChange" : "created"));
                if (at != null && at.isAfter(updatedAfter)) changed.add(d);
            }
            docs = changed;
        }
        docs.sort(Comparator.comparing((JsonObject d) -> Records.instant(Records.text(d, "created"))).reversed()
                .thenComparing(d -> idNumber(Records.text(d, "id")), Comparator.reverseOrder()));
        Instant pageDate = Records.instant(r.query("documentDateForPaging"));
        String pageId = r.query("documentIdForPaging");
        if (pageDate != null) {
            List<JsonObject> older = new ArrayList<>();
            for (JsonObject d : docs) {
                Instant at = Records.instant(Records.text(d, "created"));
                if (at.isBefore(pageDate) || (at.equals(pageDate) && pageId != null
                        && idNumber(Records.text(d, "id")) < idNumber(pageId))) {
                    older.add(d);
                }
            }
            docs = older;
        }
        Integer size = r.queryInt("elementsPerPage");
        if (size != null && docs.size() > size) docs = new ArrayList<>(docs.subList(0, size));
        JsonObject embedded = new JsonObject();
        embedded.add("documentDataList", toArray(docs));
        JsonObject page = new JsonObject();
        page.add("_embedded", embedded);
        return Reply.json(page);
    }

    /** updateDocument: sets the patched attributes on each listed document; answers the changed documents. */
    private Reply updateDocuments(Request r) {
        r.requireAccount(r.path("userAccountId"));
        JsonObject body = r.json();
        JsonObject changes = body.has("patchedAttributes") && body.get("patchedAttributes").isJsonObject()
                ? body.getAsJsonObject("patchedAttributes") : new JsonObject();
        changes.addProperty("lastChange", now());
        List<JsonObject> changed = new ArrayList<>();
        if (body.has("documentIds") && body.get("documentIds").isJsonArray()) {
            for (JsonElement id : body.getAsJsonArray("documentIds")) {
                JsonObject doc = ownDocument(r, id.getAsString());
                changed.add(r.store().patch(DOCUMENTS, Records.text(doc, "id"), changes));
            }
        }
        return Reply.json(changed);
    }

    /** markAllRead: every document of the account gets the body's read value. */
    private Reply markAllRead(Request r) {
        r.requireAccount(r.path("userAccountId"));
        JsonObject body = r.json();
        JsonObject changes = new JsonObject();
        changes.add("read", body.has("read") ? body.get("read") : new JsonPrimitive(true));
        changes.addProperty("lastChange", now());
        for (JsonObject d : r.store().where(DOCUMENTS, "userAccountId", r.accountId())) {
            r.store().patch(DOCUMENTS, Records.text(d, "id"), changes);
        }
        return Reply.empty();
    }

    /** emptyTrash: removes the documents in the account's trash. */
    private Reply emptyTrash(Request r) {
        r.requireAccount(r.path("userAccountId"));
        String account = r.accountId();
        r.store().delete(DOCUMENTS, d -> Records.is(d, "userAccountId", account) && flag(d, "inTrash"));
        return Reply.empty();
    }

    /** deleteDocument: removes the documents whose ids the path lists, comma-separated. */
    private Reply deleteDocuments(Request r) {
        r.requireAccount(r.path("userAccountId"));
        for (String id : r.path("documentIds").split(",")) {
            if (id.isBlank()) continue;
            ownDocument(r, id.trim());
            r.store().delete(DOCUMENTS, id.trim());
        }
        return Reply.empty();
    }

    /** getStatistics: the unread counts of the phone service's account in the asked folders. */
    private Reply getStatistics(Request r) {
        JsonObject ps = r.ownPhoneService(r.query("phoneServiceId"));
        List<String> folders = r.queries("folderType");
        boolean inbox = folders.isEmpty() || folders.contains("INBOX") || folders.contains("CUSTOM");
        boolean trash = folders.isEmpty() || folders.contains("TRASHBOX");
        int callnotes = 0, faxes = 0, voicemails = 0, chatnotes = 0, appointments = 0;
        for (JsonObject d : r.store().where(DOCUMENTS, "userAccountId", Records.text(ps, "userAccountId"))) {
            if (flag(d, "read") || flag(d, "deleted") || !(flag(d, "inTrash") ? trash : inbox)) continue;
            String type = Records.text(d, "type");
            if ("GESPRAECH".equals(type)) callnotes++;
            else if ("FAX".equals(type)) faxes++;
            else if ("VOICE".equals(type)) voicemails++;
            else if ("CHATNOTE".equals(type)) chatnotes++;
            if (d.has("calendarEvents") && d.get("calendarEvents").isJsonArray() && d.getAsJsonArray("calendarEvents").size() > 0) {
                appointments++;
            }
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("userAccountId", Integer.parseInt(Records.text(ps, "userAccountId")));
        stats.addProperty("folderType", folders.isEmpty() ? "" : folders.get(0));
        stats.addProperty("unreadCallnotes", callnotes);
        stats.addProperty("unreadFaxes", faxes);
        stats.addProperty("unreadVoicemails", voicemails);
        stats.addProperty("unreadEmails", 0);
        stats.addProperty("unreadChatnotes", chatnotes);
        stats.addProperty("unreadAppointments", appointments);
        stats.addProperty("unreadTotal", callnotes + faxes + voicemails + chatnotes);
        return Reply.json(stats);
    }

    /** getCallNote: the call note with this id of the phone service's account. */
    private Reply getCallNote(Request r) {
        r.ownPhoneService(r.path("phoneServiceId"));
        return Reply.json(ownDocument(r, r.path("callnoteId")));
    }

    private Reply giveCallNoteFeedback(Request r) {
        r.ownPhoneService(r.path("phoneServiceId"));
        return storeFeedback(r, ownDocument(r, r.path("callnoteId")));
    }

    private Reply giveChatNoteFeedback(Request r) {
        r.requireAccount(r.query("userAccountId"));
        return storeFeedback(r, ownDocument(r, r.path("documentId")));
    }

    /** The body (QualityFeedbackRequestBody) becomes the document's feedback, with its creation time. */
    private Reply storeFeedback(Request r, JsonObject doc) {
        JsonObject feedback = r.json();
        feedback.addProperty("id", Records.text(doc, "id"));
        feedback.addProperty("created", now());
        JsonObject changes = new JsonObject();
        changes.add("feedback", feedback);
        changes.addProperty("lastChange", now());
        r.store().patch(DOCUMENTS, Records.text(doc, "id"), changes);
        return Reply.empty();
    }

    /** getFax: the fax with this id; the fax service id is the account's id. */
    private Reply getFax(Request r) {
        r.requireAccount(r.path("faxServiceId"));
        return Reply.json(ownDocument(r, r.path("faxId")));
    }

    private Reply getFaxAttachment(Request r) {
        r.requireAccount(r.path("faxServiceId"));
        JsonObject fax = ownDocument(r, r.path("faxId"));
        String attachmentId = r.path("attachmentId");
        if (!hasAttachment(fax, attachmentId)) throw HttpError.notFound("fax " + r.path("faxId") + " has no attachment " + attachmentId);
        return file(r, r.store().get(FILES, attachmentId), attachmentId);
    }

    /** getVoicemail: the voicemail with this id; the voicemail service id is the account's id. */
    private Reply getVoicemail(Request r) {
        r.requireAccount(r.path("voicemailServiceId"));
        return Reply.json(ownDocument(r, r.path("voicemailId")));
    }

    private Reply getVoicemailFile(Request r) {
        r.requireAccount(r.path("voicemailServiceId"));
        JsonObject voicemail = ownDocument(r, r.path("voicemailId"));
        return file(r, r.store().first(FILES, "documentId", Records.text(voicemail, "id")), Records.text(voicemail, "id"));
    }

    /** downLoadAttachment: an attachment of one of the account's documents. */
    private Reply getAttachment(Request r) {
        String attachmentId = r.path("attachmentId");
        for (JsonObject d : r.store().where(DOCUMENTS, "userAccountId", r.accountId())) {
            if (hasAttachment(d, attachmentId)) return file(r, r.store().get(FILES, attachmentId), attachmentId);
        }
        for (JsonObject d : r.store().where(InfoDocumentsHandler.INFO_DOCUMENTS, "userAccountId", r.accountId())) {
            if (hasAttachment(d, attachmentId)) return file(r, r.store().get(FILES, attachmentId), attachmentId);
        }
        throw HttpError.notFound("no attachment " + attachmentId);
    }

    private Reply file(Request r, JsonObject file, String id) {
        if (file == null) throw HttpError.notFound("no content for " + id);
        return Reply.bytes(Records.text(file, "contentType"), Base64.getDecoder().decode(Records.text(file, "data")));
    }

    private static boolean hasAttachment(JsonObject doc, String attachmentId) {
        if (!doc.has("attachments") || !doc.get("attachments").isJsonArray()) return false;
        for (JsonElement a : doc.getAsJsonArray("attachments")) {
            if (a.isJsonObject() && Records.is(a.getAsJsonObject(), "id", attachmentId)) return true;
        }
        return false;
    }

    /** The document with this id: 404 when there is none, 403 when it is another account's. */
    private static JsonObject ownDocument(Request r, String id) {
        JsonObject doc = r.store().get(DOCUMENTS, id);
        if (doc == null) throw HttpError.notFound("no document " + id);
        r.requireAccount(Records.text(doc, "userAccountId"));
        return doc;
    }

    private static boolean flag(JsonObject record, String field) {
        return "true".equals(Records.text(record, field));
    }

    private static long idNumber(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static JsonArray toArray(List<JsonObject> records) {
        JsonArray a = new JsonArray();
        for (JsonObject o : records) a.add(o);
        return a;
    }

    private static String now() {
        return LocalDateTime.ofInstant(Instant.now(), ZONE).format(TIME);
    }
}
