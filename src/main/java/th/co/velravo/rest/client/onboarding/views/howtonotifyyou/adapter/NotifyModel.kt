/*
 * Per-step state: done, active, and the view type that picks its layout.
 */
package th.co.velravo.rest.client.onboarding.views.howtonotifyyou.adapter

class NotifyModel {
    var isDone = false
    var isActive = false
    var viewType = 0
}
