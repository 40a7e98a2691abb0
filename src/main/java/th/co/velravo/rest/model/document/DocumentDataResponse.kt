package th.co.velravo.rest.model.document

import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.model.Embedded

/**
 * One page of the documents of a mailbox, newest first, in the "_embedded" block of the response.
 */
class DocumentDataResponse {
    @SerializedName("_embedded")
    var embedded: Embedded<Document>? = null

    /**
     * The documents of the page, or null when the response has no "_embedded" block.
     */
    val documents: List<Document>?
        get() = embedded?.items
}
