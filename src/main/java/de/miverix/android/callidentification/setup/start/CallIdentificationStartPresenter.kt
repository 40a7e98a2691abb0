/*
 * Presenter for the start page. Constructing it binds it to the view, and newInstance and
 * restorePage rely on that to attach it. start does nothing.
 */
package de.miverix.android.callidentification.setup.start

import android.content.Context
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.model.useraccount.UserAccount

class CallIdentificationStartPresenter(
    private val account: UserAccount,
    private val accountManager: AccountManager,
    private val view: CallIdentificationStartContract.View,
    private val mContext: Context
) : CallIdentificationStartContract.Presenter {

    init {
        // The view gets its presenter while the constructor is running, so callers need no
        // separate assignment.
        view.presenter = this
    }

    override fun start() {}
}
