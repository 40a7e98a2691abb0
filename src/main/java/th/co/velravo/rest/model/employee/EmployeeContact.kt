/*
 * Holds one employee contact that is stored as a Room row in employee_contacts, filled from JSON
 * through the Gson field names, and passed between Android components as a Parcelable.
 * writeToParcel flattens every property into a fixed sequence of strings and ints, and the CREATOR
 * companion rebuilds an instance by reading that same sequence back, so the two methods must
 * always change together. The two nested lists travel as a count followed by each element's own
 * parcel data.
 */
package th.co.velravo.rest.model.employee

import kotlinx.parcelize.parcelableCreator
import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * id, notifyDefaultDestination and phoneServiceId have no defaults, so every constructor call must
 * supply them; id is also the Room primary key, so two contacts cannot share one id value as
 * separate rows.
 */
@Entity(tableName = "employee_contacts")
data class EmployeeContact(
    @SerializedName("additionalInfo")
    var additionalInfo: String? = null,
    @SerializedName("department")
    var department: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("descriptionValidFrom")
    var descriptionValidFrom: String? = null,
    @SerializedName("descriptionValidUntil")
    var descriptionValidUntil: String? = null,
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("forwardingTargets")
    var forwardingTargets: List<EmployeePhoneNumber> = listOf(),
    @PrimaryKey
    @SerializedName("id")
    var id: Int,
    @SerializedName("isAdditionalInfoPublic")
    var isAdditionalInfoPublic: Boolean = false,
    @SerializedName("isPerson")
    var isPerson: Boolean = true,
    @SerializedName("lastName")
    var lastName: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("notificationTargets")
    var notificationTargets: List<EmployeeCallNote> = listOf(),
    @SerializedName("notifyDefaultDestination")
    var notifyDefaultDestination: Boolean,
    @SerializedName("phoneServiceId")
    var phoneServiceId: Int,
    @SerializedName("position")
    var position: String? = null,
    @SerializedName("salutation")
    var salutation: String? = null,
    @SerializedName("title")
    var title: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<EmployeeContact> {
        override fun createFromParcel(parcel: Parcel): EmployeeContact {
            val additionalInfo = parcel.readString()
            val department = parcel.readString()
            val description = parcel.readString()
            val descriptionValidFrom = parcel.readString()
            val descriptionValidUntil = parcel.readString()
            val firstName = parcel.readString()
            // A list is framed by its size: an empty list writes 0 and reads back as an empty list
            // because the range 0 until 0 is empty, while two targets give 2 followed by two
            // element blocks.
            val forwardingTargetsSize = parcel.readInt()
            val forwardingTargets =
                (0 until forwardingTargetsSize).map { EmployeePhoneNumber.CREATOR.createFromParcel(parcel) }
            val id = parcel.readInt()
            // Booleans travel as ints, and any non-zero value reads as true, matching the 1 or 0
            // that writeToParcel writes.
            val isAdditionalInfoPublic = parcel.readInt() != 0
            val isPerson = parcel.readInt() != 0
            val lastName = parcel.readString()
            val name = parcel.readString()
            val notificationTargetsSize = parcel.readInt()
            val notificationTargets =
                (0 until notificationTargetsSize).map { parcelableCreator<EmployeeCallNote>().createFromParcel(parcel) }
            val notifyDefaultDestination = parcel.readInt() != 0
            val phoneServiceId = parcel.readInt()
            val position = parcel.readString()
            val salutation = parcel.readString()
            val title = parcel.readString()

            // Arguments are positional, so they must follow the primary constructor's property
            // order; swapping two adjacent String properties there would still compile but would
            // silently mix up the fields.
            return EmployeeContact(
                additionalInfo,
                department,
                description,
                descriptionValidFrom,
                descriptionValidUntil,
                firstName,
                forwardingTargets,
                id,
                isAdditionalInfoPublic,
                isPerson,
                lastName,
                name,
                notificationTargets,
                notifyDefaultDestination,
                phoneServiceId,
                position,
                salutation,
                title
            )
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<EmployeeContact?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 0 signals that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format that createFromParcel reads, and a null String is
     * written so that readString yields null again.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(additionalInfo)
        parcel.writeString(department)
        parcel.writeString(description)
        parcel.writeString(descriptionValidFrom)
        parcel.writeString(descriptionValidUntil)
        parcel.writeString(firstName)
        // Each element writes itself inline with the same flags, so the reader must consume
        // exactly size element blocks before it reads id.
        parcel.writeInt(forwardingTargets.size)
        for (forwardingTarget in forwardingTargets)
            forwardingTarget.writeToParcel(parcel, flags)
        parcel.writeInt(id)
        parcel.writeInt(if (isAdditionalInfoPublic) 1 else 0)
        parcel.writeInt(if (isPerson) 1 else 0)
        parcel.writeString(lastName)
        parcel.writeString(name)
        parcel.writeInt(notificationTargets.size)
        for (notificationTarget in notificationTargets)
            notificationTarget.writeToParcel(parcel, flags)
        parcel.writeInt(if (notifyDefaultDestination) 1 else 0)
        parcel.writeInt(phoneServiceId)
        parcel.writeString(position)
        parcel.writeString(salutation)
        parcel.writeString(title)
    }
}
