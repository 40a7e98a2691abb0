package th.co.velravo.rest.client.utils

import android.content.Context
import android.util.Log
import com.google.gson.JsonParser
import de.miverix.android.R
import java.io.IOException
import retrofit2.HttpException

/**
 * Turns the failures of the REST and database calls into a message a user can read, and logs
 * them under the tag of the caller.
 */
class APIErrorMessageHandler private constructor(private val context: Context) {

    /**
     * The server's own "message" when an error response carries one; otherwise a text for a lost
     * connection or a generic one naming the HTTP status.
     */
    fun getErrorMessage(throwable: Throwable?): String {
        return when (throwable) {
            is HttpException -> serverMessage(throwable)
                ?: context.getString(R.string.api_error_server, throwable.code())
            is IOException -> context.getString(R.string.api_error_network)
            else -> context.getString(R.string.api_error_generic)
        }
    }

    fun genericServiceErrorMessageHandler(tag: String, throwable: Throwable?): String {
        Log.e(tag, "service call failed", throwable)
        return getErrorMessage(throwable)
    }

    fun databaseServiceErrorMessageHandler(tag: String): String {
        Log.e(tag, "database call failed")
        return context.getString(R.string.api_error_database)
    }

    private fun serverMessage(exception: HttpException): String? {
        return try {
            val body = exception.response()?.errorBody()?.string() ?: return null
            val json = JsonParser.parseString(body)
            if (json.isJsonObject && json.asJsonObject.has("message")) json.asJsonObject.get("message").asString else null
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: APIErrorMessageHandler? = null

        @JvmStatic
        fun getInstance(context: Context): APIErrorMessageHandler {
            return INSTANCE ?: synchronized(APIErrorMessageHandler::class.java) {
                INSTANCE ?: APIErrorMessageHandler(context.applicationContext).also { INSTANCE = it }
            }
        }
    }
}
