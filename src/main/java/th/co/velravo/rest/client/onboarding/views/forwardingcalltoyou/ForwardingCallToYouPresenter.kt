/*
 * Presenter that fetches an account's call forwarding numbers through the repository and pushes
 * results or errors to the optional view. Every repository call is keyed by the account's
 * userAccountId and phoneServiceId. A successful delete starts a remote reload before calling the
 * view's deletion notice, so the refreshed list follows the deletion.
 */
package th.co.velravo.rest.client.onboarding.views.forwardingcalltoyou

import android.content.Context

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.callforwarding.data.CallForwardingNumberRepository
import th.co.velravo.rest.client.callforwarding.data.source.CallForwardingDataSource
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.useraccount.UserAccount

class ForwardingCallToYouPresenter(
        private val view: ForwardingCallToYouContract.View?,
        private val account: UserAccount,
        private val mContext: Context) : ForwardingCallToYouContract.Presenter {

    /**
     * Built on first use, so the context is only touched once a load or delete runs.
     */
    private val callForwardingRepository: CallForwardingNumberRepository by lazy {
        Injection.provideCallForwardingRepository(mContext)
    }

    override fun start() {

    }

    override fun getCallForwardingNumbers(isRemote: Boolean) {
        // Only remote loads show the progress bar; local loads run without it, and each callback
        // hides it under the same condition.
        if (isRemote) view?.setProgressBar(true)
        callForwardingRepository.getCallForwardingNumbers(account.userAccountId, account.phoneServiceId, isRemote, object : CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber> {
            override fun onDataListLoaded(result: List<CallForwardingNumber>) {
                if (isRemote) view?.setProgressBar(false)
                // Numbers marked as deleted are not shown
                val list = result.filter { !it.deleted }.toMutableList()
                view?.onLoadedCallForwardingNumbers(list)
            }

            override fun onError(error: String?) {
                if (isRemote) view?.setProgressBar(false)
                view?.onError(error)
            }
        })
    }

    override fun deleteCallForwardingNumber(callForwardingNumber: CallForwardingNumber) {
        view?.setProgressBar(true)
        callForwardingRepository.deleteCallForwardingNumber(
                account.userAccountId,
                account.phoneServiceId,
                callForwardingNumber,
                object : CallForwardingDataSource.GetDataCallback<Boolean> {
                    override fun onDataLoaded(result: Boolean) {
                        // The reload starts before the view is notified; the progress bar shown
                        // above stays on until the reload's callback hides it.
                        getCallForwardingNumbers(true)
                        view?.onCallForwardingNumberDeleted()
                    }

                    override fun onError(error: String) {
                        view?.setProgressBar(false)
                        view?.onError(error)
                    }
                })
    }
}
