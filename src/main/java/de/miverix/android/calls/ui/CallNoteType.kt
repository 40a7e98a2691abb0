/*
 * A TelephoneType paired with a string value. It can be written to a Parcel and rebuilt from one
 * through CREATOR.
 */
package de.miverix.android.calls.ui

import android.os.Parcel
import android.os.Parcelable
import de.miverix.android.calls.model.TelephoneType

/**
 * Represents the telephone type and value of a call note.
 */
data class CallNoteType(val telephoneType: TelephoneType, val value: String): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The enum is written by its name, and createFromParcel reads both strings back in
            // this same order.
            writeString(telephoneType.name)
            writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallNoteType> = object: Parcelable.Creator<CallNoteType> {
            override fun createFromParcel(parcel: Parcel): CallNoteType {
                // Both strings must be present. A null read throws, and so does a name that
                // matches no TelephoneType constant.
                return CallNoteType(
                    TelephoneType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<CallNoteType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
