/*
 * Orders onboarding modules by ascending priority; compareValues places a null priority before any
 * non-null one.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import java.util.Comparator

import kotlin.comparisons.compareValues

import th.co.velravo.rest.model.onboarding.OnboardingModule

class OnboardingPriorityComparator : Comparator<OnboardingModule> {
    override fun compare(o: OnboardingModule, o1: OnboardingModule) = compareValues(o.priority, o1.priority)
}
