/*
 * Describes one item that Gson fills from the keys named in SerializedName, with a nested list of
 * OnboardingSubModule, and passes it between Android components as a Parcelable. writeToParcel
 * emits the scalar fields in declaration order, then the list size, then each sub-module's own
 * data. The companion CREATOR reads them back in that same order and rebuilds the list element by
 * element.
 */
package th.co.velravo.rest.model.onboarding

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OnboardingModule(
        @SerializedName("id")
        val id: Int,
        @SerializedName("phoneServiceId")
        val phoneServiceId: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("priority")
        var priority: Int,
        @SerializedName("score")
        var score: Int,
        @SerializedName("status")
        var status: String,
        @SerializedName("daysUntilExpiration")
        var daysUntilExpiration: Int,
        @SerializedName("showOnWelcomeWizard")
        val showOnWelcomeWizard: Boolean,
        @SerializedName("modules")
        var modules: List<OnboardingSubModule>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(phoneServiceId)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeInt(priority)
        parcel.writeInt(score)
        parcel.writeString(status)
        parcel.writeInt(daysUntilExpiration)
        // The Boolean is stored as an Int, and the reader treats any nonzero value as true.
        parcel.writeInt(if (showOnWelcomeWizard) 1 else 0)
        // The size comes before the elements so the reader knows how many sub-modules to rebuild.
        // An empty list writes just 0.
        parcel.writeInt(modules.size)
        modules.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR gives the outer class the static CREATOR field that the
     * Parcelable framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<OnboardingModule> {
        override fun createFromParcel(parcel: Parcel): OnboardingModule {
            val id = parcel.readInt()
            val phoneServiceId = parcel.readInt()
            // These !! assertions throw only if a null string is read. writeToParcel never writes
            // one, because these properties are non-null.
            val name: String = parcel.readString()!!
            val type: String = parcel.readString()!!
            val priority: Int = parcel.readInt()
            val score: Int = parcel.readInt()
            val status: String = parcel.readString()!!
            val daysUntilExpiration: Int = parcel.readInt()
            val showOnWelcomeWizard: Boolean = parcel.readInt() != 0
            val modulesSize = parcel.readInt()
            val modules = ArrayList<OnboardingSubModule>(modulesSize)
            // Each sub-module must consume exactly what its own writeToParcel wrote, or every
            // later element is misread.
            repeat(modulesSize) {
                modules.add(OnboardingSubModule.CREATOR.createFromParcel(parcel))
            }
            return OnboardingModule(
                    id,
                    phoneServiceId,
                    name,
                    type,
                    priority,
                    score,
                    status,
                    daysUntilExpiration,
                    showOnWelcomeWizard,
                    modules
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<OnboardingModule>(size)
    }
}
