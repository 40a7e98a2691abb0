/*
 * Links the referral dialog view to ReferralRepository. On construction the presenter registers
 * itself with the view. On request it loads the account's referral code and forwards either the
 * referral or null to the view, toggling the loading indicator around remote loads.
 */
package th.co.velravo.rest.client.referrer.dialog

import th.co.velravo.rest.client.referrer.ReferralRepository
import th.co.velravo.rest.client.referrer.data.ReferralDataSource
import th.co.velravo.rest.model.referral.Referral
import th.co.velravo.rest.model.useraccount.UserAccount

class AppReferralDialogPresenter(val view: AppReferralDialogContract.View?, private val appReferralRepository: ReferralRepository) :
    AppReferralDialogContract.Presenter {

    init {
        // Registering in init means creating the presenter is enough to wire it up. When view is
        // null, every view call below is skipped.
        view?.presenter = this
    }

    override fun start() {
    }

    override fun getReferralCode(isRemote: Boolean, userAccount: UserAccount) {

        // Only remote loads show the indicator; local loads are expected to return quickly without
        // it.
        if (isRemote) {
            view?.setLoadingIndicator(true)
        }

        appReferralRepository.getReferralCode(
            userAccount.userAccountId,
            isRemote,
            object: ReferralDataSource.GetDataCallback<Referral> {
                override fun onDataLoaded(result: Referral) {
                    // The result is delivered before the indicator is hidden, so the view may
                    // already have dismissed itself by the time setLoadingIndicator(false) runs.
                    view?.onReferralCodeLoaded(result)

                    if (isRemote) {
                        view?.setLoadingIndicator(false)
                    }
                }

                override fun onError(error: String?) {
                    // The error text is dropped. Null tells the view to fall back to the web page,
                    // and the indicator is hidden even for local loads, where it was never shown.
                    view?.onReferralCodeLoaded(null)
                    view?.setLoadingIndicator(false)
                }
            }
        )
    }
}
