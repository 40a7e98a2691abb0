/*
 * Holds one labelled, typed, ordered field with an optional detail, two flags and an optional list
 * of AdditionalItem choices, and carries it between Android components as a Parcelable. The parcel
 * constructor reads values in exactly the order writeToParcel writes them, so the two must change
 * together.
 */
package th.co.velravo.rest.client.settings.callscenario.data.model

import android.os.Parcel
import android.os.Parcelable

data class AdditionalField(
    var label : String,
    var type : String,
    var order : Int
) : Parcelable {

    var items : List<AdditionalItem>? = null
    var id : Int = 0
    var detail : String? = null
    var isMandatory : Boolean = false
    var isApplyAll : Boolean = false
    var isExpand : Boolean = false

    companion object CREATOR : Parcelable.Creator<AdditionalField> {
        override fun createFromParcel(parcel : Parcel) : AdditionalField {
            return AdditionalField(parcel)
        }

        override fun newArray(size : Int) : Array<AdditionalField?> {
            return arrayOfNulls(size)
        }
    }

    constructor() : this("", "", 0)
    /**
     * A null label or type read back becomes an empty string. isExpand is never written, so it is
     * false after a round trip.
     */
    constructor(parcel : Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readInt()) {
        id = parcel.readInt()
        detail = parcel.readString()
        isMandatory = parcel.readByte() != 0.toByte()
        isApplyAll = parcel.readByte() != 0.toByte()
        items = parcel.createTypedArrayList(AdditionalItem.CREATOR)
    }

    override fun writeToParcel(parcel : Parcel, flags : Int) {
        parcel.writeString(label)
        parcel.writeString(type)
        parcel.writeInt(order)
        parcel.writeInt(id)
        parcel.writeString(detail)
        parcel.writeByte(if (isMandatory) 1.toByte() else 0.toByte())
        parcel.writeByte(if (isApplyAll) 1.toByte() else 0.toByte())
        // A null items list is written as a marker that createTypedArrayList turns back into null.
        parcel.writeTypedList(items)
    }

    override fun describeContents() : Int {
        return 0
    }
}
