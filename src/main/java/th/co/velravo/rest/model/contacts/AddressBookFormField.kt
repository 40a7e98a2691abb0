/*
 * Holds one named form field value of an address book entry, as a Room row in
 * address_book_formfields and as JSON.
 */
package th.co.velravo.rest.model.contacts

import androidx.room.PrimaryKey
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.core.Exclude

@Entity(tableName = "address_book_formfields")
data class AddressBookFormField @JvmOverloads constructor(
    @PrimaryKey(autoGenerate = true) @Exclude var objectId: Int = 0,
    @SerializedName("id")
    var id: Int? = null,
    @Exclude
    var abPersonId: Int? = null,
    @SerializedName("addressbookId")
    var addressBookId: Int = 0
) {

    /**
     * Name and value default to empty strings and sit outside the constructor, so they do not
     * affect equals or hashCode.
     */
    @SerializedName("value")
    var value: String = ""

    @SerializedName("name")
    var name: String = ""
}
