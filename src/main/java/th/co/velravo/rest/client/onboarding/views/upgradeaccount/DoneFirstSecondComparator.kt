/*
 * Orders models so those with isDone set come first, by comparing the negated flags, where false
 * precedes true.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.UpgradeAccountModel

class DoneFirstSecondComparator<T>: Comparator<UpgradeAccountModel> {
    override fun compare(first: UpgradeAccountModel, second: UpgradeAccountModel): Int {
        return compareValues(!first.isDone, !second.isDone)
    }
}
