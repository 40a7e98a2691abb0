/*
 * Connects the company culture view to the onboarding repository. getCompanyInfo forwards loaded
 * information to the view, and updateCompanyInfo hands the saved result to the caller's callback.
 * Errors from either call reach the view as a message. On an update error, this class also ends
 * the save button's loading state, because the callback does not run in that case. The repository
 * is created from the context on first use, and start does nothing.
 */
package th.co.velravo.rest.client.settings.companyculture

import android.content.Context

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.customclass.MaterialProgressButton
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantRepository
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Listens to user actions from the UI ([CompanyCultureFragment]), retrieves the data.
 */
class CompanyCulturePresenter(
    private val context: Context,
    private val account: UserAccount,
    private val view: CompanyCultureContract.View
) : CompanyCultureContract.Presenter {
    override fun start() {
    }

    private val onBoardingRepository: OnboardingAssistantRepository by lazy {
        Injection.provideOnboardingAssistantRepository(context)
    }

    override fun getCompanyInfo(account: UserAccount, isRemote: Boolean) {
        onBoardingRepository.getCompanyInfo(account,object : OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation> {

            override fun onDataLoaded(value: CompanyInformation) {
                // The value is passed on unchanged for the view to handle.
                view.onCompanyInformationLoaded(value)
            }

            override fun onError(string: String) {
                view.showMessage(string)
            }
        })
    }

    override fun updateCompanyInfo(account: UserAccount, companyInformation: CompanyInformation, saveBtn: MaterialProgressButton, callback: (companyInformation: CompanyInformation) -> Unit) {
        onBoardingRepository.updateCompanyInfo(account,companyInformation,object : OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation> {
            override fun onDataLoaded(value: CompanyInformation) {
                // Loading is not ended here on success; the fragment's callback hides it after
                // applying the returned information.
                callback(value)
            }

            override fun onError(string: String) {
                saveBtn.hideLoading()
                view.showMessage(string)
            }
        })
    }
}
