/*
 * Declares the address book view and presenter pair; neither adds members beyond BaseView, typed
 * on a nullable Presenter, and BasePresenter.
 */
package th.co.velravo.rest.client.onboarding.views.addressbook

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView

interface AddressBookContract {

    interface View : BaseView<Presenter?> {
    }

    interface Presenter : BasePresenter {}
}
