package th.co.velravo.rest.model.contacts

import androidx.room.PrimaryKey
import androidx.room.Entity
import th.co.velravo.rest.core.Exclude

/**
 * It contained contact's address data.
 *
 * @property id The identifier
 * @property addressBookAddressId The address book address identifier
 * @property contactId The relation between contact data and its address
 * @property userAccountId The owner of contact information
 * @property type The type of address
 * @property city The city of the contact
 * @property state The state of the contact
 * @property country The country of the contact
 * @property street The street of the contact
 * @property zip The zip code of the contact
 * @property status The local information about status of data synchronization with the server.
 * @property syncStatus The local converted status information about status of data synchronization with the server.
 */
@Entity(tableName = "contact_addresses")
data class ContactAddress(@PrimaryKey(autoGenerate = true) @Exclude var id: Int? = null) {
    /**
     * Not compared by equals; only the five address parts below take part.
     */
    @Exclude
    var addressBookAddressId: Int? = null

    @Exclude
    var contactId: String? = null

    @Exclude
    var userAccountId: Int? = null

    var type: String? = null

    var city: String? = null

    var state: String? = null

    var country: String? = null

    var street: String? = null

    var zip: String? = null

    @Exclude
    var status: String? = null

    /**
     * Derived from status. Null, empty or unrecognised text reads as UNDEFINED.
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
            // Any value other than ADD, DELETE or SYNCED is stored as UNDEFINED.toString(). So
            // setting UNDEFINED turns a null status into non-null text.
            status = when (value) {
                ContactSyncStatus.ADD -> ContactSyncStatus.ADD.toString()
                ContactSyncStatus.DELETE -> ContactSyncStatus.DELETE.toString()
                ContactSyncStatus.SYNCED -> ContactSyncStatus.SYNCED.toString()
                else -> ContactSyncStatus.UNDEFINED.toString()
            }
        }

    /**
     * Two addresses are equal when city, state, country, street and zip all match. Id, contact,
     * owner, type and status are ignored. The javaClass check makes subclass instances unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ContactAddress
        if (city != other.city) return false
        if (state != other.state) return false
        if (country != other.country) return false
        if (street != other.street) return false
        if (zip != other.zip) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0. With every field null the result is 0.
        var result = city?.hashCode() ?: 0
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (street?.hashCode() ?: 0)
        result = 31 * result + (zip?.hashCode() ?: 0)
        return result
    }
}
