package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Generated equals compares image by reference, not by byte content.
 */
@Parcelize
data class CompanyImageModel(var id: Int?, var name: String, var image: ByteArray, var filePath: String?): Parcelable
