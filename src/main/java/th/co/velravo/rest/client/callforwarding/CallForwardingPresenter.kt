/*
 * Drives the call-forwarding list for one account. Every load, reorder and delete goes through the
 * repository and ends with the view showing the non-deleted numbers, the empty view or an error.
 * Reordering renumbers the entries in memory, sends only the moved entry and shows the list the
 * server returns; a failed reorder or a successful delete reloads the list. The preview-flag
 * methods work on single entries and answer through callbacks without touching the view, while the
 * reachabilities list is cached for other screens.
 */
package th.co.velravo.rest.client.callforwarding

import android.content.Context
import de.miverix.android.common.utils.LogUtil
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.callforwarding.data.CallForwardingNumberRepository
import th.co.velravo.rest.client.callforwarding.data.source.CallForwardingDataSource
import th.co.velravo.rest.client.incomingcall.IncomingCallDataSource
import th.co.velravo.rest.client.incomingcall.data.model.IncomingCallSetting
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.useraccount.UserAccount

class CallForwardingPresenter (
        private var userAccount: UserAccount,
        private val callForwardingRepo: CallForwardingNumberRepository,
        val view: CallForwardingContract.View) :  CallForwardingContract.Presenter {

    /**
     * Links the two sides: the view holds the presenter, which is why callers can build one
     * without keeping a reference.
     */
    init {
        view.presenter = this
    }

    override fun loadAllEntries(context: Context?) {
        getCallForwardingNumbers(context)
    }

    /**
     * Stays empty until getAllReachabilities succeeds and is then replaced whole; a failed load
     * keeps the old list.
     */
    override var reachabilities: List<Reachability> = ArrayList()

    override fun start() {}

    /**
     * Reset on every reorder to a copy of the list holding the same entry objects, then pruned of
     * the entries whose order did not change.
     */
    private var filteredList: MutableList<CallForwardingNumber>? = null
    override fun sortingOrder(from: Int, to: Int, numbers: List<CallForwardingNumber>) {
        LogUtil.d("CallForwarding_LOG", "sortingOrder LOGIC")
        filteredList = numbers.toMutableList()
        val itemToRemove: MutableList<CallForwardingNumber> = ArrayList()

        // from and to must both be valid indices or this throws. The moved entry takes the order
        // value currently held by the entry at to. When from equals to, no branch runs and the
        // unchanged entry is still sent.
        var item = filteredList!![to]
        var startOrder = item.order
        // Example with orders [1,2,3,4], from 1, to 3: startOrder is 4, index 1 becomes 4, and
        // indices 2 and 3 drop to 2 and 3, giving [1,4,2,3].
        if (from < to) { // moving Up
            var currentNumber = 0
            numbers.forEach { number ->
                if (currentNumber == from) {
                    numbers[currentNumber].order = startOrder
                } else {
                    if ((currentNumber in from + 1..to)) {
                        // An entry with a null order throws here.
                        numbers[currentNumber].order = numbers[currentNumber].order!! - 1
                    } else {
                        itemToRemove.add(number)
                    }

                }
                currentNumber++
            }
        } else if (from > to) {
            var currentNumber = 0
            numbers.forEach { number ->
                when (currentNumber) {
                    from -> {
                        numbers[currentNumber].order = startOrder
                    }
                    else -> {
                        if (currentNumber in to..(from-1)) {
                            numbers[currentNumber].order = numbers[currentNumber].order!! + 1
                        } else {
                            itemToRemove.add(number)
                        }
                    }
                }
                currentNumber++
            }
        }
        filteredList?.removeAll(itemToRemove)

        // The moved entry carries its new place to the server, which shifts the others.
        updateOrdering(numbers[from])
    }

    /**
     * Sends the entry's new order; the view gets the stored list in its new order, or the error.
     */
    private fun updateOrdering(item: CallForwardingNumber) {
        val reachability = item.reachability?.name
        LogUtil.d("CallForwarding_LOG", "updateOrdering: $reachability -> ${item.order}")
        view.setLoadingIndicator(true)
        callForwardingRepo.updateCallForwardingOrdering(userAccount.userAccountId, userAccount.phoneServiceId, item,
            object : CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber> {
                override fun onDataListLoaded(result: List<CallForwardingNumber>) {
                    view.setLoadingIndicator(false)
                    showNumbers(result)
                }

                override fun onError(error: String?) {
                    view.setLoadingIndicator(false)
                    view.onError(error ?: "")
                    // Reloading shows the server's order again, so the local renumbering does not
                    // stay on screen.
                    getCallForwardingNumbers(null)
                }
            })
    }

    private fun showNumbers(result: List<CallForwardingNumber>) {
        // Deleted entries never reach the view, and a list holding only deleted entries shows the
        // empty view.
        val numbers = result.filter { !it.deleted }
        if (numbers.isEmpty()) view.showCallForwardingEmptyView() else view.onCallForwardingNumberLoaded(numbers)
    }






    /**
     * The account's reachabilities of every type, kept for the entry and contact screens (name and
     * number checks).
     */
    override fun getAllReachabilities() {
        callForwardingRepo.getReachabilities(userAccount.userAccountId, userAccount.phoneServiceId, "", true,
            object : CallForwardingDataSource.LoadDataListCallback<Reachability> {
                override fun onDataListLoaded(result: List<Reachability>) {
                    // Deleted reachabilities are dropped before caching.
                    reachabilities = result.filter { !it.deleted }
                }

                override fun onError(error: String?) {
                    view.onError(error ?: "")
                }
            })
    }

    /**
     * The forwarding numbers from the server (stored locally on the way), in calling order.
     */
    override fun getCallForwardingNumbers(context: Context?) {
        view.setLoadingIndicator(true)
        callForwardingRepo.getCallForwardingNumbers(userAccount.userAccountId, userAccount.phoneServiceId, true,
            object : CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber> {
                override fun onDataListLoaded(result: List<CallForwardingNumber>) {
                    view.setLoadingIndicator(false)
                    showNumbers(result)
                }

                override fun onError(error: String?) {
                    view.setLoadingIndicator(false)
                    view.onError(error ?: "")
                }
            })
    }

    /**
     * The "incoming call preview" tick shows only while the preview is switched on for the account.
     */
    override fun getCheckBoxVisible(context: Context, account: UserAccount, callback: (Boolean) -> Unit) {
        Injection.provideIncomingCallRepository(context).getIncomingCallSetting(account.userAccountId,
            object : IncomingCallDataSource.GetDatCallBack<IncomingCallSetting?> {
                override fun onDataLoaded(result: IncomingCallSetting?) {
                    // A missing setting counts as switched off, and so does an error.
                    callback(result?.enabled == true)
                }

                override fun onError(error: String?) {
                    callback(false)
                }
            })
    }

    /**==========
     * Check size "Incoming Call"
     ========== */
    override fun checkSizeIncomingCallNumber(context: Context, account: UserAccount, callback: (Int) -> Unit) {
        // Uses the account passed in rather than the presenter's own and leaves the loading
        // indicator alone.
        callForwardingRepo.getCallForwardingNumbers(account.userAccountId, account.phoneServiceId, false,
            object : CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber> {
                override fun onDataListLoaded(result: List<CallForwardingNumber>) {
                    // Counts only live entries flagged for the preview; an error reports 0.
                    callback(result.count { it.useInPreviewIncomingCall && !it.deleted })
                }

                override fun onError(error: String?) {
                    callback(0)
                }
            })
    }

    /**==========
     * Save (check Box)
     ========== */

    override fun saveForwardDestination(context: Context, account: UserAccount, callForwardingNumber: CallForwardingNumber) {
        // The flag is set on the caller's object before the update and the update's result is
        // ignored, so the object keeps the flag either way.
        callForwardingNumber.useInPreviewIncomingCall = true
        callForwardingRepo.updateCallForwardingNumber(callForwardingNumber) {}
    }

    override fun disposeEvent() {
    }

    override fun checkSaveOrRemoveForwardDestination(context: Context, account: UserAccount, callForwardingNumber: CallForwardingNumber, callback: (Boolean) -> Unit) {
        // Answers at once from the entry's in-memory flag, without asking the repository.
        callback(callForwardingNumber.useInPreviewIncomingCall)
    }

    override fun removeForwardDestination(context: Context, account: UserAccount, callForwardingNumber: CallForwardingNumber) {
        callForwardingNumber.useInPreviewIncomingCall = false
        callForwardingRepo.updateCallForwardingNumber(callForwardingNumber) {}
    }


    private var currentCallForwardingIndex: Int = 0

    /**
     * Deletes the forwarding number on the server and locally, then shows the list again; on an
     * error the view hears it.
     */
    override fun unAssignFromForwardingNumber(callForwardingId: Int, reachabilityId: Int) {
        // Only the ids the delete needs are filled in.
        val number = CallForwardingNumber(forwardingId = callForwardingId, phoneServiceId = userAccount.phoneServiceId, reachabilityId = reachabilityId)
        view.setLoadingIndicator(true)
        callForwardingRepo.deleteCallForwardingNumber(userAccount.userAccountId, userAccount.phoneServiceId, number,
            object : CallForwardingDataSource.GetDataCallback<Boolean> {
                override fun onDataLoaded(result: Boolean) {
                    // The reload turns the loading indicator off again, and the Boolean result is
                    // not checked.
                    getCallForwardingNumbers(null)
                }

                override fun onError(error: String) {
                    view.setLoadingIndicator(false)
                    view.onError(error)
                }
            })
    }


}
