/*
 * Orders legal forms lexicographically by description text; a null description becomes the string
 * "null" and sorts as that.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import th.co.velravo.rest.model.localization.LegalForm

class LegalFormDescriptionComparator<T>: Comparator<LegalForm> {
    override fun compare(first: LegalForm, second: LegalForm): Int {
        return compareValues(first.description.toString(), second.description.toString())
    }
}
