package th.co.velravo.rest.model.contacts

import androidx.room.PrimaryKey
import androidx.room.Entity
import com.google.gson.annotations.SerializedName

import th.co.velravo.rest.core.Exclude

/**
 * Keep the information about category of contact.
 *
 * @property id The identifier
 * @property contactId The logical connection to [ContactPerson]
 * @property vip Hold information about category
 * @property name Name of the category
 */
@Entity(tableName = "contact_categories")
data class ContactCategory(@PrimaryKey(autoGenerate = true) @Exclude var id: Int = 0) {
    @Exclude
    var contactId: String = ""

    @SerializedName("vip")
    var vip: Int = 0

    @SerializedName("name")
    var name: String? = ""

    /**
     * Equality and hash use id alone. Two categories left at the default id 0 compare equal
     * whatever their name or vip.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactCategory) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return id
    }
}
