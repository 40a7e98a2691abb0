package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's REST server: what a handler answers (status, content type, body, headers).
 */
public final class Reply {
    static final Gson GSON = new Gson();

    public final int status;
    public final String contentType;
    public final byte[] body;
    public final Map<String, List<String>> headers = new LinkedHashMap<>();

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** 200 with the value as JSON (a JsonElement as it is, anything else through Gson). */
    public static Reply json(Object value) {
        return json(200, value);
    }

    public static Reply json(int status, Object value) {
        String text = value instanceof JsonElement ? value.toString() : GSON.toJson(value);
        return new Reply(status, "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply text(int status, String text) {
        return new Reply(status, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] data) {
        return new Reply(200, contentType, data);
    }

    /** 200 with an empty body: for calls whose reply the app reads as a plain ResponseBody. */
    public static Reply empty() {
        return new Reply(200, null, new byte[0]);
    }

    public Reply header(String name, String value) {
        headers.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        return this;
    }
}
