/*
 * Holds one stepper row's view type and its done and active flags, which are read during binding.
 */
package th.co.velravo.rest.client.onboarding.views.forwardingcalltous.adapter

class ForwardingCallToUsModel {
    var viewType = 0

    var isDone = false
    var isActive = false
}
