/*
 * Orders Industry values by their name text.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany

import th.co.velravo.rest.model.onboarding.Industry

class IndustryNameComparator : Comparator<Industry> {
    override fun compare(o1: Industry, o2: Industry): Int {
        // String comparison is case-sensitive, so "Zinc" sorts before "apple".
        return compareValues(o1.name.toString(), o2.name.toString())
    }
}
