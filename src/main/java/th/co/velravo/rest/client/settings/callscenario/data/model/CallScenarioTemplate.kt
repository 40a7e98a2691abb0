/*
 * Models a call-scenario template that Room stores as a row in call_scenario_templates and Gson
 * maps from JSON. As a Parcelable it carries only its name.
 */
package th.co.velravo.rest.client.settings.callscenario.data.model

import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@Entity(tableName = "call_scenario_templates")
data class CallScenarioTemplate(@SerializedName("name") var name: String) : Parcelable {
  @SerializedName("brand") var brand: Int? = null
  @SerializedName("callReasonPreview") var callReasonPreview: List<CallScenario> = listOf()
  @PrimaryKey @SerializedName("id") var id: Int = 0
  @SerializedName("industry") var industry: String? = null
  @SerializedName("language") var language: Int? = null
  @SerializedName("phoneServiceId") var phoneServiceId: Int? = null
  @SerializedName("recommended") var recommended: Boolean? = null
  @SerializedName("sort") var sort: Int? = null
  @SerializedName("type") var type: String? = null
  @SerializedName("userAccountId") var userAccountId: Int? = null

  /**
   * It has no SerializedName, so Gson matches it by its field name, and it stays false when
   * absent.
   */
  var applicable: Boolean = false

  /**
   * Room ignores this constructor. It gives a no-argument path that sets the name to an empty
   * string.
   */
  @Ignore
  constructor() : this("")

  override fun describeContents(): Int {
    return 0
  }

  // Only the name is parcelled; the other properties are not restored.
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
  }

  companion object CREATOR : Parcelable.Creator<CallScenarioTemplate> {
    override fun createFromParcel(parcel: Parcel): CallScenarioTemplate {
      // The !! throws on a null string. The non-null name written by writeToParcel comes back,
      // while id and every other property start at their defaults.
      return CallScenarioTemplate(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<CallScenarioTemplate?> {
      return arrayOfNulls(size)
    }
  }
}
