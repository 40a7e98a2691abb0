/*
 * Carries one nullable href, filled by Gson from the JSON "href" key and parcelable between
 * Android components.
 */
package th.co.velravo.rest.model.document

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DownLoadAttachments(@SerializedName("href") var href: String?) : Parcelable
