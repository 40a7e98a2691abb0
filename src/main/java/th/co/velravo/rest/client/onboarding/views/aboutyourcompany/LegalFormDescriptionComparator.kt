/*
 * Orders LegalForm values by their description text.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany

import th.co.velravo.rest.model.localization.LegalForm

class LegalFormDescriptionComparator : Comparator<LegalForm> {
    override fun compare(o1: LegalForm, o2: LegalForm): Int {
        // String comparison is case-sensitive, so "Zinc" sorts before "apple".
        return compareValues(o1.description.toString(), o2.description.toString())
    }
}
