// Stand-in for com.google.android.libraries.places.api.Places (Google Places SDK; no usable version is served
// here): initialised with an API key, it makes clients. The Places service can't be reached from here: its
// clients hand each query on to the device's geocoder (android.location.Geocoder, name lookup), see
// PlacesClient.
package com.google.android.libraries.places.api

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import java.io.IOException

object Places {
    private var apiKey: String? = null

    @JvmStatic
    @Synchronized
    fun isInitialized(): Boolean = apiKey != null

    @JvmStatic
    @Synchronized
    fun initialize(context: Context, apiKey: String) {
        require(apiKey.isNotEmpty()) { "API key cannot be empty." }
        this.apiKey = apiKey
    }

    @JvmStatic
    @Synchronized
    fun createClient(context: Context): PlacesClient {
        check(isInitialized()) { "Places must be initialized first." }
        return GeocoderClient(context.applicationContext)
    }

    /**
     * The addresses the device's geocoder finds for the query (at most 5, as Places suggests), looked up off the main
     * thread. A geocoder that fails (no provider, no network) fails the task as the service does offline: an
     * ApiException with status NETWORK_ERROR and the geocoder's message.
     */
    internal fun geocode(context: Context, query: String): Task<List<Address>> {
        val result = TaskCompletionSource<List<Address>>()
        Thread {
            try {
                result.setResult(Geocoder(context).getFromLocationName(query, 5) ?: emptyList())
            } catch (e: IOException) {
                result.setException(ApiException(Status(CommonStatusCodes.NETWORK_ERROR, e.message)))
            }
        }.start()
        return result.task
    }

    /** Predictions: each address found, its whole first line and its street part (up to the first comma). */
    private class GeocoderClient(private val context: Context) : PlacesClient {
        override fun findAutocompletePredictions(
            request: FindAutocompletePredictionsRequest
        ): Task<FindAutocompletePredictionsResponse> = geocode(context, request.query.orEmpty()).onSuccessTask { addresses ->
            Tasks.forResult(FindAutocompletePredictionsResponse(addresses!!.map {
                AutocompletePrediction(placeId(it), it.getAddressLine(0), it.getAddressLine(0).substringBefore(","))
            }))
        }
    }

    /** A found address's id: its position. */
    internal fun placeId(address: Address): String = "${address.latitude},${address.longitude}"
}
