/*
 * Wraps the downloadAttachment object from nested JSON; it is parcelable, like the
 * DownLoadAttachments value it holds.
 */
package th.co.velravo.rest.model.document

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Link(@SerializedName("downloadAttachment") var downloadAttachment: DownLoadAttachments?) : Parcelable
