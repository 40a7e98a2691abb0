/*
 * Describes a referral code issued by a referring user, stored as a row of the Room table
 * "referral" along with the accounts linked to it.
 */
package th.co.velravo.rest.model.referral

import androidx.room.PrimaryKey
import androidx.room.Entity

/**
 * A null id lets Room assign the key on insert.
 */
@Entity(tableName = "referral")
data class Referral(
        @PrimaryKey(autoGenerate = true) var id: Int? = null,
        var referrerUserAccountId: Int? = null,
        var referrerDescription: String? = null,
        var issuedTime: String? = null,
        var lastOpened: String? = null,
        var code: String? = null,
        var targetSugarAccountId: String? = null,
        var accounts: List<ReferralAccount>? = null
)
