/*
 * Holds one employee, with nested email, phone-number and call-note lists, and makes it Parcelable
 * so it can be passed between Android components. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor reads them back in that same order. The CREATOR companion
 * connects Android's unparcelling to that constructor.
 */
package th.co.velravo.rest.client.settings.employeelist.data

import android.os.Parcel
import android.os.Parcelable

/**
 * JvmOverloads gives Java callers constructors that leave out the trailing parameters that have
 * defaults. id is always required.
 */
data class Employee @JvmOverloads constructor(
    var id: Int,
    val salutation: String? = "",
    val title: String? = "",
    val name: String? = "",
    val surname: String? = "",
    val department: String? = "",
    val position: String? = "",
    val description: String? = "",
    val emails: List<EmployeeEmail>? = emptyList(),
    val publicEmail: Boolean = false,
    val isPerson: Boolean = true,
    var photoUri: String? = null,
    var phoneNumbers: List<EmployeePhoneNumber> = emptyList(),
    var employeeCallNote: List<EmployeeCallNote> = emptyList()
) : Parcelable {

    /**
     * The reads must match writeToParcel exactly in order and type. Adding, removing or reordering
     * a field on only one side corrupts every field after it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(EmployeeEmail.CREATOR)?.toList()
            ?: emptyList(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.createTypedArrayList(EmployeePhoneNumber.CREATOR)?.toList()
            ?: emptyList(),
        parcel.createTypedArrayList(EmployeeCallNote.CREATOR)?.toList()
            ?: emptyList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(salutation)
        parcel.writeString(title)
        parcel.writeString(name)
        parcel.writeString(surname)
        parcel.writeString(department)
        parcel.writeString(position)
        parcel.writeString(description)
        parcel.writeTypedList(emails)
        // This writes 1 for true and 0 for false, matching the byte check in the Parcel
        // constructor.
        parcel.writeByte(if (publicEmail) 1 else 0)
        parcel.writeByte(if (isPerson) 1 else 0)
        parcel.writeString(photoUri)
        parcel.writeTypedList(phoneNumbers)
        parcel.writeTypedList(employeeCallNote)
    }

    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android requires for
     * Parcelable types.
     */
    companion object CREATOR : Parcelable.Creator<Employee> {
        override fun createFromParcel(parcel: Parcel): Employee {
            return Employee(parcel)
        }

        override fun newArray(size: Int): Array<Employee?> {
            return arrayOfNulls(size)
        }
    }

}
