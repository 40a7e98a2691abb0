/*
 * Gson model of one forward destination as JSON. Each property is bound to its JSON key by
 * @SerializedName, and nested objects such as links, caller, callee and feedback decode into their
 * own model types. Apart from id, every property is a nullable var that defaults to null, so any
 * key missing from the JSON stays null.
 */
package th.co.velravo.rest.model

import com.google.gson.annotations.SerializedName

import th.co.velravo.rest.model.document.Attachment
import th.co.velravo.rest.model.document.callnote.CalendarEvent
import th.co.velravo.rest.model.document.callnote.Callee
import th.co.velravo.rest.model.document.callnote.Caller
import th.co.velravo.rest.model.document.callnote.Feedback
import th.co.velravo.rest.model.document.callnote.Formfield
import th.co.velravo.rest.model.document.callnote.Links

/**
 * id is the only constructor parameter. Gson can build the object without calling the constructor,
 * so a payload lacking "id" leaves it null despite its non-null type.
 */
class ForwardDestination(
    @SerializedName("id")
    var id: String
) {
    @SerializedName("_links")
    var _links: Links? = null

    @SerializedName("addressbookPersonId")
    var addressbookPersonId: String? = null

    @SerializedName("attachments")
    var attachments: List<Attachment>? = null

    @SerializedName("calendarEvents")
    var calendarEvents: List<CalendarEvent>? = null

    @SerializedName("callNoteType")
    var callNoteType: String? = null

    @SerializedName("callReason")
    var callReason: String? = null

    @SerializedName("callcenterAgentSignature")
    var callcenterAgentSignature: String? = null

    @SerializedName("callee")
    var callee: Callee? = null

    @SerializedName("caller")
    var caller: Caller? = null

    @SerializedName("callerName")
    var callerName: String? = null

    @SerializedName("clipTelephone")
    var clipTelephone: String? = null

    @SerializedName("color")
    var color: String? = null

    @SerializedName("contactPerson")
    var contactPerson: String? = null

    @SerializedName("content")
    var content: String? = null

    /**
     * Timestamps here and in lastChange are kept as raw strings, and this class does no date
     * parsing.
     */
    @SerializedName("created")
    var created: String? = null

    @SerializedName("customerCompany")
    var customerCompany: String? = null

    /**
     * Null means the key was absent, which is not the same as false; the same holds for inTrash,
     * read and urgent.
     */
    @SerializedName("deleted")
    var deleted: Boolean? = null

    @SerializedName("duration")
    var duration: Int? = null

    @SerializedName("feedback")
    var feedback: Feedback? = null

    /**
     * The JSON key is all lowercase while the property is camelCase, so the annotation, not the
     * property name, decides the key.
     */
    @SerializedName("formfields")
    var formFields: List<Formfield>? = null

    @SerializedName("from")
    var from: String? = null

    @SerializedName("inTrash")
    var inTrash: Boolean? = null

    /**
     * Decoded as an Array rather than a List like the other collections.
     */
    @SerializedName("labels")
    var labels: Array<String>? = null

    @SerializedName("lastChange")
    var lastChange: String? = null

    @SerializedName("phoneServiceId")
    var phoneServiceId: Int? = null

    @SerializedName("phoneServiceName")
    var phoneServiceName: String? = null

    @SerializedName("priority")
    var priority: Int? = null

    @SerializedName("read")
    var read: Boolean? = null

    @SerializedName("shortContent")
    var shortContent: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("to")
    var to: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("urgent")
    var urgent: Boolean? = null

    @SerializedName("userAccountId")
    var userAccountId: Int? = null

}
