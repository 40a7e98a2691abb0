// Stand-in for com.google.android.libraries.places.api.model.AddressComponent (Google Places SDK, not usable
// here): one part of an address ("route", "postal_code", ...) and its text.
package com.google.android.libraries.places.api.model

class AddressComponent(val name: String, val types: List<String>)
