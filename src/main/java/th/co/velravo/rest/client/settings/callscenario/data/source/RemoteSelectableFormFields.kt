/*
 * A Gson-mapped, parcelable pair of an optional id and the form fields that can be selected for
 * it.
 */
package th.co.velravo.rest.client.settings.callscenario.data.source

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import th.co.velravo.rest.client.settings.callscenario.data.model.FormFieldList

/**
 * Parcelize generates the Parcelable code, so the lint check for a missing CREATOR is suppressed.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class RemoteSelectableFormFields(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("selectableFormFields")
    var selectableFormFields: List<FormFieldList> = listOf(),
) : Parcelable
