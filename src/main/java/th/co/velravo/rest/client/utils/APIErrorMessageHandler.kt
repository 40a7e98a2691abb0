package th.co.velravo.rest.client.utils

import android.content.Context
import android.util.Log
import de.miverix.android.R
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException

/**
 * Turns a failed request into the text shown to the user: the first entry of the server's
 * "messages" array when the error body has one, the no-network text for I/O failures, else the
 * general error text.
 */
class APIErrorMessageHandler private constructor(private val context: Context) {

    fun getErrorMessage(throwable: Throwable?): String {
        if (throwable is HttpException) {
            val body = try {
                throwable.response()?.errorBody()?.string()
            } catch (e: IOException) {
                null
            }
            if (!body.isNullOrEmpty()) {
                try {
                    val message = JSONObject(body).optJSONArray("messages")?.optString(0)
                    if (!message.isNullOrEmpty()) return message
                } catch (e: Exception) {
                    // not a JSON body: fall through to the general text
                }
            }
            return context.getString(R.string.error_text)
        }
        if (throwable is IOException) return context.getString(R.string.no_network)
        return context.getString(R.string.error_text)
    }

    fun genericServiceErrorMessageHandler(tag: String, throwable: Throwable?): String {
        Log.e(tag, throwable.toString())
        return getErrorMessage(throwable)
    }

    fun databaseServiceErrorMessageHandler(tag: String): String {
        Log.e(tag, "database access failed")
        return context.getString(R.string.error_text)
    }

    companion object {
        @Volatile
        private var instance: APIErrorMessageHandler? = null

        @JvmStatic
        fun getInstance(context: Context): APIErrorMessageHandler {
            return instance ?: synchronized(APIErrorMessageHandler::class.java) {
                instance ?: APIErrorMessageHandler(context.applicationContext).also { instance = it }
            }
        }
    }
}
