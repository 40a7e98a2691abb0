/*
 * MVP contract for the referral dialog: the presenter loads a referral code for an account, and
 * the view shows progress and receives the result, which is null when loading failed.
 */
package th.co.velravo.rest.client.referrer.dialog

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.referral.Referral
import th.co.velravo.rest.model.useraccount.UserAccount

interface AppReferralDialogContract {

    interface View : BaseView<Presenter?> {
        /**
         * The view reads this when the user asks to share, so it must be set before then.
         */
        var account: UserAccount?

        fun onReferralCodeLoaded(referral: Referral?)

        fun setLoadingIndicator(active: Boolean)
    }

    interface Presenter : BasePresenter {
        fun getReferralCode(isRemote: Boolean, userAccount: UserAccount)
    }
}
