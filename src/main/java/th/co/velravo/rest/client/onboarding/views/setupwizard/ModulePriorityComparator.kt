/*
 * Orders onboarding modules by ascending priority through compareValues, so equal priorities
 * compare as zero.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import th.co.velravo.rest.model.onboarding.OnboardingModule

class ModulePriorityComparator<T> : Comparator<OnboardingModule> {
    override fun compare(a: OnboardingModule, b: OnboardingModule): Int = compareValues(a.priority, b.priority)
}
