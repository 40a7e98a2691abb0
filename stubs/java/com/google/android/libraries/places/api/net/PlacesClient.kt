// Stand-in for com.google.android.libraries.places.api.net.PlacesClient (Google Places SDK, not usable here):
// the client of the Places service. Places.createClient's client fails every request (no service here).
package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.Task

interface PlacesClient {
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse>
}
