package standin.server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for the company location calls of th.co.velravo.rest.service.customer.CustomerService:
 * the locations of the signed-in account's customer (records "companylocations": id, customerId and
 * the JSON fields of the app's CompanyLocation, with "images": [{id, name}]), created, changed in
 * part (PATCH sends only the fields the app set), deleted; and the photos of a location (records
 * "companyimages": id, companyLocationId, contentType, base64 data), uploaded into an image slot of
 * the location (slot 0: a new slot named after the uploaded file), read and deleted.
 */
public final class CompanyLocationsHandler implements ServiceHandler {

    private static final String LOCATIONS = "companylocations";
    private static final String IMAGES = "companyimages";

    @Override
    public void register(Routes routes) {
        routes.get("customer/v2/companylocations", this::list);
        routes.post("customer/v2/companylocations", this::create);
        routes.patch("customer/v2/companylocations", this::update);
        routes.delete("customer/v2/companylocations/{id}", this::delete);
        routes.get("customer/v2/companylocations/{companyLocationId}/images/{imageId}", this::image);
        routes.delete("customer/v2/companylocations/{companyLocationId}/images/{imageId}", this::deleteImage);
        routes.put("customer/v2/companylocations/{companyLocationId}/images/{imageId}", this::upload);
    }

    /** The customer id of the call: the signed-in account's own (403 for another). */
    private String customer(Request r) {
        String own = Records.text(r.account(), "customerId");
        String asked = r.query("customerId");
        if (asked != null && !asked.equals(own)) throw HttpError.forbidden("customer " + asked + " is not the account's");
        return own;
    }

    private JsonObject location(Request r, String id) {
        JsonObject location = r.store().get(LOCATIONS, id);
        if (location == null || !Records.is(location, "customerId", customer(r))) {
            throw HttpError.notFound("no company location " + id);
        }
        return location;
    }

    private Reply list(Request r) {
        return Reply.json(r.store().where(LOCATIONS, "customerId", customer(r)));
    }

    private Reply create(Request r) {
        JsonObject body = r.json();
        body.remove("id");
        body.addProperty("customerId", Integer.parseInt(customer(r)));
        body.add("images", numbered(r, body.get("images"), new JsonArray()));
        return Reply.json(r.store().insert(LOCATIONS, body));
    }

    private Reply update(Request r) {
        JsonObject body = r.json();
        String id = Records.text(body, "id");
        if (id == null) throw HttpError.badRequest("the location has no id");
        JsonObject old = location(r, id);
        body.remove("customerId");
        if (body.has("images")) body.add("images", numbered(r, body.get("images"), old.getAsJsonArray("images")));
        return Reply.json(r.store().patch(LOCATIONS, id, body));
    }

    private Reply delete(Request r) {
        JsonObject old = location(r, r.path("id"));
        r.store().delete(IMAGES, e -> Records.is(e, "companyLocationId", Records.text(old, "id")));
        r.store().delete(LOCATIONS, Records.text(old, "id"));
        return Reply.empty();
    }

    private Reply image(Request r) {
        location(r, r.path("companyLocationId"));
        JsonObject image = r.store().get(IMAGES, r.path("imageId"));
        if (image == null || !Records.is(image, "companyLocationId", r.path("companyLocationId"))) {
            throw HttpError.notFound("no image " + r.path("imageId"));
        }
        return Reply.bytes(Records.text(image, "contentType"), Base64.getDecoder().decode(Records.text(image, "data")));
    }

    private Reply deleteImage(Request r) {
        JsonObject location = location(r, r.path("companyLocationId"));
        String imageId = r.path("imageId");
        JsonArray kept = new JsonArray();
        for (JsonElement e : images(location)) {
            if (!imageId.equals(Records.text(e.getAsJsonObject(), "id"))) kept.add(e);
        }
        JsonObject change = new JsonObject();
        change.add("images", kept);
        r.store().patch(LOCATIONS, Records.text(location, "id"), change);
        r.store().delete(IMAGES, imageId);
        return Reply.empty();
    }

    /** Stores the uploaded photo in the slot imageId of the location, or in a new slot for 0. */
    private Reply upload(Request r) {
        JsonObject location = location(r, r.path("companyLocationId"));
        String locationId = Records.text(location, "id");
        String[] file = firstFile(r);
        JsonArray images = images(location);
        JsonObject slot = null;
        for (JsonElement e : images) {
            if (r.path("imageId").equals(Records.text(e.getAsJsonObject(), "id"))) slot = e.getAsJsonObject();
        }
        if (slot == null) {
            if (!"0".equals(r.path("imageId"))) throw HttpError.notFound("no image " + r.path("imageId"));
            slot = new JsonObject();
            slot.addProperty("id", nextImageId(r));
            slot.addProperty("name", file[0].replaceFirst("\\.[^.]*$", ""));
            images.add(slot);
            JsonObject change = new JsonObject();
            change.add("images", images);
            r.store().patch(LOCATIONS, locationId, change);
        }
        String slotId = Records.text(slot, "id");
        r.store().delete(IMAGES, slotId);
        JsonObject record = new JsonObject();
        record.addProperty("id", Long.parseLong(slotId));
        record.addProperty("companyLocationId", Long.parseLong(locationId));
        record.addProperty("contentType", file[1]);
        record.addProperty("data", file[2]);
        r.store().insert(IMAGES, record);
        return Reply.json(slot);
    }

    private static JsonArray images(JsonObject location) {
        JsonElement images = location.get("images");
        return images != null && images.isJsonArray() ? images.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** The images as sent, each one without an id getting a new one; ids of the old slots stay. */
    private JsonArray numbered(Request r, JsonElement sent, JsonArray old) {
        JsonArray out = new JsonArray();
        if (sent == null || !sent.isJsonArray()) return old == null ? out : old;
        long next = nextImageId(r);
        for (JsonElement e : sent.getAsJsonArray()) {
            JsonObject image = e.getAsJsonObject().deepCopy();
            if (!image.has("id") || image.get("id").isJsonNull()) image.addProperty("id", next++);
            out.add(image);
        }
        return out;
    }

    /** Image ids are unique over all locations. */
    private long nextImageId(Request r) {
        long max = 0;
        for (JsonObject location : r.store().list(LOCATIONS)) {
            for (JsonElement e : images(location)) {
                String id = Records.text(e.getAsJsonObject(), "id");
                if (id != null) max = Math.max(max, Long.parseLong(id));
            }
        }
        return max + 1;
    }

    /** The first file part of a multipart body: file name, content type and base64 bytes. */
    private static String[] firstFile(Request r) {
        String contentType = r.header("Content-Type");
        if (contentType == null || !contentType.contains("boundary=")) throw HttpError.badRequest("multipart body expected");
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] body = r.bytes();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("--" + boundary);
        int headerEnd = text.indexOf("\r\n\r\n", start);
        int next = text.indexOf("\r\n--" + boundary, headerEnd);
        if (start < 0 || headerEnd < 0 || next < 0) throw HttpError.badRequest("no file part");
        String headers = text.substring(start, headerEnd);
        String name = "image";
        String type = "application/octet-stream";
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            int f = lower.indexOf("filename=\"");
            if (f >= 0) name = line.substring(f + 10, line.indexOf('"', f + 10));
            if (lower.startsWith("content-type:")) type = line.substring(13).trim();
        }
        byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, next);
        return new String[] {name, type, Base64.getEncoder().encodeToString(data)};
    }
}
