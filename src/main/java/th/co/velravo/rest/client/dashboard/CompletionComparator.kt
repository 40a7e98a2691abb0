/*
 * Orders onboarding modules so incomplete ones come before completed ones.
 */
package th.co.velravo.rest.client.dashboard

import th.co.velravo.rest.model.onboarding.OnboardingModule

class CompletionComparator<T> : Comparator<OnboardingModule> {
    override fun compare(a: OnboardingModule, b: OnboardingModule): Int {
        val aCompleted = a.score == 100
        val bCompleted = b.score == 100

        // false sorts below true. With a.score 40 and b.score 100, the call is
        // compareValues(false, true), which is negative, so a comes first.
        return compareValues(aCompleted, bCompleted)
    }
}
