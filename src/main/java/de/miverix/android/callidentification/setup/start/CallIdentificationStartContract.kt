/*
 * Ties the start page's presenter and view together, adding nothing to the base contracts.
 */
package de.miverix.android.callidentification.setup.start

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView

interface CallIdentificationStartContract {

    interface Presenter : BasePresenter

    interface View : BaseView<Presenter>

}
