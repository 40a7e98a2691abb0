package th.co.velravo.rest.model.logging

import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

import th.co.velravo.rest.core.Exclude

/**
 * Room assigns id on insert when it is null, so a record that has not been saved yet has a null
 * id.
 */
@Entity(tableName = "logging_body")
data class LoggingBody(
    @PrimaryKey(autoGenerate = true)
    @Exclude
    var id: Int? = null
) : Parcelable {
    @SerializedName("_userId")
    var userAccountId: Int? = null
    @SerializedName("_deviceId")
    var deviceId: String? = null
    @SerializedName("host")
    var host: String? = null
    @SerializedName("responseBody")
    var responseBody: String? = null
    @SerializedName("level")
    var level: Int? = null
    @SerializedName("method")
    var method: String? = null
    @SerializedName("short_message")
    var shortMessage: String? = null
    @SerializedName("_deviceModel")
    var deviceModel: String? = null
    @SerializedName("_deviceMode")
    var deviceMode: String? = null
    @SerializedName("_requestedUrl")
    var requestedUrl: String? = null
    @SerializedName("_correlation-id")
    var correlationId: String? = null
    @SerializedName("full_message")
    var fullMessage: String? = null
    @SerializedName("project")
    var project: String = "MOBILE"
    @SerializedName("_deviceOS")
    var deviceOS: String = "Android"
    @SerializedName("_errorTimestamp")
    var errorTimestamp: Date? = null
    @SerializedName("_appVersion")
    var version: String? = null
    @SerializedName("_brandId")
    var brandId: Int? = null
    @SerializedName("_deviceOSVersion")
    var deviceOSVersion: String? = null
    @SerializedName("_httpStatus")
    var httpStatus: Int? = null
    @SerializedName("requestedBody")
    var requestedBody: String? = null
    @SerializedName("_header")
    var header: String? = null
    @Exclude
    var status: String? = null
    /**
     * Ignore keeps Room from trying to store a Throwable column; the value lives only in memory.
     */
    @Exclude
    @Ignore
    var error: Throwable? = null

    /**
     * The level constants are candidate values for level, and the status constants are candidate
     * values for status.
     */
    companion object {
        const val LOGGING_LEVEL_ERROR = 3
        const val LOGGING_LEVEL_WARNING = 4
        const val LOGGING_LEVEL_INFO = 6

        const val LOGGING_STATUS_CREATE = "logging_status_create"
        const val LOGGING_STATUS_SENT = "logging_status_sent"
        const val LOGGING_STATUS_ERROR = "logging_status_error"

        /**
         * JvmField exposes CREATOR as a static Java field, which is how Android looks up the
         * creator for a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LoggingBody> = Creator()
    }

    class Creator : Parcelable.Creator<LoggingBody> {
        /**
         * Reads the flag first and the id second, matching writeToParcel; for example, the ints 1
         * and 42 give LoggingBody(42), while 0 gives a null id. All other fields come back at
         * their defaults.
         */
        override fun createFromParcel(parcel: Parcel): LoggingBody =
            LoggingBody(if (parcel.readInt() == 0) null else parcel.readInt())

        override fun newArray(size: Int): Array<LoggingBody?> = arrayOfNulls(size)
    }

    // Only the id is parcelled: a presence flag followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares ids only, so two unsaved records (both with a null id) are equal even when their
     * contents differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoggingBody) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, which keeps hashCode consistent with equals for unsaved records.
        return id?.hashCode() ?: 0
    }

    override fun toString(): String {
        // Lists every field except error.
        return "LoggingBody(id=$id, userAccountId=$userAccountId, deviceId=$deviceId, host=$host, responseBody=$responseBody, level=$level, method=$method, shortMessage=$shortMessage, deviceModel=$deviceModel, deviceMode=$deviceMode, requestedUrl=$requestedUrl, correlationId=$correlationId, fullMessage=$fullMessage, project='$project', deviceOS='$deviceOS', errorTimestamp=$errorTimestamp, version=$version, brandId=$brandId, deviceOSVersion=$deviceOSVersion, httpStatus=$httpStatus, requestedBody=$requestedBody, header=$header, status=$status)"
    }


}
