package standin.server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.util.Locale;
import java.util.Map;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;

/**
 * Stand-in for the checks and the company information of th.co.velravo.rest.service.onboarding.OnboardingAssistantService:
 * the IBAN check (ISO 13616 check digits; the bank and its BIC from records "banks" by country and bank
 * code), the VAT ID format (per-country patterns), the VAT ID check (the ID must be registered, records
 * "vatregistrations"), the tax number format (German formats; other countries are not supported), and the
 * customer's company information (records "companyinformations", one per customer).
 */
public final class ValidationHandler implements ServiceHandler {
    private static final Map<String, String> VAT_FORMATS = Map.of(
            "DE", "\\d{9}", "AT", "U\\d{8}", "FR", "[0-9A-Z]{2}\\d{9}", "IT", "\\d{11}", "NL", "\\d{9}B\\d{2}",
            "BE", "[01]\\d{9}", "ES", "[0-9A-Z]\\d{7}[0-9A-Z]", "PL", "\\d{10}", "LU", "\\d{8}", "DK", "\\d{8}");

    @Override
    public void register(Routes routes) {
        routes.get("contract/v2/rest/validation/iban/{iban}", this::checkIban);
        routes.get("customer/v2/validation/vat/{vat}/checkformat", this::checkVatFormat);
        routes.get("customer/v2/validation/vat/{vat}/validate", this::validateVat);
        routes.get("customer/v2/validation/tin/{tin}/checkformat", this::checkTinFormat);
        routes.get("customer/v2/companyinformations", this::getCompanyInformation);
        routes.post("customer/v2/companyinformations", this::createCompanyInformation);
        routes.patch("customer/v2/companyinformations/{customerId}", this::updateCompanyInformation);
    }

    static String compact(String value) {
        return value == null ? "" : value.replaceAll("\\s", "").toUpperCase(Locale.ROOT);
    }

    /** ISO 13616: country, two check digits, up to 30 letters or digits; the number mod 97 is 1. */
    static boolean ibanValid(String iban) {
        if (!iban.matches("[A-Z]{2}\\d{2}[A-Z0-9]{11,30}")) return false;
        StringBuilder digits = new StringBuilder();
        for (char c : (iban.substring(4) + iban.substring(0, 4)).toCharArray()) {
            digits.append(Character.isDigit(c) ? String.valueOf(c) : String.valueOf(c - 'A' + 10));
        }
        return new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue() == 1;
    }

    private Reply checkIban(Request r) {
        r.accountId();
        String iban = compact(r.path("iban"));
        JsonObject answer = new JsonObject();
        answer.addProperty("iban", iban);
        if (!ibanValid(iban)) {
            answer.addProperty("result", "failed");
            answer.addProperty("returnCode", 128);
            answer.addProperty("errorMessage", "invalid IBAN check digits or format");
            return Reply.json(answer);
        }
        String country = iban.substring(0, 2);
        String bankCode = "DE".equals(country) ? iban.substring(4, 12) : iban.substring(4, Math.min(iban.length(), 8));
        answer.addProperty("result", "passed");
        answer.addProperty("returnCode", 0);
        answer.addProperty("accountNumber", iban.substring(4 + bankCode.length()).replaceFirst("^0+(?=.)", ""));
        JsonArray candidates = new JsonArray();
        for (JsonObject bank : r.store().find("banks", b -> Records.is(b, "country", country) && Records.is(b, "bankCode", bankCode))) {
            answer.addProperty("bank", Records.text(bank, "name"));
            answer.addProperty("sdd", true);
            JsonObject candidate = new JsonObject();
            candidate.add("bic", bank.get("bic"));
            candidate.add("city", bank.get("city"));
            candidate.add("zip", bank.get("zip"));
            candidate.addProperty("wwwcount", 0);
            candidates.add(candidate);
        }
        if (candidates.size() > 0) answer.add("bicCandidates", candidates);
        return Reply.json(answer);
    }

    private static JsonObject check(boolean supported, boolean valid, String taxNumber, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("supported", supported);
        answer.addProperty("valid", valid);
        answer.addProperty("taxNumber", taxNumber);
        answer.addProperty("message", message);
        return answer;
    }

    private static boolean vatFormatValid(String vat) {
        if (vat.length() < 3) return false;
        String pattern = VAT_FORMATS.get(vat.substring(0, 2));
        return pattern != null && vat.substring(2).matches(pattern);
    }

    private Reply checkVatFormat(Request r) {
        r.accountId();
        String vat = compact(r.path("vat"));
        if (vat.length() < 2 || !VAT_FORMATS.containsKey(vat.substring(0, 2))) {
            return Reply.json(check(false, false, vat, "VAT IDs of this country are not supported"));
        }
        boolean valid = vatFormatValid(vat);
        return Reply.json(check(true, valid, vat, valid ? "" : "The VAT ID has the wrong format"));
    }

    private Reply validateVat(Request r) {
        r.accountId();
        String vat = compact(r.path("vat"));
        if (!vatFormatValid(vat)) return Reply.json(check(VAT_FORMATS.containsKey(vat.length() < 2 ? "" : vat.substring(0, 2)), false, vat, "The VAT ID has the wrong format"));
        boolean registered = r.store().first("vatregistrations", "vat", vat) != null;
        return Reply.json(check(true, registered, vat, registered ? "" : "The VAT ID is not registered"));
    }

    /**
     * German tax numbers: 10 or 11 digits as the state writes them (slashes and spaces allowed), or the
     * 13-digit nationwide form.
     */
    private Reply checkTinFormat(Request r) {
        r.accountId();
        String country = compact(r.query("countryCode"));
        String tin = r.path("tin").replaceAll("[\\s/]", "");
        if (!"DE".equals(country)) return Reply.json(check(false, false, tin, "Tax numbers of this country are not supported"));
        boolean valid = tin.matches("\\d{10,11}|\\d{13}");
        return Reply.json(check(true, valid, tin, valid ? "" : "The tax number has the wrong format"));
    }

    private Reply getCompanyInformation(Request r) {
        String customerId = r.query("customerId");
        CustomerHandler.ownCustomer(r, customerId);
        JsonObject info = r.store().first("companyinformations", "customerId", customerId);
        if (info == null) throw HttpError.notFound("no company information for customer " + customerId);
        return Reply.json(Records.without(info, "id", "customerId"));
    }

    private Reply createCompanyInformation(Request r) {
        String customerId = r.query("customerId");
        CustomerHandler.ownCustomer(r, customerId);
        if (r.store().first("companyinformations", "customerId", customerId) != null) {
            throw new HttpError(409, "Conflict", "customer " + customerId + " already has company information");
        }
        JsonObject info = CompanyInformationHandler.withLogoFile(r, customerId, r.json());
        info.remove("id");
        info.addProperty("customerId", Integer.valueOf(customerId));
        return Reply.json(Records.without(r.store().insert("companyinformations", info), "id", "customerId"));
    }

    /** Sets the fields sent (a null leaves the stored value). */
    private Reply updateCompanyInformation(Request r) {
        String customerId = r.path("customerId");
        CustomerHandler.ownCustomer(r, customerId);
        JsonObject info = r.store().first("companyinformations", "customerId", customerId);
        if (info == null) throw HttpError.notFound("no company information for customer " + customerId);
        JsonObject changes = new JsonObject();
        r.json().entrySet().forEach(e -> {
            if (!e.getValue().isJsonNull() && !e.getKey().equals("id") && !e.getKey().equals("customerId")) changes.add(e.getKey(), e.getValue());
        });
        return Reply.json(Records.without(r.store().patch("companyinformations", Records.text(info, "id"), CompanyInformationHandler.withLogoFile(r, customerId, changes)), "id", "customerId"));
    }
}
