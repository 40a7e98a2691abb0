package th.co.velravo.rest.model.feedback

import com.google.gson.annotations.SerializedName

data class SubConcern @JvmOverloads constructor(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("type") var type: String? = null,
        @SerializedName("parentId") var parentId: Int? = null,
        @SerializedName("sort") var sort: Int? = null
) {

    companion object {

        const val ACCOUNT_INFORMATION = "ACCOUNT_INFORMATION"
        const val BOOK_ANSWERING_MACHINE = "BOOK_ANSWERING_MACHINE"
        const val BOOK_FAX_SERVICE = "BOOK_FAX_SERVICE"
        const val CALLER_GREETING = "CALLER_GREETING"
        const val CALL_FORWARDING = "CALL_FORWARDING"
        const val CALL_HANDLING = "CALL_HANDLING"
        const val CALL_NOTIFICATION = "CALL_NOTIFICATION"
        const val COMPANY_WELCOME_TEXT = "COMPANY_WELCOME_TEXT"
        const val NEW_EMPLOYEE = "NEW_EMPLOYEE"
        const val OTHER = "OTHER"
    }

    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore subConcerns
     * and fields.
     */
    @SerializedName("subConcerns") var subConcerns: List<SubConcern>? = null

    @SerializedName("fields") var fields: List<Field>? = null
}
