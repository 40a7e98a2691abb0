package th.co.velravo.rest.model.callforwarding

import com.google.gson.annotations.SerializedName

/**
 * Body of a webhook test: which kind of document the test message stands for (CALLNOTE, FAX,
 * VOICE or EMAIL).
 */
data class TestWebHookType(
    @SerializedName("type")
    val type: String
)
