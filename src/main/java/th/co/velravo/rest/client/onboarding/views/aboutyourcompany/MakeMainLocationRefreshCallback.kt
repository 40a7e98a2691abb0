/*
 * Reloads the fragment's company locations through the presenter, using the same arguments
 * MakeMainLocationCallback uses after its update.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany

internal class MakeMainLocationRefreshCallback(
    private val fragment: AboutYourCompanyFragment
) : ()-> Unit {

    override fun invoke() {
        fragment.presenter?.getCompanyLocations(true, fragment.account, false)
    }

}
