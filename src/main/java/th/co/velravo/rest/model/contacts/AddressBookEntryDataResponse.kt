/*
 * Holds one parsed page of address book entries, with Gson filling embedded from "_embedded" and
 * page from "page".
 */
package th.co.velravo.rest.model.contacts

import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.model.Embedded
import th.co.velravo.rest.model.Page

data class AddressBookEntryDataResponse(
    @SerializedName("_embedded") var embedded: Embedded<AddressBookEntry>?,
    @SerializedName("page") val page: Page
)
