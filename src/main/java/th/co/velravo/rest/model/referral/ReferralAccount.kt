/*
 * Records one account linked to a referral, and when it was linked.
 */
package th.co.velravo.rest.model.referral

data class ReferralAccount(
        var id: Int? = null,
        var referralId: Int? = null,
        var linkedTime: String? = null,
        var refereeSugarAccountId: String? = null
)
