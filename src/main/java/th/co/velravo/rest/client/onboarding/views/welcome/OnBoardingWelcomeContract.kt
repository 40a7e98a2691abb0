/*
 * Pairs the welcome screen's view and presenter types; the view holds a nullable presenter.
 */
package th.co.velravo.rest.client.onboarding.views.welcome

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView

interface OnBoardingWelcomeContract {
    interface View : BaseView<Presenter?>
    interface Presenter: BasePresenter
}
