/*
 * Holds one stepper row's view type and its done and active flags, all mutable.
 */
package th.co.velravo.rest.client.onboarding.views.forwardingcalltoyou.adapter

class ForwardingCallToYouModel(){
    var viewType = 0
    var isDone = false
    var isActive = false
}
