package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

/**
 * State model for the onboarding company sections.
 */
class AboutYourCompanyModel {
    /** Current view type for the adapter. */
    var viewType: Int = 0
    /** Whether this section has been completed. */
    var isDone: Boolean = false
    /** Whether this section is currently active. */
    var isActive: Boolean = false
}
