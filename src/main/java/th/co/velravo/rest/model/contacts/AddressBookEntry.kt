/*
 * Describes one address book entry as a Room row in address_book_entries and as a Gson-mapped JSON
 * object. Scalar fields become table columns. The nested lists marked @Ignore travel only in JSON
 * and are not stored in this table. Entries sort by a name string built from first name, last name
 * and company.
 */
package th.co.velravo.rest.model.contacts

import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.core.Exclude

/**
 * Only objectId and id are in the constructor, so data-class equals, hashCode and copy compare
 * just those two and ignore every body field.
 */
@Entity(tableName = "address_book_entries")
data class AddressBookEntry @JvmOverloads constructor(
    @PrimaryKey(autoGenerate = true) @Exclude var objectId: Int = 0,
    @SerializedName("id")
    var id: String? = null
) : Comparable<AddressBookEntry> {

    @Exclude
    var contactId: String? = null

    @SerializedName("addressbookId")
    var addressBookId: Int? = null

    @SerializedName("salutationId")
    var salutationId: Int? = null

    @SerializedName("salutationText")
    var salutation: String? = null

    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("lastName")
    var lastName: String? = null

    @SerializedName("company")
    var company: String? = null

    @SerializedName("isCompany")
    var isCompany: Boolean? = null

    @SerializedName("info")
    var info: String? = null

    @SerializedName("changedBy")
    var changedBy: Int? = null

    @SerializedName("photoUrl")
    var photoUrl: String? = null

    @SerializedName("photoPreviewUrl")
    var photoPreviewUrl: String? = null

    @SerializedName("deleted")
    var deleted: String? = null

    @SerializedName("displayName")
    var displayName: String? = null

    @SerializedName("conflictType")
    var conflictType: Int? = null

    @SerializedName("addresses")
    @Ignore var addresses: List<AddressBookAddress>? = null

    @SerializedName("contacts")
    @Ignore var contacts: List<AddressBookContact>? = null

    @SerializedName("categories")
    @Ignore var categories: List<AddressBookCategory>? = null

    @SerializedName("formFields")
    @Ignore var formFields: List<AddressBookFormField>? = null

    @SerializedName("conflictedWith")
    @Ignore var conflictedWith: List<AddressBookEntry>? = null

    @SerializedName("mergeWith")
    var mergeWith: List<String>? = null

    @SerializedName("replaceWith")
    var replaceWith: String? = null

    @Exclude
    var skipSync: Boolean = false

    @Exclude
    var version: Int = 0

    var imageURL: String? = null

    @Exclude
    var sortedName:String?=null

    /**
     * True only when categories is non-null and some category name is exactly "VIP"
     * (case-sensitive); a null list gives false.
     */
    fun isVip() =
        this.categories?.any { it.name.equals("VIP") } ?: false

    fun compareName(): String {
        // Nulls become empty strings and the parts are joined by single spaces, and then only the
        // ends are trimmed. For example, first "Ann", last null and company "Acme" give "Ann
        // Acme", with two inner spaces.
        var fullName = ""
        fullName += "${this.firstName ?: ""} ${this.lastName ?: ""} ${this.company ?: ""}"
        fullName = fullName.trim()
        return fullName
    }

    /**
     * Uses String.compareTo, so ordering is case-sensitive by character code: "ann" sorts after
     * "Zed".
     */
    override fun compareTo(other: AddressBookEntry): Int {
        return this.compareName().compareTo(other.compareName())
    }
}
