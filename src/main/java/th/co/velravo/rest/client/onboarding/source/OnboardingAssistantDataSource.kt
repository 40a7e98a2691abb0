/*
 * Declares the onboarding data operations: the assistant record, industries, company profile, logo
 * files, tax-number and bank-number checks, and module completion status. Every operation is
 * asynchronous and most scope themselves to a UserAccount. Most report results through
 * GetDataCallBack, while checkForUpdateStatus uses a plain lambda and deleteAboutYourCompany has
 * no callback at all.
 */
package th.co.velravo.rest.client.onboarding.source

import java.io.File

import okhttp3.ResponseBody

import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models.AboutYourCompanyModel
import th.co.velravo.rest.model.onboarding.CheckFormatVatTinResponse
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.onboarding.Industry
import th.co.velravo.rest.model.onboarding.Logo
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.onboarding.OnboardingBICResponse
import th.co.velravo.rest.model.useraccount.UserAccount

interface OnboardingAssistantDataSource {

  /**
   * Generic result channel: onError receives a message string, and onDataLoaded receives the typed
   * result.
   */
  interface GetDataCallBack<T> {
    fun onError(string: String)
    fun onDataLoaded(value: T)
  }

  fun getOnboardingAssistant(
    isRemote: Boolean,
    userAccount: UserAccount,
    callback: GetDataCallBack<OnboardingAssistant>
  )

  fun updateOnBoardingAssistant(
    userAccount: UserAccount,
    onboardingAssistant: OnboardingAssistant,
    callback: GetDataCallBack<OnboardingAssistant>
  )

  fun getIndustries(
    account: UserAccount,
    callback: GetDataCallBack<List<Industry>>
  )

  fun getAboutYourCompany(
    account: UserAccount,
    callback: GetDataCallBack<AboutYourCompanyModel>
  )

  /**
   * fileId selects which stored logo file this call and the logo get and delete calls act on.
   */
  fun updateLogo(
    account: UserAccount,
    fileId: Int,
    file: File,
    callback: GetDataCallBack<Logo>
  )

  fun createAboutYourCompany(
    account: UserAccount,
    aboutYourCompanyModel: AboutYourCompanyModel,
    callback: GetDataCallBack<AboutYourCompanyModel>
  )

  /**
   * Because there is no callback, callers get no completion or error signal from a delete.
   */
  fun deleteAboutYourCompany(
    account: UserAccount
  )

  /**
   * Unlike the VAT checks, this one also takes a country code. All three checks return the same
   * CheckFormatVatTinResponse type.
   */
  fun checkTinFormat(
    account: UserAccount,
    tin: String,
    countryCode: String,
    callback: GetDataCallBack<CheckFormatVatTinResponse>
  )

  /**
   * Delivers the raw OkHttp ResponseBody rather than a parsed model, so the caller must read and
   * close the body.
   */
  fun getLogo(
    account: UserAccount,
    fileId: Int,
    callback: GetDataCallBack<ResponseBody>
  )

  fun deleteLogo(
    account: UserAccount,
    fileId: Int,
    callback: GetDataCallBack<ResponseBody>
  )

  fun checkVatValid(
    account: UserAccount,
    vat: String,
    callback: GetDataCallBack<CheckFormatVatTinResponse>
  )

  fun checkVatFormat(
    account: UserAccount,
    vat: String,
    callback: GetDataCallBack<CheckFormatVatTinResponse>
  )

  fun getCompanyInfo(
    account: UserAccount,
    callback: GetDataCallBack<CompanyInformation>
  )

  fun createCompanyInfo(
    account: UserAccount,
    companyInformation: CompanyInformation,
    callback: GetDataCallBack<CompanyInformation>
  )

  fun updateCompanyInfo(
    account: UserAccount,
    companyInformation: CompanyInformation,
    callback: GetDataCallBack<CompanyInformation>
  )

  fun checkIBAN(
    account: UserAccount,
    iban: String,
    callback: GetDataCallBack<OnboardingBICResponse>
  )

  /**
   * Reports the assistant and two integer lists through one lambda, and its signature has no error
   * path.
   */
  fun checkForUpdateStatus(
    isRemote: Boolean,
    account: UserAccount,
    callback: (OnboardingAssistant, List<Int>, List<Int>) -> Unit
  )
  /**
   * The two nullable id lists accept the non-null lists produced by checkForUpdateStatus directly.
   */
  fun updateStatusModules(
    userAccount: UserAccount,
    completedModulesId: List<Int>?,
    inCompleteModulesId: List<Int>?,
    callback: GetDataCallBack<OnboardingAssistant>
  )
}
