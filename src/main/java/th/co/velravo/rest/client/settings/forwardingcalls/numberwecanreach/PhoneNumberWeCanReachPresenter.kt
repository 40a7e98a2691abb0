/*
 * Connects the phone-number settings view to the call-forwarding and incoming-call repositories,
 * handing each loaded list to the view with entries marked deleted removed. Reorder, delete and
 * reachability changes show the loading indicator, and reorder, delete and reachability success
 * paths reload the numbers from the remote source. Remote list loads also refresh the cached
 * reachabilities, and every list load fetches the incoming-call setting. All view calls go through
 * a nullable view, so with no view the repository calls still run but nothing is shown.
 */
package th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreach

import th.co.velravo.rest.client.callforwarding.data.CallForwardingNumberRepository
import th.co.velravo.rest.client.callforwarding.data.source.CallForwardingDataSource
import th.co.velravo.rest.client.incomingcall.IncomingCallDataSource
import th.co.velravo.rest.client.incomingcall.IncomingCallRepository
import th.co.velravo.rest.client.incomingcall.data.model.IncomingCallSetting
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.useraccount.UserAccount

class PhoneNumberWeCanReachPresenter(
        private val userAccount: UserAccount,
        private val callForwardingNumbersRepository: CallForwardingNumberRepository,
        private val incomingCallRepository: IncomingCallRepository,
        val view: PhoneNumberWeCanReachContract.View?
) : PhoneNumberWeCanReachContract.Presenter {


    /**
     * Assigned only when a reachability load succeeds, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var reachabilities: MutableList<Reachability>

    init {
        // Registers this presenter with the view so the view can call back into it.
        view?.presenter = this
    }

    override fun start() {

    }

    override fun getCallForwardingNumbers(isRemote: Boolean) {
        // The indicator is shown only for remote loads; local loads update the list silently.
        if (isRemote) view?.setLoadingIndicator(true)

        // The incoming-call setting is fetched alongside the numbers and reaches the view through
        // its own callback, in no fixed order relative to the list.
        getIncomingCallSetting()

        callForwardingNumbersRepository.getCallForwardingNumbers(userAccount.userAccountId
                , userAccount.phoneServiceId, isRemote,
                object : CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber> {
                    override fun onDataListLoaded(result: List<CallForwardingNumber>) {
                        if (isRemote) {
                            view?.setLoadingIndicator(false)
                            // Reachabilities are refreshed from the remote source only after a
                            // remote list load; local loads keep the existing cache.
                            getReachabilities(true)
                        }
                        val list = result.filter { !it.deleted }.toMutableList()
                        view?.onCallForwardingNumberLoaded(list)
                    }

                    override fun onError(error: String?) {
                        if (isRemote) view?.setLoadingIndicator(false)
                        view?.onError(error)
                    }
                })
    }



    override fun getReachabilities(isRemote: Boolean) {
        callForwardingNumbersRepository.getReachabilities(userAccount.userAccountId, userAccount.phoneServiceId, null, isRemote
                , object : CallForwardingDataSource.LoadDataListCallback<Reachability> {
            override fun onDataListLoaded(result: List<Reachability>) {
                // Replaces the whole cache with the non-deleted entries rather than merging.
                reachabilities = result.filter { !it.deleted }.toMutableList()
            }

            override fun onError(error: String?) {
                view?.setLoadingIndicator(false)
                view?.onError(error)
            }

        })
    }

    override fun sortingOrder(from: Int, to: Int, numbers: List<CallForwardingNumber>) {
        view?.setLoadingIndicator(true)
        val number = numbers[from]
        // The moved number takes the order value of the number at the target index; e.g. moving
        // index 3 to 0 where numbers[0].order is 1 sets the moved number's order to 1, and a null
        // target order becomes 0. Only the moved number is sent to the repository.
        number.order = numbers[to].order ?: 0
        updateOrdering(number)
    }

    private fun updateOrdering(callForwardingNumber: CallForwardingNumber) {
        callForwardingNumbersRepository.updateCallForwardingOrdering(
                userAccount.userAccountId,
                userAccount.phoneServiceId, callForwardingNumber
                , object : CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber> {
            // The returned list replaces the view's list, then the view is told the ordering
            // changed.
            override fun onDataListLoaded(result: List<CallForwardingNumber>) {
                view?.setLoadingIndicator(false)
                val list = result.filter { !it.deleted }.toMutableList()
                view?.onCallForwardingNumberLoaded(list)
                view?.onCallForwardingOrderingUpdated()
            }

            // A failed reorder hides the indicator, reports the error and reloads the stored order.
            override fun onError(error: String?) {
                view?.setLoadingIndicator(false)
                view?.onError(error)
                getCallForwardingNumbers(true)
            }
        })
    }


    override fun deleteCallForwardingNumber(callForwardingNumber: CallForwardingNumber) {
        view?.setLoadingIndicator(true)
        callForwardingNumbersRepository.deleteCallForwardingNumber(userAccount.userAccountId
                , userAccount.phoneServiceId, callForwardingNumber,
                object : CallForwardingDataSource.GetDataCallback<Boolean> {
                    override fun onDataLoaded(result: Boolean) {
                        // The remote reload shows the indicator again and hides it when the
                        // refreshed list arrives.
                        getCallForwardingNumbers(true)
                        view?.onCallForwardingNumberDeleted()
                    }

                    override fun onError(error: String) {
                        view?.setLoadingIndicator(false)
                        view?.onError(error)                    }
                })
    }

    private fun getIncomingCallSetting() {
        incomingCallRepository.getIncomingCallSetting(userAccount.userAccountId,
                object : IncomingCallDataSource.GetDatCallBack<IncomingCallSetting?> {
                    override fun onDataLoaded(result: IncomingCallSetting?) {
                        view?.onIncomingCallSettingLoaded(result)
                    }

                    // Errors here are dropped, so the view is neither told of the failure nor sent
                    // a setting.
                    override fun onError(error: String?) {
                    }
                })
    }

    override fun updateReachability(callForwardingNumber: CallForwardingNumber) {
        // A number without a reachability triggers no request and no indicator; a missing
        // reachability id is sent as 0.
        callForwardingNumber.reachability?.let {
            view?.setLoadingIndicator(true)
            callForwardingNumbersRepository.updateReachability(userAccount.userAccountId, userAccount.phoneServiceId,
                    it.reachabilityId ?: 0, it, object : CallForwardingDataSource.GetDataCallback<Reachability>{
                override fun onDataLoaded(result: Reachability) {
                    // The remote reload hides the indicator once the refreshed list arrives.
                    getCallForwardingNumbers(true)
                }

                override fun onError(error: String) {
                    view?.setLoadingIndicator(false)
                    view?.onError(error)
                }
            })
        }
    }

    override fun updateEnableForPreviewIncomingCall(isEnable: Boolean, callForwardingNumber: CallForwardingNumber) {
        // Mutates the caller's object in place before saving; the completion lambda reloads from
        // the local source without showing the indicator.
        callForwardingNumber.useInPreviewIncomingCall = isEnable
        callForwardingNumbersRepository.updateCallForwardingNumber(callForwardingNumber)
        {getCallForwardingNumbers(false)}
    }

}
