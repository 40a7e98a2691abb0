/*
 * Implements the free-trial data source as a single shared repository that passes both calls
 * unchanged to a remote data source. The remote source and the service it wraps are created lazily
 * on first use. The service is built with an origin header, a correlation id generated once per
 * repository instance, and a production base URL read from resources.
 */
package th.co.velravo.rest.client.livetest.data

import android.content.Context

import de.miverix.android.R

import java.util.UUID

import th.co.velravo.rest.client.livetest.data.remote.LiveTestRemoteDataSource
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.livetest.FreeTrialRequest
import th.co.velravo.rest.model.livetest.FreeTrialResponse
import th.co.velravo.rest.service.livetest.LiveTestService

class LiveTestSetupRepository private constructor(val context: Context) :
    LiveTestSetupDataSource {

    /**
     * Lazy so that headers and baseURL, which are declared below, are already initialised when the
     * service is first built; an eager initialiser here would run before them.
     */
    private val liveTestService: LiveTestService by lazy {
        ServiceGenerator.createAwsLambdaService(
            context, headers, baseURL, LiveTestService::class.java
        )
    }
    /**
     * One id per repository, so all requests share it until destroyInstance allows a new
     * repository, with a new id, to be created.
     */
    private val correlationId = UUID.randomUUID().toString()
    private var headers = mutableMapOf(
        "Origin" to context.getString(R.string.livetest_origin_value),
        "correlation-id" to correlationId
    )
    private var baseURL = context.getString(R.string.livetest_production_base_url)

    private val remoteDataSource: LiveTestRemoteDataSource by lazy {
        LiveTestRemoteDataSource.getInstance(
            context,
            liveTestService
        )
    }

    override fun requestFreeTrialAccount(
        freeTrialAccount: FreeTrialRequest,
        callback: LiveTestSetupDataSource.GetDataCallback<FreeTrialResponse>
    ) {
        remoteDataSource.requestFreeTrialAccount(freeTrialAccount, callback)
    }

    override fun verifyFreeTrialAccount(
        freeTrialAccount: FreeTrialRequest,
        callback: LiveTestSetupDataSource.GetDataCallback<FreeTrialResponse>
    ) {
        remoteDataSource.verifyFreeTrialAccount(freeTrialAccount, callback)
    }

    companion object {
        private var instance: LiveTestSetupRepository? = null

        @JvmStatic
        fun getInstance(context: Context): LiveTestSetupRepository {
            if (instance == null) {
                // Holds the application context so the shared instance does not keep an activity
                // alive.
                instance = LiveTestSetupRepository(context.applicationContext)
            }
            return instance!!
        }

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }
}
