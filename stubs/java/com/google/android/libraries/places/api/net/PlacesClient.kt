// Stand-in for com.google.android.libraries.places.api.net.PlacesClient (Google Places SDK, not usable here):
// the client of the Places service. Places.createClient's client asks the device's geocoder instead (no service
// here): the predictions are the addresses it finds for the query (the type filter and country are not applied).
package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.Task

interface PlacesClient {
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse>
}
