/*
 * Declares the troubleshooting screen's roles: the presenter performs resetApplication, and the
 * view reports loading state, completion through onApplicationReset, and messages.
 */
package th.co.velravo.rest.client.settings.application.troubleshooting

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView

interface TroubleShootingContract {

    interface View : BaseView<Presenter?> {

        fun setLoadingIndicator(isActive: Boolean)

        fun onApplicationReset()

        fun showMessage(message: String)
    }

    interface Presenter : BasePresenter {

        fun resetApplication()
    }
}
