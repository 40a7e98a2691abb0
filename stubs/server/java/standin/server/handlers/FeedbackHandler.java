package standin.server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for the app server's side of th.co.velravo.rest.service.feedback.FeedbackService: the
 * concern tree an app asks for (records "concerns", each with its "subConcerns", filtered by
 * ?forApp), the service information of a brand ("serviceinformation") and the messages sent to
 * customer support (multipart: the request JSON as part "message", screenshots as "files"), which are
 * kept in "messages" with their attachments' names and sizes. (The tracking calls of the same service
 * are served by TrackingHandler.)
 */
public final class FeedbackHandler implements ServiceHandler {
    @Override
    public void register(Routes routes) {
        routes.get("customersupport/v1/useraccounts/{userAccountId}/concerns", this::getConcerns);
        routes.get("customersupport/v1/serviceinformation", this::getServiceInformation);
        routes.post("customersupport/v1/useraccounts/{userAccountId}/messages", this::sendMessage);
    }

    private Reply getConcerns(Request r) {
        r.requireAccount(r.path("userAccountId"));
        String forApp = r.query("forApp");
        JsonArray out = new JsonArray();
        for (JsonObject c : r.store().list("concerns")) {
            if (forApp == null || forApp.equals(Records.text(c, "forApp"))) out.add(Records.without(c, "forApp"));
        }
        return Reply.json(out);
    }

    private Reply getServiceInformation(Request r) {
        JsonObject info = r.store().first("serviceinformation", "serviceBrandId", r.query("brandId"));
        if (info == null) throw HttpError.notFound("no service information for brand " + r.query("brandId"));
        return Reply.json(info);
    }

    private Reply sendMessage(Request r) {
        r.requireAccount(r.path("userAccountId"));
        String contentType = r.header("Content-Type");
        if (contentType == null || !contentType.contains("boundary=")) throw HttpError.badRequest("multipart body expected");
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        JsonObject message = null;
        JsonArray attachments = new JsonArray();
        for (Part part : parts(r.bytes(), boundary)) {
            if ("message".equals(part.name)) {
                JsonElement e = JsonParser.parseString(new String(part.data, StandardCharsets.UTF_8));
                if (!e.isJsonObject()) throw HttpError.badRequest("message is not a JSON object");
                message = e.getAsJsonObject();
            } else {
                JsonObject a = new JsonObject();
                a.addProperty("name", part.fileName != null ? part.fileName : part.name);
                a.addProperty("size", part.data.length);
                attachments.add(a);
            }
        }
        if (message == null) throw HttpError.badRequest("part \"message\" missing");
        if (!message.has("concernId") || !message.has("message")) throw HttpError.badRequest("concernId and message are required");
        JsonObject record = new JsonObject();
        record.addProperty("userAccountId", r.accountId());
        record.add("request", message);
        record.add("attachments", attachments);
        r.store().insert("messages", record);
        return Reply.empty();
    }

    static final class Part {
        String name;
        String fileName;
        byte[] data;
    }

    /** Splits a multipart/form-data body into its parts (name, file name, bytes). */
    static List<Part> parts(byte[] body, String boundary) {
        List<Part> out = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                }
            }
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            part.data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            out.add(part);
            pos = next;
        }
        return out;
    }

    private static String attribute(String header, String key) {
        String marker = " " + key + "=\"";
        int i = header.indexOf(marker);
        if (i < 0) i = header.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = header.indexOf('"', i) + 1;
        int e = header.indexOf('"', s);
        return e > s ? header.substring(s, e) : "";
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
