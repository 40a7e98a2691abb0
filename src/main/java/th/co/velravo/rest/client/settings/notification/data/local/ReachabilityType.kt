/*
 * Enum of five reachability channels, each carrying a type string equal to its own name.
 */
package th.co.velravo.rest.client.settings.notification.data.local

enum class ReachabilityType(val type: String) {
    TELEFON("TELEFON"),
    FAX("FAX"),
    SMS("SMS"),
    EMAIL("EMAIL"),
    PUSH("PUSH")
}
