/*
 * Connects an onboarding view to the onboarding repository and to per-account local preferences.
 * Construction registers the presenter on the view. getOnboardingAssistant hands its arguments to
 * the repository along with an inline callback. The setup-wizard method reads a per-account flag
 * and writes it back as "true" once.
 */
package th.co.velravo.rest.client.onboarding

import android.content.Context
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantRepository
import th.co.velravo.rest.client.preferences.LocalPreferencesDataSource
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.useraccount.UserAccount

class OnboardingAssistantPresenter(
  private val context: Context,
  private val view: OnboardingAssistantContract.View?,
  private val onboardingAssitantRepository: OnboardingAssistantRepository,
  private val localPreferencesDataSource: LocalPreferencesDataSource
) : OnboardingAssistantContract.Presenter {

  /**
   * The safe call skips registration when no view is given, so a null view is allowed.
   */
  init {
    this.view?.presenter = this
  }

  override fun start() {
  }

  override fun getOnboardingAssistant(isRemote: Boolean, userAccount: UserAccount) {
    onboardingAssitantRepository.getOnboardingAssistant(isRemote, userAccount, object :
      OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant> {
      override fun onError(string: String) {
      }

      override fun onDataLoaded(value: OnboardingAssistant) {
      }
    })
  }

  override fun setOnboardingAssistantSetupWizardDidDisplay(userAccount: UserAccount) {
    // The preference is looked up per account id, so each account keeps its own flag.
    localPreferencesDataSource.getPreference(
      accountId = userAccount.userAccountId,
      key = "pref_did_display_onboarding_wizard",
      defaultValue = "false"
    ) {
      // The write happens only when the stored value is exactly "false", which is also the default
      // for an account with no entry. A flag already set to "true" causes no update call.
      if (it.value == "false") {
        it.value = "true"
        localPreferencesDataSource.updatePreference(it) { }
      }
    }
  }
}
