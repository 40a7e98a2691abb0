/*
 * Represents one employee phone number that Gson reads from JSON and that passes between Android
 * components as a Parcelable. The body properties are left out of the data class equals, hashCode,
 * toString and copy.
 */
package th.co.velravo.rest.model.employee

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EmployeePhoneNumber(@SerializedName("public")
                               var public: Boolean = false,
                               @SerializedName("sortNumber")
                               var sortNumber: Int,
                               @SerializedName("type")
                               var type: String,
                               @SerializedName("value")
                               var value: String) : Parcelable {

    @SerializedName("emergency")
    var emergency: Boolean = false
    @SerializedName("id")
    var id: Int? = null
    @SerializedName("name")
    var name: String? = null

    override fun describeContents(): Int = 0

    /**
     * Reads in createFromParcel must follow this order. Emergency, id and name are not written, so
     * they come back as false, null and null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (public) 1 else 0)
        out.writeInt(sortNumber)
        out.writeString(type)
        out.writeString(value)
    }

    class Creator : Parcelable.Creator<EmployeePhoneNumber> {

        override fun newArray(size: Int): Array<EmployeePhoneNumber?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): EmployeePhoneNumber =
            EmployeePhoneNumber(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!)

    }

    companion object {
     @JvmField val CREATOR: Parcelable.Creator<EmployeePhoneNumber> = EmployeePhoneNumber.Creator()
    }
}
