package th.co.velravo.rest.client.onboarding.source.remote

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.onboarding.OnboardingBICResponse
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.service.onboarding.OnboardingAssistantService

/**
 * The onboarding assistant and the company information behind it, on the server
 * (OnboardingAssistantService): the assistant's modules, company data, industries, logo, and the
 * format checks of VAT id, tax id and IBAN. Requests run on the io scheduler and report on the main
 * thread.
 */
class OnboardingAssistantRemoteDataSource private constructor(private val context: Context) {

    val errorMessageHandler: APIErrorMessageHandler by lazy { APIErrorMessageHandler.getInstance(context) }

    private fun service(userAccountId: Int) =
        ServiceGenerator.createService(context, OnboardingAssistantService::class.java, userAccountId.toString())

    fun getOnboardingAssistant(
        userAccountId: Int,
        appDeviceId: String?,
        callback: OnboardingAssistantDataSource.GetDataCallBack<th.co.velravo.rest.model.onboarding.OnboardingAssistant>
    ) {
        service(userAccountId).getOnboardingAssistant(userAccountId, appDeviceId ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetOnboardingAssistantSuccessCallback(callback), GetOnboardingAssistantErrorCallback(callback, this))
    }

    /**
     * Sends the modules' new states (a JSON array) and gets the assistant back.
     */
    fun updateOnboardingAssistant(
        userAccountId: Int,
        appDeviceId: String?,
        body: RequestBody,
        callback: OnboardingAssistantDataSource.GetDataCallBack<th.co.velravo.rest.model.onboarding.OnboardingAssistant>
    ) {
        service(userAccountId).updateStatusModules(appDeviceId ?: "", body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UpdateOnboardingAssistantSuccessCallback(callback), UpdateOnboardingAssistantErrorCallback(callback, this))
    }

    fun checkIBAN(userAccountId: Int, iban: String, callback: OnboardingAssistantDataSource.GetDataCallBack<OnboardingBICResponse>) {
        service(userAccountId).checkIBAN(iban)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataLoaded(it) },
                { callback.onError(errorMessageHandler.genericServiceErrorMessageHandler(javaClass.simpleName, it)) })
    }

    fun checkTinFormat(
        userAccountId: Int,
        tin: String,
        countryCode: String,
        callback: OnboardingAssistantDataSource.GetDataCallBack<th.co.velravo.rest.model.onboarding.CheckFormatVatTinResponse>
    ) {
        service(userAccountId).checkTinFormat(tin, countryCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CheckVatFormatSuccessHandler(callback), CheckTinFormatErrorHandler(callback, this))
    }

    fun checkVatFormat(
        userAccountId: Int,
        vat: String,
        callback: OnboardingAssistantDataSource.GetDataCallBack<th.co.velravo.rest.model.onboarding.CheckFormatVatTinResponse>
    ) {
        service(userAccountId).checkVatFormat(vat)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CheckVatFormatSuccessHandler(callback), CheckVatFormatErrorHandler(callback, this))
    }

    fun checkVatValid(
        userAccountId: Int,
        vat: String,
        callback: OnboardingAssistantDataSource.GetDataCallBack<th.co.velravo.rest.model.onboarding.CheckFormatVatTinResponse>
    ) {
        service(userAccountId).checkVatValidate(vat)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CheckVatValidSuccessHandler(callback), CheckVatValidErrorHandler(callback, this))
    }

    fun getCompanyInformation(userAccountId: Int, customerId: Int, callback: OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation>) {
        service(userAccountId).getCompanyInfo(customerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetCompanyInformationSuccessHandler(callback), GetCompanyInformationErrorHandler(callback, this))
    }

    fun createCompanyInformation(
        userAccountId: Int,
        customerId: Int,
        companyInformation: CompanyInformation,
        callback: OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation>
    ) {
        service(userAccountId).createCompanyInfo(customerId, companyInformation)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CreateCompanyInformationSuccessHandler(callback), CreateCompanyInformationErrorHandler(callback, this))
    }

    fun updateCompanyInformation(
        userAccountId: Int,
        customerId: Int,
        companyInformation: CompanyInformation,
        callback: OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation>
    ) {
        service(userAccountId).updateCompanyInfo(customerId, companyInformation)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UpdateCompanyInformationSuccessCallback(callback), UpdateCompanyInformationErrorCallback(callback, this))
    }

    fun getIndustries(userAccountId: Int, callback: OnboardingAssistantDataSource.GetDataCallBack<List<th.co.velravo.rest.model.onboarding.Industry>>) {
        service(userAccountId).getIndustries()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetIndustriesSuccessHandler(callback), GetIndustriesErrorHandler(callback, this))
    }

    fun getLogo(account: UserAccount, fileId: Int, callback: OnboardingAssistantDataSource.GetDataCallBack<okhttp3.ResponseBody>) {
        val flowable = service(account.userAccountId).getLogoFile(fileId)
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetLogoSuccessHandler(callback), GetLogoErrorCallback(callback, this, flowable))
    }

    /**
     * Uploads the image file as the company logo (multipart part "file").
     */
    fun updateLogo(account: UserAccount, fileId: Int, file: File, callback: OnboardingAssistantDataSource.GetDataCallBack<th.co.velravo.rest.model.onboarding.Logo>) {
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody(("image/" + file.extension).toMediaTypeOrNull()))
        val flowable = service(account.userAccountId).updateLogoFile(fileId, part)
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UpdateLogoSuccessCallback(callback), UpdateLogoErrorCallback(callback, this, flowable))
    }

    fun deleteLogo(account: UserAccount, fileId: Int, callback: OnboardingAssistantDataSource.GetDataCallBack<okhttp3.ResponseBody>) {
        val flowable = service(account.userAccountId).deleteLogoFile(fileId)
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DeleteLogoSuccessHandler(callback), DeleteLogoErrorHandler(callback, this, flowable))
    }

    companion object {
        private var instance: OnboardingAssistantRemoteDataSource? = null

        @JvmStatic
        fun getInstance(context: Context): OnboardingAssistantRemoteDataSource {
            if (instance == null) {
                synchronized(OnboardingAssistantRemoteDataSource::class.java) {
                    if (instance == null) {
                        instance = OnboardingAssistantRemoteDataSource(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }
}
