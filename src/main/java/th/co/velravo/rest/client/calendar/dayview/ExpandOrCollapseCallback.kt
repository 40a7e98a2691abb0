/*
 * Forwards the expand-or-collapse enabled flag to the month-view callback, doing nothing when that
 * callback is null.
 */
package th.co.velravo.rest.client.calendar.dayview

import de.miverix.android.callinstruction.OnMonthViewListener

class ExpandOrCollapseCallback(private val callback: OnMonthViewListener.OnMonthViewListenerCallBack?) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        callback?.onExpandOrCollapseEnableCallBack(enabled)
    }
}
