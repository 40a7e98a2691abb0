/*
 * Describes a file by name, size, type, created text and id, all nullable and defaulting to null,
 * so the class can be built with no arguments and Gson leaves missing keys null.
 */
package th.co.velravo.rest.model.document

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FileMetaData (
        @SerializedName("fileName") var fileName:String? = null,
        @SerializedName("size") var size:Int? = null,
        @SerializedName("type") var type:String? = null,
        @SerializedName("created") var created:String? = null,
        @SerializedName("id") var id:String? = null
): Parcelable
