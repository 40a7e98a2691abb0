/*
 * Holds an account plan's plan id, user id and two shown-flags as nullable strings; the id is
 * fixed at 0.
 */
package de.miverix.android.services.accountplan.model

import de.miverix.android.common.db.DatabaseBean

class AccountPlan : DatabaseBean {
    var planId: String? = null
    var userId: String? = null
    var hasShowRemainingDialog: String? = null
    var hasShowExpiredNotification: String? = null

    override fun getId(): Int = 0

    override fun setId(id: Int) {}
}
