/*
 * Holds the done, active and view-type values for one try-out list item.
 */
package th.co.velravo.rest.client.onboarding.views.tryout.adapter

class TryOutModel {
    var isDone: Boolean = false
    var isActive: Boolean = false
    var viewType: Int = 0
}
