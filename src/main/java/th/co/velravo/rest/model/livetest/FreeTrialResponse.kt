/*
 * Holds a Gson-mapped result, message and optional verification data, and lets the object cross
 * Android Parcel boundaries by writing and reading its three fields in one fixed order.
 */
package th.co.velravo.rest.model.livetest

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FreeTrialResponse(
        @SerializedName("result") val result: String,
        @SerializedName("message") val message: String,
        @SerializedName("data") var data: VerificationData?

) : Parcelable {

        /**
         * Reads fields in the order writeToParcel writes them; a null string becomes an empty one,
         * so result and message stay non-null.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readParcelable(VerificationData::class.java.classLoader)
        )

        /**
         * Field order here must match the Parcel constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(result)
                parcel.writeString(message)
                parcel.writeParcelable(data, flags)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<FreeTrialResponse> {
                override fun createFromParcel(parcel: Parcel): FreeTrialResponse {
                        return FreeTrialResponse(parcel)
                }

                override fun newArray(size: Int): Array<FreeTrialResponse?> {
                        return arrayOfNulls(size)
                }
        }
}
