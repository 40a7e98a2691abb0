package standin.server.handlers;

import java.util.AbstractMap;
import java.util.Map;

import standin.server.HttpError;
import standin.server.Request;

/** The file part of a multipart/form-data upload (parsed as the feedback handler parses its uploads). */
final class Multipart {
    private Multipart() { }

    /** The part with this name: its file name and bytes; 400 when the body has none. */
    static Map.Entry<String, byte[]> file(Request r, String name) {
        String contentType = r.header("Content-Type");
        if (contentType == null || !contentType.contains("boundary=")) throw HttpError.badRequest("multipart body expected");
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        for (FeedbackHandler.Part part : FeedbackHandler.parts(r.bytes(), boundary)) {
            if (name.equals(part.name)) return new AbstractMap.SimpleEntry<>(part.fileName == null ? name : part.fileName, part.data);
        }
        throw HttpError.badRequest("no part \"" + name + "\"");
    }
}
