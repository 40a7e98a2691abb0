/*
 * Describes a legal form record that Gson fills from JSON and Room stores in the table legal_form,
 * keyed by id; the same object also travels as a Parcelable. The Parcel constructor and
 * writeToParcel must list the fields in the same order: id, brandId, code, countryId, description,
 * group, selfEmployed.
 */
package th.co.velravo.rest.model.localization

import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@Entity(tableName = "legal_form")
data class LegalForm(
        @PrimaryKey @SerializedName("id") var id: Int,
        @SerializedName("brandId") var brandId: Int? = null,
        @SerializedName("code") var code: String? = null,
        @SerializedName("countryId") var countryId: Int? = null,
        @SerializedName("description") var description: String? = null,
        @SerializedName("group") var group: String? = null,
        @SerializedName("selfEmployed") var selfEmployed: Int? = null
) : Parcelable {
    @Ignore
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable Int is preceded by a 0/1 presence flag
        parcel.writeInt(id)
        val brandId = this.brandId
        // For example, brandId 5 is written as the ints 1 and 5, and a null brandId is written as
        // the single int 0. The reader uses the flag to decide whether to consume a second int.
        if (brandId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(brandId)
        }
        parcel.writeString(code)
        val countryId = this.countryId
        if (countryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(countryId)
        }
        parcel.writeString(description)
        parcel.writeString(group)
        val selfEmployed = this.selfEmployed
        if (selfEmployed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(selfEmployed)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LegalForm> {
        override fun createFromParcel(parcel: Parcel): LegalForm {
            return LegalForm(parcel)
        }

        override fun newArray(size: Int): Array<LegalForm?> {
            return arrayOfNulls(size)
        }
    }
}
