package standin.server.handlers;

import com.google.gson.JsonObject;

import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for the template list of th.co.velravo.rest.service.answering.GreetingsService (the greeting
 * text itself is stored through the phone service PATCH of InstructionHandler): the greeting templates of
 * a language (records "greetingtemplates": languageId, brandId or none for every brand, key, text with the
 * app's placeholders such as [COMPANYNAME]), answered as one JSON object key -> text.
 */
public final class GreetingsHandler implements ServiceHandler {
    @Override
    public void register(Routes routes) {
        routes.get("phoneservice/v3/phoneservices/greetings", this::getTemplates);
    }

    private Reply getTemplates(Request r) {
        r.accountId();
        String languageId = r.query("languageId");
        String brandId = r.query("brandId");
        JsonObject templates = new JsonObject();
        for (JsonObject t : r.store().where("greetingtemplates", "languageId", languageId)) {
            String brand = Records.text(t, "brandId");
            if (brand == null || brand.equals(brandId)) templates.add(Records.text(t, "key"), t.get("text"));
        }
        return Reply.json(templates);
    }
}
