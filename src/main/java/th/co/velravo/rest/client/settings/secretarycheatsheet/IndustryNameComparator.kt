/*
 * Orders industries by the string form of their names, using natural case-sensitive String
 * ordering.
 */
package th.co.velravo.rest.client.settings.secretarycheatsheet

import kotlin.comparisons.compareValues

import th.co.velravo.rest.model.onboarding.Industry

internal class IndustryNameComparator : Comparator<Industry> {
    override fun compare(o1: Industry, o2: Industry): Int {
        return compareValues(o1.name.toString(), o2.name.toString())
    }
}
