/*
 * Sorts done models first: negated isDone makes done items compare as false, and false sorts
 * before true.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.UpgradeAccountModel

class DoneFirstComparator<T>: Comparator<UpgradeAccountModel> {
    override fun compare(first: UpgradeAccountModel, second: UpgradeAccountModel): Int {
        return compareValues(!first.isDone, !second.isDone)
    }
}
