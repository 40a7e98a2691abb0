/*
 * Loads the onboarding assistant for a user account through a repository and passes the outcome to
 * a view that may be null. A call to getOnboardingAssistant shows the shimmer first. The
 * repository callback then either hands the loaded assistant to the view or, on error, switches
 * the shimmer off.
 */
package th.co.velravo.rest.client.onboarding.views.summary

import android.content.Context
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantRepository
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.useraccount.UserAccount

class OnboardingAssistantSummaryPresenter (
    private val context: Context,
    private val view: OnboardingAssistantSummaryContract.View?
) : OnboardingAssistantSummaryContract.Presenter {

    /**
     * Created on first use, so the context is asked for the repository only when data is first
     * requested.
     */
    private val onboardingAssistantRepository: OnboardingAssistantRepository by lazy {
        Injection.provideOnboardingAssistantRepository(context)
    }

    override fun start() {

    }

    override fun getOnboardingAssistant(isRemote: Boolean, userAccount: UserAccount) {
        view?.shimmerControl(true)
        onboardingAssistantRepository.getOnboardingAssistant(isRemote, userAccount, object : OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant>{
            override fun onDataLoaded(value: OnboardingAssistant) {
                view?.onOnboardingAssistantDataLoaded(value)
            }

            override fun onError(string: String) {
                view?.shimmerControl(false)
            }

        })
    }
}
