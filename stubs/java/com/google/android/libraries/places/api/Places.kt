// Stand-in for com.google.android.libraries.places.api.Places (Google Places SDK; no usable version is served
// here): initialised with an API key, it makes clients. The Places service can't be reached from here: see
// PlacesClient.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient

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
        return UnreachableServiceClient
    }

    /** Every request fails as it does offline: an ApiException with status NETWORK_ERROR. */
    private object UnreachableServiceClient : PlacesClient {
        override fun findAutocompletePredictions(
            request: FindAutocompletePredictionsRequest
        ): Task<FindAutocompletePredictionsResponse> =
            Tasks.forException(ApiException(Status(CommonStatusCodes.NETWORK_ERROR, "The Places service is not reachable.")))
    }
}
