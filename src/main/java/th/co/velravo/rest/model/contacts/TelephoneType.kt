/*
 * Lists kinds of phone, fax and email entries and turns stored names back into constants, falling
 * back to ADDITIONAL.
 */
package th.co.velravo.rest.model.contacts

enum class TelephoneType {
    PHONE_MAIN,
    PHONE_MOBILE,
    PHONE_BUSINESS,
    PHONE_PRIVATE,
    PHONE_ADDITIONAL,
    FAX_MAIN,
    FAX_BUSINESS,
    FAX_PRIVATE,
    FAX_ADDITIONAL,
    EMAIL_MAIN,
    EMAIL_BUSINESS,
    EMAIL_PRIVATE,
    EMAIL_ADDITIONAL,
    ADDITIONAL;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "phone_main" or any unknown name yields
         * ADDITIONAL instead of throwing.
         */
        fun toTelephoneType(telephoneType: String): TelephoneType {
            return try {
                TelephoneType.valueOf(telephoneType)
            } catch (e: NullPointerException) {
                TelephoneType.ADDITIONAL
            } catch (e: IllegalArgumentException) {
                TelephoneType.ADDITIONAL // Falls kein passender Enum Wert existiert
            }
        }
    }
}
