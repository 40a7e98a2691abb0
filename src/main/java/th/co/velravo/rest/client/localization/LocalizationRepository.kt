package th.co.velravo.rest.client.localization

import th.co.velravo.rest.client.localization.data.local.LocalizationLocalDataSource
import th.co.velravo.rest.client.localization.data.remote.LocalizationRemoteDataSource
import th.co.velravo.rest.model.localization.ExternalBaseUrlResponse
import th.co.velravo.rest.model.localization.LegalForm
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Localization data: the external base URLs come from the server only; the legal forms of a brand
 * come from the server (then stored) or from the stored copy.
 */
class LocalizationRepository private constructor(
    private val localizationRemoteDataSource: LocalizationRemoteDataSource,
    private val localizationLocalDataSource: LocalizationLocalDataSource
) : LocalizationDataSource {

    override fun getExternalBaseUrl(account: UserAccount, callback: LocalizationDataSource.GetDataCallback<ExternalBaseUrlResponse>) {
        localizationRemoteDataSource.getExternalBaseUrl(account, callback)
    }

    override fun getLegalForm(isRemote: Boolean, account: UserAccount, brandId: Int, countryId: Int?, callback: LocalizationDataSource.GetDataCallback<List<LegalForm>>) {
        if (isRemote) {
            localizationRemoteDataSource.getLegalForms(account, brandId, countryId, object : LocalizationDataSource.GetDataCallback<List<LegalForm>> {
                override fun onDataLoaded(result: List<LegalForm>) {
                    localizationLocalDataSource.saveLegalForms(brandId, result) { callback.onDataLoaded(it) }
                }

                override fun onError(error: String?) {
                    callback.onError(error)
                }
            })
        } else {
            localizationLocalDataSource.getLegalForms(brandId) { callback.onDataLoaded(it) }
        }
    }

    companion object {
        private var INSTANCE: LocalizationRepository? = null

        @JvmStatic
        fun getInstance(localizationRemoteDataSource: LocalizationRemoteDataSource,
                        localizationLocalDataSource: LocalizationLocalDataSource): LocalizationRepository {
            return INSTANCE ?: LocalizationRepository(localizationRemoteDataSource, localizationLocalDataSource)
                .apply { INSTANCE = this }
        }

        @JvmStatic
        fun destroyInstance() {
            INSTANCE = null
        }
    }
}
