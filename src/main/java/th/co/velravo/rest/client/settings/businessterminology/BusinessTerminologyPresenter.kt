/*
 * Connects the fragment's view contract to the onboarding repository for loading and saving
 * company information. Each call gives the repository a callback. A loaded value goes to the view,
 * a saved value goes to the caller's callback, and errors go to view.showMessage. The repository
 * is created from the context on first use, and start does nothing.
 */
package th.co.velravo.rest.client.settings.businessterminology

import android.content.Context
import android.os.Bundle
import de.miverix.android.common.tracking.AnalyticsHelper
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.customclass.MaterialProgressButton
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantRepository
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.useraccount.UserAccount

class BusinessTerminologyPresenter(
        private val context: Context,
        private val account: UserAccount,
        internal val view: BusinessTerminologyContract.View
) : BusinessTerminologyContract.Presenter {

    private val onBoardingRepository: OnboardingAssistantRepository by lazy {
        Injection.provideOnboardingAssistantRepository(context)
    }

    override fun start() {

    }

    override fun getCompanyInfo(account: UserAccount, isRemote: Boolean) {
        onBoardingRepository.getCompanyInfo(account, object : OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation> {
            override fun onDataLoaded(value: CompanyInformation) {
                view.onCompanyInformationLoaded(value)
            }

            override fun onError(string: String) {
                view.showMessage(string)
            }
        })
    }

    override fun updateCompanyInfo(account: UserAccount, companyInformation: CompanyInformation, saveBtn: MaterialProgressButton, callback: (CompanyInformation) -> Unit) {
        onBoardingRepository.updateCompanyInfo(account, companyInformation, object : OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation> {
            override fun onDataLoaded(value: CompanyInformation) {
                // The analytics event depends on the submitted information, not the returned
                // value, and fires only when it has at least one terminology; for example, three
                // entries log a size of 3 along with the username.
                if (!companyInformation.terminologies.isNullOrEmpty()) {
                    val bundle = Bundle()
                    bundle.putString("username", account.username)
                    bundle.putInt("business_terminology_size", companyInformation.terminologies!!.size)
                    AnalyticsHelper.trackEvent("business_terminology_submit", bundle)
                }
                // On success this method leaves the save button alone and hands the repository's
                // returned information to the caller's callback.
                callback.invoke(value)
            }

            override fun onError(string: String) {
                // On failure the button's loading state is ended here before the error text is
                // shown.
                saveBtn.hideLoading()
                view.showMessage(string)
            }
        })
    }
}
