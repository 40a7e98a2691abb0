package th.co.velravo.rest.model.callforwarding

/**
 * Body of the webhook test call: the type of document the test message stands for (CALLNOTE, FAX,
 * VOICE, EMAIL).
 */
data class TestWebHookType(
    val type: String
)
