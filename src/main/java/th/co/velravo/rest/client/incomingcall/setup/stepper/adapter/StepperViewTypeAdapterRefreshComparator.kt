/*
 * Orders CallForwardingNumber items by their order field, casting both arguments, so any other
 * type throws ClassCastException.
 */
package th.co.velravo.rest.client.incomingcall.setup.stepper.adapter

import th.co.velravo.rest.model.callforwarding.CallForwardingNumber

class StepperViewTypeAdapterRefreshComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = compareValues(
        (a as CallForwardingNumber).order,
        (b as CallForwardingNumber).order
    )
}
