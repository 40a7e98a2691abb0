/*
 * Stores a required translation string and an optional fallback string from JSON, and parcels them
 * as two strings in that order.
 */
package th.co.velravo.rest.model.localization

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UrlData(
        @SerializedName("translation") var translation: String,
        @SerializedName("fallback") var fallback: String? = null
) : Parcelable {
    /**
     * Reads translation first to match writeToParcel. The !! throws if the parcel held a null
     * string at that position.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(translation)
        parcel.writeString(fallback)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UrlData> {
        override fun createFromParcel(parcel: Parcel): UrlData {
            return UrlData(parcel)
        }

        override fun newArray(size: Int): Array<UrlData?> {
            return arrayOfNulls(size)
        }
    }

}
