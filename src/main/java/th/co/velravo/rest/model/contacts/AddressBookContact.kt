/*
 * Room entity for one typed contact value of an address book person, serialized through its JSON
 * keys; the body fields are outside the constructor, so equals and hashCode ignore them.
 */
package th.co.velravo.rest.model.contacts

import androidx.room.PrimaryKey
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.core.Exclude

@Entity(tableName = "address_book_contacts")
data class AddressBookContact @JvmOverloads constructor(
        @PrimaryKey(autoGenerate = true) @Exclude var objectId: Int = 0,
        @SerializedName("id") var id: Int? = null,
        @SerializedName("abPersonId") var abPersonId: Int? = null,
        @Exclude var contactId: String? = null,
        @SerializedName("addressbookId") var addressBookId: Int? = null )
{
    /**
     * Held alongside the free-text type, which maps to the JSON key "type".
     */
    @Exclude var telephoneType: TelephoneType? = null
    @SerializedName("type") var type: String? = null
    @SerializedName("value") var value: String? = null
    /**
     * Defaults to an empty string and can never be null.
     */
    @Exclude var status : String = ""
}
