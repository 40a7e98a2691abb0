package th.co.velravo.rest.client.referrer.data.local

import th.co.velravo.rest.model.referral.Referral

interface IReferralDao {

    /**
     * Returns null when no stored referral matches the code.
     */
    fun getReferral(code: String): Referral?

    fun getReferral(userAccountId: Int): Referral?

    operator fun get(id: Long): Referral?

    fun insert(referral: Referral): Long

    fun update(referral: Referral)

    fun delete(userAccountId: Int)

    fun delete(referral: Referral)
}
