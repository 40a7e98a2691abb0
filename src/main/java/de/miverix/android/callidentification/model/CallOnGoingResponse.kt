package de.miverix.android.callidentification.model

import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.model.document.callnote.Caller

/**
 * The call the secretary is handling and forwarding right now, as the ongoing-call endpoint
 * describes it (a subset of its call note fields), shown in the incoming call dialog.
 */
data class CallOnGoingResponse(
    @SerializedName("shortContent") var shortContent: String? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("callerName") var callerName: String? = null,
    @SerializedName("content") var content: String? = null,
    @SerializedName("callReason") var callReason: String? = null,
    @SerializedName("caller") var caller: Caller? = null,
    @SerializedName("clipTelephone") var clipTelephone: String? = null
)
