/*
 * Puts done models ahead of undone ones; equal flags compare as 0, so a stable sort keeps their
 * order.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.UpgradeAccountModel

class SaveCompanyDoneFirstComparator<T>: Comparator<UpgradeAccountModel> {
    override fun compare(first: UpgradeAccountModel, second: UpgradeAccountModel): Int {
        return compareValues(!first.isDone, !second.isDone)
    }
}
