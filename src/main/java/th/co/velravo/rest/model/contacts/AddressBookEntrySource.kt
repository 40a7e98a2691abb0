package th.co.velravo.rest.model.contacts

import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.core.Exclude

/**
 * Only the constructor fields take part in equals, hashCode and toString. Device and both source
 * fields are ignored there.
 */
data class AddressBookEntrySource @JvmOverloads constructor(
    @Exclude var objectId: Int = 0,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("addressbookEntryId")
    var addressBookEntryId: Int? = null,
    @SerializedName("originLocalId")
    var originLocalId: String? = null,
    @SerializedName("addressbookId")
    var addressBookId: Int? = null
) {
    @SerializedName("device")
    var device: Device? = null

    @SerializedName("originalSource")
    var originalSource: String? = null

    @SerializedName("source")
    var source: String? = null
}
