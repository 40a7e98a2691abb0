/*
 * Room entity for one postal address of an address book entry, also mapped to JSON, where id and
 * addressBookId use the keys "id" and "addressbookId".
 */
package th.co.velravo.rest.model.contacts

import androidx.room.PrimaryKey
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.core.Exclude

@Entity(tableName = "address_book_addresses")
data class AddressBookAddress @JvmOverloads constructor(
        @PrimaryKey(autoGenerate = true) @Exclude var objectId: Int = 0,
        @SerializedName("id") var id: Int? = null,
        @Exclude var abPersonId: Int? = null,
        @SerializedName("addressbookId") var addressBookId: Int? = null
) {
    var addressType: String? = null
    var street: String? = null
    var city: String? = null
    var state: String? = null
    var country: String? = null
    var zip: String? = null
}
