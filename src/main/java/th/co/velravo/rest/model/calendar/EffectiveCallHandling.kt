/*
 * Holds the call-handling settings in force, namely forwarding instruction, excuse, optional info
 * and priority, and copies them through an Android Parcel. Writing and reading follow the same
 * field order.
 */
package th.co.velravo.rest.model.calendar

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EffectiveCallHandling(
    @SerializedName("forwardingInstruction") var forwardingInstruction: String,
    @SerializedName("excuse") var excuse: String,
    @SerializedName("info") var info: String? = null,
    @SerializedName("priority") var priority: Int
) : Parcelable {
    /**
     * readString returns a nullable type, so the two required strings fall back to "" to meet
     * their non-null declarations. Info stays nullable. Priority is a plain Int written with
     * writeInt, so it needs no null handling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(forwardingInstruction)
        parcel.writeString(excuse)
        parcel.writeString(info)
        parcel.writeInt(priority)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EffectiveCallHandling> {
        override fun createFromParcel(parcel: Parcel): EffectiveCallHandling {
            return EffectiveCallHandling(parcel)
        }

        override fun newArray(size: Int): Array<EffectiveCallHandling?> {
            return arrayOfNulls(size)
        }
    }
}
