package th.co.velravo.rest.model.contacts

import com.google.gson.annotations.SerializedName

import th.co.velravo.rest.model.Embedded
import th.co.velravo.rest.model.Page

/**
 * Data model class that represent server's response with contacts.
 *
 * @property embedded Field with embedded entities.
 * @property page Field with paging information.
 */
data class ContactDataResponse(
    @SerializedName("_embedded") var embedded: Embedded<ContactPerson>?,
    @SerializedName("page") val page: Page
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Gson leaves embedded null when "_embedded" is absent, so it is compared as nullable.
        if (other !is ContactDataResponse) return false

        if (embedded != other.embedded) return false
        if (page != other.page) return false

        return true
    }

    override fun hashCode(): Int {
        // A null embedded contributes 0. The page hash is then mixed in with factor 31.
        var result = embedded?.hashCode() ?: 0
        result = 31 * result + page.hashCode()
        return result
    }
}
