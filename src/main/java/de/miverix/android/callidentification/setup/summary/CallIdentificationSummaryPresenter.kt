/*
 * Minimal presenter for the setup summary screen: its init block registers it as the view's
 * presenter, and start does nothing.
 */
package de.miverix.android.callidentification.setup.summary

import android.content.Context

import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.model.useraccount.UserAccount

class CallIdentificationSummaryPresenter(
    private val account: UserAccount,
    private val accountManager: AccountManager,
    private val view: CallIdentificationSummaryContract.View,
    private val mContext: Context
) : CallIdentificationSummaryContract.Presenter {
    init {
        view.presenter = this
    }

    override fun start() {
        // no-op
    }
}
