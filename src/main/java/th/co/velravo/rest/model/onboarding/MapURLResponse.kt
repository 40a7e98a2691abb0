/*
 * Holds the short link and preview link of a link response, read from JSON by Gson and parcelable
 * so it can pass between Android components.
 */
package th.co.velravo.rest.model.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MapURLResponse(
    @SerializedName("shortLink")
    val shortLink: String,
    @SerializedName("previewLink")
    val previewLink: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MapURLResponse> {
        /**
         * Reads both strings in write order and forces them non-null to match the constructor, so
         * a null string read back throws.
         */
        override fun createFromParcel(parcel: Parcel): MapURLResponse =
            MapURLResponse(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<MapURLResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shortLink)
        parcel.writeString(previewLink)
    }
}
