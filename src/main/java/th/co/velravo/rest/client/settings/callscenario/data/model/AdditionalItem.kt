/*
 * Wraps a single string value as a Parcelable, with a CREATOR that rebuilds it from the one string
 * written.
 */
package th.co.velravo.rest.client.settings.callscenario.data.model

import android.os.Parcel
import android.os.Parcelable

data class AdditionalItem(var value : String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<AdditionalItem> =
            object : Parcelable.Creator<AdditionalItem> {
                override fun newArray(i : Int) : Array<AdditionalItem?> {
                    return arrayOfNulls(i)
                }

                override fun createFromParcel(parcel : Parcel) : AdditionalItem {
                    // value is non-null, so a parcel written by writeToParcel always holds a
                    // string here and !! does not throw.
                    return AdditionalItem(parcel.readString()!!)
                }
            }
    }

    override fun describeContents() : Int {
        return 0
    }

    override fun writeToParcel(out : Parcel, flags : Int) {
        out.writeString(value)
    }
}
