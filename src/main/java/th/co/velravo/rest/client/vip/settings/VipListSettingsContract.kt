/*
 * Declares the view and presenter interfaces for VIP list settings; neither adds members of its
 * own.
 */
package th.co.velravo.rest.client.vip.settings

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView

class VipListSettingsContract {

    interface View : BaseView<Presenter?> {

    }

    interface Presenter : BasePresenter {


    }
}
