package th.co.velravo.rest.client.upselling

/**
 * Tracking identifiers for the places an upselling prompt can appear. Each entry carries a
 * lowercase string, exposed as menuName, that matches the constant's name.
 */
enum class TrackingMenuName(val menuName: String) {
    CALL_SCENARIO_EXTERNAL_WEBSITE("call_scenario_external_website"),
    LINK_ACCOUNT_CALENDAR("link_account_calendar"),
    CONFIG_CALL_HANDLING_CALENDAR("config_call_handling_calendar"),
    LINK_ACCOUNT_APPOINTMENT_CALENDAR("link_account_appointment_calendar"),
    APPOINTMENT_MAKING_EXTERNAL_LINK("appointment_making_external_link"),
    APPOINTMENT_MAKING_UPGRADE("appointment_making_upgrade")
}
