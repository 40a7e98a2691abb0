/*
 * Holds one configurable form field that is read from JSON through Gson, stored as a row of the
 * call_scenario_formfields Room table keyed by id, and passed between Android components as a
 * Parcelable. Only name and abDetailType come through the constructor. Every other value is a body
 * property set afterwards, and the hand-written parcel code has to copy both groups.
 */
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

    @SerializedName("format")
    var format: String? = null

    /**
     * id is a non-null Int that defaults to 0, so rows built without an id from the server all get
     * key 0.
     */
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

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it rebuilds a FormFieldList from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<FormFieldList> {
        override fun createFromParcel(parcel: Parcel): FormFieldList {
            // Reads must follow the write order in writeToParcel; nullable values go through
            // readValue, so null comes back as null.
            return FormFieldList(parcel.readString(), parcel.readString()).apply {
                // name and abDetailType have already been consumed by the primary constructor
                // call, so the body properties are filled starting from the third written value.
                format = parcel.readString()
                id = parcel.readInt()
                info = parcel.readString()
                // isExpand travels as an int, so any non-zero value reads back as true.
                isExpand = parcel.readInt() != 0
                isSelect = parcel.readValue(null) as Boolean?
                mandatory = parcel.readValue(null) as Boolean?
                maxLength = parcel.readValue(null) as Int?
                minLength = parcel.readValue(null) as Int?
                overwriteCallreason = parcel.readValue(null) as Boolean?
                scope = parcel.readString()
                sort = parcel.readValue(null) as Int?
                type = parcel.readString()
                userAccountId = parcel.readValue(null) as Int?
                value = parcel.readString()
                // readList fills a fresh ArrayList using the class loader of CallScenarioResponse,
                // so an empty contexts list comes back as an empty list, not null.
                contexts = arrayListOf<CallScenarioResponse>().also { parcel.readList(it, CallScenarioResponse::class.java.classLoader) }
            }
        }

        // Returns an array of nulls for Android to fill when a typed array of these objects is
        // unparceled.
        override fun newArray(size: Int): Array<FormFieldList?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The constructor fields and every property declared in the body are written, so id, value,
     * contexts and the rest come back across a parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(abDetailType)
        parcel.writeString(format)
        // id cannot be null, so a plain writeInt is enough here, unlike the nullable numbers below
        // that go through writeValue.
        parcel.writeInt(id)
        parcel.writeString(info)
        parcel.writeInt(if (isExpand) 1 else 0)
        parcel.writeValue(isSelect)
        parcel.writeValue(mandatory)
        parcel.writeValue(maxLength)
        parcel.writeValue(minLength)
        parcel.writeValue(overwriteCallreason)
        parcel.writeString(scope)
        parcel.writeValue(sort)
        parcel.writeString(type)
        parcel.writeValue(userAccountId)
        parcel.writeString(value)
        parcel.writeList(contexts)
    }

    /**
     * Zero means no contained file descriptors need special handling.
     */
    override fun describeContents(): Int {
        return 0
    }
}
