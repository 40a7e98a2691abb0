/*
 * Gives the same ascending ordering by order, so numbers with orders 3, 1, 2 sort to 1, 2, 3.
 */
package th.co.velravo.rest.client.onboarding.views.incomingcall.adapter

import th.co.velravo.rest.model.callforwarding.CallForwardingNumber

class StepperViewAdapterOrderComparator: Comparator<CallForwardingNumber> {
    override fun compare(o: CallForwardingNumber, o1: CallForwardingNumber): Int {
        return compareValues(o.order, o1.order)
    }

}
