/*
 * Parcelable pair of a name and a File, both replaceable after creation.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.File

@Parcelize
data class LocationImageFile(var name: String, var file: File): Parcelable
