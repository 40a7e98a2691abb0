/*
 * Holds one log entry of five non-null strings that Gson serializes under the keys appId, flavor,
 * level, tag and message. Equality, hashing and toString all cover the same five fields.
 */
package th.co.velravo.rest.model.logging

import com.google.gson.annotations.SerializedName

data class LogglyBody(
    @SerializedName("appId")
    val appId: String,
    @SerializedName("flavor")
    val flavor: String,
    @SerializedName("level")
    val level: String,
    @SerializedName("tag")
    val tag: String,
    @SerializedName("message")
    val message: String
) {
    override fun toString(): String {
        return "LogglyBody(appId=$appId, flavor=$flavor, level=$level, tag=$tag, message=$message)"
    }

    /**
     * Two bodies are equal only when all five strings match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogglyBody) return false

        if (appId != other.appId) return false
        if (flavor != other.flavor) return false
        if (level != other.level) return false
        if (tag != other.tag) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field in with a multiplier of 31, in constructor order; fields with equal
        // values therefore always give the same hash, as equals requires.
        var result = appId.hashCode()
        result = 31 * result + flavor.hashCode()
        result = 31 * result + level.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

}
