package standin.server.handlers;

import com.google.gson.JsonArray;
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
 * Stand-in for the company location calls of th.co.velravo.rest.service.customer.CustomerService (the customer
 * itself: CustomerHandler): the signed-in account's customer's company locations (records "companylocations")
 * with their images (records "companylocationimages": the location, the name and the uploaded bytes). A
 * location's "images" are read from its image records; a location saved as the headquarter takes that mark
 * from the customer's other locations.
 */
public final class CompanyLocationHandler implements ServiceHandler {
    static final String LOCATIONS = "companylocations";
    static final String IMAGES = "companylocationimages";

    @Override
    public void register(Routes routes) {
        routes.get("customer/v2/companylocations", this::getLocations);
        routes.post("customer/v2/companylocations", this::createLocation);
        routes.patch("customer/v2/companylocations", this::updateLocation);
        routes.delete("customer/v2/companylocations/{id}", this::deleteLocation);
        routes.get("customer/v2/companylocations/{companyLocationId}/images/{imageId}", this::getImage);
        routes.delete("customer/v2/companylocations/{companyLocationId}/images/{imageId}", this::deleteImage);
        routes.put("customer/v2/companylocations/{companyLocationId}/images/{imageId}", this::uploadImage);
    }

    /** The customer id when it is the signed-in account's (403 otherwise). */
    private static String ownCustomer(Request r, String customerId) {
        CustomerHandler.ownCustomer(r, customerId);
        return customerId;
    }

    private JsonObject withImages(Request r, JsonObject location) {
        JsonObject out = location.deepCopy();
        JsonArray images = new JsonArray();
        for (JsonObject image : r.store().where(IMAGES, "companyLocationId", Records.text(location, "id"))) {
            images.add(Records.without(image, "companyLocationId", "data"));
        }
        out.add("images", images);
        return out;
    }

    private Reply getLocations(Request r) {
        String customerId = ownCustomer(r, r.query("customerId"));
        JsonArray out = new JsonArray();
        for (JsonObject location : r.store().where(LOCATIONS, "customerId", customerId)) out.add(withImages(r, location));
        return Reply.json(out);
    }

    private Reply createLocation(Request r) {
        String customerId = ownCustomer(r, r.query("customerId"));
        JsonObject body = r.json();
        body.remove("id");
        body.addProperty("customerId", Long.parseLong(customerId));
        JsonObject stored = r.store().insert(LOCATIONS, Records.without(body, "images"));
        saveImageNames(r, stored, body);
        moveHeadquarter(r, stored);
        return Reply.json(withImages(r, stored));
    }

    private Reply updateLocation(Request r) {
        String customerId = ownCustomer(r, r.query("customerId"));
        JsonObject body = r.json();
        JsonObject location = r.store().get(LOCATIONS, Records.text(body, "id"));
        if (location == null || !Records.is(location, "customerId", customerId)) throw HttpError.notFound("no company location " + Records.text(body, "id"));
        JsonObject stored = r.store().patch(LOCATIONS, Records.text(location, "id"), Records.without(body, "images", "customerId"));
        saveImageNames(r, stored, body);
        moveHeadquarter(r, stored);
        return Reply.json(withImages(r, stored));
    }

    /** Images named in the body without an id become image records of the location (their bytes come by upload). */
    private static void saveImageNames(Request r, JsonObject location, JsonObject body) {
        if (!body.has("images") || !body.get("images").isJsonArray()) return;
        for (JsonElement e : body.getAsJsonArray("images")) {
            JsonObject image = e.getAsJsonObject();
            if (image.has("id") && !image.get("id").isJsonNull()) continue;
            JsonObject record = new JsonObject();
            record.add("companyLocationId", location.get("id"));
            record.add("name", image.get("name"));
            r.store().insert(IMAGES, record);
        }
    }

    private static void moveHeadquarter(Request r, JsonObject location) {
        if (!Records.is(location, "headquarter", true)) return;
        JsonObject notHq = new JsonObject();
        notHq.addProperty("headquarter", false);
        for (JsonObject other : r.store().where(LOCATIONS, "customerId", Records.text(location, "customerId"))) {
            if (!Records.is(other, "id", Records.text(location, "id"))) r.store().patch(LOCATIONS, Records.text(other, "id"), notHq);
        }
    }

    private JsonObject ownLocation(Request r, String id) {
        JsonObject location = r.store().get(LOCATIONS, id);
        if (location == null) throw HttpError.notFound("no company location " + id);
        ownCustomer(r, Records.text(location, "customerId"));
        return location;
    }

    private Reply deleteLocation(Request r) {
        JsonObject location = ownLocation(r, r.path("id"));
        r.store().delete(IMAGES, i -> Records.is(i, "companyLocationId", Records.text(location, "id")));
        r.store().delete(LOCATIONS, Records.text(location, "id"));
        return Reply.empty();
    }

    private JsonObject ownImage(Request r) {
        ownLocation(r, r.path("companyLocationId"));
        JsonObject image = r.store().get(IMAGES, r.path("imageId"));
        if (image == null || !Records.is(image, "companyLocationId", r.path("companyLocationId"))) {
            throw HttpError.notFound("no image " + r.path("imageId") + " at location " + r.path("companyLocationId"));
        }
        return image;
    }

    private Reply getImage(Request r) {
        JsonObject image = ownImage(r);
        if (!image.has("data")) throw HttpError.notFound("image " + r.path("imageId") + " has no content yet");
        return Reply.bytes("image/jpeg", Base64.getDecoder().decode(Records.text(image, "data")));
    }

    private Reply deleteImage(Request r) {
        r.store().delete(IMAGES, Records.text(ownImage(r), "id"));
        return Reply.empty();
    }

    /** Image id 0 adds a new image to the location (named by the uploaded file). */
    private Reply uploadImage(Request r) {
        Map.Entry<String, byte[]> part = Multipart.file(r, "file");
        JsonObject image;
        if ("0".equals(r.path("imageId"))) {
            ownLocation(r, r.path("companyLocationId"));
            JsonObject record = new JsonObject();
            record.addProperty("companyLocationId", Long.parseLong(r.path("companyLocationId")));
            record.addProperty("name", part.getKey());
            image = r.store().insert(IMAGES, record);
        } else {
            image = ownImage(r);
        }
        JsonObject data = new JsonObject();
        data.addProperty("data", Base64.getEncoder().encodeToString(part.getValue()));
        return Reply.json(Records.without(r.store().patch(IMAGES, Records.text(image, "id"), data), "companyLocationId", "data"));
    }
}
