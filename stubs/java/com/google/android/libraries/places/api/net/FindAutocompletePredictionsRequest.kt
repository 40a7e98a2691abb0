// Stand-in for com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest (Google Places
// SDK, not usable here): an autocomplete query, its type filter, country and session.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompleteSessionToken

class FindAutocompletePredictionsRequest private constructor(
    val query: String?,
    val typesFilter: List<String>,
    val country: String?,
    val sessionToken: AutocompleteSessionToken?,
) {
    class Builder internal constructor() {
        private var query: String? = null
        private var typesFilter: List<String> = emptyList()
        private var country: String? = null
        private var sessionToken: AutocompleteSessionToken? = null

        fun setQuery(query: String?): Builder = apply { this.query = query }
        fun setTypesFilter(typesFilter: List<String>): Builder = apply { this.typesFilter = typesFilter }
        fun setCountry(country: String?): Builder = apply { this.country = country }
        fun setSessionToken(sessionToken: AutocompleteSessionToken?): Builder = apply { this.sessionToken = sessionToken }
        fun build(): FindAutocompletePredictionsRequest =
            FindAutocompletePredictionsRequest(query, typesFilter, country, sessionToken)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
