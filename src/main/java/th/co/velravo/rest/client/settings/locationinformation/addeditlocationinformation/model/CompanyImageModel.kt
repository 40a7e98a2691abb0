/*
 * Room row in company_image_model holding raw image bytes and a nullable file_path column, keyed
 * by a nullable id; also Parcelable.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "company_image_model")
data class CompanyImageModel(@PrimaryKey var id: Int?, var name: String, var image: ByteArray, @ColumnInfo(name = "file_path") var filePath: String?): Parcelable
