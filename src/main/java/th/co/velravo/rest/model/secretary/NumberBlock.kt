/*
 * Describes a block of phone numbers. The Gson field names are used for JSON, and a hand-written
 * Parcelable form passes it between Android components. Creator.createFromParcel must read fields
 * in the same order that writeToParcel writes them. Each nullable Int or Boolean is preceded by a
 * 0/1 presence flag, while each String is written directly.
 */
package th.co.velravo.rest.model.secretary

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NumberBlock(
        @SerializedName("id")var id: Int? = null,
        @SerializedName("vorwahl")var vorwahl: String = "",
        @SerializedName("prefix")var prefix: String = "",
        @SerializedName("suffixStart")var suffixStart: String = "",
        @SerializedName("amount")var amount: Int? = null,
        @SerializedName("shortForm")var shortForm: String = "",
        @SerializedName("countryPrefix")var countryPrefix: String = "",
        @SerializedName("cityPrefix")var cityPrefix: String = "",
        @SerializedName("freeOfCharge")var freeOfCharge: Boolean? = null,
        @SerializedName("carrier")var carrier: String = "" ,
        @SerializedName("callcenterId")var callcenterId: Int? = null): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NumberBlock> = Creator()
    }

    class Creator : Parcelable.Creator<NumberBlock> {
        /**
         * The flag is read before the value, so a null field uses one int and a present one uses
         * two. For example, id 7 arrives as the pair 1, 7. Any nonzero stored int becomes true for
         * freeOfCharge.
         */
        override fun createFromParcel(parcel: Parcel): NumberBlock
                = NumberBlock(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt()
        )

        /**
         * Parcel uses this to size arrays, and every entry starts out null.
         */
        override fun newArray(size: Int): Array<NumberBlock?>
                = arrayOfNulls(size)
    }

    /**
     * Zero means no special contents such as file descriptors.
     */
    override fun describeContents(): Int
            = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 0 alone means null, and a flag of 1 is followed by the value.
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id as Int)
        }
        parcel.writeString(vorwahl)
        parcel.writeString(prefix)
        parcel.writeString(suffixStart)
        if (amount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(amount as Int)
        }
        parcel.writeString(shortForm)
        parcel.writeString(countryPrefix)
        parcel.writeString(cityPrefix)
        if (freeOfCharge == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // A true value is therefore written as the pair 1, 1.
            parcel.writeInt(if (freeOfCharge as Boolean) 1 else 0)
        }
        parcel.writeString(carrier)
        if (callcenterId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(callcenterId as Int)
        }
    }
}
