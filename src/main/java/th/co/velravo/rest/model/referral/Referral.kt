package th.co.velravo.rest.model.referral

/**
 * Every field is nullable with a null default, allowing construction without arguments.
 */
data class Referral(
        var id: Int? = null,
        var referrerUserAccountId: Int? = null,
        var referrerDescription: String? = null,
        var issuedTime: String? = null,
        var lastOpened: String? = null,
        var code: String? = null,
        var targetSugarAccountId: String? = null,
        var accounts: List<ReferralAccount>? = null
)
