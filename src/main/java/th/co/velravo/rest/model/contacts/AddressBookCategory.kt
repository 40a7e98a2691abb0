/*
 * Room entity for an address book category, also mapped to JSON; only objectId is in the
 * constructor, so data-class equality compares just that key.
 */
package th.co.velravo.rest.model.contacts

import androidx.room.PrimaryKey
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.core.Exclude

@Entity(tableName = "address_book_categories")
data class AddressBookCategory constructor(
        @PrimaryKey(autoGenerate = true) @Exclude var objectId: Int = 0) {
    /**
     * Typed as String here, whereas the address and contact entities hold abPersonId as Int?.
     */
    @Exclude var abPersonId: String? = null
    @SerializedName("id") var id: Int? = null
    /**
     * Starts as an empty string rather than null.
     */
    @SerializedName("name") var name: String? = ""
    @SerializedName("userAccountId") var userAccountId:Int? = null
    @SerializedName("vip") var vip:Boolean? = null
}
