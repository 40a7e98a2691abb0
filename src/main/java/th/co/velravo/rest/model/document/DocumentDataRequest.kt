package th.co.velravo.rest.model.document

import com.google.gson.annotations.SerializedName

/**
 * Body of the documents PATCH: the attributes in patchedAttributes are set on every listed
 * document.
 */
class DocumentDataRequest {
    @SerializedName("documentIds")
    var documentIds: List<Int>? = null
    @SerializedName("patchedAttributes")
    var patchedAttributes: PatchedAttribute? = null
}
