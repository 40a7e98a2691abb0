/*
 * Maps four culture levels to slider positions 0, 33.3, 66.7 and 100, and maps each position to a
 * sample sentence. Conversions from floats compare exactly, so only those four values hit a named
 * case. Any other value falls back to VERY_FORMAL or to its sentence.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models

enum class CompanyCulture {
    VERY_FORMAL,
    FORMAL,
    CASUAL,
    VERY_CASUAL;

    companion object {
        /**
         * valueOf throws IllegalArgumentException for any string that is not an exact constant
         * name.
         */
        fun getCompanyCulture(companyCulture: String): CompanyCulture {
            return CompanyCulture.valueOf(companyCulture)
        }

        fun getProgressFloat(companyCulture: String?): Float {
            // Null counts as VERY_FORMAL and gives 0.0F; an unknown name still throws.
            val valueOf = CompanyCulture.valueOf(companyCulture ?: "VERY_FORMAL")
            return when (valueOf) {
                VERY_FORMAL -> 0.0F
                FORMAL -> 33.3F
                CASUAL -> 66.7F
                VERY_CASUAL -> 100F
            }
        }

        fun floatToEnum(f: Float) =
          when (f) {
            0.0f -> VERY_FORMAL
            33.3f -> FORMAL
            66.7f -> CASUAL
            100.0f -> VERY_CASUAL
            else -> VERY_FORMAL
           }

        fun getTextResult1(f: Float) =
            when (f) {
                0.0f -> "“Mrs. Meyer, how can I help you?“"
                33.3f -> "“Mrs. Meyer, how are you?”"
                66.7f -> "“Maria, how can I help you?“"
                100.0f -> "“Maria, how are you?“"
                else -> "“Mrs. Meyer, how can I help you?“"
            }

        fun getTextResult2(f: Float) =
            when (f) {
                0.0f -> "“Mr Dr. Smith is in a call”"
                33.3f -> "“Mr Smith is in a call”"
                66.7f -> "“Peter Smith is in a call”"
                100.0f -> "“Peter is in a call.”"
                else -> "“Mr Dr. Smith is in a call”"
            }
    }

}
