/*
 * Holds verification details that Gson maps from JSON and implements Parcelable by hand.
 * writeToParcel writes the five strings in declaration order, and the Parcel constructor reads
 * them back in the same order.
 */
package th.co.velravo.rest.model.livetest

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VerificationData(
        @SerializedName("customerType") val customerType: String?,
        @SerializedName("displayNumber") val displayNumber: String?,
        @SerializedName("password") val password: String?,
        @SerializedName("verification_hash") val verificationHash: String?,
        @SerializedName("number") val number: String?
):Parcelable {
        /**
         * The reads must keep the exact order of the writes. Reordering only one side would shift
         * values into the wrong fields.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(customerType)
                parcel.writeString(displayNumber)
                parcel.writeString(password)
                parcel.writeString(verificationHash)
                parcel.writeString(number)
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Android looks up this static CREATOR field to rebuild instances from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<VerificationData> {
                override fun createFromParcel(parcel: Parcel): VerificationData {
                        return VerificationData(parcel)
                }

                /**
                 * Returns an array of nulls of the requested size for the framework to fill.
                 */
                override fun newArray(size: Int): Array<VerificationData?> {
                        return arrayOfNulls(size)
                }
        }
}
