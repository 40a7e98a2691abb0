package th.co.velravo.rest.client.settings.privacy

import android.content.Context
import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView

/**
 * This specifies the contract between the view and the presenter.
 */
interface GoogleAnalyticsContract {

    interface View : BaseView<Presenter?>

    interface Presenter : BasePresenter {
        /**
         * Switches analytics collection on or off for the app that the given context belongs to.
         */
        fun setGoogleAnalyticsEnable(context: Context, isEnable: Boolean)
    }
}
