/*
 * Room entity for the incoming_call_setting table, with one row per userAccountId as primary key.
 * It is also Parcelable and Gson-mapped, and enabled defaults to false when not given.
 */
package th.co.velravo.rest.client.incomingcall.data.model

import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "incoming_call_setting")
data class IncomingCallSetting(
    @PrimaryKey
    @SerializedName("userAccountId")
    var userAccountId: Int?,

    @SerializedName("enabled")
    var enabled: Boolean? = false
) : Parcelable
