/*
 * Holds one call note as Gson maps it from JSON, with each property tied by @SerializedName to a
 * key of the same spelling except links, which reads "_links". Every property is nullable and
 * starts as null, so a key missing from the payload stays null instead of failing the parse.
 * Nested objects go to CallcenterAgent, Callee, Feedback and Links, which are filled the same way,
 * so one fromJson call on CallNote builds the whole tree.
 */
package th.co.velravo.rest.model.document.callnote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CallNote {
    @SerializedName("billing")
    @Expose
    var billing: Boolean? = null
    @SerializedName("calendarEvents")
    @Expose
    var calendarEvents: List<CalendarEvent>? = null
    /**
     * Timestamps such as this one, created, end and the load and processing times stay raw
     * strings; no date format is checked here, so parsing is left to the reader.
     */
    @SerializedName("callNoteCreated")
    @Expose
    var callNoteCreated: String? = null
    @SerializedName("callNoteLastChange")
    @Expose
    var callNoteLastChange: String? = null
    @SerializedName("callNoteType")
    @Expose
    var callNoteType: String? = null
    @SerializedName("callReason")
    @Expose
    var callReason: String? = null
    @SerializedName("callcenterAgent")
    @Expose
    var callcenterAgent: CallcenterAgent? = null
    /**
     * Typed Any?, so Gson fills this with whatever JSON shape arrives, such as a map, list, string
     * or number, and callers must check the type before using it.
     */
    @SerializedName("callcenterAgentSignature")
    @Expose
    var callcenterAgentSignature: Any? = null
    @SerializedName("callee")
    @Expose
    var callee: Callee? = null
    @SerializedName("caller")
    @Expose
    var caller: Caller? = null
    @SerializedName("callerName")
    @Expose
    var callerName: String? = null
    @SerializedName("clipTelephone")
    @Expose
    var clipTelephone: Any? = null
    @SerializedName("contactPerson")
    @Expose
    var contactPerson: String? = null
    @SerializedName("content")
    @Expose
    var content: String? = null
    @SerializedName("created")
    @Expose
    var created: String? = null
    @SerializedName("customerCall")
    @Expose
    var customerCall: Boolean? = null
    @SerializedName("deleteDate")
    @Expose
    var deleteDate: Any? = null
    @SerializedName("deleted")
    @Expose
    var deleted: Boolean? = null
    @SerializedName("end")
    @Expose
    var end: String? = null
    @SerializedName("feedback")
    @Expose
    var feedback: Feedback? = null
    @SerializedName("firstLoadEnd")
    @Expose
    var firstLoadEnd: String? = null
    @SerializedName("firstLoadStart")
    @Expose
    var firstLoadStart: String? = null
    /**
     * As an Int property, Gson rejects a fractional JSON number here, so a value like 3.5 ends the
     * parse with an exception.
     */
    @SerializedName("folderId")
    @Expose
    var folderId: Int? = null
    @SerializedName("formfields")
    @Expose
    var formfields: List<Formfield>? = null
    @SerializedName("forwardedCall")
    @Expose
    var forwardedCall: Boolean? = null
    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("inTrash")
    @Expose
    var inTrash: Boolean? = null
    @SerializedName("lastChange")
    @Expose
    var lastChange: String? = null
    /**
     * The leading underscore of "_links" has no counterpart in the Kotlin name, so this mapping is
     * what connects them.
     */
    @SerializedName("_links")
    @Expose
    var links: Links? = null
    @SerializedName("priority")
    @Expose
    var priority: Int? = null
    @SerializedName("processingEnd")
    @Expose
    var processingEnd: String? = null
    @SerializedName("processingStart")
    @Expose
    var processingStart: String? = null
    @SerializedName("read")
    @Expose
    var read: Boolean? = null
    @SerializedName("sessionId")
    @Expose
    var sessionId: String? = null
    @SerializedName("shortContent")
    @Expose
    var shortContent: String? = null
    @SerializedName("state")
    @Expose
    var state: String? = null
    @SerializedName("status")
    @Expose
    var status: String? = null
    @SerializedName("type")
    @Expose
    var type: String? = null
    @SerializedName("urgent")
    @Expose
    var urgent: Boolean? = null
    @SerializedName("userAccountId")
    @Expose
    var userAccountId: Int? = null

}
