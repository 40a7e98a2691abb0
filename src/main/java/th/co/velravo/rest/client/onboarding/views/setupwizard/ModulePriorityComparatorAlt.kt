/*
 * Sorts onboarding modules by ascending priority, giving the same ordering as
 * ModulePriorityComparator.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import th.co.velravo.rest.model.onboarding.OnboardingModule

class ModulePriorityComparatorAlt<T> : Comparator<OnboardingModule> {
    override fun compare(p0: OnboardingModule, p1: OnboardingModule): Int = compareValues(p0.priority, p1.priority)
}
