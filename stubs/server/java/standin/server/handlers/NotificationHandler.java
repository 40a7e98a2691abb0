package standin.server.handlers;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import standin.server.HttpError;
import standin.server.Records;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.ServiceHandler;
import standin.server.StandInServer;
import standin.server.Store;

/**
 * Stand-in for the app server's side of th.co.velravo.rest.service.notification.NotificationService:
 * push registration of a device (its FCM token) for a phone service of the signed-in account, the key
 * the server encrypts that device's push messages with, and the status the app reports for a push
 * message it received. Records: "pushdevices" (one per token and phone service) and "pushmessages".
 * pushData builds a push message the way the server sends one to a registered device. A web hook
 * test names one of the account's WEBHOOK reachabilities (ForwardingNumberHandler's records): the
 * server would post a test document of the type sent to its address; no outside host is reached from
 * here, so the answer is the request it would send (address, the target's custom headers, the test
 * document's fields), with no response part.
 */
public final class NotificationHandler implements ServiceHandler {
    public static final String DEVICES = "pushdevices";
    public static final String PUSH_MESSAGES = "pushmessages";
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Routes routes) {
        routes.put("notification/v1/device/{deviceToken}", this::registerDevice);
        routes.post("notification/v1/device/{deviceToken}/key", this::key);
        routes.delete("notification/v1/device/{deviceToken}", this::unregisterDevice);
        routes.patch("notification/v1/pushmessages/{pushMessageId}", this::pushMessage);
        routes.post("notification/v1/webhooks/{notificationId}/test", this::testWebHook);
    }

    /** testWebHook: {notificationId} is the web hook reachability's id, body TestWebHookType (type). */
    private Reply testWebHook(Request r) {
        JsonObject target = r.store().get(ForwardingNumberHandler.REACHABILITIES, r.path("notificationId"));
        if (target == null || !Records.is(target, "type", "WEBHOOK")) {
            throw HttpError.notFound("no web hook " + r.path("notificationId"));
        }
        JsonObject service = r.ownPhoneService(Records.text(target, "phoneServiceId"));
        JsonObject body = new JsonObject();
        body.addProperty("type", Records.text(r.json(), "type"));
        body.addProperty("userAccountId", Integer.valueOf(r.accountId()));
        body.addProperty("phoneServiceId", service.get("id").getAsInt());
        body.addProperty("userAccountName", Records.text(r.account(), "username"));
        body.addProperty("created", Instant.now().toString());
        JsonObject answer = new JsonObject();
        answer.addProperty("requestURL", Records.text(target, "destination"));
        JsonObject webhookData = target.has("webhookData") && target.get("webhookData").isJsonObject()
                ? target.getAsJsonObject("webhookData") : new JsonObject();
        answer.addProperty("requestHeaders", Records.text(webhookData, "customHeaders"));
        answer.add("requestBody", body);
        return Reply.json(answer);
    }

    /** register: body DeviceData (phoneServiceId, appDeviceId, operatingSystem, deviceName, language). */
    private Reply registerDevice(Request r) {
        String token = r.path("deviceToken");
        JsonObject data = r.json();
        String phoneServiceId = Records.text(r.ownPhoneService(Records.text(data, "phoneServiceId")), "id");
        JsonObject device = data.deepCopy();
        device.addProperty("deviceToken", token);
        device.addProperty("userAccountId", r.accountId());
        device.addProperty("phoneServiceId", phoneServiceId);
        JsonObject stored = device(r.store(), token, phoneServiceId);
        if (stored == null) {
            r.store().insert(DEVICES, device);
        } else {
            r.store().patch(DEVICES, Records.text(stored, "id"), device);
        }
        return Reply.empty();
    }

    /** encryption: a new key for the push messages of this device (of the signed-in account). */
    private Reply key(Request r) {
        String token = r.path("deviceToken");
        List<JsonObject> devices = r.store().find(DEVICES,
                d -> Records.is(d, "deviceToken", token) && Records.is(d, "userAccountId", r.accountId()));
        if (devices.isEmpty()) throw HttpError.notFound("device " + token + " is not registered");
        byte[] key = new byte[32];
        RANDOM.nextBytes(key);
        JsonObject changes = new JsonObject();
        changes.addProperty("key", Base64.getEncoder().encodeToString(key));
        changes.addProperty("validTill", LocalDate.now().plusDays(30).toString());
        for (JsonObject d : devices) r.store().patch(DEVICES, Records.text(d, "id"), changes);
        return Reply.json(changes);
    }

    /** unregister: ?phoneServiceId of the signed-in account. */
    private Reply unregisterDevice(Request r) {
        String token = r.path("deviceToken");
        String phoneServiceId = Records.text(r.ownPhoneService(r.query("phoneServiceId")), "id");
        int removed = r.store().delete(DEVICES,
                d -> Records.is(d, "deviceToken", token) && Records.is(d, "phoneServiceId", phoneServiceId));
        if (removed == 0) throw HttpError.notFound("device " + token + " is not registered for " + phoneServiceId);
        return Reply.empty();
    }

    /** pushMessage: body PushMessage (status, modificationDate) of a message sent to the signed-in account. */
    private Reply pushMessage(Request r) {
        JsonObject message = r.store().get(PUSH_MESSAGES, r.path("pushMessageId"));
        if (message == null) throw HttpError.notFound("no push message " + r.path("pushMessageId"));
        r.requireAccount(Records.text(message, "userAccountId"));
        JsonObject body = r.json();
        JsonObject changes = new JsonObject();
        changes.addProperty("status", Records.text(body, "status"));
        changes.addProperty("modificationDate", Records.text(body, "modificationDate"));
        r.store().patch(PUSH_MESSAGES, Records.text(message, "id"), changes);
        return Reply.empty();
    }

    private static JsonObject device(Store store, String token, String phoneServiceId) {
        List<JsonObject> found = store.find(DEVICES,
                d -> Records.is(d, "deviceToken", token) && Records.is(d, "phoneServiceId", phoneServiceId));
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The data of the push message the server sends to a registered device about a new document: the
     * document id, caller name and subject encrypted with the device's key (AES/CBC, a fresh iv, each
     * base64), the account's username, the pushed document (id, type) and the id of the push message,
     * which is recorded with status SENT.
     */
    public static Map<String, String> pushData(Store store, String deviceToken, String documentId, String type,
                                               String callerName, String shortMessage) {
        List<JsonObject> devices = store.find(DEVICES, d -> Records.is(d, "deviceToken", deviceToken) && d.has("key"));
        if (devices.isEmpty()) throw new IllegalStateException("device " + deviceToken + " has no key");
        JsonObject device = devices.get(0);
        String userAccountId = Records.text(device, "userAccountId");
        JsonObject account = store.get(StandInServer.ACCOUNTS, userAccountId);
        byte[] key = Base64.getDecoder().decode(Records.text(device, "key"));
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);

        JsonObject pushMessage = new JsonObject();
        pushMessage.addProperty("userAccountId", userAccountId);
        pushMessage.addProperty("documentId", documentId);
        pushMessage.addProperty("status", "SENT");
        pushMessage.addProperty("modificationDate", Instant.now().toString());
        pushMessage = store.insert(PUSH_MESSAGES, pushMessage);

        JsonObject document = new JsonObject();
        document.addProperty("id", Integer.valueOf(documentId));
        document.addProperty("userAccountId", Integer.valueOf(userAccountId));
        document.addProperty("type", type);

        Map<String, String> data = new LinkedHashMap<>();
        data.put("account", Records.text(account, "username"));
        data.put("iv", Base64.getEncoder().encodeToString(iv));
        data.put("messageid", encrypt(key, iv, documentId));
        data.put("title", encrypt(key, iv, callerName));
        data.put("shortmessage", encrypt(key, iv, shortMessage));
        data.put("shortmessagehash", Base64.getEncoder().encodeToString(
                Integer.toHexString(shortMessage.hashCode()).getBytes(StandardCharsets.UTF_8)));
        data.put("pushMessageId", Records.text(pushMessage, "id"));
        data.put("document", document.toString());
        return data;
    }

    private static String encrypt(byte[] key, byte[] iv, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
