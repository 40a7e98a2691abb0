/*
 * Carries one sub-module's id, name, priority, score, status and welcome-wizard flag, filled from
 * JSON by Gson through the serialized names and passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must keep the same field order and types, because a
 * Parcel stores values without names.
 */
package th.co.velravo.rest.model.onboarding

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OnboardingSubModule(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("priority") val priority: Int,
    @SerializedName("score") var score: Int,
    @SerializedName("status") var status: String,
    @SerializedName("showOnWelcomeWizard") val showOnWelcomeWizard: Boolean
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(priority)
        parcel.writeInt(score)
        parcel.writeString(status)
        // The Boolean is stored as an Int: writing gives 1 or 0, and reading treats any nonzero
        // value as true.
        parcel.writeInt(if (showOnWelcomeWizard) 1 else 0)
    }

    class Creator : Parcelable.Creator<OnboardingSubModule> {
        override fun createFromParcel(parcel: Parcel): OnboardingSubModule {
            return OnboardingSubModule(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OnboardingSubModule?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingSubModule> = Creator()
    }
}
