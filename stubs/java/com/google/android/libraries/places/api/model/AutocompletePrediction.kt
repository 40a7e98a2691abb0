// Stand-in for com.google.android.libraries.places.api.model.AutocompletePrediction (Google Places SDK, not
// usable here): one suggestion, its full text and its primary part, styled with the given span if any.
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle

class AutocompletePrediction(val placeId: String, private val fullText: String, private val primaryText: String) {
    fun getFullText(matchStyle: CharacterStyle?): SpannableString = styled(fullText, matchStyle)

    fun getPrimaryText(matchStyle: CharacterStyle?): SpannableString = styled(primaryText, matchStyle)

    private fun styled(text: String, style: CharacterStyle?) = SpannableString(text).apply {
        if (style != null) setSpan(style, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
