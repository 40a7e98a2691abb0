// Stand-in for com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse (Google Places
// SDK, not usable here): the predictions the service found for a query.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompletePrediction

class FindAutocompletePredictionsResponse(val autocompletePredictions: List<AutocompletePrediction>)
