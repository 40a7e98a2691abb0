// Stand-in for com.google.android.libraries.places.api.model.AddressComponents (Google Places SDK, not usable
// here): the parts of a place's address.
package com.google.android.libraries.places.api.model

class AddressComponents(private val components: List<AddressComponent>) {
    fun asList(): List<AddressComponent> = components
}
