package th.co.velravo.rest.client.referrer

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import de.miverix.android.application.model.DateTimeConstants
import org.joda.time.DateTime
import th.co.velravo.rest.client.referrer.data.ReferralDataSource
import th.co.velravo.rest.client.referrer.data.local.ReferralLocalDataSource
import th.co.velravo.rest.client.referrer.data.remote.ReferralRemoteDataSource
import th.co.velravo.rest.model.referral.Referral

/**
 * Joins the remote and local referral sources. The local store keeps what the server returns.
 */
class ReferralRepository private constructor(
        private val referralRemoteDataSource: ReferralRemoteDataSource,
        private val referralLocalDataSource: ReferralLocalDataSource) : ReferralDataSource {

    override fun findAndUpdateReferralInfo(context: Context) {

        // try to get referral code information from referral service
        val referrerClient = InstallReferrerClient.newBuilder(context).build()
        AppInstallReferrerClient.getInstance(context, referrerClient)
                .fetchReferrerDetails { referrerUrl, referralDetail ->

                    if (referralDetail != null) {

                        // the referral code is passed as campaign content
                        val referralCode = referralDetail.campaignContent

                        // if referral code information exists, save to local data storage,
                        // and update referral information on remote server
                        if (referralCode != null && referralCode.isNotEmpty()) {
                            // Reached only for a non-empty code; a missing or empty code leaves
                            // local and remote data untouched.
                            val lastOpened = DateTime.now()
                            // No callback is passed, so the result shows only in the local store.
                            updateLastOpened(referralCode, lastOpened, null)
                        }
                    }
                }
    }

    override fun getReferralCode(userAccountId: Int, isRemote: Boolean, callback: ReferralDataSource.GetDataCallback<Referral>) {

        if (isRemote) {

            // The request carries the account as referrer user account id.
            val referral = Referral()
            referral.referrerUserAccountId = userAccountId
            referralRemoteDataSource.getReferral(userAccountId, referral, object : ReferralDataSource.GetDataCallback<Referral> {

                override fun onDataLoaded(result: Referral) {

                    // Saves first, then re-reads from the local store, so the caller receives the
                    // stored copy rather than the raw response.
                    referralLocalDataSource.saveReferral(userAccountId, result, onSaveReferralCallback = {

                        getReferralCode(userAccountId, false, callback)
                    })
                }

                override fun onError(error: String?) {

                    callback.onError(error)
                }
            })

        } else {

            referralLocalDataSource.getReferral(userAccountId, onGetReferralCallback = { referral ->

                if (referral != null) {

                    callback.onDataLoaded(referral)
                } else {

                    // A missing local referral is reported as an error with an empty message.
                    callback.onError("")
                }
            })
        }
    }

    private fun updateLastOpened(referralCode: String,
                                 lastOpened: DateTime,
                                 callback: ReferralDataSource.GetDataCallback<Referral>?) {

        referralLocalDataSource.getReferral(referralCode, onGetReferralCallback = { referral ->

            if (referral != null) {
                // A stored referral that already has lastOpened is left alone, so the first
                // opening is sent only once per stored code.
                if (referral.lastOpened == null) {

                    // referral data available on the device,
                    // but information not yet forwarded to remote server...

                    val lastOpenedString = lastOpened
                            .withZone(DateTimeConstants.TIMEZONE)
                            .toString(REFERRER_DATE_FORMAT)
                    // The formatted string carries no offset, so the time is read in
                    // DateTimeConstants.TIMEZONE.
                    referral.lastOpened = lastOpenedString

                    updateReferral(referralCode, referral, callback)
                }

            } else {

                // referral data does not exist on the device,
                // send it to the remote server...

                val referral = Referral()
                // For a code unknown locally, a fresh referral with only lastOpened set is sent,
                // and the code travels as a separate argument.
                val lastOpenedString = lastOpened
                        .withZone(DateTimeConstants.TIMEZONE)
                        .toString(REFERRER_DATE_FORMAT)
                referral.lastOpened = lastOpenedString

                updateReferral(referralCode, referral, callback)
            }
        })
    }

    /**
     * Updates a referral on the remote server and saves it in the local data storage.
     *
     * @param referralCode    Referral code to be updated.
     * @param referral        Referral to be saved.
     * @param callback        Callback for successful or unsuccessful remote update,
     *                        will be called after updated entity has been saved in
     *                        local data storage.
     */
    private fun updateReferral(referralCode: String, referral: Referral, callback: ReferralDataSource.GetDataCallback<Referral>?) {

        // Local storage is written only after the server accepts the update. On error nothing is
        // saved and only the callback is told.
        referralRemoteDataSource.updateReferral(referralCode, referral, object : ReferralDataSource.GetDataCallback<Referral> {

            override fun onDataLoaded(result: Referral) {

                // Save-or-update, since the code may not exist locally yet.
                referralLocalDataSource.saveOrUpdateReferral(result, onSaveReferralCallback = { referral ->

                    callback?.onDataLoaded(referral)
                })
            }

            override fun onError(error: String?) {

                callback?.onError(error)
            }
        })
    }

    companion object {

        /**
         * Once set, later getInstance calls return this instance and ignore their arguments.
         */
        private var INSTANCE: ReferralRepository? = null

        /**
         * Seconds precision with no fraction or zone, e.g. hour 9, minute 5 gives ...T09:05:00.
         */
        private const val REFERRER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

        /**
         * Creates an instance of the ReferralRepository.
         *
         * @param referralRemoteDataSource The referral backend data source
         * @param referralLocalDataSource The referral in-memory data source
         * @return Instance of the ReferralRepository
         */
        @JvmStatic
        fun getInstance(referralRemoteDataSource: ReferralRemoteDataSource,
                        referralLocalDataSource: ReferralLocalDataSource): ReferralRepository {

            // The arguments matter only when no instance exists yet.
            return INSTANCE ?: ReferralRepository(referralRemoteDataSource, referralLocalDataSource).apply {

                INSTANCE = this
            }
        }

        /**
         * Destroys the current instance of the repository.
         */
        @JvmStatic
        fun destroyInstance() {

            // The next getInstance builds a new repository from the sources passed then.
            INSTANCE = null
        }

    }
}
