/*
 * Stores per-account feature limits in the user_features table, each row naming a feature and how
 * many items may be added for one account. @Parcelize generates the parcel code from the four
 * constructor properties, and equals and hashCode compare all four fields.
 */
package th.co.velravo.rest.model.useraccount

import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "user_features")
data class UserFeature(
        @PrimaryKey var id: Int,
        var userAccountId: Int,
        @SerializedName("name") var name: String,
        @SerializedName("maxAllowedToAdd") var maxAllowedToAdd: Int
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UserFeature) return false

        return !(id != other.id
                || userAccountId != other.userAccountId
                || name != other.name
                || maxAllowedToAdd != other.maxAllowedToAdd)

    }

    /**
     * Combines the fields in declaration order with multiplier 31, matching the fields equals
     * checks.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + userAccountId
        result = 31 * result + name.hashCode()
        result = 31 * result + maxAllowedToAdd
        return result
    }


}
