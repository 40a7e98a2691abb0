package th.co.velravo.rest.model.document

import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.model.document.callnote.CalendarEvent
import th.co.velravo.rest.model.document.callnote.Callee
import th.co.velravo.rest.model.document.callnote.Caller
import th.co.velravo.rest.model.document.callnote.Feedback
import th.co.velravo.rest.model.document.callnote.Formfield

/**
 * One entry of a mailbox: a call note (type GESPRAECH), fax, voicemail (VOICE) or chat note
 * (CHATNOTE). Fields a type does not use stay null. Times are ISO date-time strings.
 */
class Document {
    @SerializedName("id")
    var documentId: String? = null
    @SerializedName("type")
    var type: String? = null
    @SerializedName("callerName")
    var callerName: String? = null
    @SerializedName("created")
    var created: String? = null
    @SerializedName("lastChange")
    var lastChange: String? = null
    @SerializedName("content")
    var content: String? = null
    @SerializedName("userAccountId")
    var userAccountId: Int? = null
    @SerializedName("inTrash")
    var inTrash: Boolean? = null
    @SerializedName("deleted")
    var deleted: Boolean? = null
    @SerializedName("read")
    var read: Boolean? = null
    @SerializedName("urgent")
    var urgent: Boolean? = null
    @SerializedName("color")
    var color: String? = null
    @SerializedName("callReason")
    var callReason: String? = null
    @SerializedName("duration")
    var duration: Int? = null
    @SerializedName("to")
    var to: String? = null
    @SerializedName("from")
    var from: String? = null
    @SerializedName("callee")
    var callee: Callee? = null
    @SerializedName("contactPerson")
    var contactPerson: String? = null
    @SerializedName("caller")
    var caller: Caller? = null
    @SerializedName("formfields")
    var formFields: List<Formfield>? = null
    @SerializedName("attachments")
    var attachments: List<Attachment>? = null
    @SerializedName("calendarEvents")
    var calendarEvents: List<CalendarEvent>? = null
    @SerializedName("feedback")
    var feedback: Feedback? = null

    // chat notes
    @SerializedName("channel")
    var channel: String? = null
    @SerializedName("chatId")
    var chatId: Int? = null
    @SerializedName("chatterChannelIdentifier")
    var chatterChannelIdentifier: String? = null
    @SerializedName("addressBookPersonId")
    var addressBookPersonId: Int? = null
    @SerializedName("chatterUserAccountId")
    var chatterUserAccountId: Int? = null
    @SerializedName("exitStatus")
    var exitStatus: String? = null
    @SerializedName("note")
    var note: String? = null
    @SerializedName("createdTime")
    var createdTime: String? = null
    @SerializedName("chatStartTime")
    var chatStartTime: String? = null
    @SerializedName("chatEndTime")
    var chatEndTime: String? = null
    @SerializedName("handlingStartTime")
    var handlingStartTime: String? = null
    @SerializedName("handlingEndTime")
    var handlingEndTime: String? = null
    @SerializedName("chatter")
    var chatter: Chatter? = null
}
