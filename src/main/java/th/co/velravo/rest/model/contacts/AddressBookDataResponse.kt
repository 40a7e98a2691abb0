package th.co.velravo.rest.model.contacts

import com.google.gson.annotations.SerializedName

/**
 * Response lists of saved and conflicted entries; both are nullable and have no defaults, so
 * callers must supply and null-check them.
 */
data class AddressBookDataResponse(
        @SerializedName("addressbookEntriesSaved") var addressBookEntriesSaved: List<AddressBookEntry>?,
        @SerializedName("addressbookEntriesConflicted") val addressBookEntriesConflicted: List<AddressBookEntry>?
)
