/*
 * Maps language codes to numeric ids. "ja" and "jp" share 5, and unknown codes get 2, like "en".
 */
package th.co.velravo.rest.client.settings.language

object UILanguageUtils {

    fun getLanguageId(languageCode: String) = when(languageCode) {
        "en" -> 2
        "de" -> 1
        "it" -> 3
        "fr" -> 4
        "ja", "jp" -> 5
        "es" -> 6
        "th" -> 7
        else -> 2
    }
}
