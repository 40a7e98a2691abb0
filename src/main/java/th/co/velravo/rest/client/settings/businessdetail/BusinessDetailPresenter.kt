/*
 * Connects the business detail view to the onboarding repository. Each company-information call
 * turns the loading indicator on; its callback then turns the indicator off and hands the view the
 * result, or null on error. isUpdate is false for loading and true for create and update. A
 * successful create or update also shows the updated snackbar, and any error shows the
 * repository's message. Loading industries shows no indicator and passes the list or the error
 * straight to the view.
 */
package th.co.velravo.rest.client.settings.businessdetail

import android.content.Context
import android.util.Log

import de.miverix.android.R

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantRepository
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.onboarding.Industry
import th.co.velravo.rest.model.useraccount.UserAccount

class BusinessDetailPresenter(
    private val context: Context,
    private val view: BusinessDetailContract.View
) : BusinessDetailContract.Presenter {

    /**
     * The repository is fetched from Injection on first use, so constructing a presenter does not
     * create it.
     */
    private val onboardingRepository: OnboardingAssistantRepository by lazy {
        Injection.provideOnboardingAssistantRepository(context)
    }

    override fun getCompanyInfo(account: UserAccount) {
        view.setLoadingIndicator(true)

        onboardingRepository.getCompanyInfo(account, object : OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation> {
            override fun onError(errorMsg: String) {
                view?.showMessage(errorMsg)
                view.setLoadingIndicator(false)
                // On error the view still receives onCompanyInformationLoaded, with null as the
                // data.
                view.onCompanyInformationLoaded(false, null)
            }

            override fun onDataLoaded(result: CompanyInformation) {
                Log.d("ComapnyInfo", result.toString())
                view.setLoadingIndicator(false)
                view.onCompanyInformationLoaded(false, result)
            }
        })
    }

    override fun createCompanyInfo(account: UserAccount, companyInformation: CompanyInformation) {
        view.setLoadingIndicator(true)
        onboardingRepository.createCompanyInfo(account, companyInformation, object : OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation> {
            override fun onError(errorMsg: String) {
                view.setLoadingIndicator(false)
                view.onCompanyInformationLoaded(true, null)
                view?.showMessage(errorMsg)
            }

            override fun onDataLoaded(result: CompanyInformation) {
                view.setLoadingIndicator(false)
                view.onCompanyInformationLoaded(true, result)
                view.showSnackBar(R.string.business_detail_updated)
            }
        })
    }

    override fun updateCompanyInfo(account: UserAccount, companyInformation: CompanyInformation) {
        view.setLoadingIndicator(true)
        onboardingRepository.updateCompanyInfo(account, companyInformation, object : OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation> {
            override fun onError(errorMsg: String) {
                view.setLoadingIndicator(false)
                view.onCompanyInformationLoaded(true, null)
                view?.showMessage(errorMsg)
            }

            override fun onDataLoaded(result: CompanyInformation) {
                // Here the loaded callback runs before the indicator is hidden, which is the
                // reverse of createCompanyInfo.
                view.onCompanyInformationLoaded(true, result)
                view.setLoadingIndicator(false)
                view.showSnackBar(R.string.business_detail_updated)
            }
        })
    }

    override fun getIndustries(account: UserAccount) {
        onboardingRepository.getIndustries(account, object : OnboardingAssistantDataSource.GetDataCallBack<List<Industry>> {
            override fun onError(errorMsg: String) {
                view.showMessage(errorMsg)
            }

            override fun onDataLoaded(result: List<Industry>) {
                view.onIndustriesLoaded(result)
            }
        })
    }

    /**
     * start does nothing; loading begins only when the view calls one of the methods above.
     */
    override fun start() {

    }
}
