/*
 * Pairs a View and Presenter for the call identification setup summary screen, adding no members
 * of its own.
 */
package de.miverix.android.callidentification.setup.summary

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView

interface CallIdentificationSummaryContract {
    interface View : BaseView<Presenter>

    interface Presenter : BasePresenter
}
