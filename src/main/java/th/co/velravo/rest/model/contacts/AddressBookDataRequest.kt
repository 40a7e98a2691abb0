/*
 * Request body with entries to add or update and string identifiers of entries to delete; either
 * list may be null.
 */
package th.co.velravo.rest.model.contacts

import com.google.gson.annotations.SerializedName

data class AddressBookDataRequest(
        @SerializedName("addOrUpdateAddressbookEntries") var addOrUpdateAddressbookEntries: List<AddressBookEntry>? = null,
        @SerializedName("deleteAddressbookEntries") var deleteAddressbookEntries: List<String>? = null
)
