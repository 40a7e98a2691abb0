/*
 * Orders modules by whether the score is exactly 100; false sorts before true, so a score of 99
 * comes before 100.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import java.util.Comparator

import kotlin.comparisons.compareValues

import th.co.velravo.rest.model.onboarding.OnboardingModule

class OnboardingScoreComparator : Comparator<OnboardingModule> {
    override fun compare(o: OnboardingModule, o1: OnboardingModule) = compareValues(o.score == 100, o1.score == 100)
}
