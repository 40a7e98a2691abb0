/*
 * Records where an address book entry came from. It is stored as a Room row in
 * address_book_entry_sources and read from JSON through Gson.
 */
package th.co.velravo.rest.model.contacts

import androidx.room.ColumnInfo
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.core.Exclude

@Entity(tableName = "address_book_entry_sources")
data class AddressBookEntrySource @JvmOverloads constructor(
    @PrimaryKey(autoGenerate = true) @Exclude var objectId: Int = 0,
    @SerializedName("id")
    var id: Int? = null,
    @ColumnInfo(name = "addressbookEntryId")
    @SerializedName("addressbookEntryId")
    var addressBookEntryId: Int? = null,
    @SerializedName("originLocalId")
    var originLocalId: String? = null,
    @ColumnInfo(name = "addressbookId")
    @SerializedName("addressbookId")
    var addressBookId: Int? = null
) {
    @SerializedName("device")
    @Ignore
    var device: Device? = null

    @SerializedName("originalSource")
    var originalSource: String? = null

    @SerializedName("source")
    var source: String? = null
}
