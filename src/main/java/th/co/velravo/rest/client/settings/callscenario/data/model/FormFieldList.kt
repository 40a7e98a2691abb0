package th.co.velravo.rest.client.settings.callscenario.data.model

import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import th.co.velravo.rest.client.settings.callscenario.addedit.model.CallScenarioResponse

@Entity(tableName = "call_scenario_formfields")
data class FormFieldList(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("abDetailType")
    var abDetailType: String? = null
):Parcelable {

    // The no-argument form starts with an empty name rather than null.
    @Ignore
    constructor() : this("")

    /**
     * Properties declared in the body sit outside the primary constructor, so equals, hashCode,
     * toString and copy consider only name and abDetailType.
     */
    @SerializedName("format")
    var format: String? = null

    @PrimaryKey
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("info")
    var info: String? = null

    var isExpand : Boolean = false

    @SerializedName("isSelect")
    var isSelect: Boolean? = null

    @SerializedName("mandatory")
    var mandatory: Boolean? = null

    @SerializedName("maxLength")
    var maxLength: Int? = null

    @SerializedName("minLength")
    var minLength: Int? = null

    @SerializedName("overwriteCallreason")
    var overwriteCallreason: Boolean? = null

    @SerializedName("scope")
    var scope: String? = null

    @SerializedName("sort")
    var sort: Int? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("userAccountId")
    var userAccountId: Int? = null

    @SerializedName("value")
    var value: String? = null

    @SerializedName("contexts")
    var contexts: List<CallScenarioResponse> = emptyList()

    companion object CREATOR : Parcelable.Creator<FormFieldList> {
        override fun createFromParcel(parcel: Parcel): FormFieldList {
            // Reads must follow the write order in writeToParcel: name, then abDetailType. Every
            // other property comes back at its default.
            return FormFieldList(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<FormFieldList?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only the two constructor fields are written, so id, value, contexts and the rest are lost
     * across a parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(abDetailType)
    }

    override fun describeContents(): Int {
        return 0
    }
}
