/*
 * Describes a secretary phone number that Gson maps from JSON, Room stores in the
 * secretary_phone_numbers table, and Android passes as a Parcelable. Room skips numberBlock
 * because of @Ignore, so only JSON and parcels carry it. writeToParcel and
 * Creator.createFromParcel share one field order. Nullable Ints, the number block and the tag list
 * each get a leading 0/1 flag, while strings are written directly.
 */
package th.co.velravo.rest.model.secretary

import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Entity(tableName = "secretary_phone_numbers")
data class SecretaryPhoneNumber(
    @PrimaryKey
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("phoneServiceId")
    var phoneServiceId: Int = 0,

    @SerializedName("number")
    var number: String? = "",

    @SerializedName("type")
    var type: String? = "",

    @SerializedName("regulationAddressId")
    var regulationAddressId: Int? = null,

    @SerializedName("suffix")
    var suffix: String? = "",

    @SerializedName("orderReference")
    var orderReference: String? = null,

    @SerializedName("numberBlock")
    @Ignore
    var numberBlock: NumberBlock? = null,

    @SerializedName("providerId")
    var providerId: String? = null,

    @SerializedName("tags")
    var tags: List<PhoneNumberTag>? = null,

    @SerializedName("currentRegulationStatus")
    var currentRegulationStatus: String? = null,

    @SerializedName("parentId")
    var parentId: String? = null
) : Parcelable {

    // Nullable values are written as a presence flag followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        val currentId = id
        if (currentId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(currentId)
        }
        // phoneServiceId is non-null, so it is written with no flag and read back as a plain int.
        writeInt(phoneServiceId)
        // writeString accepts null itself, so nullable strings need no presence flag.
        writeString(number)
        writeString(type)
        val currentRegulationAddressId = regulationAddressId
        if (currentRegulationAddressId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(currentRegulationAddressId)
        }
        writeString(suffix)
        writeString(orderReference)
        val currentNumberBlock = numberBlock
        if (currentNumberBlock == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The block writes its own fields inline in this stream, and createFromParcel reads
            // them through NumberBlock.CREATOR, which must read exactly what this writes.
            currentNumberBlock.writeToParcel(this, flags)
        }
        writeString(providerId)
        val currentTags = tags
        if (currentTags == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // For example, two tags, one with id 5 and one with a null id, are written as 1, 2,
            // then 1, 5, name, then 0, name.
            writeInt(currentTags.size)
            for (tag in currentTags) {
                tag.writeToParcel(this, flags)
            }
        }
        writeString(currentRegulationStatus)
        writeString(parentId)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SecretaryPhoneNumber> {
        /**
         * Arguments are read in constructor order, which matches the write order; any mismatch
         * shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): SecretaryPhoneNumber = SecretaryPhoneNumber(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else NumberBlock.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() != 0) {
                // This size sets how many tags are parsed; a flag of 1 with a size of 0 gives back
                // an empty list, not null.
                val size = parcel.readInt()
                val list = ArrayList<PhoneNumberTag>(size)
                repeat(size) {
                    list.add(PhoneNumberTag.CREATOR.createFromParcel(parcel))
                }
                list
            } else null,
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<SecretaryPhoneNumber?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecretaryPhoneNumber> = Creator()
    }
}
