package standin.server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for the public cities-of-a-country list that the address forms reach through
 * OnboardingAssistantService.getCities at the string resource cities_api_base_url
 * (POST api/v0.1/countries/cities, body {"country": name}, no credentials): the cities of the
 * country (records "cities": country, cities), answered as {error, msg, data}; a country it does
 * not know: 404 with error true and no data.
 */
public final class CitiesHandler implements ServiceHandler {

    @Override
    public void register(Routes routes) {
        routes.add("POST", "api/v0.1/countries/cities", Routes.Auth.NONE, this::getCities);
    }

    private Reply getCities(Request r) {
        String country = r.json().has("country") ? r.json().get("country").getAsString() : null;
        JsonObject found = country == null ? null : r.store().first("cities", "country", country);
        JsonObject out = new JsonObject();
        out.addProperty("error", found == null);
        out.addProperty("msg", found == null ? "country not found" : "cities in " + country + " retrieved");
        out.add("data", found == null ? new JsonArray() : found.get("cities"));
        return found == null ? Reply.json(404, out) : Reply.json(out);
    }
}
