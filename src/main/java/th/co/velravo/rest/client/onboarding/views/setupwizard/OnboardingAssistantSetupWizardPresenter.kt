/*
 * Routes each wizard request to the onboarding repository, the account manager or local
 * preferences, and sends the results back through callbacks to the nullable view. The view
 * receives either loaded assistant data or an error message, and every view call is skipped when
 * the view is null. Checking the save state chains a status check into a module status update when
 * either id list is non-empty. Creating the presenter is enough to wire it to its view.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import android.content.Context

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantRepository
import th.co.velravo.rest.client.preferences.LocalPreferencesDataSource
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Listens to user actions from the UI ([OnboardingAssistantSetupWizardFragment]),
 * retrieves the data and updates the UI as required.
 */
class OnboardingAssistantSetupWizardPresenter(
    private val context: Context,
    private val onboardingAssistantRepository: OnboardingAssistantRepository,
    private val localPreferencesDataSource: LocalPreferencesDataSource,
    internal val view: OnboardingAssistantSetupWizardContract.View?
) : OnboardingAssistantSetupWizardContract.Presenter {

    /**
     * Registers this presenter with the view while it is being constructed, so the view can call
     * back straight away; with a null view nothing is registered.
     */
    init {
        view?.presenter = this
    }

    override fun getOnboardingAssistant(isRemote: Boolean, userAccount: UserAccount) {
        onboardingAssistantRepository
            .getOnboardingAssistant(
                isRemote,
                userAccount,
                object : OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant> {

                    override fun onDataLoaded(value: OnboardingAssistant) {
                        // Passes isRemote through, so the view knows which source produced the
                        // assistant.
                        view?.onOnboardingAssistantDataLoaded(isRemote, value)
                    }

                    override fun onError(message: String) {
                        view?.showMessage(message)
                    }
                }
            )
    }

    override fun getRemoteOnboarding(account: UserAccount) {
        onboardingAssistantRepository
                .getOnboardingAssistant(
                        true,
                        account,
                        object : OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant> {

                            override fun onDataLoaded(value: OnboardingAssistant) {

                            }

                            override fun onError(message: String) {
                                view?.showMessage(message)
                            }
                        }
                )
    }

    override fun checkForSaveState(account: UserAccount) {
        // Checks with isRemote false. The callback receives the assistant and two lists of module
        // ids.
        onboardingAssistantRepository.checkForUpdateStatus(false, account, {
            onBoardingAssistant, modulesCompleted, modulesIncomplete ->
            if (modulesCompleted.isEmpty() && modulesIncomplete.isEmpty()) {
                view?.onOnboardingAssistantDataLoaded(false, onBoardingAssistant)
            } else {
                updateStatusModulesFromCheck(account, modulesCompleted, modulesIncomplete)
            }
        })
    }

    /**
     * isFromListener is passed to UpdateStatusModulesCallback. When it is true, a successful save
     * leaves the view untouched; errors are shown either way.
     */
    override fun updateStatusModules(isFromListener: Boolean, userAccount: UserAccount, modulesCompleted: List<Int>?, moduleInComplete: List<Int>?) {
        onboardingAssistantRepository.updateStatusModules(
                userAccount,
                modulesCompleted,
                moduleInComplete,
                UpdateStatusModulesCallback(isFromListener, this)
        )
    }

    /**
     * Unlike updateStatusModules, this always shows the result with the non-remote flag and never
     * calls onModuleStatusUpdated.
     */
    private fun updateStatusModulesFromCheck(userAccount: UserAccount, modulesCompleted: List<Int>, moduleInComplete: List<Int>) {
        onboardingAssistantRepository
                .updateStatusModules(
                        userAccount,
                        modulesCompleted,
                        moduleInComplete,
                        object : OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant> {

                            override fun onDataLoaded(value: OnboardingAssistant) {
                                view?.onOnboardingAssistantDataLoaded(false, value)
                            }

                            override fun onError(message: String) {
                                view?.showMessage(message)
                            }
                        }
                )
    }

    /**
     * Reads the per-account flag with the default "false". Only when it still reads "false" is it
     * set to "true" and saved, so a later call that reads "true" writes nothing.
     */
    override fun setOnboardingAssistantSetupWizardDidDisplay(userAccount: UserAccount) {
        localPreferencesDataSource
            .getPreference(
                userAccount.userAccountId,
                "pref_did_display_onboarding_wizard",
                "false"
            ) { preference ->

                if (preference.value == "false") {
                    preference.value = "true"

                    localPreferencesDataSource
                        .updatePreference(preference, DidDisplayPreferenceUpdated)
                }
            }
    }

    /**
     * Loads the account's timeframes with false as the second argument; DayLeftCallback turns the
     * first timeframe into days left, or into 0 on error.
     */
    override fun getDayLeft(account: UserAccount, callback: (day: Int) -> Unit) {
        Injection.provideAccountManager(context)
            .getAccountTimeframes(account, false, DayLeftCallback(callback))
    }

    override fun start() {}
}
