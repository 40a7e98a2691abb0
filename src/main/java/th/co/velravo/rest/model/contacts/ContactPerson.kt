/*
 * Stores a contact person as a Room row in contact_persons and maps it to and from JSON through
 * Gson's @SerializedName keys. The three child lists are marked @Ignore, so Room stores no column
 * for them and they live only in memory or in JSON. Equality and hashing use only contactId, the
 * name parts, company, source, contacts and addresses, so the row id, dates, categories and sync
 * fields never change them.
 */
package th.co.velravo.rest.model.contacts

import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.core.Exclude
import java.util.Date

@Entity(tableName = "contact_persons")
data class ContactPerson(
    @PrimaryKey(autoGenerate = true)
    @Exclude(deserialize = false)
    @SerializedName("id")
    var id: Int = 0
) {
    @Exclude
    var addressBookEntryId: Int? = null

    @Exclude
    var userAccountId: Int = 0

    @SerializedName("contactId")
    var contactId: String = ""

    @SerializedName("originId")
    var originId: String? = null

    @SerializedName("source")
    var source : String = "MOBILE"

    @SerializedName("salutationText")
    var salutation: String? = null

    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("lastName")
    var lastName: String? = null

    @SerializedName("company")
    var company: String? = null

    @JvmField
    @SerializedName("isCompany")
    var isCompany: Int = 0

    @SerializedName("created")
    var created: Date? = null

    @SerializedName("lastUsed")
    var lastUsed: Date? = null

    @Exclude
    var version: Int = 0

    @Exclude
    var deleted: Boolean = false

    @Exclude
    var conflictType: Int? = null

    @Ignore
    @SerializedName("contacts")
    var contacts: List<ContactDetail> = arrayListOf()

    @Ignore
    @SerializedName("categories")
    var categories: List<ContactCategory> = arrayListOf()

    @Ignore
    @SerializedName("address")
    var addresses: List<ContactAddress> = arrayListOf()

    @Exclude
    var imageURI: String? = null

    @Ignore
    @Exclude
    var displayName : String = ""
        get() {
            // Builds the text on every read, so any value assigned to the field is never returned;
            // a null part prints as "null", so (null, "Ann", "Lee") gives "null Ann Lee".
            return "$salutation $firstName $lastName"
        }

    val isVip: Boolean
        get() {
            // True only when some category is named exactly "VIP" (case-sensitive) and also has
            // vip == 1; an empty list gives false.
            if (categories.isNotEmpty()) {
                for (category: ContactCategory in categories) {
                    if (category.name.equals("VIP")) {
                        if (category.vip == 1) {
                            return true
                        }
                    }
                }
            }

            return false
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects subclasses as well as other types, since javaClass must match exactly.
        if (javaClass != other?.javaClass) return false

        other as ContactPerson
        // Two persons with ids 3 and 9 but the same contactId, names, company, source and child
        // lists count as equal.
        return !(contactId != other.contactId
                || salutation != other.salutation
                || firstName != other.firstName
                || lastName != other.lastName
                || company != other.company
                || source != other.source
                || contacts != other.contacts
                || addresses != other.addresses)
    }

    override fun hashCode(): Int {
        // Mixes the fields equals compares with the usual 31 multiplier; Int overflow wraps silently.
        var result = contactId.hashCode()
        result = 31 * result + (salutation?.hashCode() ?: 0)
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (company?.hashCode() ?: 0)
        result = 31 * result + source.hashCode()
        result = 31 * result + contacts.hashCode()
        result = 31 * result + addresses.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints only the id, so logs of requests that hold persons show no personal data.
        return "ContactPerson(id=$id)"
    }
}
