/*
 * Contract for loading the Referral of a user account, with the outcome delivered through a
 * callback instead of being returned.
 */
package th.co.velravo.rest.client.referrer.data

import android.content.Context
import th.co.velravo.rest.model.referral.Referral

interface ReferralDataSource {

    interface GetDataCallback<T> {
        fun onDataLoaded(result: T)
        /**
         * error may be null, so callers must not rely on a message being present.
         */
        fun onError(error: String?)
    }

    fun getReferralCode(userAccountId: Int, isRemote: Boolean, callback: ReferralDataSource.GetDataCallback<Referral>)

    fun findAndUpdateReferralInfo(context: Context)
}
