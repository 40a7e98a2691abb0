/*
 * Fax maps one fax record from JSON, with each property bound to a JSON key through
 * @SerializedName. Every property is a nullable var, so a key that is absent or null leaves that
 * property null. The nested Links classes mirror the "_links" object, which holds href values.
 */
package th.co.velravo.rest.model.document.fax

import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.model.document.Attachment

/**
 * Only the links property uses a Kotlin name that differs from its key, "_links". Inline
 * Attachment entries sit in attachments, and links.attachments holds only an href.
 */
data class Fax(

    @SerializedName("callerName")
    var callerName: String?,
    @SerializedName("shortContent")
    var shortContent: String?,
    @SerializedName("userAccountId")
    var userAccountId: Int?,
    @SerializedName("phoneServiceId")
    var phoneServiceId: Int?,
    @SerializedName("type")
    var type: String?,
    @SerializedName("state")
    var state: String?,
    @SerializedName("created")
    var created: String?,
    @SerializedName("lastChange")
    var lastChange: String?,
    @SerializedName("deleteDate")
    var deleteDate: String?,
    @SerializedName("priority")
    var priority: Int?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("folderId")
    var folderId: Int?,
    @SerializedName("read")
    var read: Boolean?,
    @SerializedName("urgent")
    var urgent: Boolean?,
    @SerializedName("inTrash")
    var inTrash: Boolean?,
    @SerializedName("deleted")
    var deleted: Boolean?,
    @SerializedName("billing")
    var billing: Boolean?,
    @SerializedName("forwardedCall")
    var forwardedCall: Boolean?,
    @SerializedName("content")
    var content: String?,
    @SerializedName("faxLastChange")
    var faxLastChange: String?,
    @SerializedName("from")
    var from: String?,
    @SerializedName("to")
    var to: String?,
    @SerializedName("size")
    var size: Int?,
    @SerializedName("attachments")
    var attachments: List<Attachment?>?,
    @SerializedName("_links")
    var links: Links?,
    @SerializedName("id")
    var id: String?

) {
    // Each entry under "_links" has its own class that wraps a single href.
    data class Links(
        @SerializedName("self")
        var self: Self?,
        @SerializedName("attachments")
        var attachments: Attachments?
    ) {
        /**
         * Self holds the href read from "_links.self".
         */
        data class Self(
            @SerializedName("href")
            var href: String?
        )

        /**
         * Attachments holds the href read from "_links.attachments". It is separate from the
         * top-level attachments list.
         */
        data class Attachments(
            @SerializedName("href")
            var href: String?
        )
    }
}
