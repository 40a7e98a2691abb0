/*
 * Welcome presenter that keeps its view and does nothing on start.
 */
package th.co.velravo.rest.client.onboarding.views.welcome

class OnBoardingWelcomePresenter(private val view: OnBoardingWelcomeContract.View): OnBoardingWelcomeContract.Presenter {

    override fun start() {

    }
}
