/*
 * Sorts call forwarding numbers in ascending order of their order value; compareValues ranks a
 * null before any value.
 */
package th.co.velravo.rest.client.onboarding.views.incomingcall.adapter

import th.co.velravo.rest.model.callforwarding.CallForwardingNumber

class StepperViewAdapterOnBindComparator : Comparator<CallForwardingNumber> {
    override fun compare(o: CallForwardingNumber, o1: CallForwardingNumber): Int {
        return compareValues(o.order, o1.order)
    }
}
