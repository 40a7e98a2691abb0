/*
 * Lists what the notification presenter may ask its view to do (show a toast, show the progress
 * dialog, set the switch state). It also defines the single call the view makes back when the
 * switch changes.
 */
package th.co.velravo.rest.client.settings.application.notification

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView

interface AppNotificationContract {

    interface View : BaseView<Presenter?> {

        fun showMessage(message: String)

        fun setLoadingIndicator(isActive: Boolean)

        fun setNotificationSwitch(isChecked: Boolean)
    }

    interface Presenter : BasePresenter {

        fun setNotificationEnable(isEnable: Boolean)
    }
}
