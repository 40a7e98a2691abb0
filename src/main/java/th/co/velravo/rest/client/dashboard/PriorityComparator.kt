/*
 * Sorts onboarding modules by ascending priority.
 */
package th.co.velravo.rest.client.dashboard

import th.co.velravo.rest.model.onboarding.OnboardingModule

class PriorityComparator<T> : Comparator<OnboardingModule> {
    /**
     * For example, priority 1 sorts before priority 3.
     */
    override fun compare(a: OnboardingModule, b: OnboardingModule): Int = compareValues(a.priority, b.priority)
}
