/*
 * Mutable state: viewType starts at 0, isDone and isActive start false.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

class UpgradeAccountModel {

    var viewType = 0
    var isDone = false
    var isActive = false
}
