package th.co.velravo.rest.client.referrer

import android.content.Context
import android.net.Uri
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import th.co.velravo.rest.model.livetest.TrackingData

/**
 * Reads the install referrer of the app once from the Play install-referrer service and hands it
 * on twice: as rows for display and as the UTM campaign fields. When the service is not there or
 * fails, both are null.
 */
class AppInstallReferrerClient private constructor(
    private val context: Context,
    private val referrerClient: InstallReferrerClient
) {

    fun fetchReferrerDetails(callback: (List<ReferrerInfoAdapter.ReferrerItem>?, TrackingData?) -> Unit) {
        try {
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
                        referrerClient.endConnection()
                        callback(null, null)
                        return
                    }
                    try {
                        val details = referrerClient.installReferrer
                        val referrerUrl = details.installReferrer
                        val items = listOf(
                            ReferrerInfoAdapter.ReferrerItem("Referrer", referrerUrl ?: ""),
                            ReferrerInfoAdapter.ReferrerItem("Click time", details.referrerClickTimestampSeconds.toString()),
                            ReferrerInfoAdapter.ReferrerItem("Install begin time", details.installBeginTimestampSeconds.toString()),
                            ReferrerInfoAdapter.ReferrerItem("Instant experience", details.googlePlayInstantParam.toString())
                        )
                        callback(items, parseReferrer(context.packageName, referrerUrl))
                    } catch (e: Exception) {
                        callback(null, null)
                    } finally {
                        referrerClient.endConnection()
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {
                }
            })
        } catch (e: Exception) {
            callback(null, null)
        }
    }

    companion object {
        /**
         * A new wrapper for each client: a referrer client is closed after one read and can't be
         * used again.
         */
        @JvmStatic
        fun getInstance(context: Context, referrerClient: InstallReferrerClient): AppInstallReferrerClient {
            return AppInstallReferrerClient(context.applicationContext, referrerClient)
        }

        /**
         * "utm_source=a&utm_content=CODE" gives campaignSource "a" and campaignContent "CODE";
         * absent parameters stay null. A null referrer gives null.
         */
        @JvmStatic
        fun parseReferrer(applicationId: String, referrer: String?): TrackingData? {
            if (referrer == null) return null
            val uri = Uri.parse("referrer://install?$referrer")
            return TrackingData(
                applicationId = applicationId,
                campaignSource = uri.getQueryParameter("utm_source"),
                campaignMedium = uri.getQueryParameter("utm_medium"),
                campaignTerm = uri.getQueryParameter("utm_term"),
                campaignContent = uri.getQueryParameter("utm_content"),
                campaignName = uri.getQueryParameter("utm_name") ?: uri.getQueryParameter("utm_campaign")
            )
        }
    }
}
