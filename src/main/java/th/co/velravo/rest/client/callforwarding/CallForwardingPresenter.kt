package th.co.velravo.rest.client.callforwarding

import android.content.Context
import de.miverix.android.common.utils.LogUtil
import th.co.velravo.rest.client.callforwarding.data.CallForwardingNumberRepository
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.useraccount.UserAccount

class CallForwardingPresenter (
        private var userAccount: UserAccount,
        private val callForwardingRepo: CallForwardingNumberRepository,
        val view: CallForwardingContract.View) :  CallForwardingContract.Presenter {

    /**
     * The activity keeps no reference to this presenter, so this registration is what links it to
     * the view.
     */
    init {
        view.setPresenter(this)
    }

    override fun loadAllEntries(context: Context?) {
        getCallForwardingNumbers(context)
    }

    override var reachabilities: List<Reachability> = ArrayList()

    override fun start() {}

    private var filteredList: MutableList<CallForwardingNumber>? = null
    /**
     * Reassigns order values after an entry is dragged from position from to position to, changing
     * the entries of numbers in place. The moved entry takes the order of the entry at to, read
     * before the loop changes it. The entries in between shift by one.
     */
    override fun sortingOrder(from: Int, to: Int, numbers: List<CallForwardingNumber>) {
        LogUtil.d("CallForwarding_LOG", "sortingOrder LOGIC")
        // toMutableList copies the list but shares its elements, so order changes made through
        // numbers also show in filteredList.
        filteredList = numbers.toMutableList()
        val itemToRemove: MutableList<CallForwardingNumber> = ArrayList()

        var item = filteredList!![to]
        var startOrder = item.order
        // Example: orders 1,2,3,4 with from 0 and to 2 become 3,1,2,4.
        if (from < to) { // moving Up
            var currentNumber = 0
            numbers.forEach { number ->
                if (currentNumber == from) {
                    numbers[currentNumber].order = startOrder
                } else {
                    if ((currentNumber in from + 1..to)) {
                        numbers[currentNumber].order = numbers[currentNumber].order!! - 1
                    } else {
                        itemToRemove.add(number)
                    }

                }
                currentNumber++
            }
        } else if (from > to) {
            // Example: orders 1,2,3,4 with from 3 and to 1 become 1,3,4,2.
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
        // Entries outside the moved range are dropped. When from equals to, nothing is removed and
        // the whole list stays.
        filteredList?.removeAll(itemToRemove)

        filteredList!![0]?.let {
            updateOrdering(it)
        }
    }

    /**
     * Only logs the entry's reachability name and new order.
     */
    private fun updateOrdering(item: CallForwardingNumber) {
        val reachability = item.reachability?.name
        LogUtil.d("CallForwarding_LOG", "updateOrdering: $reachability -> ${item.order}")
    }






    override fun getAllReachabilities() {

    }

    override fun getCallForwardingNumbers(context: Context?) {
    }

    override fun getCheckBoxVisible(context: Context, account: UserAccount, callback: (Boolean) -> Unit) {

    }

    /**==========
     * Check size "Incoming Call"
     ========== */
    override fun checkSizeIncomingCallNumber(context: Context, account: UserAccount, callback: (Int) -> Unit) {
    }

    /**==========
     * Save (check Box)
     ========== */

    override fun saveForwardDestination(context: Context, account: UserAccount, callForwardingNumber: CallForwardingNumber) {
    }

    override fun disposeEvent() {
    }

    override fun checkSaveOrRemoveForwardDestination(context: Context, account: UserAccount, callForwardingNumber: CallForwardingNumber, callback: (Boolean) -> Unit) {
    }

    override fun removeForwardDestination(context: Context, account: UserAccount, callForwardingNumber: CallForwardingNumber) {
    }


    private var currentCallForwardingIndex: Int = 0
    override fun unAssignFromForwardingNumber(callForwardingId: Int, reachabilityId: Int) {

    }


}
