package th.co.velravo.rest.model.contacts

import androidx.room.PrimaryKey
import androidx.room.Entity
import com.google.gson.annotations.SerializedName

import th.co.velravo.rest.core.Exclude

/**
 * It contained contact's contact detail data.
 *
 * The [ContactDetail] represent one piece of contact detail data. One contact
 * can have multiple pieces of that data.
 *
 * @property id The identifier
 * @property contactId The relation between contact data and its detail
 * @property userAccountId The owner of contact information
 * @property value The value of one piece of contact detail
 * @property type The type of contact detail.
 * @property telephoneType The local definition of phone data.
 * @property status The local information about status of data synchronization with the server.
 * @property syncStatus The local converted status information about status of data synchronization with the server.
 */
@Entity(tableName = "contact_details")
data class ContactDetail @JvmOverloads constructor(
    @PrimaryKey(autoGenerate = true) @Exclude var id: Int = 0,
    @Exclude var contactId: String = "",
    @Exclude var userAccountId: Int? = null,
    @SerializedName("value") var value: String? = "",
    @SerializedName("type") var type: String? = ""
) {
    @Exclude
    var addressBookContactId: Int? = null

    @Exclude
    var telephoneType: TelephoneType? = null

    @Exclude
    var status: String = ""

    /**
     * Derived from status, which defaults to "". A fresh detail therefore reads as UNDEFINED until
     * status is set.
     */
    var syncStatus: ContactSyncStatus
        get() {
            return when {
                status == ContactSyncStatus.ADD.toString() -> ContactSyncStatus.ADD
                status == ContactSyncStatus.DELETE.toString() -> ContactSyncStatus.DELETE
                status == ContactSyncStatus.SYNCED.toString() -> ContactSyncStatus.SYNCED
                else -> ContactSyncStatus.UNDEFINED
            }
        }
        set(value) {
            // Any value other than ADD, DELETE or SYNCED is stored as UNDEFINED.toString().
            status = when (value) {
                ContactSyncStatus.ADD -> ContactSyncStatus.ADD.toString()
                ContactSyncStatus.DELETE -> ContactSyncStatus.DELETE.toString()
                ContactSyncStatus.SYNCED -> ContactSyncStatus.SYNCED.toString()
                else -> ContactSyncStatus.UNDEFINED.toString()
            }
        }

    /**
     * Details are equal when value and type match. Id, contact, owner, telephoneType and status
     * are ignored, and subclass instances never match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ContactDetail

        if (value != other.value) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        // Null value or type each add 0.
        var result = value?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }
}
