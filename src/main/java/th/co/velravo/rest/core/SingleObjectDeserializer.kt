/*
 * Reads one T from a JSON object, or from the first element of a JSON array. The element is parsed
 * by a fresh Gson that skips fields marked @Exclude(serialize = true).
 */
package th.co.velravo.rest.core

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import java.lang.reflect.Type

class SingleObjectDeserializer<T> : JsonDeserializer<T> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext?
    ): T {
        // An array is reduced to its first element, and an empty array is read as null.
        val contentEl: JsonElement =
            if (json.isJsonArray) {
                val arr = json.asJsonArray
                arr.firstOrNull() ?: JsonNull.INSTANCE
            } else {
                // Primitives and JSON null make asJsonObject throw IllegalStateException, so only
                // objects and arrays are accepted.
                json.asJsonObject
            }

        // A separate Gson keeps this deserializer out of its own parsing of T, but adapters on the
        // outer Gson are not used.
        return GsonBuilder().addDeserializationExclusionStrategy(
            GsonSerializationExclusionStrategy()
        ).create().fromJson(contentEl, typeOfT)
    }
}
