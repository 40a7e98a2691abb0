/*
 * Pairs the imprint view and presenter types; neither adds members beyond its base interface.
 */
package th.co.velravo.rest.client.settings.application.imprint

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView

interface ImprintContract {

    interface View : BaseView<Presenter?>

    interface Presenter : BasePresenter
}
