package th.co.velravo.rest.client.onboarding.source.local

import th.co.velravo.rest.model.onboarding.OnboardingAssistant

interface IOnboardingAssistantDao {
    /**
     * Null when no assistant is stored for that account.
     */
    fun getByUserAccountId(userAccountId: Int): OnboardingAssistant?
    fun insert(onboardingAssistant: OnboardingAssistant)
    fun update(onboardingAssistant: OnboardingAssistant)
}
