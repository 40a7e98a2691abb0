/*
 * Holds one voicemail record as Gson reads it from JSON, with each property bound to its JSON key
 * through its annotation. The nested Links type mirrors the record's "_links" object and holds the
 * href of the record itself and of its content. Every property is a nullable var, so a key absent
 * from the JSON leaves that property null. The created, lastChange and deleteDate values stay as
 * raw strings, and nothing here parses them.
 */
package th.co.velravo.rest.model.document.voicemail

import com.google.gson.annotations.SerializedName

data class VoiceMail(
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
    @SerializedName("duration")
    var duration: Int?,
    @SerializedName("contentId")
    var contentId: String?,
    @SerializedName("_links")
    var links: Links?,
    @SerializedName("id")
    var id: String?
) {
    /**
     * The JSON key "_links" differs from the Kotlin name links, so the annotation on that property
     * binds the two.
     */
    data class Links(
        @SerializedName("self")
        var self: Self?,
        @SerializedName("content")
        var content: Content?
    ) {
        /**
         * Self and Content have the same shape, each with a single href string.
         */
        data class Self(
            @SerializedName("href")
            var href: String?
        )

        data class Content(
            @SerializedName("href")
            var href: String?
        )
    }
}
